// Stand-in for the Morpheus plug-in loader SDK's host callback (com.bytedance.morpheus): what the
// host hands the loader (its version, its network for plug-in config requests, the application).
package com.bytedance.morpheus;

import android.app.Application;

public interface MorpheusCallback {
    String getVersion();

    String executePluginRequest(int method, String pluginConfigServerUrl, byte[] localPluginInfoBytes, String contentType);

    Application getApplication();
}
