/*
 * Immutable holder of three corner-radius values, filled only through its Builder: each setter
 * stores one value and returns the builder for chaining, and build() copies all three into final
 * fields. Any value the caller never sets stays at the float default 0f, so a config from new
 * Builder().build() carries zero for every radius.
 */
package com.bytedance.bdp.serviceapi.defaults.ui.model;

/**
 * Corner radii the host wants on platform UI: logo and avatar corners as a ratio of their size, the
 * button corner in dip.
 */
public class BdpCustomRadiusConfig {
    private final float microAppLogoCornerRadiusRatio;
    private final float avatarAppLogoCornerRadiusRatio;
    private final float btnCornerRadius;

    /**
     * Private, so build() is the only way to get an instance; values are copied here, so later
     * setter calls on the same builder do not change a config already built.
     */
    private BdpCustomRadiusConfig(Builder builder) {
        microAppLogoCornerRadiusRatio = builder.microAppLogoCornerRadiusRatio;
        avatarAppLogoCornerRadiusRatio = builder.avatarAppLogoCornerRadiusRatio;
        btnCornerRadius = builder.btnCornerRadius;
    }

    public float getMicroAppLogoCornerRadiusRatio() {
        return microAppLogoCornerRadiusRatio;
    }

    public float getAvatarAppLogoCornerRadiusRatio() {
        return avatarAppLogoCornerRadiusRatio;
    }

    public float getBtnCornerRadius() {
        return btnCornerRadius;
    }

    public static class Builder {
        private float microAppLogoCornerRadiusRatio;
        private float avatarAppLogoCornerRadiusRatio;
        private float btnCornerRadius;

        public Builder setMicroAppLogoCornerRadiusRatio(float ratio) {
            microAppLogoCornerRadiusRatio = ratio;
            return this;
        }

        public Builder setAvatarAppLogoCornerRadiusRatio(float ratio) {
            avatarAppLogoCornerRadiusRatio = ratio;
            return this;
        }

        public Builder setBtnCornerRadius(float radius) {
            btnCornerRadius = radius;
            return this;
        }

        public BdpCustomRadiusConfig build() {
            return new BdpCustomRadiusConfig(this);
        }
    }
}
