/*
 * An empty class without fields or methods; only its type carries meaning.
 */
package com.talvira.selection;

public class SignedInEvent {
}
