package com.edu.aperture;

import dagger.internal.Factory;

/**
 * Dagger factory of the mic-compete operator (MicCompeteOperator, the room's IMicCompeteOperate);
 * it needs nothing, so one factory serves all.
 */
public final class MicCompeteOperateImpl_Factory implements Factory<MicCompeteOperator> {
  private static final MicCompeteOperateImpl_Factory INSTANCE = new MicCompeteOperateImpl_Factory();

  @Override
  public MicCompeteOperator get() {
    return newInstance();
  }

  public static MicCompeteOperateImpl_Factory create() {
    return INSTANCE;
  }

  public static MicCompeteOperator newInstance() {
    return new MicCompeteOperator();
  }
}
