/*
 * Declares assertion-style checks that report unexpected states through the host.
 * ensureNotReachHere marks code paths that should not run. The ensureTrue, ensureFalse,
 * ensureNotNull and ensureNotEmpty checks return a boolean that callers can branch on. Most
 * overloads accept an optional log message, and some also take a string map of extra fields.
 */
package com.bytedance.bdp.serviceapi.defaults.monitor;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.service.IBdpService;

import java.util.Collection;
import java.util.Map;

/**
 * 自定义错误相关Bdp服务接口
 */
@BdpService(
        category = "自定义错误",
        desc = "自定义错误相关，https://docs.example/docs/115/150/14119/",
        owner = "mbrown",
        since = "6.1.0",
        title = "自定义错误相关Bdp服务接口"
)
public interface BdpEnsureService extends IBdpService {
    void ensureNotReachHere();

    void ensureNotReachHere(String log);

    void ensureNotReachHere(String log, Map<String, String> extra);

    void ensureNotReachHere(Throwable throwable);

    void ensureNotReachHere(Throwable throwable, String log);

    /**
     * The fullest overload, taking a throwable, a log message and extra key-value data together.
     */
    void ensureNotReachHere(Throwable throwable, String log, Map<String, String> extra);

    boolean ensureTrue(boolean condition);

    boolean ensureTrue(boolean condition, String log);

    boolean ensureTrue(boolean condition, String log, Map<String, String> extra);

    boolean ensureFalse(boolean condition);

    boolean ensureFalse(boolean condition, String log);

    boolean ensureFalse(boolean condition, String log, Map<String, String> extra);

    boolean ensureNotNull(Object object);

    boolean ensureNotNull(Object object, String log);

    boolean ensureNotEmpty(Collection collection);
}
