/*
 * Singleton holding a LinkMicApiService built from the classroom config's network provider. The
 * nested Holder class delays that construction until INSTANCE is first read, and JVM class
 * initialization runs it once.
 */
package com.edu.classroom.rtc.api.provider;

import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.rtc.api.provider.apiservice.LinkMicApiService;

/**
 * 连麦请求provider
 */
public class LinkMicProvider {

    static final String TAG = "LinkMicProvider";

    private LinkMicApiService apiService;

    private LinkMicProvider() {
        apiService = ClassroomConfig.getInstance().getNetworkProvider()
                .createApi(LinkMicApiService.class);
    }

    private static class Holder {

        private final static LinkMicProvider INSTANCE = new LinkMicProvider();
    }
}
