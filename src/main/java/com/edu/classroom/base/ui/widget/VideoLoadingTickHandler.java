/*
 * Drives VideoLoadingView's spin: each message reposts itself 40 ms later, recomputes the rotation
 * from elapsed time and redraws.
 */
package com.edu.classroom.base.ui.widget;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

    public class VideoLoadingTickHandler extends Handler {
        public static ChangeQuickRedirect patchRedirect;
        VideoLoadingView videoLoadingView;

        @Override
        public void handleMessage(Message msg) {
            if (!PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 2676).isSupported) {
                super.handleMessage(msg);
                Message m = this.videoLoadingView.handler.obtainMessage(1);
                this.videoLoadingView.handler.sendMessageDelayed(m, 40L);
                long now = SystemClock.uptimeMillis();
                // Maps elapsed milliseconds to 360 degrees per second, as a falling angle.
                // Example: 250 ms gives 90, so rotation is 270. At 0 ms it is 360, the same as 0.
                this.videoLoadingView.rotation = 360 - (int) (now - this.videoLoadingView.startTime) * 360 / 1000 % 360;
                this.videoLoadingView.invalidate();
            }
        }
    }
