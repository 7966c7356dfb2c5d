/*
 * Plain holder of descriptive fields for one crash, with no validation, so any string may be null
 * and the ints default to 0.
 */
package com.bytedance.platform.godzilla.crash;

public class CrashPortrait {
    public String processName;
    public String appVersion;
    public String threadName;
    public String methodName;
    public String clazzName;
    public String detailMessage;
    public String throwableClassName;
    public int updateVersion;
    public int osVersion;

    @Override
    public String toString() {
        return "CrashPortrait{" +
                "processName='" + processName + '\'' +
                ", clazzName='" + clazzName + '\'' +
                ", methodName='" + methodName + '\'' +
                ", threadName='" + threadName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", updateVersion=" + updateVersion +
                ", detailMessage='" + detailMessage + '\'' +
                ", throwableClassName='" + throwableClassName + '\'' +
                ", osVersion=" + osVersion +
                '}';
    }
}
