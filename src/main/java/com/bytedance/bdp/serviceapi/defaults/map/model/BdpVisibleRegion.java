/*
 * Holds the four corner coordinates of a visible map area as public fields. A region can be built
 * directly through the constructor, or step by step through the nested Builder, whose setters
 * reject null and return the builder for chaining.
 */
package com.bytedance.bdp.serviceapi.defaults.map.model;

public class BdpVisibleRegion {
    public final BdpLatLng leftTop;
    public final BdpLatLng rightTop;
    public final BdpLatLng rightBottom;
    public BdpLatLng leftBottom;

    /**
     * Stores the corners exactly as given, with no null checks, so a region built this way may
     * hold null corners; only the Builder setters reject nulls.
     */
    public BdpVisibleRegion(BdpLatLng leftTop, BdpLatLng rightTop, BdpLatLng rightBottom, BdpLatLng leftBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
        this.leftBottom = leftBottom;
    }

    public static final class Builder {
        private BdpLatLng leftTop;
        private BdpLatLng rightTop;
        private BdpLatLng rightBottom;
        private BdpLatLng leftBottom;

        /**
         * Static factory equivalent to calling the Builder constructor; each call gives a fresh
         * builder with all four corners still null.
         */
        public static Builder builder() {
            return new BdpVisibleRegion.Builder();
        }

        /**
         * Throws NullPointerException before assigning, so a null argument leaves any earlier
         * value in place; all four setters follow this pattern.
         */
        public BdpVisibleRegion.Builder leftTop(BdpLatLng leftTop) {
            if (leftTop == null) {
                throw new NullPointerException();
            }

            this.leftTop = leftTop;
            return this;
        }

        public BdpVisibleRegion.Builder rightTop(BdpLatLng rightTop) {
            if (rightTop == null) {
                throw new NullPointerException();
            }

            this.rightTop = rightTop;
            return this;
        }

        public BdpVisibleRegion.Builder rightBottom(BdpLatLng rightBottom) {
            if (rightBottom == null) {
                throw new NullPointerException();
            }

            this.rightBottom = rightBottom;
            return this;
        }

        public BdpVisibleRegion.Builder leftBottom(BdpLatLng leftBottom) {
            if (leftBottom == null) {
                throw new NullPointerException();
            }

            this.leftBottom = leftBottom;
            return this;
        }

        /**
         * Does not check that every setter was called, so an unset corner reaches the constructor
         * as null. For example, setting only leftTop and rightTop yields a region with null
         * rightBottom and leftBottom.
         */
        public BdpVisibleRegion build() {
            return new BdpVisibleRegion(leftTop, rightTop, rightBottom, leftBottom);
        }
    }
}
