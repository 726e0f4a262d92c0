package com.talvira.data;

import android.content.Context;

import com.d.a.a.e_2;

import javax.inject.Provider;

/**
 * Member injector for PostController. It sets bus, context and jobManager on an existing instance
 * and never constructs one.
 */
public final class PostControllerFactory implements c.b_2<PostController> {
  private final Provider<com.squareup.a.b_2> busProvider;
  private final Provider<Context> contextProvider;
  private final Provider<e_2> jobManagerProvider;

  public PostControllerFactory(Provider<com.squareup.a.b_2> busProvider, Provider<Context> contextProvider, Provider<e_2> jobManagerProvider) {  
    // These null checks run only with JVM assertions enabled. Otherwise a null provider fails
    // later, when injection calls get().
    assert busProvider != null;
    this.busProvider = busProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static c.b_2<PostController> create(Provider<com.squareup.a.b_2> busProvider, Provider<Context> contextProvider, Provider<e_2> jobManagerProvider) {  
    return new PostControllerFactory(busProvider, contextProvider, jobManagerProvider);
  }

  @Override
  public void a(PostController instance) {  
    // Rejects a null target up front so the exception names the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.bus = busProvider.get();
    instance.context = contextProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }
}
