// Stand-in for the crash SDK's kinds of crash report.
package com.bytedance.crash;

public enum CrashType {
    JAVA, LAUNCH, NATIVE, ANR, ENSURE, ALL
}
