/*
 * Payload-free event, so posting an instance is the whole signal to subscribers.
 */
package com.talvira.bus.events.simple;

public class WebViewLoadedEvent {

}
