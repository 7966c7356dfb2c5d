// Stand-in for the RTC engine SDK's renderer helpers (as in WebRTC's RendererCommon).
package com.ss.video.rtc.oner.video.render;

import android.graphics.Matrix;

public class RendererCommon {
    /** The 3x3 android.graphics.Matrix as the column-major 4x4 matrix GL texture transforms use. */
    public static float[] convertMatrixFromAndroidGraphicsMatrix(Matrix matrix) {
        float[] v = new float[9];
        if (matrix != null) {
            matrix.getValues(v);
        } else {
            v[0] = v[4] = v[8] = 1;
        }
        return new float[]{
                v[0], v[3], 0, v[6],
                v[1], v[4], 0, v[7],
                0, 0, 1, 0,
                v[2], v[5], 0, v[8]};
    }
}
