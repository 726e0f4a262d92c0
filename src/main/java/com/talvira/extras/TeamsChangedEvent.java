/*
 * An empty class with no fields; an instance carries nothing but its type.
 */
package com.talvira.extras;

public class TeamsChangedEvent {
}
