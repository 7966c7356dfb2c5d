/*
 * On each frame of the animator it listens to, raises the alpha of the active dot's paint.
 */
package com.edu.classroom.base.ui.widget;

import android.animation.ValueAnimator;
import android.graphics.Paint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingDotFadeInListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;

    LoadingView loadingView;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 2652)
                         .isSupported) {
            // activeIndex is read on every frame, so once the index advances the rising alpha goes
            // to the new active dot. loadingView must be set before the animator runs.
            Paint paint = this.loadingView.paints.get(this.loadingView.activeIndex);
            paint.setAlpha((Integer)animation.getAnimatedValue());

        }
    }
}
