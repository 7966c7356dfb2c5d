package com.edu.aperture;

import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageProvider;

/**
 * Member injector that writes package-visible fields directly. Those fields must stay non-private
 * and non-final for this to compile.
 */
public final class ApertureControllerInjector implements c.b_2<PlaybackRotateApertureFsmManagerImpl> {
  /**
   * Overwrites whatever was set before. No null check is done here.
   */
  public static void injectPlayStatusHandler(PlaybackRotateApertureFsmManagerImpl instance, PlayStatusHandler playStatusHandler) {
    instance.playerHandler = playStatusHandler;
  }

  public static void injectMessageProvider(PlaybackRotateApertureFsmManagerImpl instance,
      MessageProvider messageProvider) {
    instance.messageProvider = messageProvider;
  }
}
