// Stand-in for the Lynx engine's ImageInterceptor: redirects and loads a template's images.
package com.lynx.tasm.behavior;

import android.content.Context;

import javax.xml.transform.Transformer;

public interface ImageInterceptor {
    interface CompletionHandler {
        void imageLoadCompletion(Object image, Throwable error);
    }

    String shouldRedirectImageUrl(String url);

    void loadImage(Context context, String cacheKey, String src, float width, float height,
                   Transformer transformer, CompletionHandler handler);
}
