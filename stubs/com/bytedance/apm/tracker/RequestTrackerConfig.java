// Stand-in for the APM SDK's request-tracking settings: keeps what was switched on.
package com.bytedance.apm.tracker;

public class RequestTrackerConfig {
    final boolean sampling;
    final boolean tracing;
    final boolean reporting;
    final long reportInterval;

    RequestTrackerConfig(RequestTracker t) {
        sampling = t.sampling;
        tracing = t.tracing;
        reporting = t.reporting;
        reportInterval = t.reportInterval;
    }

    public static class RequestTracker {
        boolean sampling;
        boolean tracing;
        boolean reporting;
        long reportInterval;

        public RequestTracker enableSampling() {
            sampling = true;
            return this;
        }

        public RequestTracker enableTracing() {
            tracing = true;
            return this;
        }

        public RequestTracker enableReporting() {
            reporting = true;
            return this;
        }

        public RequestTracker setReportInterval(long ms) {
            reportInterval = ms;
            return this;
        }

        public RequestTrackerConfig build() {
            return new RequestTrackerConfig(this);
        }
    }
}
