// Stand-in for TTNet's set-up (com.bytedance.ttnet): keeps the shared OkHttp client and the network
// quality the app last reported; no Cronet engine.
package com.bytedance.ttnet;

import okhttp3.OkHttpClient;

public final class TTNetInit {
    private static volatile OkHttpClient client = new OkHttpClient();
    private static volatile int networkQuality = -1;
    private static volatile ITTNetDepend depend;

    private TTNetInit() {}

    /** The app's answers to the network library. */
    public static void setTTNetDepend(ITTNetDepend d) { depend = d; }

    public static ITTNetDepend getTTNetDepend() { return depend; }

    public static OkHttpClient getOkHttpClient() { return client; }

    public static void setOkHttpClient(OkHttpClient c) { client = c; }

    /** -1 while nothing has been measured. */
    public static int getNetworkQuality() { return networkQuality; }

    public static void setNetworkQuality(int quality) { networkQuality = quality; }
}
