// Stand-in for the Lynx engine's DynamicComponentFetcher (loads dynamic components by url).
package com.lynx.tasm;

public interface DynamicComponentFetcher {
    void loadDynamicComponent(String url, Object callback);
}
