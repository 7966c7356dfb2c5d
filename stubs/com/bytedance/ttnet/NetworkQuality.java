// Stand-in for TTNet's network quality estimate (com.bytedance.ttnet): the round-trip times and
// throughput the network stack last measured.
package com.bytedance.ttnet;

public class NetworkQuality {
    public int httpRttMs;
    public int transportRttMs;
    public int downstreamThroughputKbps;

    public NetworkQuality(int httpRttMs, int transportRttMs, int downstreamThroughputKbps) {
        this.httpRttMs = httpRttMs;
        this.transportRttMs = transportRttMs;
        this.downstreamThroughputKbps = downstreamThroughputKbps;
    }
}
