package com.bytedance.frankie;

import com.meituan.robust.Patch;

/**
 * Frankie Listener
 */
public interface FrankieListener {

    /**
     * 拉取到远程补丁配置后的回调
     */
    void onFetched(String configInfo);

    /**
     * 补丁开始加载时的回调
     */
    void onStart(String fetchInfo);

    /**
     * 补丁加载结束时的回调
     */
    void onComplete(boolean isPatchApplied, Patch patch);

    /**
     * 补丁加载失败时的回调
     */
    void onFailure(int statusCode, String msg);
}
