// Stand-in for TTNet's Cronet start state: no Cronet engine here, so no start-up error message.
package com.bytedance.ttnet;

public final class CronetInitState {
    private CronetInitState() {}

    public static String getInitExMessage() { return null; }
}
