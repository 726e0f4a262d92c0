/*
 * Declares an empty class with no state, so its type alone is the information.
 */
package com.talvira.events.network;

public class LoggedOutEvent {
}
