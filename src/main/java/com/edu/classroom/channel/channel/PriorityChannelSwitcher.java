/*
 * Decides when the classroom channel falls back from the WebSocket (ws) channel to priority
 * polling, and when it returns. Every ws message goes through onWsChannelAlive, which posts
 * message 100 to a main-looper handler. That restarts the ws timeout (message 800) and, while
 * polling, posts 1600 to stop polling. If 800 fires first, the switcher turns polling on, tells
 * its listener to switch, and posts 400 every 180 s to ask for a ws reconnect until a ws message
 * arrives. reset clears only the flags; cancelCountDown clears the timers.
 */
package com.edu.classroom.channel.channel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.settings.ClassroomSettingsManager;
import com.edu.classroom.base.utils.DebugToast;
import com.edu.classroom.channel.util.ChannelMonitorUtils;
import com.edu.classroom.channel.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PriorityChannelSwitcher {

    /**
     * Hot-patch hook read by each PatchProxy check below; when a patch supports the method, the
     * method returns at once and the patch's result is used.
     */
    public static ChangeQuickRedirect patchRedirect;
    private IPriorityChannelSwitcherListener listener;
    /**
     * Written on the main-looper handler; volatile so that callers of isPriorityPolling on other
     * threads see the latest value.
     */
    private volatile boolean priorityPolling;
    /**
     * Lets the ws connect duration be logged at most once between resets; it is cleared once
     * logWsConnectDuration reports true.
     */
    private boolean shouldCountDown = true;
    private boolean wsChannelAlive = false;
    private boolean wsChannelSwitched = false;

    PriorityChannelSwitcher(
            IPriorityChannelSwitcherListener listener
    ) {
        this.listener = listener;
    }

    void onWsChannelAlive() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3544).isSupported) {
            return;
        }
        // Runs before wsChannelAlive is set, so it only logs when the previous ws message already
        // left the channel marked alive and no poll message cleared it in between.
        updateCountDownState();
        wsChannelAlive = true;
        LogUtils.log("ChannelDispatcher", "onWsChannelBounceAlive");
        messageHandler.sendEmptyMessage(100);
    }

    /**
     * Called for each poll message: ws is then no longer treated as alive, so updateCountDownState
     * will not log until ws messages resume.
     */
    void onWsChannelBounceEnd() {
        wsChannelAlive = false;
        wsChannelSwitched = true;
    }

    void scheduleNextCountDown() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3545).isSupported) {
            return;
        }
        LogUtils.log("ChannelDispatcher", "scheduleNextCountDown");
        // Removing first keeps a single pending timeout, so each ws message pushes the deadline a
        // full timeout from now.
        messageHandler.removeMessages(800);
        messageHandler.sendEmptyMessageDelayed(800,
                ClassroomSettingsManager.INSTANCE.getCoreSettings().channelSettings().getWsChannelTimeout());
    }

    void cancelCountDown() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3546).isSupported) {
            return;
        }
        // Drops every queued message, not only the timeout: this includes the 180 s reconnect loop
        // (400) and any pending stop (1600).
        messageHandler.removeCallbacksAndMessages(null);
    }

    private void updateStatusIfNecessary() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3547).isSupported) {
            return;
        }
        LogUtils.log("ChannelDispatcher", "updateStatusIfNecessary " + priorityPolling);
        // 1600 is sent only while polling, so ws traffic in normal ws mode never emits
        // StopPriorityPoll.
        if (priorityPolling) {
            messageHandler.sendEmptyMessage(1600);
        }
    }

    private void updateCountDownState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3548).isSupported) {
            return;
        }
        if (wsChannelAlive && shouldCountDown) {
            if (ChannelMonitorUtils.getInstance().logWsConnectDuration()){
                shouldCountDown = false;
            }
        }
    }

    /**
     * Clears flags only; queued handler messages stay, so callers that need the timers stopped
     * must also call cancelCountDown.
     */
    void reset() {
        shouldCountDown = true;
        priorityPolling = false;
        wsChannelAlive = false;
        wsChannelSwitched = false;
    }

    boolean isPriorityPolling() {
        return priorityPolling;
    }

    public boolean isWsChannelAlive() {
        return wsChannelAlive;
    }

    public void setWsChannelAlive(boolean wsChannelAlive) {
        this.wsChannelAlive = wsChannelAlive;
    }

    public boolean isWsChannelSwitched() {
        return wsChannelSwitched;
    }

    public void setWsChannelSwitched(boolean wsChannelSwitched) {
        this.wsChannelSwitched = wsChannelSwitched;
    }

    /**
     * Bound to the main looper, so all switching steps run in order on the main thread, whichever
     * thread posted them.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 3550).isSupported) {
                return;
            }
            switch (message.what) {
                case 100:
                    // 长连接收到消息，重新开始倒计时
                    messageHandler.removeMessages(400);
                    scheduleNextCountDown();
                    updateStatusIfNecessary();
                    break;
                case 400:
                    // 轮询期间定时尝试重连长连接
                    listener.onDispatchEvent(ChannelDispatchEvent.SwitchWsChannel);
                    // Removing before re-posting keeps one reconnect timer, which repeats every
                    // 180 s for as long as polling lasts.
                    messageHandler.removeMessages(400);
                    messageHandler.sendEmptyMessageDelayed(400, 180000L);
                    break;
                case 800:
                    // 长连接超时，切换到优先轮询
                    ChannelMonitorUtils.getInstance().markPollStart();
                    ChannelMonitorUtils.getInstance().logWsChannelDuration();
                    DebugToast.INSTANCE.show(ClassroomConfig.getInstance().getContext(), "\u4f7f\u7528\u77ed\u8f6e\u8be2");
                    listener.onDispatchEvent(ChannelDispatchEvent.SwitchPriorityPoll);
                    priorityPolling = true;
                    messageHandler.sendEmptyMessageDelayed(400, 180000L);
                    break;
                case 1600:
                    // 长连接恢复，停止优先轮询
                    ChannelMonitorUtils.getInstance().logPollDuration();
                    ChannelMonitorUtils.getInstance().markWsChannelStart();
                    ChannelMonitorUtils.getInstance().markConnectElapsedStart();
                    // No reconnect timer is left to cancel: the 100 message that sent this 1600
                    // already removed any pending 400.
                    priorityPolling = false;
                    DebugToast.INSTANCE.show(ClassroomConfig.getInstance().getContext(), "\u4f7f\u7528\u957f\u8fde\u63a5");
                    listener.onDispatchEvent(ChannelDispatchEvent.StopPriorityPoll);
                    break;
                default:
                    break;
            }
        }
    };
}
