/*
 * Holds the touch delegate used by the touch-expanding runnables. It forwards touches inside the
 * enlarged bounds to the target view only while that view is visible.
 */
package com.edu.classroom.base.ui.utils;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ExpendViewTouchHelper {

    static class EVTouchDelegate extends TouchDelegate {
        public static ChangeQuickRedirect patchRedirect;

        private View targetView;

        public EVTouchDelegate(Rect bounds, View delegateView) {
            super(bounds, delegateView);
            // Kept so that visibility can be checked on each event; the base class's delegate view
            // is not read here.
            targetView = delegateView;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 2351);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            // When the view is INVISIBLE or GONE the delegate returns false, so the parent handles
            // the touch as if no delegate were present.
            if (targetView.getVisibility() != View.INVISIBLE && targetView.getVisibility() != View.GONE) {
                return super.onTouchEvent(event);
            }
            return false;
        }
    }
}
