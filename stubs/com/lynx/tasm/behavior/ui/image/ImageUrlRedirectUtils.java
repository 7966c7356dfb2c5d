// Stand-in for the Lynx engine's ImageUrlRedirectUtils: resolves a template's resource url to the
// url to load. No redirect table here: the url is given back as it is.
package com.lynx.tasm.behavior.ui.image;

import android.content.Context;

public class ImageUrlRedirectUtils {
    public static String redirectUrl(Context context, String url) {
        return url;
    }
}
