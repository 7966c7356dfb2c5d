/*
 * Groups the look of an authorization view into three parts, colors, corner radii and layout, each
 * with its own builder. The color builder fills any color left unset with a fixed default and
 * supplies an eight-step black palette, which getBlackColor reads by one-based rank. The
 * corner-radius builder applies no defaults, and the layout builder only ensures a non-null
 * padding. AuthViewStyle itself just holds the three parts, any of which may be null when passed
 * directly.
 */
package com.bytedance.bdp.appbase.auth.ui.entity;

import android.graphics.Rect;

import com.bytedance.bdp.bdpbase.util.UIUtils;

public class AuthViewStyle {
    public Color color;
    public CornerRadius cornerRadius;
    public Layout layout;

    /**
     * Stores the three parts as given; no defaults are applied here.
     */
    public AuthViewStyle(Color color, CornerRadius cornerRadius, Layout layout) {
        this.color = color;
        this.cornerRadius = cornerRadius;
        this.layout = layout;
    }

    /**
     * Plain color ints read by the view; the fields are public and can be changed after build.
     */
    public static class Color {

        public int positiveTextColor;
        public int positiveBackgroundColor;
        public int negativeTextColor;
        public int negativeBackgroundColor;
        public int positiveColor;
        public int requiredCheckBoxColor;
        public int negativeCheckBoxColor;
        public int transparentColor;
        /**
         * Private, so it is reached only through the clamped lookup in getBlackColor.
         */
        private int[] blackColorArray;


        /**
         * Clamps rank into 1..length and returns the entry at rank - 1. With the eight-entry
         * default, rank 0 or -3 gives the first entry, rank 3 the third, and rank 20 the eighth.
         * An empty array clamps rank to 0 and throws ArrayIndexOutOfBoundsException, and a null
         * array throws NullPointerException.
         */
        public int getBlackColor(int rank) {
            if(rank < 1) {
                rank = 1;
            }
            if(rank > blackColorArray.length) {
                rank = blackColorArray.length;
            }
            return blackColorArray[rank - 1];
        }

        /**
         * The parameter order starts with the negative colors, unlike the field order; the builder
         * passes its arguments in this order.
         */
        public Color(int negativeTextColor, int negativeBackgroundColor, int positiveTextColor,
                     int positiveBackgroundColor, int positiveColor, int requiredCheckBoxColor,
                     int negativeCheckBoxColor, int transparentColor, int[] blackColorArray) {
            this.negativeTextColor = negativeTextColor;
            this.negativeBackgroundColor = negativeBackgroundColor;
            this.positiveTextColor = positiveTextColor;
            this.positiveBackgroundColor = positiveBackgroundColor;
            this.positiveColor = positiveColor;
            this.requiredCheckBoxColor = requiredCheckBoxColor;
            this.negativeCheckBoxColor = negativeCheckBoxColor;
            this.transparentColor = transparentColor;
            this.blackColorArray = blackColorArray;
        }

        public static class Builder {
            /**
             * -1 marks a color as not set. build() replaces every field still holding -1 with a
             * fixed default, except colors whose default is not white: those are replaced only
             * when their setter was never called, as -1 is also opaque white.
             */
            private int positiveTextColor = -1;
            private int positiveBackgroundColor = -1;
            private int negativeTextColor = -1;
            private int negativeBackgroundColor = -1;
            private int positiveColor = -1;
            private int requiredCheckBoxColor = -1;
            private int negativeCheckBoxColor = -1;
            private int transparentColor = -1;
            /**
             * Each flag is set by its setter and read once in build. positiveTextColor,
             * negativeTextColor and negativeCheckBoxColor have no flag and are checked by value
             * instead.
             */
            private boolean positiveBackgroundColorSet;
            private boolean negativeBackgroundColorSet;
            private boolean positiveColorSet;
            private boolean requiredCheckBoxColorSet;
            private boolean transparentColorSet;
            /**
             * Null until setBlackColorArray is called, and build then supplies the default
             * palette. A caller-supplied array is kept as given, whatever its length.
             */
            private int[] blackColorArray;

            public Builder setPositiveTextColor(int positiveTextColor) {
                this.positiveTextColor = positiveTextColor;
                return this;
            }

            public Builder setPositiveBackgroundColor(int positiveBackgroundColor) {
                this.positiveBackgroundColor = positiveBackgroundColor;
                this.positiveBackgroundColorSet = true;
                return this;
            }

            public Builder setNegativeTextColor(int negativeTextColor) {
                this.negativeTextColor = negativeTextColor;
                return this;
            }

            public Builder setNegativeBackgroundColor(int negativeBackgroundColor) {
                this.negativeBackgroundColor = negativeBackgroundColor;
                this.negativeBackgroundColorSet = true;
                return this;
            }

            public Builder setPositiveColor(int positiveColor) {
                this.positiveColor = positiveColor;
                this.positiveColorSet = true;
                return this;
            }

            public Builder setRequiredCheckBoxColor(int requiredCheckBoxColor) {
                this.requiredCheckBoxColor = requiredCheckBoxColor;
                this.requiredCheckBoxColorSet = true;
                return this;
            }

            public Builder setNegativeCheckBoxColor(int negativeCheckBoxColor) {
                this.negativeCheckBoxColor = negativeCheckBoxColor;
                return this;
            }

            public Builder setTransparentColor(int transparentColor) {
                this.transparentColor = transparentColor;
                this.transparentColorSet = true;
                return this;
            }

            /**
             * The array reference is kept, so later changes the caller makes to it show up in
             * getBlackColor.
             */
            public Builder setBlackColorArray(int[] blackColorArray) {
                this.blackColorArray = blackColorArray;
                return this;
            }

            /**
             * Each default goes through UIUtils.parseColor with the same string as both arguments,
             * and fields already set are left as they are. Defaults are written into the builder,
             * so repeated builds return equal colors.
             */
            public Color build() {
                // Value check: calling setPositiveTextColor(-1) ends in the same white as not
                // calling it.
                if(positiveTextColor == -1) {
                    this.positiveTextColor = UIUtils.parseColor("#FFFFFFFF","#FFFFFFFF");
                }
                // Flag check: setPositiveBackgroundColor(-1) keeps -1, opaque white, instead of
                // the #3C88FF default.
                if(!positiveBackgroundColorSet) {
                    this.positiveBackgroundColor = UIUtils.parseColor("#3C88FF", "#3C88FF");
                }
                if(negativeTextColor == -1) {
                    this.negativeTextColor = UIUtils.parseColor("#FFFFFFFF", "#FFFFFFFF");
                }
                if(!negativeBackgroundColorSet) {
                    this.negativeBackgroundColor = UIUtils.parseColor("#0A000000", "#0A000000");
                }
                if(!positiveColorSet) {
                    this.positiveColor = UIUtils.parseColor("#3C88FF", "#3C88FF");
                }
                if(!requiredCheckBoxColorSet) {
                    this.requiredCheckBoxColor = UIUtils.parseColor("#3C88FF", "#3C88FF");
                }
                if(negativeCheckBoxColor == -1) {
                    this.negativeCheckBoxColor = UIUtils.parseColor("#FFFFFFFF", "#FFFFFFFF");
                }
                // Fully transparent by default, but a caller may still set -1 here and get opaque
                // white.
                if(!transparentColorSet) {
                    this.transparentColor = UIUtils.parseColor("#00000000", "#00000000");
                }
                if(blackColorArray == null) {
                    // Default palette: rank 1 maps to "#FF000000" and rank 8 to "#0A000000", the
                    // same value as the negative background default.
                    this.blackColorArray = new int[]{
                            UIUtils.parseColor("#FF000000", "#FF000000"),
                            UIUtils.parseColor("#CD000000", "#CD000000"),
                            UIUtils.parseColor("#9A000000", "#9A000000"),
                            UIUtils.parseColor("#68000000", "#68000000"),
                            UIUtils.parseColor("#34000000", "#34000000"),
                            UIUtils.parseColor("#0c000000", "#0c000000"),
                            UIUtils.parseColor("#14000000", "#14000000"),
                            UIUtils.parseColor("#0A000000", "#0A000000")
                    };
                }
                return new Color(
                        negativeTextColor,
                        negativeBackgroundColor,
                        positiveTextColor,
                        positiveBackgroundColor,
                        positiveColor,
                        requiredCheckBoxColor,
                        negativeCheckBoxColor,
                        transparentColor,
                        blackColorArray
                );
            }
        }
    }


    /**
     * Holds two image corner ratios and one button corner radius, with no range checks.
     */
    public static class CornerRadius {
        /**
         * 小程序icon 用的ImageView 这个变量是 圆角半径 / （小程序icon框的宽 和 高）    ，如果设置0.5f，会变成圆形
         */
        public float appLogoCornerRadiusRatio;

        /**
         * 头像：用的和appLogo 一样的都是 ImageView 这个变量是 圆角半径 / （头像框的宽 和 高）    ，如果设置0.5f，会变成圆形
         */
        public float avatarCornerRadiusRatio;

        /**
         * 弹窗按钮部分的圆角半径
         */
        public float buttonCornerRadius;

        public CornerRadius(float appLogoCornerRadiusRatio, float avatarCornerRadiusRatio, float buttonCornerRadius) {
            this.appLogoCornerRadiusRatio = appLogoCornerRadiusRatio;
            this.avatarCornerRadiusRatio = avatarCornerRadiusRatio;
            this.buttonCornerRadius = buttonCornerRadius;
        }

        /**
         * Exact float comparison: 0.5f returns true, while 0.49f or 0.51f returns false.
         */
        public boolean isRatioOval(float ratio) {
            return ratio == 0.5f;
        }

        /**
         * No defaults: any value never set stays 0f, and build copies the values as they are.
         */
        public static class Builder {
            private float appLogoCornerRadiusRatio;

            private float avatarCornerRadiusRatio;

            private float buttonCornerRadius;

            public Builder setAppLogoCornerRadiusRatio(float appLogoCornerRadiusRatio) {
                this.appLogoCornerRadiusRatio = appLogoCornerRadiusRatio;
                return this;
            }

            public Builder setAvatarCornerRadiusRatio(float avatarCornerRadiusRatio) {
                this.avatarCornerRadiusRatio = avatarCornerRadiusRatio;
                return this;
            }

            public Builder setButtonCornerRadius(float buttonCornerRadius) {
                this.buttonCornerRadius = buttonCornerRadius;
                return this;
            }

            public CornerRadius build() {
                return new CornerRadius(appLogoCornerRadiusRatio, avatarCornerRadiusRatio, buttonCornerRadius);
            }
        }
    }


    /**
     * Visibility values and content padding for parts of the view; the visibilities are plain ints
     * passed through unchanged.
     */
    public static class Layout {
        public int bottomLayoutVisibility;
        public int userPrivacyTipVisibility;
        public Rect contentPadding;

        public Layout(int bottomLayoutVisibility, int userPrivacyTipVisibility, Rect contentPadding) {
            this.bottomLayoutVisibility = bottomLayoutVisibility;
            this.userPrivacyTipVisibility = userPrivacyTipVisibility;
            this.contentPadding = contentPadding;
        }

        /**
         * Visibilities left unset stay 0; only the padding gets a default.
         */
        public static class Builder {

            private int bottomLayoutVisibility;

            private Rect contentPadding;

            private int userPrivacyTipVisibility;

            public Builder setBottomLayoutVisibility(int bottomLayoutVisibility) {
                this.bottomLayoutVisibility = bottomLayoutVisibility;
                return this;
            }

            public Builder setContentPadding(Rect contentPadding) {
                this.contentPadding = contentPadding;
                return this;
            }

            public Builder setUserPrivacyTipsVisibility(int userPrivacyTipVisibility) {
                this.userPrivacyTipVisibility = userPrivacyTipVisibility;
                return this;
            }

            public Layout build() {
                // Zero padding replaces null, so a Layout from this builder always has a
                // contentPadding. The Rect passed to setContentPadding is stored, not copied.
                if(contentPadding == null) {
                    this.contentPadding = new Rect(0,0,0,0);
                }
                return new Layout(bottomLayoutVisibility, userPrivacyTipVisibility, contentPadding);
            }
        }

    }
}
