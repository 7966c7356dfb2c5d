/*
 * Keeps one socket.io connection to the signaling server and routes traffic both ways. connect,
 * disconnect and send do their work on the signaling thread of OnerThreadpool, where mSocket and
 * the request buffer are read and changed. send is an EventBus subscriber. When there is no
 * socket, AI requests get an immediate 404 AIResultEvent and all other requests are queued in
 * mSignalingBuffer, which is flushed when the "connect" event fires. Lifecycle events are logged,
 * reported and reposted as WebSocketEvent. Server pushes for onUpdateRTCService and onAIResult
 * become OnUpdateProviderEvent and AIResultEvent. When the library's reconnection gives up, the
 * socket is rebuilt after the configure cache is cleared.
 */
package com.ss.video.rtc.oner.signaling;

import com.ss.video.rtc.oner.OnerDefines;
import com.ss.video.rtc.oner.configure.Configure;
import com.ss.video.rtc.oner.configure.OnerConfigureManager;
import com.ss.video.rtc.oner.event.AIResultEvent;
import com.ss.video.rtc.oner.event.OnUpdateProviderEvent;
import com.ss.video.rtc.oner.event.OnerEventDispatcher;
import com.ss.video.rtc.oner.event.SignalingRequest;
import com.ss.video.rtc.oner.event.WebSocketEvent;
import com.ss.video.rtc.oner.onerengineimpl.OnerEngineImpl;
import com.ss.video.rtc.oner.report.OnerReport;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import com.ss.video.rtc.oner.utils.OnerLogUtil;
import com.ss.video.rtc.oner.utils.OnerThreadpool;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class OnerSignalingController {

    private static final String TAG = "OnerSignalingController";

    /**
     * Buffered requests older than one hour (3,600,000 ms) are discarded when the buffer is
     * flushed.
     */
    private static final long MSG_BUFFER_EXPIRE = TimeUnit.HOURS.toMillis(1);

    /**
     * Set only on the reconnect_failed path, so that connectInternal clears the configure cache
     * first; disconnectInternal resets it.
     */
    private boolean mIsReconnect = false;

    private OnerEngineImpl mEngine;

    private Socket mSocket;

    private String mSignalingServer;

    /**
     * Holds requests sent while mSocket is null; it is emptied by a flush or by disconnect.
     */
    private Queue<SignalingRequest> mSignalingBuffer = new LinkedList<>();

    public OnerSignalingController(OnerEngineImpl engine) {
        this.mEngine = engine;
    }

    public void connect() {
        OnerThreadpool.postToSignaling(()->{
            OnerLogUtil.i(TAG, "connect server...");
            connectInternal(0);
        });
    }

    public void disconnect() {
        OnerLogUtil.i(TAG, "disconnect signaling");

        OnerThreadpool.postToSignaling(this::disconnectInternal);
    }

    @Subscribe
    public void send(SignalingRequest request) {
        OnerThreadpool.postToSignaling(()->{
            OnerLogUtil.i(TAG, "send signaling request:" + request);
            if (mSocket == null) {
                // AIRequest is never buffered; the caller gets an immediate SEND_RESULT carrying
                // code 404 and "ws error".
                if ("AIRequest".equals(request.signaling)){
                    try {
                        JSONObject object = new JSONObject();
                        object.put("code", 404);
                        object.put("message", "ws error");
                        handlerAIResult(OnerDefines.ResultType.SEND_RESULT,object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }else{
                    OnerLogUtil.i(TAG, "websocket is not ready");
                    mSignalingBuffer.add(request);
                    return;
                }
            }

            OnerReport.onerSignalingReport(
                    "call-" + request.signaling, 0, request.message.toString(), request.roomId);

            // A server code of 200 is reported as 0 and any other code is offset, so 500 becomes
            // 7360500. A missing code reads as 0 and is reported as 7360000. The caller's ack gets
            // the result on the signaling thread, whatever the code.
            Ack ack = (args) -> {
                OnerLogUtil.i(TAG, String.format("Event:%s Args:%s", request.signaling, Arrays.toString(args)));
                if (args != null && args[0] instanceof JSONObject) {
                    JSONObject result = (JSONObject) args[0];
                    int code = result.optInt("code");
                    String message = result.optString("message");
                    if (code == 200) {
                        OnerReport.onerSignalingReport(
                                request.signaling, 0, result.toString(), request.roomId);
                    } else {
                        OnerReport.onerSignalingReport(
                                request.signaling, code + 7360000, message, request.roomId);
                    }
                    if (request.ack != null){
                        OnerThreadpool.postToSignaling(()->{
                            request.ack.call(result);
                        });
                    }
                } else {
                    OnerReport.onerSignalingReport(
                            request.signaling, 7369993, "args is not valid", request.roomId);
                }
            };

            mSocket.emit(request.signaling, request.message, ack);
        });
    }

    /**
     * send only posts work, so this loop drains the whole queue before any request is emitted. If
     * mSocket is null again by then, send queues those requests once more.
     */
    private void sendBufferedSignaling() {
        while (true) {
            if (mSignalingBuffer.isEmpty()) {
                break;
            }
            SignalingRequest request = mSignalingBuffer.poll();
            if (request == null) {
                break;
            }
            // For example, a request stamped one hour and one millisecond ago is logged and
            // dropped.
            if (System.currentTimeMillis() - request.time > MSG_BUFFER_EXPIRE) {
                OnerLogUtil.i(TAG, "buffered signaling message expire. msg:" + request);
            } else {
                send(request);
            }
        }
    }

    /**
     * Clearing the buffer discards unsent requests; the reset of mIsReconnect lets the next
     * connect keep the configure cache.
     */
    private void disconnectInternal() {
        if (mSocket != null) {
            mSocket.close();
            mSocket = null;
        }
        mIsReconnect = false;
        mSignalingBuffer.clear();
    }

    private void connectInternal(int retryCount) {
        if (mSocket != null) {
            mSocket.close();
            mSocket = null;
        }
        // The cache is cleared before getConfigure, so the configure read below is not the cached
        // one.
        if(mIsReconnect){
            OnerLogUtil.d(TAG, " clear cache ");
            OnerConfigureManager.instance().clear();
        }
        Configure configure = OnerConfigureManager.instance().getConfigure();

        boolean isSecure = configure.secure;
        String httpType = isSecure ? "https" : "http";
        String server = String.format("%s://%s", httpType, configure.host);
        OnerReport.setSignalingServer(server);
        String path = configure.path;

        mSignalingServer = server + path;

        try {
            mSocket = IO.socket(server, buildOptions(isSecure, path));

            addSocketListener(mSocket);

            addSignalingListener(mSocket);

            OnerLogUtil.i(TAG, "connect to server:" + String.format("%s%s", server, path));
            mSocket.connect();
        } catch (Exception e) {
            OnerLogUtil.w(TAG, "connect to signaling server error", e);

            OnerReport.onerWebsocketReport(
                    "error", 7359997, e.toString());

            // When building or starting the socket throws, it retries every second with retryCount
            // raised by one.
            OnerThreadpool.postToSignalingDelayed(()->{
                connectInternal(retryCount + 1);
            }, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * With forceNew false, IO.socket may reuse an existing manager for the same server. The
     * library's own reconnection stays on with at most 2000 ms between attempts, over the
     * websocket transport only.
     */
    private IO.Options buildOptions(boolean isSecure, String path) {
        IO.Options options = new IO.Options();
        options.secure = isSecure;
        options.forceNew = false;
        options.reconnection = true;
        options.transports = new String[] { "websocket" };
        options.path = path;
        options.reconnectionDelayMax = 2000L;
        return options;
    }

    private void addSocketListener(Socket socket) {
        socket.on("connecting", mConnectingListener);
        socket.on("connect", mConnectListener);
        socket.on("connect_error", mConnectErrorListener);
        socket.on("disconnect", mDisconnectListener);
        socket.on("reconnecting", mReconnecttingListener);
        socket.on("reconnect", mReconnectListener);
        socket.on("error", mErrorListener);
        socket.on("dns_result",mDnsListener);
        socket.on("reconnect_failed",mReconnectFailedListener);
    }

    /**
     * These are the events pushed by the server, as opposed to the connection lifecycle events
     * above.
     */
    private void addSignalingListener(Socket socket) {
        socket.on("onUpdateRTCService", mOnUpdateRtcService);
        socket.on("onAIResult",mOnAIResult);
    }

    private Emitter.Listener mConnectingListener = (args) -> {
        OnerLogUtil.i(TAG, "Connecting:" + Arrays.toString(args));
        OnerReport.onerWebsocketReport("connecting", 0, args == null? "" : Arrays.toString(args));
        OnerEventDispatcher.post(new WebSocketEvent("connecting", Arrays.toString(args)));
    };

    private Emitter.Listener mConnectListener = (args) -> {
        OnerLogUtil.i(TAG, "Connect:" + Arrays.toString(args));
        OnerReport.onerWebsocketReport("connect", 0, args == null? "" : Arrays.toString(args));
        OnerEventDispatcher.post(new WebSocketEvent("connect", Arrays.toString(args)));
        // The buffer is flushed only on "connect"; the "reconnect" handler below does not flush
        // it.
        OnerThreadpool.postToSignaling(this::sendBufferedSignaling);
    };

    private Emitter.Listener mConnectErrorListener = (args) -> {
        OnerLogUtil.i(TAG, "Connect Error:" + Arrays.toString(args));
        OnerReport.onerWebsocketReport("connect_error", 0, args == null? "" : Arrays.toString(args));
        OnerEventDispatcher.post(new WebSocketEvent("connect_error", Arrays.toString(args)));
    };

    private Emitter.Listener mDisconnectListener = (args) -> {
        OnerLogUtil.i(TAG, "Disconnect:" + Arrays.toString(args));
        OnerReport.onerWebsocketReport("disconnect", 0, args == null? "" : Arrays.toString(args));
        OnerEventDispatcher.post(new WebSocketEvent("disconnect", Arrays.toString(args)));
    };

    private Emitter.Listener mReconnecttingListener = (args) -> {
        OnerLogUtil.i(TAG, "Reconnect:" + Arrays.toString(args));
        OnerReport.onerWebsocketReport("reconnecting", 0, args == null? "" : Arrays.toString(args));
        OnerEventDispatcher.post(new WebSocketEvent("reconnecting", Arrays.toString(args)));
    };

    private Emitter.Listener mReconnectListener = (args) -> {
        OnerLogUtil.i(TAG, "Reconnect:" + Arrays.toString(args));
        OnerReport.onerWebsocketReport("reconnect", 0, args == null? "" : Arrays.toString(args));
        OnerEventDispatcher.post(new WebSocketEvent("reconnect", Arrays.toString(args)));

    };

    private Emitter.Listener mErrorListener = (args) -> {
        OnerLogUtil.i(TAG, "Error:" + Arrays.toString(args));
        // This event is reported as "connect_error" but posted as "error".
        OnerReport.onerWebsocketReport("connect_error", 0, args == null? "" : Arrays.toString(args));
        OnerEventDispatcher.post(new WebSocketEvent("error", Arrays.toString(args)));
    };

    /**
     * Parsing runs on the signaling thread, and the report carries an empty room id. A bad payload
     * is only logged.
     */
    private Emitter.Listener mOnUpdateRtcService = (args) -> {
        OnerLogUtil.i(TAG, "OnUpdateRtcService:" + Arrays.toString(args));
        OnerThreadpool.postToSignaling(()->{
            if (args != null && args[0] instanceof JSONObject) {
                OnerReport.onerSignalingReport(
                        "on-onUpdateRTCService", 0, ((JSONObject)args[0]).toString(), "");
                try {
                    OnUpdateProviderEvent event = OnUpdateProviderEvent.fromSignaling(
                            (JSONObject)args[0]);
                    OnerEventDispatcher.post(event);
                } catch (JSONException e) {
                    OnerLogUtil.w(TAG, "receive a bad update rtc service request");
                }
            } else {
                OnerReport.onerSignalingReport(
                        "onUpdateRTCService", -1,  "args is not valid", "");
            }
        });
    };

    private Emitter.Listener mOnAIResult = (args) -> {
        OnerThreadpool.postToSignaling(()->{
            // Arguments that are not a JSONObject are ignored without a report.
            if (args != null && args[0] instanceof JSONObject) {
                handlerAIResult(OnerDefines.ResultType.AI_RESULT, (JSONObject) args[0]);
            }
        });
    };

    private Emitter.Listener mDnsListener = (args) -> {
        OnerLogUtil.i(TAG, "DnsListener:" + Arrays.toString(args));
        if (args != null && args.length > 0) {
            // The first argument is taken as the resolved address string and reported as a
            // transport stage.
            String ip = (String) args[0];
            OnerLogUtil.d(TAG,"DNS ："+ ip);
            OnerReport.onerTransportExt(0,ip,"1tcp_dnsrecv_cmpl");
        }
    };

    /**
     * Once the library's own reconnection has failed, the socket is rebuilt from scratch after
     * clearing the configure manager. connectInternal is posted to the signaling thread.
     */
    private Emitter.Listener mReconnectFailedListener = (args) -> {
        OnerLogUtil.i(TAG, "Reconnect:" + Arrays.toString(args));
        OnerReport.onerWebsocketReport("connection_lost", 0, "reconnect lost");
        OnerThreadpool.postToSignaling(()->{
            mIsReconnect = true;
            connectInternal(0);
        });
    };

    /**
     * One path for both local send failures and server-pushed results; the type tells them apart.
     */
    private void handlerAIResult(OnerDefines.ResultType type,JSONObject obj){
        OnerEventDispatcher.post(new AIResultEvent(type, obj));
    }
}
