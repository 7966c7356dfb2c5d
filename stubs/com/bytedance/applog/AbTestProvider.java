// Stand-in for the app-log SDK's (not served) source of the A/B values it puts in its header.
package com.bytedance.applog;

public interface AbTestProvider {
    String getAbClient();

    long getAbFlag();

    String getAbVersion();

    String getAbGroup();

    String getAbFeature();
}
