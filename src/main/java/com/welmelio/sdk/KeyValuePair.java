/*
 * Stores one string key and one string value, set by the constructor and returned by the KeyValue
 * getters.
 */
package com.welmelio.sdk;

public class KeyValuePair implements KeyValue {

	String key;
	String value;
	
	public KeyValuePair(String key, String value) {
		super();
		this.key = key;
		this.value = value;
	}
	
	@Override
	public String getKey() {
		return key;
	}
	
	@Override
	public String getValue() {
		return value;
	}

}
