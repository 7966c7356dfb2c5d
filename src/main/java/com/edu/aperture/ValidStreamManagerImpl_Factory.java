package com.edu.aperture;

import dagger.internal.Factory;

/**
 * Dagger factory of ValidStreamManagerImpl; it needs nothing, so one factory serves all.
 */
public final class ValidStreamManagerImpl_Factory implements Factory<ValidStreamManagerImpl> {
  private static final ValidStreamManagerImpl_Factory INSTANCE = new ValidStreamManagerImpl_Factory();

  @Override
  public ValidStreamManagerImpl get() {
    return newInstance();
  }

  public static ValidStreamManagerImpl_Factory create() {
    return INSTANCE;
  }

  public static ValidStreamManagerImpl newInstance() {
    return new ValidStreamManagerImpl();
  }
}
