/*
 * An Otto Bus that delivers every post on the main thread and ignores repeated register or
 * unregister calls for the same object.
 */
package com.talvira.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

import java.util.ArrayList;

public class MainThreadBus extends Bus {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private ArrayList<Object> registered = new ArrayList<Object>();

  @Override
  public void post(final Object event) {
    // Posts made on the main thread dispatch at once; posts from other threads are queued on the
    // main looper and dispatched later.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      super.post(event);
    } else {
      handler.post(new Runnable() {
        @Override public void run() {
          MainThreadBus.super.post(event);
        }
      });
    }
  }

  @Override public void register(Object object) {
    // The contains check compares with equals, so an object reaches Otto's register only once
    // until it is unregistered.
    if (!registered.contains(object)) {
      registered.add(object);
      super.register(object);
    }
  }

  @Override public void unregister(Object object) {
    if (registered.contains(object)) {
      registered.remove(object);
      super.unregister(object);
    }
  }
}
