// Stand-in for the image SDK fork's timeout settings of image fetches: keeps the timeouts (ms) of
// each try on a slow and on a middling network.
package com.facebook.net;

import java.util.List;

public final class RetryTimeouts {
    private static final RetryTimeouts INSTANCE = new RetryTimeouts();
    private List<Integer> lowNetwork;
    private List<Integer> middleNetwork;

    public static RetryTimeouts getInstance() {
        return INSTANCE;
    }

    public synchronized void setTimeouts(List<Integer> lowNetwork, List<Integer> middleNetwork) {
        this.lowNetwork = lowNetwork;
        this.middleNetwork = middleNetwork;
    }
}
