package com.edu.survey.di;

import com.edu.survery.api.manager.SurveyStatisticManager;
import com.edu.survey.statistic.SurveyStatisticManagerImpl_Factory;

import javax.inject.Provider;

/**
 * The survey's default bindings for the live component: its statistic manager is the plain
 * SurveyStatisticManagerImpl.
 */
public final class SurveyDefaults {
  private SurveyDefaults() {
  }

  @SuppressWarnings("unchecked")
  public static Provider<SurveyStatisticManager> create() {
    return (Provider) SurveyStatisticManagerImpl_Factory.create();
  }
}
