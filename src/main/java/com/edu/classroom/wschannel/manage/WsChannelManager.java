/*
 * Runs websocket channels keyed by integer channel id: appMap keeps the last registered app
 * configuration and channelMap the channel object built for it. Requests arrive as WsManagerItem
 * objects whose type code picks the handler in handleItem; items delivered as Messages to
 * handleMsg are reposted onto a private HandlerThread before being handled. Handlers open,
 * reconfigure, destroy or send on channels, and foreground and network changes fan out to every
 * channel in channelMap. Channels call back through ICronetChannelListener, and their data and
 * state reports go on to the listener; after each state report the current foreground or
 * background state is queued for that channel when app state reporting is enabled.
 */
package com.edu.classroom.wschannel.manage;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.collection.WeakHandler;
import com.edu.classroom.wschannel.WsChannelLog;
import com.edu.classroom.wschannel.WsChannelSettings;
import com.edu.classroom.wschannel.WsConstants;
import com.edu.classroom.wschannel.app.IChannelApp;
import com.edu.classroom.wschannel.converter.MsgConverterFactory;
import com.edu.classroom.wschannel.cronet.CronetChannelWrapper;
import com.edu.classroom.wschannel.cronet.ICronetChannel;
import com.edu.classroom.wschannel.cronet.ICronetChannelListener;
import com.edu.classroom.wschannel.model.SocketState;
import com.edu.classroom.wschannel.model.WsChannelMsg;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class WsChannelManager implements WeakHandler.IHandler, ICronetChannelListener {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect patchRedirect;
    private final Context context;
    private IWsChannelManagerListener listener;
    /**
     * Started in the constructor; its looper runs the handler, so tasks posted through postTask
     * execute on this one thread in order.
     */
    private final HandlerThread handlerThread = new HandlerThread("com/edu/classroom/wschannel");
    private final WeakHandler handler;
    private final Object lock = new Object();
    /**
     * Source of sequence ids for outgoing messages that arrive without a positive one;
     * incrementAndGet makes the first assigned id 1.
     */
    private AtomicLong msgIdGenerator = new AtomicLong(0);

    /**
     * Last app configuration registered per channel id; registerChannel and onAppParamChanged
     * update it inside synchronized(this).
     */
    private Map<Integer, IChannelApp> appMap = new ConcurrentHashMap<>();
    /**
     * Channel object per channel id; tryOpenConnection creates and unregisterChannel removes
     * entries while holding lock, so the get-then-put in tryOpenConnection is atomic against other
     * holders of lock.
     */
    private Map<Integer, ICronetChannel> channelMap = new ConcurrentHashMap<>();
    /**
     * Starts false, so parameters and app state messages report background until a type 2 item
     * with app state 1 arrives.
     */
    private boolean foreground = false;

    public WsChannelManager(Context context, IWsChannelManagerListener listener) {
        // Only the application context is kept, so the manager does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
        // The thread must be started first: getLooper returns null for a thread that has not been
        // started.
        handlerThread.start();
        handler = new WeakHandler(handlerThread.getLooper(), this);
        this.listener = listener;
    }

    /**
     * Builds the parameter map handed to openConnection and onParameterChange from the app's
     * identifiers. When app state reporting is enabled, is_background is appended to extra: extra
     * "a=1" in background becomes "a=1&is_background=1", while a null or empty extra becomes just
     * "is_background=0" in foreground.
     */
    private Map<String, Object> buildChannelParams(IChannelApp app) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{app}, this, patchRedirect, false, 9920);
        if (result.isSupported) {
            return (Map) result.result;
        } else {
            Map<String, Object> params = new HashMap();
            params.put("app_key", app.getAppKey());
            params.put("fpid", app.getFpid());
            params.put("sdk_version", 2);
            params.put("platform", 0);
            params.put("app_version", app.getAppVersion());
            params.put("aid", app.getAid());
            params.put("device_id", app.getDeviceId());
            params.put("iid", app.getInstallId());
            params.put("channel_id", app.getChannelId());
            String extra = app.getExtra();
            if (extra == null) {
                extra = "";
            }

            if (WsChannelSettings.getInstance().isAppStateReportEnabled()) {
                // An empty extra splits to one empty item, which sends it to the else branch
                // instead of producing a leading &.
                String[] extraItems = extra.split("&");
                String isBackground = "is_background=" + (this.isForeground() ? "0" : "1");
                if (extraItems.length > 0 && !TextUtils.isEmpty(extraItems[0])) {
                    extra = extra + "&" + isBackground;
                } else {
                    extra = isBackground;
                }
            }

            params.put("extra", extra);
            return params;
        }
    }

    private boolean isForeground() {
        return this.foreground;
    }

    /**
     * Ignores null messages and any whose obj is not a WsManagerItem; a matching item is handled
     * in a newly posted task, behind whatever the looper already has queued.
     */
    @Override
    public void handleMsg(Message msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 9921).isSupported) {
            if (msg != null) {
                WsChannelLog.INSTANCE.debug("WsChannelManager.handleMsg() msg=" + msg);
                if (msg.obj instanceof WsManagerItem) {
                    WsManagerItem item = (WsManagerItem)msg.obj;
                    this.postTask(() -> {
                        this.handleItemOnThread(item);
                    });
                }

            }
        }
    }

    private void handleItemOnThread(WsManagerItem item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 9940).isSupported) {
            this.handleItem(item);
        }
    }

    /**
     * Dispatches on the type code: 0 register, 1 unregister, 2 foreground state, 3 network state,
     * 4 parameter change, 5 send; other codes do nothing. Any Throwable from a handler is caught
     * and logged with the item's text in a Bundle, so a failing item does not propagate to the
     * caller or the handler thread.
     */
    public void handleItem(WsManagerItem item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 9922).isSupported) {
            if (item != null) {
                WsChannelLog.INSTANCE.debug("WsChannelManager.doHandleWsManagerItem() wsManagerItem=" + item);

                try {
                    switch(item.getType()) {
                        case 0:
                            this.registerChannel(item.getApp());
                            break;
                        case 1:
                            this.unregisterChannel(item);
                            break;
                        case 2:
                            this.updateForegroundState(item);
                            break;
                        case 3:
                            this.updateNetworkState(item);
                            break;
                        case 4:
                            this.onAppParamChanged(item.getApp());
                            break;
                        case 5:
                            this.sendMsg(item);
                    }
                } catch (Throwable t) {
                    Bundle bundle = new Bundle();
                    bundle.putString("wsManagerItem", item.toString());
                    WsChannelLog.INSTANCE.error("WsChannelManager.doHandleWsManagerItem error", t, bundle);
                }

            }
        }
    }

    /**
     * Encodes one app state message and sends the same bytes to each channel given; does nothing
     * when app state reporting is disabled.
     */
    private void notifyAllChannelsAppState(Collection<ICronetChannel> connections) {
        if (!PatchProxy.proxy(new Object[]{connections}, this, patchRedirect, false, 9923).isSupported) {
            WsChannelLog.INSTANCE.debug("WsChannelManager.sendAppStateChangeEvent()");
            if (WsChannelSettings.getInstance().isAppStateReportEnabled()) {
                byte[] data = this.buildAppStateMsg();
                Iterator iterator = connections.iterator();

                while(iterator.hasNext()) {
                    ICronetChannel connection = (ICronetChannel)iterator.next();
                    connection.sendMessage(data);
                }

            }
        }
    }

    /**
     * The message's content is the IsBackground header, "0" in foreground and "1" in background,
     * with an empty payload and fixed routing fields; it is encoded with the current converter.
     */
    private byte[] buildAppStateMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9924);
        if (result.isSupported) {
            return (byte[]) result.result;
        } else {
            WsChannelMsg channelMsg = com.edu.classroom.wschannel.model.WsChannelMsg.Builder.create(Integer.MAX_VALUE).setMethod(4).setService(9000).setSeqId(1008601L).setPayload(new byte[0]).setPayloadType("pb").setPayloadEncoding("pb").addHeader("IsBackground", this.isForeground() ? "0" : "1").build();
            return MsgConverterFactory.getConverter().encode(channelMsg);
        }
    }

    /**
     * Compares the app with what appMap holds for its id: an unknown id is stored and its
     * connection opened; an equal app with no channel object gets a connection opened; a different
     * app for a known id goes to onAppParamChanged, which stores it only if a channel exists; an
     * equal app whose channel exists is left alone.
     */
    private void registerChannel(IChannelApp app) {
        if (!PatchProxy.proxy(new Object[]{app}, this, patchRedirect, false, 9925).isSupported) {
            if (app != null) {
                WsChannelLog.INSTANCE.debug("WsChannelManager.doRegisterChannel()");
                int channelId = app.getChannelId();
                boolean need = false;
                boolean needTry = false;
                synchronized (this) {
                    IChannelApp old = appMap.get(channelId);
                    ICronetChannel connection = channelMap.get(channelId);
                    if (old == null || !app.equals(old)) {
                        if (old == null) {
                            appMap.put(channelId, app);
                            need = true;
                            needTry = true;
                        } else {
                            needTry = true;
                        }
                    } else if (connection == null) {
                        need = true;
                    }
                }

                if (need) {
                    this.tryOpenConnection(app);
                } else if (needTry) {
                    this.onAppParamChanged(app);
                }

            }
        }
    }

    /**
     * Uses the item's channelId, not an app; the app entry and the channel are removed under
     * separate locks, and destroy runs outside both. An id with no channel only loses its app
     * entry.
     */
    private void unregisterChannel(WsManagerItem item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 9926).isSupported) {
            int channelId = item.getChannelId();
            synchronized (this) {
                appMap.remove(channelId);
            }

            ICronetChannel connection;
            synchronized (this.lock) {
                connection = channelMap.remove(channelId);
            }

            if (connection != null) {
                connection.destroy();
            }

        }
    }

    /**
     * Only app state 1 counts as foreground. The flag is set before the app state message is built
     * so the message carries the new state; every channel is then also told the raw state value.
     */
    private void updateForegroundState(WsManagerItem item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 9927).isSupported) {
            int deviceState = item.getAppState();
            this.foreground = deviceState == 1;
            Collection<ICronetChannel> connections = this.channelMap.values();
            this.notifyAllChannelsAppState(connections);
            Iterator iterator = connections.iterator();

            while(iterator.hasNext()) {
                ICronetChannel it = (ICronetChannel)iterator.next();
                if (it != null) {
                    it.onAppStateChanged(deviceState);
                }
            }

        }
    }

    /**
     * Passes the raw network state to each channel object without interpreting it; null entries
     * are skipped.
     */
    private void updateNetworkState(WsManagerItem item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 9928).isSupported) {
            int networkState = item.getNetworkState();
            Iterator iterator = this.channelMap.values().iterator();

            while(iterator.hasNext()) {
                ICronetChannel connection = (ICronetChannel)iterator.next();
                if (connection != null) {
                    connection.onNetworkStateChanged(networkState);
                }
            }

        }
    }

    /**
     * Does nothing when the id has no channel object, or when the app equals the stored one and
     * the channel is connected. Otherwise the app replaces the stored one and the channel gets
     * freshly built parameters and the app's urls; for example, an unchanged app whose channel is
     * disconnected is sent its parameters again.
     */
    private void onAppParamChanged(IChannelApp app) {
        if (!PatchProxy.proxy(new Object[]{app}, this, patchRedirect, false, 9929).isSupported) {
            if (app != null) {
                WsChannelLog.INSTANCE.debug("WsChannelManager.doOnParamChange() wsApp=" + app);
                int channelId = app.getChannelId();
                ICronetChannel connection = channelMap.get(channelId);
                synchronized (this) {
                    IChannelApp old = appMap.get(channelId);
                    if (connection == null || app.equals(old) && connection.isConnected()) {
                        return;
                    }
                    appMap.put(channelId, app);
                }
                connection.onParameterChange(buildChannelParams(app), app.getUrls());

            }
        }
    }

    /**
     * Routing uses the channel id inside the message, not the item. A seq id of 0 or less is
     * overwritten on the caller's message object with the next counter value, so two such messages
     * get 1 and 2. With no channel for that id the message is dropped without notice; a null
     * message throws, which handleItem catches and logs.
     */
    private void sendMsg(WsManagerItem item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 9930).isSupported) {
            WsChannelMsg channelMsg = item.getChannelMsg();
            if (channelMsg.getSeqId() <= 0L) {
                channelMsg.setSeqId(msgIdGenerator.incrementAndGet());
            }

            int channelId = channelMsg.getChannelId();
            ICronetChannel connection = channelMap.get(channelId);
            if (connection != null) {
                byte[] binary = MsgConverterFactory.getConverter().encode(channelMsg);
                connection.sendMessage(binary);
            }

        }
    }

    /**
     * Creates, initialises and registers the channel under lock when the id has none, then opens
     * it with built parameters and the app's urls unless already connected; exceptions from
     * openConnection are logged, not thrown. A connected channel is not reopened; the socket state
     * cached in WsConstants for that id, if any, goes to the listener.
     */
    private void tryOpenConnection(IChannelApp app) {
        if (!PatchProxy.proxy(new Object[]{app}, this, patchRedirect, false, 9931).isSupported) {
            if (app != null) {
                WsChannelLog.INSTANCE.debug("WsChannelManager.tryOpenConnection() wsApp=" + app);
                ICronetChannel connection1;
                synchronized (this.lock) {
                    connection1 = channelMap.get(app.getChannelId());
                    if (connection1 == null) {
                        // Passes the manager, which implements ICronetChannelListener.
                        connection1 = CronetChannelWrapper.create(app.getChannelId(), this);
                        connection1.init(context, connection1);
                        channelMap.put(app.getChannelId(), connection1);
                    }
                }

                if (!connection1.isConnected()) {
                    try {
                        connection1.openConnection(buildChannelParams(app), app.getUrls());
                    } catch (Throwable t) {
                        WsChannelLog.INSTANCE.error("WsChannelManager.tryOpenConnection()", t, null);
                    }
                } else {
                    // Already connected: report the last known state instead of reconnecting
                    SocketState socketState = WsConstants.getSocketState(app.getChannelId());
                    if (socketState != null && this.listener != null) {
                        this.listener.onStateChanged(socketState);
                    }
                }

            }
        }
    }

    private void postTask(Runnable task) {
        if (!PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 9932).isSupported) {
            this.handler.post(task);
        }
    }

    @Override
    public void onChannelData(int channelId, byte[] binary) {
        // Data is forwarded untouched with its channel id and dropped when no listener is set.
        if (PatchProxy.proxy(new Object[]{channelId, binary}, this, patchRedirect, false, 9935).isSupported) {
            return;
        } else if (this.listener != null) {
            this.listener.onBinaryReceived(channelId, binary);
        }
    }

    /**
     * Null reports are ignored. The channel id is written into the JSON before parsing; a
     * JSONException there is only printed and parsing goes ahead. After the listener hears the new
     * state, an app state sync is queued for this connection.
     */
    @Override
    public void onReceiveConnection(ICronetChannel connection, int channelId, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{connection, channelId, jsonObject}, this, patchRedirect, false, 9936).isSupported) {
            return;
        } else {
            WsChannelLog.INSTANCE.debug("WsChannelManager.onReceiveCronetConnection()");
            if (jsonObject != null) {
                try {
                    jsonObject.put("channel_id", channelId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                SocketState socketState = SocketState.fromJson(jsonObject);
                if (this.listener != null) {
                    this.listener.onStateChanged(socketState);
                }

                this.trySyncCurrentState(connection);
            }
        }
    }

    /**
     * The enabled check happens when posting; the message itself is built later on the handler
     * thread.
     */
    private void trySyncCurrentState(ICronetChannel connection) {
        if (!PatchProxy.proxy(new Object[]{connection}, this, patchRedirect, false, 9937).isSupported) {
            WsChannelLog.INSTANCE.debug("WsChannelManager.trySyncCurrentState()");
            if (WsChannelSettings.getInstance().isAppStateReportEnabled()) {
                this.postTask(() -> {
                    this.syncCurrentState(connection);
                });
            }
        }
    }

    private void syncCurrentState(ICronetChannel connection) {
        if (!PatchProxy.proxy(new Object[]{connection}, this, patchRedirect, false, 9938).isSupported) {
            // Built when the task runs, so it carries the foreground value at that moment, not the
            // value when the connection report arrived.
            connection.sendMessage(this.buildAppStateMsg());
        }
    }
}
