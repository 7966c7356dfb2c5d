/*
 * A Dagger Factory for SurveyManagerImpl. create() wraps the room id, statistic manager and
 * message dispatcher providers. get() takes a fresh value from each and passes them to
 * newInstance, which is the only constructor call. If the constructor's parameters change, the
 * fields, create() and newInstance must change with it.
 */
package com.edu.survey;

import com.edu.classroom.message.MessageDispatcher;
import com.edu.survery.api.manager.SurveyStatisticManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SurveyManagerImpl from the room id, statistic manager and dispatcher providers, read on
 * every get().
 */
public final class SurveyManagerImpl_Factory implements Factory<SurveyManagerImpl> {
  private final Provider<String> roomIdProvider;
  private final Provider<SurveyStatisticManager> statisticManagerProvider;
  private final Provider<MessageDispatcher> messageDispatcherProvider;

  public SurveyManagerImpl_Factory(Provider<String> roomIdProvider,
      Provider<SurveyStatisticManager> statisticManagerProvider,
      Provider<MessageDispatcher> messageDispatcherProvider) {
    this.roomIdProvider = roomIdProvider;
    this.statisticManagerProvider = statisticManagerProvider;
    this.messageDispatcherProvider = messageDispatcherProvider;
  }

  @Override
  public SurveyManagerImpl get() {
    // Arguments follow the constructor's order. Each call builds a separate SurveyManagerImpl,
    // even when the providers return the same objects.
    return newInstance(roomIdProvider.get(), statisticManagerProvider.get(), messageDispatcherProvider.get());
  }

  public static SurveyManagerImpl_Factory create(Provider<String> roomIdProvider,
      Provider<SurveyStatisticManager> statisticManagerProvider,
      Provider<MessageDispatcher> messageDispatcherProvider) {
    return new SurveyManagerImpl_Factory(roomIdProvider, statisticManagerProvider, messageDispatcherProvider);
  }

  /**
   * Lets callers that already hold the three values build a manager without providers.
   */
  public static SurveyManagerImpl newInstance(String roomId, SurveyStatisticManager statisticManager,
      MessageDispatcher messageDispatcher) {
    return new SurveyManagerImpl(roomId, statisticManager, messageDispatcher);
  }
}
