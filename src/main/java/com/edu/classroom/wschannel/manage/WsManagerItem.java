/*
 * Carries one request for WsChannelManager: a type code fixed at construction, since no setter
 * changes it, plus whichever payload that type needs, filled in through setters. Fields left unset
 * keep Java defaults, null or 0.
 */
package com.edu.classroom.wschannel.manage;

import com.edu.classroom.wschannel.app.IChannelApp;
import com.edu.classroom.wschannel.model.WsChannelMsg;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WsManagerItem {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect patchRedirect;
    private int type;
    private IChannelApp app;
    /**
     * Read by WsChannelManager only when unregistering a channel.
     */
    private int channelId;
    /**
     * The manager treats 1 as foreground and any other value as background.
     */
    private int appState;
    private int networkState;
    /**
     * Payload for type 5; its own channel id decides which channel gets it.
     */
    private WsChannelMsg channelMsg;

    public WsManagerItem(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9941);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Summarises type, app state and network state, adding the message only when one is set;
        // app and channelId are left out.
        String info = "ServerItem type=" + this.type + ";appState=" + this.appState + ";networkState=" + this.networkState;
        if (this.channelMsg != null) {
            info = info + ";wsChannelMsg=" + this.channelMsg.toString();
        }

        return info;
    }

    public int getType() {
        return this.type;
    }

    public IChannelApp getApp() {
        return this.app;
    }

    public void setApp(IChannelApp app) {
        this.app = app;
    }

    public int getChannelId() {
        return this.channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getAppState() {
        return this.appState;
    }

    public void setAppState(int appState) {
        this.appState = appState;
    }

    public int getNetworkState() {
        return this.networkState;
    }

    public void setNetworkState(int networkState) {
        this.networkState = networkState;
    }

    public WsChannelMsg getChannelMsg() {
        return this.channelMsg;
    }

    public void setChannelMsg(WsChannelMsg channelMsg) {
        this.channelMsg = channelMsg;
    }

}
