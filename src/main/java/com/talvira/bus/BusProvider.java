/*
 * Holds one process-wide MainThreadBus, created when the class loads and returned by getBus.
 */
package com.talvira.bus;

import com.squareup.otto.Bus;

public final class BusProvider {
  private static final Bus BUS = new MainThreadBus();

  public static Bus getBus() {
    return BUS;
  }
}
