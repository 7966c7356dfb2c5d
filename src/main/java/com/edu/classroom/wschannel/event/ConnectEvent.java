/*
 * Event value pairing a connection state with the numeric channel id it concerns; both fields are
 * final and set once in the constructor.
 */
package com.edu.classroom.wschannel.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ConnectEvent {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect patchRedirect;
    public final ConnectionState connectionState;
    public final int channelId;

    public ConnectEvent(ConnectionState connectionState, int mChannelId) {
        this.connectionState = connectionState;
        this.channelId = mChannelId;
    }

    @Override
    public String toString() {
        // Robust may supply a patched result; otherwise the summary is built, with channelId shown
        // under the label mChannelId.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9916);
        return result.isSupported ? (String) result.result : "ConnectEvent{connectionState=" + this.connectionState + ", mChannelId=" + this.channelId + '}';
    }
}
