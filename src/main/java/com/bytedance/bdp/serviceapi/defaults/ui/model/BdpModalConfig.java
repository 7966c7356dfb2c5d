/*
 * Immutable modal description assembled through a chaining Builder whose setters each store one
 * value and return the builder; build() copies all nine values into public final fields that
 * callers read directly. Unset strings stay null and unset flags stay false, so a modal built
 * without showCancel(true) or cancelable(true) has both off.
 */
package com.bytedance.bdp.serviceapi.defaults.ui.model;

/**
 * What a modal shows: title, content and its two buttons.
 */
public class BdpModalConfig {
    /**
     * Extra text carried with the modal; nothing in this class reads or parses it.
     */
    public final String params;
    public final String title;
    public final String content;
    public final boolean showCancel;
    public final boolean cancelable;
    public final String cancelText;
    /**
     * Colors are kept as plain text and no format is checked here, so whatever string is set
     * reaches the code that draws the modal unchanged.
     */
    public final String cancelColor;
    public final String confirmText;
    public final String confirmColor;

    /**
     * Private, so instances come only from build(); each call copies the builder's current values,
     * so one builder can produce several configs and changing it afterwards leaves the configs
     * already built as they were.
     */
    private BdpModalConfig(Builder b) {
        params = b.params;
        title = b.title;
        content = b.content;
        showCancel = b.showCancel;
        cancelable = b.cancelable;
        cancelText = b.cancelText;
        cancelColor = b.cancelColor;
        confirmText = b.confirmText;
        confirmColor = b.confirmColor;
    }

    public static class Builder {
        private String params;
        private String title;
        private String content;
        private boolean showCancel;
        private boolean cancelable;
        private String cancelText;
        private String cancelColor;
        private String confirmText;
        private String confirmColor;

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder showCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelColor(String cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setConfirmColor(String confirmColor) {
            this.confirmColor = confirmColor;
            return this;
        }

        public BdpModalConfig build() {
            return new BdpModalConfig(this);
        }
    }
}
