/*
 * Wraps the AudioManager fetched once in the constructor and reads the music and voice-call stream
 * volumes fresh on each getter call. VolumeReceiver keeps a reference to one observer and reads
 * both getters whenever a broadcast arrives. OnVolumeChangeListener declares no methods.
 */
package com.edu.npy.room.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Reads stream volumes through the AudioManager of the context it is built with.
 */
public class SettingsContentObserver {
    public static ChangeQuickRedirect patchRedirect;

    private AudioManager audioManager;

    public SettingsContentObserver(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public interface OnVolumeChangeListener {
    }


    public int getMusicVolume(){
       PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16333);
       // When the proxy reports support, its Object result is unboxed to int; otherwise
       // getStreamVolume returns the current index of the music stream, not a percentage.
       return proxy.isSupported ? (Integer) proxy.result : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getVoiceCallVolume(){
       PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16334);
       // Same pattern as getMusicVolume but reads STREAM_VOICE_CALL, whose index range is separate
       // from the music stream's.
       return proxy.isSupported ? (Integer) proxy.result : audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * Only logs both volumes of the observer it is built with on each broadcast.
     */
    private static class VolumeReceiver extends BroadcastReceiver {
      public static ChangeQuickRedirect patchRedirect;

      private SettingsContentObserver observer;

      VolumeReceiver(SettingsContentObserver observer) {
          this.observer = observer;
      }

        @Override
        public void onReceive(Context context, Intent intent) {
           // A supported proxy result skips the logging entirely.
           if (PatchProxy.proxy(new Object[]{context, intent}, this, patchRedirect, false, 16337).isSupported) {
              return;
           }
            Logger.e("NpyVolume", "=======onReceive=======media=" + observer.getMusicVolume()
                    + ", phone=" + observer.getVoiceCallVolume());
        }

    }
}
