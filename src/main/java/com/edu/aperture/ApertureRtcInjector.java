/*
 * Fills the rtcManager field of a StageRotateHandler from an IRtcManager provider. injectMembers()
 * delegates to the static injectRtcManager(), which ApertureStageFactory also calls right after it
 * builds a handler.
 */
package com.edu.aperture;

import com.edu.classroom.rtc.api.IRtcManager;

public final class ApertureRtcInjector implements dagger.MembersInjector<StageRotateHandler> {
  private final javax.inject.Provider<IRtcManager> rtcManagerProvider;

  public ApertureRtcInjector(javax.inject.Provider<IRtcManager> rtcManagerProvider) {
    this.rtcManagerProvider = rtcManagerProvider;
  }

  public static dagger.MembersInjector<StageRotateHandler> create(
      javax.inject.Provider<IRtcManager> rtcManagerProvider) {
    return new ApertureRtcInjector(rtcManagerProvider);
  }

  @Override
  public void injectMembers(StageRotateHandler instance) {
    injectRtcManager(instance, rtcManagerProvider.get());
  }

  public static void injectRtcManager(StageRotateHandler instance, IRtcManager rtcManager) {
    // Writes the field directly, replacing any earlier value.
    instance.rtcManager = rtcManager;
  }
}
