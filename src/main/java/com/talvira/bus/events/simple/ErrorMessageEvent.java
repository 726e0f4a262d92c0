package com.talvira.bus.events.simple;

/**
 * Carries an error text and, unlike the StatusEvent subclasses, no success flag.
 */
public class ErrorMessageEvent {

  private final String message;

  public ErrorMessageEvent(String message) {
    this.message = message;
  }
}
