/*
 * Bridges the websocket agent and an IWsServiceChannelListener: messages on channel 2206 are
 * decoded into ClassroomMessage objects, stamped as frontier messages and forwarded, and
 * connection state codes are forwarded as they arrive. The constructor initializes the agent
 * through WsChannelHelper; startWsChannel registers this object and opens with the configured
 * priority url, closeWsChannel undoes both, and reconnectWsChannel lets the helper reconnect only
 * when disconnected. Connect failures and closes go to monitoring, with failures throttled to one
 * report per minute.
 */
package com.edu.classroom.channel.channel.websocket;

import android.app.Application;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.bytedance.common.utility.StringUtils;
import com.edu.classroom.base.monitor.EvMonitorKt;
import com.edu.classroom.base.ntp.RealTime;
import com.edu.classroom.base.sdkmonitor.ESDKMonitor;
import com.edu.classroom.channel.ChannelLog;
import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.channel.channel.ChannelSettings;
import com.edu.classroom.channel.util.ChannelMonitorUtils;
import com.edu.classroom.wschannel.app.OnWsChannelReceiveListener;
import com.edu.classroom.wschannel.event.ConnectEvent;
import com.edu.classroom.wschannel.model.WsChannelMsg;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.channel.ChannelType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WsServiceChannel implements OnWsChannelReceiveListener {

    public static ChangeQuickRedirect changeRedirect;
    private static final String TAG = "WsServiceChannel";
    /**
     * Starting at -1 lets the first failure pass the throttle once the device has been up over a
     * minute, since elapsedRealtime minus -1 must exceed 60000.
     */
    private long lastConnectFailTime = -1L;
    private int sequenceNumber = 0;
    private int ackRetryCount = 0;
    private int ackTimeoutCount = 0;
    /**
     * May be null; each use below checks before calling it.
     */
    private IWsServiceChannelListener listener;
    private List<AckEntry> pendingAcks = new ArrayList<>();

    public WsServiceChannel(Application applicationContext,
            IWsServiceChannelListener listener) {
        this.listener = listener;
        // Constructing the channel also initializes the shared agent with the Application.
        WsChannelHelper.getInstance().initWsChannel(applicationContext);
    }

    public void startWsChannel() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 3642).isSupported) {
            return;
        }
        // Without a priority url nothing is registered or opened, which also keeps an empty url
        // away from buildWsRequest.
        if (StringUtils.isEmpty(ChannelSettings.INSTANCE.getPriorityUrl())) {
            return;
        }
        ChannelLog.instance.debug("WsServiceChannel.startWsChannel");
        // Registering before opening means this object is already listening when the connect
        // starts.
        WsChannelHelper.getInstance().registerListener(this);
        WsChannelHelper.getInstance().openWsChannel(ChannelSettings.INSTANCE.getPriorityUrl());
        ChannelMonitorUtils.getInstance().markWsChannelStart();
        // This start mark is reset on each CONNECT_FAILED, so the elapsed time logged on CONNECTED
        // runs from the latest failure or from this start.
        ChannelMonitorUtils.getInstance().markConnectElapsedStart();
    }

    public void closeWsChannel() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 3643).isSupported) {
            return;
        }
        ChannelLog.instance.debug("WsServiceChannel.closeWsChannel");
        // The listener is removed before the disconnect, so close events from this disconnect may
        // not reach this object.
        WsChannelHelper.getInstance().unregisterListener(this);
        WsChannelHelper.getInstance().closeWsChannel();
    }

    @Override
    public void onReceiveMessage(WsChannelMsg msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeRedirect, false, 3644).isSupported) {
            return;
        }
        // Messages for any channel id other than 2206 are ignored.
        if (msg.getChannelId() != 2206) {
            return;
        }
        ChannelLog.instance.debug(">>>WsServiceChannel.onReceiveMessage Msg=" + msg);
        // parse
        ClassroomMessage classroomMsg = parseMessage(msg.getPayload());
        // A payload the decoder rejects comes back null and the message is dropped.
        if (classroomMsg == null) {
            return;
        }
        // Raw payload size is copied from the agent message before dispatch.
        classroomMsg.payloadSize = msg.getPayloadSize();
        dispatchMessage(classroomMsg);
    }


    @Override
    public void onReceiveConnectEvent(ConnectEvent connetEvent, JSONObject extraJson) {
        if (PatchProxy.proxy(new Object[]{connetEvent, extraJson}, this, changeRedirect, false, 3645)
                .isSupported) {
            return;
        }
        if (connetEvent == null) {
            return;
        }
        if (connetEvent.channelId != 2206) {
            return;
        }
        ChannelLog.instance.debug(
                "WsServiceChannel.onReceiveConnectEvent connetEvent=" + connetEvent.connectionState);
        if (listener != null) {
            // The state code is forwarded for every state, including ones the switch below does
            // not handle.
            listener.onWsStatus(connetEvent.connectionState.getCode());
        }
        switch (connetEvent.connectionState) {
            case CONNECTED:
                ESDKMonitor.INSTANCE.sendMonitorWithType("channel_type", 0, null);
                ChannelMonitorUtils.getInstance().logConnectElapsed();
                break;
            case CONNECT_FAILED:
                ChannelMonitorUtils.getInstance().markConnectElapsedStart();
                // report connect failures at most once per minute
                final long currentTime = SystemClock.elapsedRealtime();
                // Example: a failure at 100000 ms is reported and stored; one at 130000 ms is
                // 30000 later and skipped; one at 161000 ms is 61000 later and reported.
                if (currentTime - lastConnectFailTime > DateUtils.MINUTE_IN_MILLIS) {
                    Map<String, Object> payload = new HashMap<>();
                    payload.put("connect_json", extraJson);
                    EvMonitorKt.reportServiceStatus("wschannel_connect_failed", 1, payload);
                    lastConnectFailTime = currentTime;
                }
                break;
            case CONNECT_CLOSED:
                // Closes are reported on every event, with no throttle, and status 2 separates
                // them from failures, which use 1.
                Map<String, Object> payload = new HashMap<>();
                payload.put("connect_json", extraJson);
                EvMonitorKt.reportServiceStatus("wschannel_connect_failed", 2, payload);
                break;
        }
    }

    private void dispatchMessage(ClassroomMessage classroomMsg) {
        if (PatchProxy.proxy(new Object[]{classroomMsg}, this, changeRedirect, false, 3646)
                .isSupported) {
            return;
        }
        classroomMsg.setChannelKind("channel_type_frontier");
        // Every websocket message gets the same kind, type and priority 4, so downstream code can
        // tell it from other channels.
        classroomMsg.setPriority(4);
        classroomMsg.setChannelType(ChannelType.ChannelTypeFrontier);
        classroomMsg.setReceivedAt(RealTime.currentTimeMillis());
        // Marked as from cache whenever RealTime has not yet synced.
        classroomMsg.setFromCache(!RealTime.hasSynced());
        ChannelLog.instance.debug("WsServiceChannel.onMessageReceived classroomMsg=" + classroomMsg);
        if (listener != null) {
            listener.onWsMessage(classroomMsg);
        }
    }

    private ClassroomMessage parseMessage(byte[] payload) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{payload}, this, changeRedirect, false, 3648);
        if (result.isSupported) {
            return (ClassroomMessage) result.result;
        }
        try {
            // Any exception from the decoder is caught and logged at debug level, and the caller
            // drops the message.
            return ChannelSettings.INSTANCE.getMessageDecoder().decode(payload);
        } catch (Exception e) {
            ChannelLog.instance.debug("WsServiceChannel.parseMessage failed e=" + e);
            return null;
        }
    }

    public void reconnectWsChannel() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 3649).isSupported) {
            return;
        }
        // The helper rejects an empty url and skips reconnecting while already connected.
        WsChannelHelper.getInstance()
                .reconnectWsChannel(ChannelSettings.INSTANCE.getPriorityUrl());
    }
}
