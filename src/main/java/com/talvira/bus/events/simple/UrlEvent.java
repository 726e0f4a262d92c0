/*
 * Holds one URL string set at construction, though no getter exposes it.
 */
package com.talvira.bus.events.simple;

public class UrlEvent {

  private final String url;

  public UrlEvent(String url) {
    this.url = url;
  }
}
