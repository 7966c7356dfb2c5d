/*
 * Sets two fields on an AbstractMicFsmManager after it has been built: its play status handler and
 * its message merge manager. injectMembers() pulls one value from each provider and passes it to
 * the two static setters. Factories such as LinkMicApertureFactory also call these setters
 * directly on objects they have just constructed.
 */
package com.edu.aperture;

import com.edu.classroom.IMessageMergeManager;
import com.edu.classroom.handler.PlayStatusHandler;

public final class ApertureInjector implements dagger.MembersInjector<AbstractMicFsmManager> {
  private final javax.inject.Provider<PlayStatusHandler> playStatusHandlerProvider;
  private final javax.inject.Provider<IMessageMergeManager> messageMergeManagerProvider;

  public ApertureInjector(javax.inject.Provider<PlayStatusHandler> playStatusHandlerProvider,
      javax.inject.Provider<IMessageMergeManager> messageMergeManagerProvider) {
    this.playStatusHandlerProvider = playStatusHandlerProvider;
    this.messageMergeManagerProvider = messageMergeManagerProvider;
  }

  public static dagger.MembersInjector<AbstractMicFsmManager> create(
      javax.inject.Provider<PlayStatusHandler> playStatusHandlerProvider,
      javax.inject.Provider<IMessageMergeManager> messageMergeManagerProvider) {
    return new ApertureInjector(playStatusHandlerProvider, messageMergeManagerProvider);
  }

  @Override
  public void injectMembers(AbstractMicFsmManager instance) {
    // The two assignments are independent, so their order does not matter. Both fields stay unset
    // until this runs, so the instance cannot use them in its constructor.
    injectPlayStatusHandler(instance, playStatusHandlerProvider.get());
    injectMessageMergeManager(instance, messageMergeManagerProvider.get());
  }

  public static void injectPlayStatusHandler(AbstractMicFsmManager instance,
      PlayStatusHandler playStatusHandler) {
    instance.playStatusHandler = playStatusHandler;
  }

  public static void injectMessageMergeManager(AbstractMicFsmManager instance,
      IMessageMergeManager messageMergeManager) {
    instance.messageMergeManager = messageMergeManager;
  }
}
