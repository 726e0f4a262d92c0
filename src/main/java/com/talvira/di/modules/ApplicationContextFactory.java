/*
 * Wraps ApplicationModule.provideContext() as a Dagger Factory; get() delegates to
 * provideContext(), which asks the module on every call and rejects null.
 */
package com.talvira.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationContextFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationContextFactory(module);
  }
}
