/*
 * Fades out the previously active dot of a LoadingView: on each animator frame it sets that dot's
 * paint alpha to the animated value, unless no dot was active before.
 */
package com.edu.classroom.base.ui.widget;

import android.animation.ValueAnimator;
import android.graphics.Paint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

    public class LoadingDotFadeOutListener implements ValueAnimator.AnimatorUpdateListener {
        public static ChangeQuickRedirect patchRedirect;
        LoadingView loadingView;

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, patchRedirect, false, 2653)
                    .isSupported) {
                // -1 means no previous dot yet, so nothing fades; any other value must be a valid
                // index into paints.
                if (loadingView.previousIndex != -1) {
                    Paint p = loadingView.paints.get(loadingView.previousIndex);
                    // The animated value must be an Integer, or this cast throws.
                    p.setAlpha((Integer) valueAnimator.getAnimatedValue());
                }
            }
        }

    }
