/*
 * Declares the NPTH exception-monitoring service. Callers attach parameters, tags and user data as
 * maps, report game exceptions by title, message and type, register crash callbacks, and register
 * SDKs by an integer key and a string value.
 */
package com.bytedance.bdp.serviceapi.defaults.monitor;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.service.IBdpService;

import java.util.Map;

/**
 * 异常监控库NPTH相关Bdp服务接口
 */

@BdpService(
        category = "异常Crash",
        desc = "异常监控库NPTH相关，https://docs.example/docs/115/150/2412/",
        owner = "mbrown",
        since = "6.1.0",
        title = "异常监控相关Bdp服务接口"
)
public interface BdpNpthService extends IBdpService {
    void updateParams(Map<String, Object> map);

    /**
     * Tags and user data accept any map whose keys and values are String subtypes, while
     * updateParams takes Object values.
     */
    void addTags(Map<? extends String, ? extends String> map);

    void addAttachUserData(Map<? extends String, ? extends String> map);

    void reportGameException(String title, String message, String js_type);

    void addCrashCallback(CrashCallback callback);

    void registerSdk(int key, String value);
}
