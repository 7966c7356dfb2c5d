/*
 * Fills two fields of an already constructed PlaybackRotateApertureFsmManagerImpl. injectMembers
 * resolves the play-status provider and then the message provider, and passes each value to a
 * static setter. The factory calls the static setters on their own, directly after construction,
 * so the constructor always runs before either field is set.
 */
package com.edu.aperture;

import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageProvider;

/**
 * Member injector that writes package-visible fields directly. Those fields must stay non-private
 * and non-final for this to compile.
 */
public final class PlaybackRotateApertureFsmManagerImpl_MembersInjector implements dagger.MembersInjector<PlaybackRotateApertureFsmManagerImpl> {
  private final javax.inject.Provider<PlayStatusHandler> playStatusHandlerProvider;
  private final javax.inject.Provider<MessageProvider> messageProviderProvider;

  public PlaybackRotateApertureFsmManagerImpl_MembersInjector(javax.inject.Provider<PlayStatusHandler> playStatusHandlerProvider,
      javax.inject.Provider<MessageProvider> messageProviderProvider) {
    this.playStatusHandlerProvider = playStatusHandlerProvider;
    this.messageProviderProvider = messageProviderProvider;
  }

  /**
   * Each call wraps the two providers in a new injector. They stay unresolved until injectMembers
   * runs.
   */
  public static dagger.MembersInjector<PlaybackRotateApertureFsmManagerImpl> create(
      javax.inject.Provider<PlayStatusHandler> playStatusHandlerProvider,
      javax.inject.Provider<MessageProvider> messageProviderProvider) {
    return new PlaybackRotateApertureFsmManagerImpl_MembersInjector(playStatusHandlerProvider, messageProviderProvider);
  }

  @Override
  public void injectMembers(PlaybackRotateApertureFsmManagerImpl instance) {
    // Providers are resolved again on every call, so injecting the same instance twice may replace
    // both fields with new objects.
    injectPlayStatusHandler(instance, playStatusHandlerProvider.get());
    injectMessageProvider(instance, messageProviderProvider.get());
  }

  /**
   * Overwrites whatever was set before. No null check is done here.
   */
  public static void injectPlayStatusHandler(PlaybackRotateApertureFsmManagerImpl instance, PlayStatusHandler playStatusHandler) {
    // The value goes into the field named playerHandler.
    instance.playerHandler = playStatusHandler;
  }

  public static void injectMessageProvider(PlaybackRotateApertureFsmManagerImpl instance,
      MessageProvider messageProvider) {
    instance.messageProvider = messageProvider;
  }
}
