// Stand-in for the Lynx engine's TypefaceCache: keeps the typefaces the app registers for a font
// family and style, for Lynx text to look up.
package com.lynx.tasm.behavior.shadow.text;

import android.graphics.Typeface;
import java.util.HashMap;
import java.util.Map;

public final class TypefaceCache {
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private TypefaceCache() {
    }

    public static synchronized void cacheFullStyleTypefacesFromFamily(String fontFamily, int style, Typeface typeface) {
        CACHE.put(fontFamily + "#" + style, typeface);
    }
}
