// Stand-in for the network library's bandwidth sampler (ttnet connectionclass): keeps the last
// bandwidth reported to it; -1 while nothing was measured.
package com.bytedance.frameworks.baselib.network.connectionclass;

public final class ConnectionClassManager {
    private static final ConnectionClassManager INSTANCE = new ConnectionClassManager();
    private volatile double bandwidth = -1;

    public static ConnectionClassManager getInstance() { return INSTANCE; }

    public double getCurrentBandwidth() { return bandwidth; }

    public void setCurrentBandwidth(double kbps) { bandwidth = kbps; }
}
