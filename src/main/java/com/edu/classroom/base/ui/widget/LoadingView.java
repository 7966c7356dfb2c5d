/*
 * Draws three dots in a row and pulses them in turn. A repeating view animation feeds
 * animatedOffset from 0 up to the radius range on each frame and redraws. drawDot grows the active
 * dot from the small radius by that offset and shrinks the dot before it from the large radius by
 * the same amount. At each repeat the active index moves to the next dot, wrapping after the last,
 * and two value animators start. The pulse starts on attach or on becoming visible and is cleared
 * on detach or on being hidden.
 */
package com.edu.classroom.base.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class LoadingView extends View {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Written by BounceAnimation on each frame, from 0 to maxRadius - minRadius.
     */
    private float animatedOffset;
    private int dotCount;
    private int spacing;
    private int maxRadius;
    private int minRadius;
    private long duration;
    private boolean reversing;
    /**
     * Stays in 0 to dotCount - 1. LoadingDotFadeInListener reads it to pick the paint it fades.
     */
    int activeIndex;
    int previousIndex;
    private ValueAnimator forwardAnimator;
    private ValueAnimator backwardAnimator;
    /**
     * One paint per dot, indexed like the dots. Each starts white at alpha 128, and the fade
     * animators move alphas between 128 and 255.
     */
    List<Paint> paints;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Three white dots, radius 4 to 10 dp, 5 dp apart; each step grows the next dot and fades it
     * in while the one before shrinks and fades out.
     */
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        dotCount = 3;
        maxRadius = (int) (10 * density);
        minRadius = (int) (4 * density);
        spacing = (int) (5 * density);
        duration = 400L;
        activeIndex = 0;
        previousIndex = -1;
        paints = new ArrayList<>();
        for (int i = 0; i < dotCount; i++) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setAlpha(128);
            paints.add(paint);
        }
        // Both listeners hold this view so they can reach paints and activeIndex. Each animator
        // lasts as long as one bounce cycle.
        LoadingDotFadeInListener fadeIn = new LoadingDotFadeInListener();
        fadeIn.loadingView = this;
        forwardAnimator = ValueAnimator.ofInt(128, 255);
        forwardAnimator.setDuration(duration);
        forwardAnimator.addUpdateListener(fadeIn);
        LoadingDotFadeOutListener fadeOut = new LoadingDotFadeOutListener();
        fadeOut.loadingView = this;
        backwardAnimator = ValueAnimator.ofInt(255, 128);
        backwardAnimator.setDuration(duration);
        backwardAnimator.addUpdateListener(fadeOut);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the patch proxy reports the call as handled, measuring is skipped.
        if (PatchProxy.proxy(
                new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this,
                patchRedirect, false, 2642).isSupported) {
            return;
        }
        this.setMeasuredDimension(this.measureWidth(widthMeasureSpec),
                this.measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{new Integer(measureSpec)}, this, patchRedirect, false, 2643);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            int result = 0;
            int specMode = MeasureSpec.getMode(measureSpec);
            int specSize = MeasureSpec.getSize(measureSpec);
            // An exact spec (mode value 1073741824) is taken as given. Otherwise the wanted width
            // is three diameters plus two gaps, capped by an at-most limit (Integer.MIN_VALUE is
            // that mode's value). Example at density 2: 6 × 20 + 2 × 10 = 140 px.
            if (specMode == 1073741824) {
                result = specSize;
            } else {
                result = this.maxRadius * 6 + this.spacing * 2;
                if (specMode == Integer.MIN_VALUE) {
                    result = Math.min(result, specSize);
                }
            }

            return result;
        }
    }

    private int measureHeight(int measureSpec) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{new Integer(measureSpec)}, this, patchRedirect, false, 2644);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            int result = 0;
            int specMode = MeasureSpec.getMode(measureSpec);
            int specSize = MeasureSpec.getSize(measureSpec);
            if (specMode == 1073741824) {
                result = specSize;
            } else {
                // Tall enough for one dot at full radius: 40 px at density 2.
                result = this.maxRadius * 2;
                if (specMode == Integer.MIN_VALUE) {
                    result = Math.min(result, specSize);
                }
            }

            return result;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, patchRedirect, false, 2645).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // 0 is VISIBLE, so a hidden view draws nothing.
        if (this.getVisibility() == 0) {
            for (int i = 0; i < this.dotCount; ++i) {
                this.drawDot(canvas, i, this.animatedOffset);
            }

        }
    }

    private void drawDot(Canvas canvas, int index, float offset) {
        if (PatchProxy.proxy(new Object[]{canvas, new Integer(index), new Float(offset)}, this,
                             patchRedirect, false, 2646).isSupported) {
            return;
        }
        // Centres sit one diameter plus one gap apart, starting one radius in. At density 2, dots
        // 0, 1 and 2 centre at 20, 70 and 120 px, so the last dot ends at the 140 px wanted width.
        float cx = (float) (this.maxRadius * (1 + 2 * index) + this.spacing * index);
        float cy = (float) (this.getMeasuredHeight() / 2);
        Paint paint = this.paints.get(index);
        float radius;
        // The active dot grows from minRadius toward maxRadius as offset rises from 0 to its top.
        if (this.activeIndex == index) {
            radius = (float) this.minRadius;
            canvas.drawCircle(cx, cy, radius + offset, paint);
        } else if (index == this.dotCount - 1 && this.activeIndex == 0 && !this.reversing
                   || this.activeIndex - 1 == index) {
            // The previous dot shrinks from maxRadius toward minRadius. When activeIndex is 0 the
            // previous dot is the last one, index 2, and this also holds on the very first cycle
            // before any repeat.
            radius = (float) this.maxRadius - offset;
            canvas.drawCircle(cx, cy, radius, paint);
        } else {
            radius = (float) this.minRadius;
            canvas.drawCircle(cx, cy, radius, paint);
        }

    }

    public void stop() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2647).isSupported) {
            // Cancels the bounce animation, then redraws once, leaving the dots at their last
            // offset and index.
            this.clearAnimation();
            this.postInvalidate();
        }
    }

    public void start() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2648).isSupported) {
            // Each call builds a new animation, and startAnimation replaces any running one, so
            // repeated starts don't stack.
            LoadingView.BounceAnimation animation = new LoadingView.BounceAnimation();
            animation.setDuration(this.duration);
            // -1 is Animation.INFINITE, so only clearAnimation ends the pulse.
            animation.setRepeatCount(-1);
            animation.setInterpolator(new DecelerateInterpolator(0.8F));
            animation.setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, patchRedirect,
                                          false, 2654).isSupported) {
                        // Runs at each cycle boundary: moves the active dot forward, wrapping from
                        // 2 to 0, then starts the fades so the new active dot brightens as it
                        // begins to grow.
                        previousIndex = activeIndex;
                        ++activeIndex;
                        if (activeIndex == dotCount) {
                            activeIndex = 0;
                        }
                        forwardAnimator.start();
                        if (!reversing) {
                            backwardAnimator.start();
                        }

                        reversing = false;
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
            this.startAnimation(animation);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (!PatchProxy
                .proxy(new Object[]{new Integer(visibility)}, this, patchRedirect, false, 2649)
                .isSupported) {
            super.setVisibility(visibility);
            // 8 is GONE and 4 is INVISIBLE. Every other value restarts the pulse.
            if (visibility != 8 && visibility != 4) {
                this.start();
            } else {
                this.stop();
            }

        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2650).isSupported) {
            // Stops the pulse before detaching, so no animation is left on a view leaving the
            // window.
            this.stop();
            super.onDetachedFromWindow();
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2651).isSupported) {
            // Each attach starts a fresh pulse.
            super.onAttachedToWindow();
            this.start();
        }
    }

    private class BounceAnimation extends Animation {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            if (!PatchProxy.proxy(new Object[]{new Float(interpolatedTime), t}, this,
                                  patchRedirect, false, 2655).isSupported) {
                super.applyTransformation(interpolatedTime, t);
                // interpolatedTime runs from 0 to 1 through the decelerating curve, so the offset
                // rises fast and then slows. At density 2 the range is 12 px, and at
                // interpolatedTime 0.5 the offset is 6 px. Transformation t is left as is, so only
                // the dots change, not the view.
                LoadingView.this.animatedOffset = (float) (maxRadius - minRadius) * interpolatedTime;
                LoadingView.this.postInvalidate();
            }
        }
    }
}
