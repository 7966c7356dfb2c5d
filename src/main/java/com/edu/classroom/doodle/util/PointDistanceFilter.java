package com.edu.classroom.doodle.util;

/**
 * Point Distance Filter
 */
public class PointDistanceFilter {
    private float lastX;
    private float lastY;
    // squared distance a point must exceed to count as moved
    private float threshold = 2f * 2f;

    /**
     * The threshold only grows. Smaller values are ignored, so it never drops below the default 4
     * (2px squared).
     */
    public void setThreshold(float threshold) {
        if (threshold > this.threshold) {
            this.threshold = threshold;
        }
    }

    public void setLastPoint(float x, float y) {
        this.lastX = x;
        this.lastY = y;
    }

    public boolean updateIfMoved(float x, float y) { // update moved point to Filter
        // Squared distances avoid a square root; a move of (1, 2) gives 5 > 4 and counts. The last
        // point only updates on a counted move, so small steps add up until they pass.
        if ((x - lastX) * (x - lastX) + (y - lastY) * (y - lastY) > threshold) {
            lastX = x;
            lastY = y;
            return true;
        }
        return false; // not changed
    }

}
