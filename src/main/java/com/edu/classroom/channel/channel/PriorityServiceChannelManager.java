/*
 * Runs the classroom's priority message channel, preferring a WebSocket (ws) channel and falling
 * back to priority polling. startPriorityChannel stores both URLs and starts ws when a priority
 * URL is set and the ws feature is on; otherwise it starts polling. The PriorityChannelSwitcher
 * then watches ws traffic and calls onDispatchEvent to start polling, retry ws or stop polling.
 * Messages from both channels reach onWsMessage and onPriorityMessage, which share a locked set of
 * recent ids so that a message seen on both is forwarded once. stopPriorityChannel shuts both
 * channels down and cancels the switcher's timers.
 */
package com.edu.classroom.channel.channel;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.channel.ChannelLog;
import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.channel.channel.poll.IPriorityPollListener;
import com.edu.classroom.channel.channel.poll.PriorityPollChannel;
import com.edu.classroom.channel.channel.websocket.IWsServiceChannelListener;
import com.edu.classroom.channel.channel.websocket.WsServiceChannel;
import com.edu.classroom.channel.util.ChannelMonitorUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;
import java.util.concurrent.ConcurrentSkipListSet;

public class PriorityServiceChannelManager implements IPriorityChannelSwitcherListener,
        IPriorityPollListener,
        IWsServiceChannelListener {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * May be null; each forward checks it first.
     */
    private IPriorityChannelListener listener;
    /**
     * Created only by startPollService. stopPriorPollService stops it but keeps the reference, and
     * the next startPollService stops and replaces it.
     */
    private PriorityPollChannel pollChannel;
    private WsServiceChannel wsChannel;
    /**
     * 长连接和轮询可能收到同一条消息，
     * 用 ConcurrentSkipListSet 记录最近的消息 id 直接做去重
     */
    private ConcurrentSkipListSet<Long> recentMessageIds = new ConcurrentSkipListSet<>(new
            MessageTimeComparator());
    private PriorityChannelSwitcher channelSwitcher;

    public PriorityServiceChannelManager(Application application, IPriorityChannelListener listener) {
        this.listener = listener;
        // Created with this as its listener, so switch events come back to onDispatchEvent; it is
        // also handed to ChannelMonitorUtils below.
        this.channelSwitcher = new PriorityChannelSwitcher(this);
        this.wsChannel = new WsServiceChannel(application, this);
        ChannelMonitorUtils.getInstance().setChannelSwitcher(channelSwitcher);
    }


    public void startPriorityChannel(String priorityUrl, String frontierUrl) {
        if (PatchProxy.proxy(new Object[]{priorityUrl, frontierUrl}, this, patchRedirect, false, 3551).isSupported) {
            return;
        }
        ChannelLog.instance.logInfo("PriorityChannelManager.startPriorService");
        ChannelSettings.INSTANCE.setFrontierUrl(frontierUrl);
        ChannelSettings.INSTANCE.setPriorityUrl(priorityUrl);

        // Must follow setPriorityUrl, because the room id is parsed from the priority URL.
        ChannelMonitorUtils.getInstance().setRoomId(getFrontierParamValue());
        if (isWsChannelAvailable()) {
            startWsChannelService();
        } else {
            // This class never schedules the switcher's countdown on this path, so ws timeout
            // handling does not start.
            startPollService(true);
        }
    }

    private void startWsChannelService() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3553).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("frontierUrl", ChannelSettings.INSTANCE.getPriorityUrl());
        ChannelLog.instance.logEvent("PriorityChannelManager.startWsChannelService", bundle);
        wsChannel.startWsChannel();
        // Starts the ws timeout at once, so polling takes over if no ws message arrives within the
        // configured timeout, even when the connection never opens.
        channelSwitcher.scheduleNextCountDown();
        // Resets the switcher flags after scheduling; reset leaves the queued timeout in place.
        clearStatus();
    }

    private void startPollService(boolean shouldClearStatus) {
        if (PatchProxy.proxy(new Object[]{shouldClearStatus ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 3554).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // shouldClearStatus is only written to this log bundle; the method does not branch on it.
        bundle.putString("shouldClearStatus", String.valueOf(shouldClearStatus));
        bundle.putString("pollUrl", ChannelSettings.INSTANCE.getFrontierUrl());
        ChannelLog.instance.logEvent("PriorityChannelManager.startPollService", bundle);
        // Stops any earlier poll channel first, so at most one poll runs.
        if (pollChannel != null) {
            pollChannel.stopPriorityPoll();
            pollChannel = null;
        }

        // With no frontier URL the method returns and leaves pollChannel null, so a later
        // stopPriorPollService does nothing.
        if (TextUtils.isEmpty(ChannelSettings.INSTANCE.getFrontierUrl())) {
            ChannelLog.instance.logEvent("PriorityChannelManager.startPollService() null", null);
            return;
        }

        pollChannel = new PriorityPollChannel(this);
        pollChannel.startPriorityPoll();
        ChannelMonitorUtils.getInstance().markPollStart();
    }


    public void stopPriorityChannel() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3552).isSupported) {
            return;
        }
        ChannelLog.instance.logEvent("PriorityChannelManager.stopPriorityChannel", null);
        stopWsChannelService();
        stopPriorPollService();
    }

    private void stopWsChannelService() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3555).isSupported) {
            return;
        }
        ChannelLog.instance.logEvent("PriorityChannelManager.stopWsChannelService", null);
        channelSwitcher.cancelCountDown();
        // Logs the duration of whichever mode was active when the channel stopped.
        if (channelSwitcher.isPriorityPolling()) {
            ChannelMonitorUtils.getInstance().logPollDuration();
        }else {
            ChannelMonitorUtils.getInstance().logWsChannelDuration();
        }

        // Uses the same flag that isWsChannelAvailable checks before ws is started.
        boolean enableFeature = ClassroomConfig.getInstance().getChannelConfig().getWsChannelEnabled().invoke();
        if (enableFeature) {
            wsChannel.closeWsChannel();
        }
        clearStatus();
    }

    private void stopPriorPollService() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3556).isSupported) {
            return;
        }
        // Does not null pollChannel; startPollService does that when it replaces the channel.
        if (pollChannel == null) {
            return;
        }
        ChannelLog.instance.logEvent("PriorityChannelManager.stopPriorPollService", null);
        pollChannel.stopPriorityPoll();
    }

    private void reconnectWsChannel() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3557).isSupported) {
            return;
        }

        // When this check fails, the switcher's 400 timer still re-posts every 180 s, so the check
        // repeats.
        if (!isWsChannelAvailable()) {
            ChannelLog.instance.logEvent("PriorityChannelManager.reconnectWschannel() unavailable", null);
            return;
        }
        wsChannel.reconnectWsChannel();
    }

    private void clearStatus() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3558).isSupported) {
            return;
        }
        ChannelLog.instance.logInfo("PriorityChannelManager.clearStatus");
        channelSwitcher.reset();
    }

    private boolean isWsChannelAvailable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3559);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Needs both a non-empty priority URL and the ws feature flag.
        return !StringUtils.isEmpty(ChannelSettings.INSTANCE.getPriorityUrl()) && ClassroomConfig.getInstance().getChannelConfig().getWsChannelEnabled().invoke();
    }

    private String getFrontierParamValue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3560);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String priorityUrl = ChannelSettings.INSTANCE.getPriorityUrl();
        if (StringUtils.isEmpty(priorityUrl)) {
            return "undefined";
        }
        // Returns the text after the first '='. For example, "x?room=42" gives "42" and
        // "x?a=1&b=2" gives "1&b=2"; a URL without '=' is returned whole, because indexOf gives
        // -1.
        return priorityUrl.substring(priorityUrl.indexOf("=") + 1);
    }


    /**
     * Ws Channel 信息
     * @param message
     */
    @Override
    public void onWsMessage(ClassroomMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 3561).isSupported) {
            return;
        }
        ChannelLog.instance.logInfo("PriorityChannelManager.onWsChannelMessageReceived");
        // Runs before the duplicate check, so even a duplicate ws message counts as ws activity
        // and restarts the timeout.
        channelSwitcher.onWsChannelAlive();
        // The check, forward and record happen under one lock, so a message arriving on ws and
        // poll at the same time is forwarded only once; the listener callback runs while the lock
        // is held.
        synchronized (recentMessageIds) {
            if (isSameMessage(message)) {
                ChannelLog.instance.logInfo("PriorityChannelManager.onWsChannelMessageReceived sameMessage");
                return;
            }
            if (listener != null) {
                listener.onPriorityMessageReceived(message);
            }
            recordMessage(message);
        }
    }

    /**
     * 长连接
     * @param state
     */
    @Override
    public void onWsStatus(int state) {
        if (PatchProxy.proxy(new Object[]{state}, this, patchRedirect, false, 3562).isSupported) {
            return;
        }
        ChannelLog.instance.logInfo("PriorityChannelManager.onWsChannelConnectStateReceive state=" + state);
        if (listener != null) {
            listener.onConnectStateReceived(state);
        }
    }

    @Override
    public void onPriorityMessage(ClassroomMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 3563).isSupported) {
            return;
        }
        ChannelLog.instance.logInfo("PriorityChannelManager.onPriorityPollMessageReceived");
        // Every poll message, duplicate or not, marks ws as not alive and as switched.
        channelSwitcher.onWsChannelBounceEnd();
        synchronized (recentMessageIds) {
            if (isSameMessage(message)) {
                ChannelLog.instance.logInfo("PriorityChannelManager.onPriorityPollMessageReceived sameMessage");
                return;
            }

            if (listener != null) {
                listener.onPriorityMessageReceived(message);
            }

            recordMessage(message);
        }
    }

    @Override
    public void onDispatchEvent(ChannelDispatchEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 3564).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("dispatchEvent", event.toString());
        ChannelLog.instance.logEvent("PriorityChannelManager.onChannelDispatchEvent", bundle);
        // Events come from the switcher's main-looper handler, so these steps run on the main
        // thread.
        switch (event) {
            case SwitchPriorityPoll:
                startPollService(false);
                break;
            case SwitchWsChannel:
                reconnectWsChannel();
                break;
            case StopPriorityPoll:
                // Stops polling only; the ws channel and the switcher timers are left as they are.
                stopPriorPollService();
                break;
            default:
                break;
        }
    }

    private void recordMessage(ClassroomMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 3565).isSupported) {
            return;
        }
        if (message == null) {
            return;
        }
        // 只保留最近 200 条消息 id
        if (recentMessageIds.size() >= 200) {
            recentMessageIds.pollFirst();
        }
        recentMessageIds.add(message.getMsgId());
    }

    private boolean isSameMessage(ClassroomMessage message) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 3566);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // Visits every stored id, at most 200, comparing unboxed values with ==.
        for (long id : recentMessageIds) {
            if (id == message.getMsgId()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Orders Long ids ascending; the raw Comparator casts each argument to Long, so the set it
     * sorts must hold only Long values.
     */
    public static class MessageTimeComparator implements Comparator {
        public static ChangeQuickRedirect patchRedirect;

        public MessageTimeComparator() {
        }

        @Override
        public int compare(Object first, Object second) {
            return this.compareMessageTime((Long) first, (Long) second);
        }

        public int compareMessageTime(Long first, Long second) {
            Object[] params = new Object[]{first, second};
            PatchProxyResult proxyResult = PatchProxy.proxy(params, this, patchRedirect, false, 3567);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            } else if (first.equals(second)) {
                return 0;
            } else {
                // The sign of the difference decides the order: (5, 3) gives 1 and (3, 5) gives
                // -1.
                return first - second > 0L ? 1 : -1;
            }
        }
    }
}
