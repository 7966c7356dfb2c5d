// Stand-in for TTNet's util: a throwable's stack trace as text.
package com.bytedance.ttnet.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class TtnetUtil {
    private TtnetUtil() {}

    public static String outputThrowableStackTrace(Throwable t) {
        if (t == null) return null;
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
