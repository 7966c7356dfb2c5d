/*
 * Focus-change callback that logs transient loss and gain. On permanent loss it also abandons
 * focus, using the AudioModel's own manager and listener.
 */
package com.edu.classroom.rtc.api;

import android.media.AudioManager;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AudioModelFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    AudioModel audioModel;

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (PatchProxy.proxy(new Object[]{new Integer(focusChange)}, this, changeQuickRedirect, false, 8432).isSupported) {
            return;
        }
        // The literals match AudioManager constants: -2 is AUDIOFOCUS_LOSS_TRANSIENT, 1 is
        // AUDIOFOCUS_GAIN and -1 is AUDIOFOCUS_LOSS. Any other value falls through with no log and
        // no action.
        if (focusChange == -2) {
            Logger.d(AudioModel.TAG, "onAudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT");
        } else if (focusChange == 1) {
            Logger.d(AudioModel.TAG, "onAudioFocusChange AUDIOFOCUAUDIOFOCUS_GAIN");
        } else if (focusChange == -1) {
            Logger.d(AudioModel.TAG, "onAudioFocusChange AUDIOFOCUS_LOSS");
            audioModel.audioManager.abandonAudioFocus(audioModel.focusChangeListener);
        }
    }
}
