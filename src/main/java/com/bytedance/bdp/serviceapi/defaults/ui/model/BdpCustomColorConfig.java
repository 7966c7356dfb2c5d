/*
 * Color settings built through the nested Builder, whose build copies the builder's current values
 * into a new config. String setters on the builder keep a color only when checkColorValid passes,
 * and several getters check again and fall back to the DEFAULT_ constants. The negative colors are
 * not set by the builder, so they always keep their field values. Separately, a lazily built
 * static list of the black and white shades backs isColorLegal.
 */
package com.bytedance.bdp.serviceapi.defaults.ui.model;

import android.text.TextUtils;

import com.bytedance.bdp.bdpbase.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class BdpCustomColorConfig {

    public static final String COLOR_BLACK_1 = "#FF000000";
    public static final String COLOR_BLACK_2 = "#CD000000";
    public static final String COLOR_BLACK_3 = "#9A000000";
    public static final String COLOR_BLACK_4 = "#68000000";
    public static final String COLOR_BLACK_5 = "#34000000";
    public static final String COLOR_BLACK_6 = "#0c000000";
    public static final String COLOR_BLACK_7 = "#14000000";
    public static final String COLOR_BLACK_8 = "#0A000000";
    public static final String COLOR_WHITE_1 = "#FFFFFFFF";
    public static final String COLOR_WHITE_2 = "#CDFFFFFF";
    public static final String COLOR_WHITE_3 = "#9AFFFFFF";
    public static final String COLOR_WHITE_4 = "#68FFFFFF";
    public static final String COLOR_WHITE_5 = "#34FFFFFF";

    public static final String DEFAULT_POSITIVE_COLOR = "#F85959";
    public static final String DEFAULT_POSITIVE_TEXT_COLOR = "#F85959";
    public static final String DEFAULT_TAB_DOT_COLOR = "#F85959";
    public static final String DEFAULT_TRANSPARENT_COLOR = "#00000000";
    /**
     * An opaque ARGB color has its top alpha bit set, so as an int it is always negative;
     * getVideoComponentPlayedProgressColor relies on this sign.
     */
    public static final int DEFAULT_VIDEO_PLAYER_PROGRESS_COLOR = -44205;//#FFFF5353 转 int 为负数

    /**
     * The three negative colors have no builder setter and are never reassigned, so these values
     * are what their getters return.
     */
    private String mNegativeColor = COLOR_BLACK_8;
    private String mNegativeTextColor = COLOR_BLACK_1;
    private String mNegativeCheckboxColor = COLOR_WHITE_1;
    private String mPositiveColor;
    private String mPositiveTextColor;
    private String mPositiveItemNegativeTextColor;
    private String mTabDotColor;
    private int mVideoComponentPlayedProgressColor;

    /**
     * Filled by initColorList on the first isColorLegal call and shared by every instance
     * afterwards.
     */
    private static List<String> colorList;

    /**
     * The int capsule colors stay 0 if the builder never sets them, and their getters return them
     * without any fallback.
     */
    private int mAppCapsuleIconColor;

    private int mGameCapsuleIconColor;

    private int mCapsuleIconDarkColor;

    private BdpCustomColorConfig(Builder builder) {
        mPositiveColor = builder.getPositiveColor();
        mPositiveTextColor = builder.getPositiveTextColor();
        mPositiveItemNegativeTextColor = builder.getPositiveItemNegativeColor();
        mTabDotColor = builder.getTagDotColor();
        mVideoComponentPlayedProgressColor = builder.getVideoPlayerProgressColor();
        mAppCapsuleIconColor = builder.getAppCapsuleIconColor();
        mGameCapsuleIconColor = builder.getGameCapsuleIconColor();
        mCapsuleIconDarkColor = builder.getCapsuleIconDarkColor();
    }

    /**
     * Matches whole strings through List.contains, so case matters: "#0C000000" is rejected even
     * though "#0c000000" (COLOR_BLACK_6) is accepted.
     */
    public static boolean isColorLegal(String color) {
        if (colorList == null) {
            initColorList();
        }
        return colorList.contains(color);
    }

    private static void initColorList() {
        colorList = new ArrayList<>();
        colorList.add(COLOR_BLACK_1);
        colorList.add(COLOR_BLACK_2);
        colorList.add(COLOR_BLACK_3);
        colorList.add(COLOR_BLACK_4);
        colorList.add(COLOR_BLACK_5);
        colorList.add(COLOR_BLACK_6);
        colorList.add(COLOR_BLACK_7);
        colorList.add(COLOR_BLACK_8);
        colorList.add(COLOR_WHITE_1);
        colorList.add(COLOR_WHITE_2);
        colorList.add(COLOR_WHITE_3);
        colorList.add(COLOR_WHITE_4);
        colorList.add(COLOR_WHITE_5);
    }

    /**
     * Null and empty strings are rejected before the format check is handed to UIUtils.isColor.
     */
    public static boolean checkColorValid(String color) {
        return !TextUtils.isEmpty(color) && UIUtils.isColor(color);
    }

    /**
     * Checked again here, so a config always yields a usable positive color, with the default as
     * the fallback.
     */
    public final String getPositiveColor() {
        if (!checkColorValid(mPositiveColor)) {
            return DEFAULT_POSITIVE_COLOR;
        }
        return this.mPositiveColor;
    }

    public static String getDefaultPositiveColor() {
        return DEFAULT_POSITIVE_COLOR;
    }

    public final String getPositiveTextColor() {
        if (!checkColorValid(mPositiveTextColor)) {
            return DEFAULT_POSITIVE_TEXT_COLOR;
        }

        return this.mPositiveTextColor;
    }

    // 去掉透明度，设置透明度50
    public final String getRequiredPositiveColor() {
        String requiredPositiveColor = getPositiveColor();
        // Worked example: a 7-character "#F85959" becomes "#80F85959" by inserting alpha 0x80 (128
        // of 255, about half). A 9-character "#CDF85959" drops its own alpha digits and also
        // becomes "#80F85959". Strings of any other length are returned unchanged.
        if (requiredPositiveColor.length() == 7) {
            requiredPositiveColor = requiredPositiveColor.substring(0, 1) + "80" + requiredPositiveColor.substring(1, 7);
        } else if (requiredPositiveColor.length() == 9) {
            requiredPositiveColor = requiredPositiveColor.substring(0, 1) + "80" + requiredPositiveColor.substring(3, 9);
        }
        return requiredPositiveColor;
    }

    /**
     * No validation or fallback here; the value is whatever the builder held, which is
     * COLOR_WHITE_1 unless a valid color was set.
     */
    public String getPositiveItemNegativeTextColor() {
        return mPositiveItemNegativeTextColor;
    }

    public String getTabDotColor() {
        if (!checkColorValid(mTabDotColor)) {
            return DEFAULT_TAB_DOT_COLOR;
        }
        return mTabDotColor;
    }

    public int getVideoComponentPlayedProgressColor() {
        // Zero or a positive value means the top alpha bit is clear, for example an unset 0, so
        // the default is returned. For instance, 0xFFFF5353 is stored as -44205 and passes through
        // unchanged.
        if (this.mVideoComponentPlayedProgressColor >= 0) {
            return DEFAULT_VIDEO_PLAYER_PROGRESS_COLOR;
        }
        return mVideoComponentPlayedProgressColor;
    }

    public String getNegativeColor() {
        return mNegativeColor;
    }

    public String getNegativeTextColor() {
        return mNegativeTextColor;
    }

    public String getNegativeCheckboxColor() {
        return mNegativeCheckboxColor;
    }

    /**
     * Returns the same field as getAppCapsuleIconColor.
     */
    public int getCapsuleIconColor() {
        return mAppCapsuleIconColor;
    }

    public int getGameCapsuleIconColor() {
        return mGameCapsuleIconColor;
    }

    /**
     * Returns the value given to the builder's setCapsuleIconDarkColor.
     */
    public int getCapsuleIconBlackColor() {
        return mCapsuleIconDarkColor;
    }

    public int getAppCapsuleIconColor() {
        return mAppCapsuleIconColor;
    }

    /**
     * Each string color starts at its default, so build works even when no setter is called; the
     * int capsule colors start at 0.
     */
    public static class Builder {

        private String positiveColor = DEFAULT_POSITIVE_COLOR;
        private String positiveTextColor = DEFAULT_POSITIVE_TEXT_COLOR;
        private String positiveItemNegativeColor = COLOR_WHITE_1;
        private String tagDotColor = DEFAULT_TAB_DOT_COLOR;
        private int videoPlayerProgressColor = DEFAULT_VIDEO_PLAYER_PROGRESS_COLOR;
        private int appCapsuleIconColor;
        private int gameCapsuleIconColor;
        private int capsuleIconDarkColor;

        public String getPositiveColor() {
            return positiveColor;
        }

        /**
         * An invalid color is silently ignored and the previous value stays; the builder is still
         * returned so calls can chain.
         */
        public BdpCustomColorConfig.Builder setPositiveColor(String color) {
            if (checkColorValid(color)) {
                this.positiveColor = color;
            }

            return this;
        }

        public String getPositiveTextColor() {
            return positiveTextColor;
        }

        public BdpCustomColorConfig.Builder setPositiveTextColor(String color) {
            if (checkColorValid(color)) {
                this.positiveTextColor = color;
            }

            return this;
        }

        public String getPositiveItemNegativeColor() {
            return positiveItemNegativeColor;
        }

        public BdpCustomColorConfig.Builder setPositiveItemNegativeColor(String color) {
            if (checkColorValid(color)) {
                this.positiveItemNegativeColor = color;
            }

            return this;
        }

        public int getVideoPlayerProgressColor() {
            return videoPlayerProgressColor;
        }

        /**
         * Int setters do no validation; a non-negative progress color is replaced only later, by
         * the config's getter.
         */
        public BdpCustomColorConfig.Builder setVideoPlayerProgressColor(int color) {
            this.videoPlayerProgressColor = color;
            return this;
        }

        public String getTagDotColor() {
            return tagDotColor;
        }

        public int getAppCapsuleIconColor() {
            return appCapsuleIconColor;
        }

        public Builder setAppCapsuleIconColor(int appCapsuleIconColor) {
            this.appCapsuleIconColor = appCapsuleIconColor;
            return this;
        }

        public int getCapsuleIconDarkColor() {
            return capsuleIconDarkColor;
        }

        public Builder setCapsuleIconDarkColor(int capsuleIconDarkColor) {
            this.capsuleIconDarkColor = capsuleIconDarkColor;
            return this;
        }

        /**
         * Stores into tagDotColor, which the constructor copies into mTabDotColor.
         */
        public BdpCustomColorConfig.Builder setTagDotColor(String tagDotColor) {
            if (checkColorValid(tagDotColor)) {
                this.tagDotColor = tagDotColor;
            }
            return this;
        }

        public int getGameCapsuleIconColor() {
            return gameCapsuleIconColor;
        }

        public Builder setGameCapsuleIconColor(int color) {
            this.gameCapsuleIconColor = color;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so later setter calls do
         * not change configs already built.
         */
        public BdpCustomColorConfig build() {
            return new BdpCustomColorConfig(this);
        }

    }
}
