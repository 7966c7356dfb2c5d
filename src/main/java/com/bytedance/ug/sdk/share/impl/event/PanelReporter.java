package com.bytedance.ug.sdk.share.impl.event;

/** How one share panel came about, for its events: "undefined" when the app brought its own panel. */
public class PanelReporter {
    private volatile String status;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
