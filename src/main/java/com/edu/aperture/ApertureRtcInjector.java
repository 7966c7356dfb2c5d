package com.edu.aperture;

import com.edu.classroom.rtc.api.IRtcManager;

/**
 * Field injector that writes rtcManager directly. The field must stay non-private and non-final.
 */
public final class ApertureRtcInjector implements c.b_2<StageRotateHandler> {
  public static void injectRtcManager(StageRotateHandler instance, IRtcManager rtcManager) {
    instance.rtcManager = rtcManager;
  }
}
