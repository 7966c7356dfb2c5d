/*
 * Reads device facts and audio stream levels: the manufacturer, whether the device counts as a
 * tablet, and music or call volume as a fraction of that stream's maximum. Each patchable method
 * first asks PatchProxy, with the shared patchRedirect and its own id, whether a patch supplies
 * the result, and returns that result when it does. The tablet answer is computed once and kept in
 * static fields for later calls. The volume methods query AudioManager afresh on every call.
 */
package com.edu.classroom.base.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ttnet.org.chromium.base.Logger;

import java.util.Arrays;
import java.util.List;

public class DeviceUtils {

  private static boolean unusedFlag = false;
  private static boolean huaweiFlag = false;

  public static boolean isHuawei() {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[0], null, patchRedirect, true, 2701);

    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }

    // Matches only the all-lowercase and all-uppercase spellings of the manufacturer string.
    return Build.MANUFACTURER.equals("huawei") || Build.MANUFACTURER.equals("HUAWEI");
  }

  /**
   * Models listed here are treated as tablets without consulting the screen configuration.
   */
  private static List<String> tabletModels = Arrays.asList("MRX-W29", "SHT-W09");
  /**
   * Once true, isTablet is returned as is, and the model and screen checks never run again.
   */
  private static boolean tabletChecked = false;
  private static boolean isTablet = false;

  public static boolean isTablet() {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[0], null, patchRedirect, true, 2710);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    if (!tabletChecked) {
      if (tabletModels.contains(Build.MODEL)) {
        isTablet = true;
        tabletChecked = true;
        return isTablet;
      }
      try {
        int screenLayout = Resources.getSystem().getConfiguration().screenLayout;
        // Masks out the size bits of screenLayout; LARGE and XLARGE count as tablet, SMALL and
        // NORMAL do not.
        isTablet = (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
      } catch (Throwable e) {
        //ignore
      }
      // Marked checked even when reading the configuration threw, in which case the cached answer
      // stays false.
      tabletChecked = true;
    }
    return isTablet;
  }

  public static Float getMusicVolumeRatio(Context ctx) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{ctx}, null, patchRedirect, true, 2711);
    if (proxyResult.isSupported) {
      return (Float) proxyResult.result;
    }
    AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
    // Multiplying by 1.0f forces float division; e.g. index 7 of maximum 15 gives about 0.467.
    return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 1.0f
        / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
  }

  public static void setMusicVolumeRatio(Context ctx, Float volumeRatio) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{ctx, volumeRatio}, null, patchRedirect, true, 2716);
    if (proxyResult.isSupported) {
      return;
    }
    AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
    audioManager
        .setStreamVolume(AudioManager.STREAM_MUSIC,
            (int) (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volumeRatio),
            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
  }

  public static Float getPhoneVolumeRatio(Context ctx) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{ctx}, null, patchRedirect, true, 2718);
    if (proxyResult.isSupported) {
      return (Float) proxyResult.result;
    }
    AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
    int curPhoneVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    int maxPhoneVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
    // Logs both raw indexes, then divides them the same way as the music ratio.
    Logger.d("yj_volume", "curPhoneVolume" + curPhoneVolume + "maxPhoneVolume" + maxPhoneVolume);
    return curPhoneVolume * 1.0f / maxPhoneVolume;
  }
  /**
   * Passed to PatchProxy by every patchable method in this class.
   */
  public static ChangeQuickRedirect patchRedirect;

  /** The media stream's current volume (index). */
  public static int getCurMediaVolume(Context context) {
    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    // Returns 0 instead of failing when no AudioManager is available; unlike the methods above,
    // this one has no PatchProxy check.
    return am == null ? 0 : am.getStreamVolume(AudioManager.STREAM_MUSIC);
  }

  /** The call stream's current volume (index). */
  public static int getCurPhoneVolume(Context context) {
    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    return am == null ? 0 : am.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
  }
}
