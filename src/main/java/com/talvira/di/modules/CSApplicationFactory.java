/*
 * Wraps ApplicationModule.provideCSApplication() as a Dagger Factory; each get() returns the
 * application instance the module was constructed with.
 */
package com.talvira.di.modules;

import com.talvira.ui.activities.CSApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CSApplicationFactory implements Factory<CSApplication> {
  private final ApplicationModule module;

  public CSApplicationFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public CSApplication get() {
    return provideCSApplication();
  }

  public CSApplication provideCSApplication() {
    // A module built with a null application makes this throw a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(module.provideCSApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CSApplication> create(ApplicationModule module) {
    return new CSApplicationFactory(module);
  }
}
