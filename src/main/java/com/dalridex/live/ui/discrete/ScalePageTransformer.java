/*
 * Scales each page view by its distance from the centre position, after applying a centred
 * horizontal alignment and a centred vertical pivot alignment. A Builder sets the smallest scale
 * and derives the scale range from it.
 */
package com.dalridex.live.ui.discrete;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Transformer which scales the previous (left) and next (right) views.
 */
public class ScalePageTransformer implements PageTransformer {
    public static ChangeQuickRedirect patchRedirect;

    private Alignment horizontalAlignment = Alignment.HorizontalAlignment.CENTER.create();
    private Alignment verticalAlignment = Alignment.PivotY.CENTER.create();

    // Used to calculate the new scale for the view
    private float scaleRange = 0.2F;
    // The scale used on the side views
    private float minScale = 0.8F;

    @Override
    public void transform(View view, float position) {
        if (PatchProxy.proxy(new Object[]{view, new Float(position)}, this, patchRedirect, false, 24206).isSupported) {
            return;
        }
        horizontalAlignment.align(view);
        verticalAlignment.align(view);
        // With the defaults, position 0 gives smallerScale 1 and a scale of 0.8 + 0.2 = 1.0,
        // position ±1 gives 0.8, and position 0.5 gives 0.9. Nothing clamps the value, so position
        // 2 gives 0.6.
        float smallerScale = 1 - Math.abs(position);
        float scale = minScale + scaleRange * smallerScale;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /**
     * The builder for {@link ScalePageTransformer}.
     */
    public static class Builder {
        public static ChangeQuickRedirect patchRedirect;

        private ScalePageTransformer transformer;
        /**
         * Fixed at 1 by the constructor and with no setter here, so the centre page built by this
         * Builder always ends at scale 1.
         */
        private float maxScale;

        public Builder() {
            this.transformer = new ScalePageTransformer();
            this.maxScale = 1;
        }

        /**
         * The minimum scale that the view will be scaled to.
         *
         * Default is 0.8.
         */
        public Builder setMinScale(float minScale) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(minScale)}, this, patchRedirect, false, 24207);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            transformer.minScale = minScale;
            return this;
        }

        public ScalePageTransformer build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24212);
            if (proxy.isSupported) {
                return (ScalePageTransformer) proxy.result;
            }
            // Derives the range from the chosen minimum: setMinScale(0.6) gives scaleRange 0.4, so
            // the centre page scales to 0.6 + 0.4 = 1. Calling build again returns the same
            // instance.
            transformer.scaleRange = maxScale - transformer.minScale;
            return transformer;
        }
    }
}
