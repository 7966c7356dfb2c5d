// Stand-in for TTNet's request metrics (timings of one request); the image monitor hands it over.
package com.bytedance.ttnet.metrics;

public class TTNetMetrics {
}
