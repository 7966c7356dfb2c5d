/*
 * Bundles a color config and a radius config, set through a chaining Builder. The private
 * constructor replaces either part left null with that part's own Builder defaults, so the getters
 * never return null.
 */
package com.bytedance.bdp.serviceapi.defaults.ui.model;

/**
 * The host's look for platform UI: colors and corner radii. A config built without setting one
 * gets that part's defaults.
 */
public class BdpCustomUiConfig {
    private final BdpCustomColorConfig bdpCustomColorConfig;
    private final BdpCustomRadiusConfig bdpCustomRadiusConfig;

    private BdpCustomUiConfig(Builder builder) {
        // The null check also covers an explicit setBdpCustomColorConfig(null); each default is a
        // fresh instance made for this config alone.
        bdpCustomColorConfig = builder.colorConfig != null ? builder.colorConfig : new BdpCustomColorConfig.Builder().build();
        bdpCustomRadiusConfig = builder.radiusConfig != null ? builder.radiusConfig : new BdpCustomRadiusConfig.Builder().build();
    }

    public BdpCustomColorConfig getBdpCustomColorConfig() {
        return bdpCustomColorConfig;
    }

    public BdpCustomRadiusConfig getBdpCustomRadiusConfig() {
        return bdpCustomRadiusConfig;
    }

    /**
     * A builder may be reused; build() reads whichever parts are set at that moment.
     */
    public static class Builder {
        private BdpCustomColorConfig colorConfig;
        private BdpCustomRadiusConfig radiusConfig;

        public Builder setBdpCustomColorConfig(BdpCustomColorConfig colorConfig) {
            this.colorConfig = colorConfig;
            return this;
        }

        public Builder setBdpCustomRadiusConfig(BdpCustomRadiusConfig radiusConfig) {
            this.radiusConfig = radiusConfig;
            return this;
        }

        public BdpCustomUiConfig build() {
            return new BdpCustomUiConfig(this);
        }
    }
}
