// Stand-in for the image-monitor SDK's request listener: an image pipeline request listener that
// tells the registered callbacks whether each request succeeded.
package com.optimize.statistics;

import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

public class ImageRequestListener extends BaseRequestListener {
    @Override
    public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
        report(true, request);
    }

    @Override
    public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable,
            boolean isPrefetch) {
        report(false, request);
    }

    private static void report(boolean success, ImageRequest request) {
        String path = request == null ? null : String.valueOf(request.getSourceUri());
        for (StatisticsCallback callback : StatisticsManager.CALLBACKS) {
            callback.onEvent(success, path, null);
        }
    }
}
