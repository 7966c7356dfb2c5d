/*
 * Wraps the singleton WsChannelAgent for channel id 2206, so every connect, disconnect, listener
 * and connection-state call here targets that same channel. WsServiceChannel drives it: its
 * constructor runs initWsChannel, then it registers a listener and opens with a frontier url.
 * buildWsRequest turns that url, plus app, device, session, token, room and user values from
 * ClassroomConfig, into a WsRequestInfo. reconnectWsChannel reconnects only when the agent reports
 * the channel is not connected. Each method first asks PatchProxy whether a hot patch replaces its
 * body.
 */
package com.edu.classroom.channel.channel.websocket;

import android.app.Application;
import android.os.Bundle;

import com.bytedance.common.utility.StringUtils;
import com.edu.classroom.base.appproperty.AppProperty;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.channel.ChannelLog;
import com.edu.classroom.channel.util.ChannelMonitorUtils;
import com.edu.classroom.wschannel.WsChannelAgent;
import com.edu.classroom.wschannel.WsRequestInfo;
import com.edu.classroom.wschannel.app.OnWsChannelReceiveListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A single eager static instance is shared; the package-private methods are reached through
 * getInstance from classes in this package.
 */
public class WsChannelHelper {

    /**
     * Static hook that PatchProxy.proxy consults; when a patch supports a method, proxy() reports
     * isSupported and the method returns the patched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeRedirect;
    private static final WsChannelHelper INSTANCE = new WsChannelHelper();

    public static WsChannelHelper getInstance() {
        return INSTANCE;
    }

    /**
     * WsServiceChannel's constructor calls this, so the agent has the Application before any
     * listener or connect call made through that class.
     */
    void initWsChannel(final Application applicationContext) {
        if (PatchProxy.proxy(new Object[]{applicationContext}, this, changeRedirect, false, 3630)
                .isSupported) {
            return;
        }
        ChannelLog.instance.info("WsChannelHelper.initWsChannel", null);
        WsChannelAgent.INSTANCE.init(applicationContext);
    }

    void openWsChannel(String priorityUrl) {
        if (PatchProxy.proxy(new Object[]{priorityUrl}, this, changeRedirect, false, 3631)
                .isSupported) {
            return;
        }
        // Connect timing is marked before the request is built, so it is marked even when the url
        // is rejected and no connect follows.
        ChannelMonitorUtils.markWsConnectStart();
        WsRequestInfo wsRequestInfo = buildWsRequest(priorityUrl);
        // Null means the url lacked '?' or '='; buildWsRequest has already logged that error, so
        // this returns without connecting.
        if (wsRequestInfo == null) {
            return;
        }
        Bundle extraInfo = new Bundle();
        extraInfo.putString("frontierUrl", priorityUrl);
        ChannelLog.instance.info("WsChannelHelper.openWsChannel", extraInfo);
        WsChannelAgent.INSTANCE.connect(wsRequestInfo);
    }

    void closeWsChannel() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 3632).isSupported) {
            return;
        }
        ChannelLog.instance.info("WsChannelHelper.closeWsChannel", null);
        // Disconnects by the same channel id used for connect and listener registration.
        WsChannelAgent.INSTANCE.disconnect(2206);
    }

    void registerListener(OnWsChannelReceiveListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeRedirect, false, 3633).isSupported) {
            return;
        }
        // A null listener is ignored instead of being handed to the agent.
        if (listener == null) {
            return;
        }
        ChannelLog.instance.debug("WsChannelHelper.registerLister");
        WsChannelAgent.INSTANCE.registerListener(2206, listener);
    }

    void unregisterListener(OnWsChannelReceiveListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeRedirect, false, 3634).isSupported) {
            return;
        }
        if (listener == null) {
            return;
        }
        ChannelLog.instance.debug("WsChannelHelper.unregisterLister");
        // Removal uses channel 2206, matching the id registerListener bound the listener to.
        WsChannelAgent.INSTANCE.unregisterListener(2206,
                listener);
    }

    void reconnectWsChannel(String priorityUrl) {
        if (PatchProxy.proxy(new Object[]{priorityUrl}, this, changeRedirect, false, 3635)
                .isSupported) {
            return;
        }
        // An empty url is logged as an error with the url attached, and the connection is left
        // untouched.
        if (StringUtils.isEmpty(priorityUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("frontierUrl", priorityUrl);
            ChannelLog.instance.error("WsChannelHelper.reconnectWsChannel null", null, bundle);
            return;
        }
        // Calling this while connected does nothing beyond a debug log.
        if (WsChannelAgent.INSTANCE.isConnected(2206)) {
            ChannelLog.instance.debug("WsChannelHelper.reconnectWsChannel active");
            return;
        }
        ChannelLog.instance
                .error("WsChannelHelper.reconnectWsChannel inactive", null, null);
        // The request is rebuilt, so token, session and ids are read from config at reconnect time
        // rather than reused from the first open.
        WsRequestInfo wsRequestInfo = buildWsRequest(priorityUrl);
        if (wsRequestInfo == null) {
            return;
        }
        WsChannelAgent.INSTANCE.connect(wsRequestInfo);
    }

    // The url must carry a query ("?" and "="); the part before "?" is the connect url.
    private WsRequestInfo buildWsRequest(String priorityUrl) {
        // A patched result is cast to WsRequestInfo and returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priorityUrl}, this, changeRedirect, false, 3636);
        if (result.isSupported) {
            return (WsRequestInfo) result.result;
        }
        List<String> urlList = new ArrayList<>();
        if (priorityUrl.indexOf('?') > -1 && priorityUrl.indexOf('=') > -1) {
            urlList.add(priorityUrl.substring(0, priorityUrl.indexOf('?')));
            AppProperty props = ClassroomConfig.getInstance().getAppProperty();
            String token = ClassroomConfig.getInstance().getToken();
            // setFpid receives the config FPid and setAppKey the config app key through the two
            // static helpers below, while setAppId takes props.getAppId(), a separate value.
            return WsRequestInfo.Builder.create(2206)
                    .setFpid(getAppId())
                    .setAppKey(getFrontierHost())
                    .setAppId(props.getAppId())
                    .setDeviceId(props.getDeviceIdProvider().invoke())
                    .setInstallId(props.getInstallIdProvider().invoke())
                    .setAppVersion(props.getAppVersion())
                    .setUrls(urlList)
                    .addParam("group_id", extractGroupId(priorityUrl))
                    .addParam("ttnet_delay_reconnect", "0")
                    .addParam("sid", ClassroomConfig.getInstance().getUserInfo().getSessionIdProvider().invoke())
                    .addParam("token", token)
                    .addParam("room_id", ClassroomConfig.getInstance().getRoomId())
                    .addParam("user_id", ClassroomConfig.getInstance().getUserInfo().getUserIdProvider().invoke())
                    .build();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("frontierUrl", priorityUrl);
            ChannelLog.instance.error("WsChannelHelper.buildWsRequest invalid url", null, bundle);
            return null;
        }
    }

    // Everything after the first "=" of the url.
    private String extractGroupId(String priorityUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priorityUrl}, this, changeRedirect, false, 3637);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With no '=' this would return the whole url, since indexOf gives -1; buildWsRequest only
        // calls it after checking for '='.
        return priorityUrl.substring(priorityUrl.indexOf('=') + 1);
    }

    private static String getFrontierHost() {
        // Static helpers pass null as the target and true as the static flag to PatchProxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 3640);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Value ends up in setAppKey of the request.
        return ClassroomConfig.getInstance().getAppProperty().getAppKey();
    }

    private static int getAppId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 3641);
        if (result.isSupported) {
            // The Integer cast unboxes a patched result to the int return type.
            return (Integer) result.result;
        }
        return ClassroomConfig.getInstance().getAppProperty().getFPid();
    }
}
