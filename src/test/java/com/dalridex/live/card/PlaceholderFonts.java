package com.dalridex.live.card;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The app's font families (res/font) hold no font files yet, so a font looked up by id answers the
 * default typeface in the card tests.
 */
@Implements(ResourcesCompat.class)
public class PlaceholderFonts {
    @Implementation
    public static Typeface getFont(Context context, int id) {
        return Typeface.DEFAULT;
    }
}
