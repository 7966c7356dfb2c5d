// Stand-in for the APM SDK's start listener.
package com.bytedance.apm.listener;

public interface StartListener {
    void onStartComplete();

    void onReady();
}
