package com.bytedance.bdlocation;

import java.util.Locale;

/** Helpers of the location SDK. */
public final class Util {
    private Util() {
    }

    /** The BCP 47 tag of a locale ("zh-CN"), the language the locators ask addresses in. */
    public static String languageTag(Locale locale) {
        return locale.toLanguageTag();
    }
}
