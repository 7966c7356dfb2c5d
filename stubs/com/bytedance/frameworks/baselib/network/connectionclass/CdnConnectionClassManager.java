// Stand-in for the network library's CDN bandwidth sampler (ttnet connectionclass): keeps the last
// bandwidth reported to it; -1 while nothing was measured.
package com.bytedance.frameworks.baselib.network.connectionclass;

public final class CdnConnectionClassManager {
    private static final CdnConnectionClassManager INSTANCE = new CdnConnectionClassManager();
    private volatile double bandwidth = -1;

    public static CdnConnectionClassManager getInstance() { return INSTANCE; }

    public double getCurrentBandwidth() { return bandwidth; }

    public void setCurrentBandwidth(double kbps) { bandwidth = kbps; }
}
