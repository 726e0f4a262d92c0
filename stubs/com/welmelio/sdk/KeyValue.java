// Stand-in for the Welmelio push / in-app SDK's KeyValue: a key with its value (KeyValuePair).
package com.welmelio.sdk;

public interface KeyValue {

    String getKey();

    String getValue();
}
