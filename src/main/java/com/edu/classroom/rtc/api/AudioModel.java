/*
 * Lifecycle observer that ties audio focus to the host's resumed state. On ON_RESUME it requests
 * permanent focus on the music stream, and on ON_PAUSE it abandons focus. audioManager and
 * focusChangeListener are package-visible fields that must be set before the resume event arrives;
 * AudioModelFocusChangeListener also reads both of them. Each callback checks PatchProxy first and
 * returns early when a patch handles it.
 */
package com.edu.classroom.rtc.api;

import android.media.AudioManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AudioModel implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final String TAG = "AudioModel";
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener focusChangeListener;

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8429).isSupported) {
            return;
        }
        requestAudioFocus();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8430).isSupported) {
            return;
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }


    private boolean requestAudioFocus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8431);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns true only when the system answers AUDIOFOCUS_REQUEST_GRANTED; onResume discards
        // this value.
        return audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}
