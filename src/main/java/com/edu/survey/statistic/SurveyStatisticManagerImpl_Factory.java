/*
 * A Dagger Factory for SurveyStatisticManagerImpl, which takes no dependencies, so create() needs
 * no providers.
 */
package com.edu.survey.statistic;

import dagger.internal.Factory;

/**
 * Builds a new SurveyStatisticManagerImpl on every get(); callers cache it with DoubleCheck.
 */
public final class SurveyStatisticManagerImpl_Factory implements Factory<SurveyStatisticManagerImpl> {
  /**
   * The factory holds no state, so one shared instance serves every create() call.
   */
  private static final SurveyStatisticManagerImpl_Factory INSTANCE = new SurveyStatisticManagerImpl_Factory();

  @Override
  public SurveyStatisticManagerImpl get() {
    return newInstance();
  }

  public static SurveyStatisticManagerImpl_Factory create() {
    return INSTANCE;
  }

  public static SurveyStatisticManagerImpl newInstance() {
    return new SurveyStatisticManagerImpl();
  }
}
