// Stand-in for the APM SDK's upload addresses (a placeholder host; the stand-in sends nothing).
package com.bytedance.apm.constant;

public final class UrlConst {
    public static final String ALOG_UPLOAD_URL = "https://apm.example/monitor/collect/c/logcollect";

    private UrlConst() {}
}
