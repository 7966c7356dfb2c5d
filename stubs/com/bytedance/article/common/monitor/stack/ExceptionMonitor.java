// Stand-in for the crash/exception monitoring SDK's ExceptionMonitor: keeps every report it is
// given (throwable, message, custom info), in order; nothing is uploaded.
package com.bytedance.article.common.monitor.stack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ExceptionMonitor {
    public static final class Report {
        public final Throwable throwable;
        public final String message;
        public final Map<String, String> customInfo;

        Report(Throwable throwable, String message, Map<String, String> customInfo) {
            this.throwable = throwable;
            this.message = message;
            this.customInfo = customInfo;
        }
    }

    public static final List<Report> reports = Collections.synchronizedList(new ArrayList<>());

    private ExceptionMonitor() {
    }

    public static void ensureNotReachHere(String message) {
        reports.add(new Report(null, message, null));
    }

    public static void ensureNotReachHere(Throwable throwable, String message) {
        reports.add(new Report(throwable, message, null));
    }

    public static void ensureNotReachHere(Throwable throwable, String message, Map<String, String> customInfo) {
        reports.add(new Report(throwable, message, customInfo));
    }
}
