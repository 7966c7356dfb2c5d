package com.edu.aperture;

import com.edu.classroom.IMessageMergeManager;
import com.edu.classroom.handler.PlayStatusHandler;

/**
 * Typed on AbstractMicFsmManager, so it serves any subclass, including LinkMicApertureHandler.
 * Both target fields must stay non-private and non-final.
 */
public final class ApertureInjector implements c.b_2<AbstractMicFsmManager> {
  public static void injectPlayStatusHandler(AbstractMicFsmManager instance,
      PlayStatusHandler playStatusHandler) {
    // Overwrites any previous value without a null check.
    instance.playStatusHandler = playStatusHandler;
  }

  public static void injectMessageMergeManager(AbstractMicFsmManager instance,
      IMessageMergeManager messageMergeManager) {
    instance.messageMergeManager = messageMergeManager;
  }
}
