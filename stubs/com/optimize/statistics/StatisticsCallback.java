// Stand-in for the image-monitor SDK's callback: told of each image load's result.
package com.optimize.statistics;

import com.bytedance.ttnet.metrics.TTNetMetrics;

import org.json.JSONObject;

public interface StatisticsCallback {
    void onEvent(boolean resultSuccess, String imagePath, JSONObject jsonObject);

    void onEvent(long decodeTime, long resultSize, String width, TTNetMetrics metrics,
            Throwable throwable, JSONObject jsonObject);
}
