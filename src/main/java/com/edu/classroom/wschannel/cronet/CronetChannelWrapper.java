/*
 * Implements ICronetChannel with one OkHttp WebSocket at a time, opened from the first url with
 * the params added as query parameters. Socket events are filtered to the current socket, then
 * update the connected flag and go to the listener through report; the reported source is this or
 * the channel passed to init. Binary frames go straight to onChannelData. onParameterChange and
 * onNetworkStateChanged close and reopen, and destroy closes and drops params so later network
 * changes do nothing. Opening and closing are synchronized on the instance, while sendMessage and
 * isConnected read fields without that lock.
 */
package com.edu.classroom.wschannel.cronet;

import android.content.Context;
import android.net.Uri;

import com.edu.classroom.wschannel.event.ConnectionState;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * A channel's websocket connection over OkHttp. The connection url is the first of the app's urls
 * with the channel params as query; every state change is reported to the listener as JSON
 * (channel_id, state = a ConnectionState code, url, error).
 */
public class CronetChannelWrapper implements ICronetChannel {
    /**
     * Created lazily under the class lock and shared by every wrapper.
     */
    private static OkHttpClient client;

    private final int channelId;
    private final ICronetChannelListener listener;
    /**
     * init may replace this so reports name a wrapping channel as their source; a null channel
     * keeps this.
     */
    private ICronetChannel self = this;
    private Context context;
    private WebSocket webSocket;
    private volatile boolean connected;
    private Map<String, Object> params;
    private List<String> urls;
    private int appState;

    private CronetChannelWrapper(int channelId, ICronetChannelListener listener) {
        this.channelId = channelId;
        this.listener = listener;
    }

    public static ICronetChannel create(int channelId, ICronetChannelListener listener) {
        return new CronetChannelWrapper(channelId, listener);
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    @Override
    public void init(Context context, ICronetChannel channel) {
        this.context = context;
        if (channel != null) {
            self = channel;
        }
    }

    @Override
    public synchronized void openConnection(Map<String, Object> params, List<String> urls) {
        this.params = params;
        this.urls = urls;
        // Params and urls are already stored, so a later network change retries, and with an empty
        // list reports this same failure again. The report carries no url.
        if (urls == null || urls.isEmpty()) {
            report(ConnectionState.CONNECT_FAILED, null, "no url");
            return;
        }
        // Only the first url is used.
        Uri.Builder builder = Uri.parse(urls.get(0)).buildUpon();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Keys and values are query-encoded, and null values become the text "null".
                // Example: {a=1, b=null} appends ?a=1&b=null.
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        final String url = builder.build().toString();
        // CONNECTING is reported before the socket exists.
        report(ConnectionState.CONNECTING, url, null);
        // newWebSocket returns at once; the listener's callbacks run later on OkHttp's threads.
        webSocket = client().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                // Events from a socket that close or a reopen has replaced are ignored. Example:
                // after onParameterChange, the old socket's onClosed arrives and is dropped, so it
                // cannot clear connected or report.
                if (ws != webSocket) {
                    return;
                }
                connected = true;
                report(ConnectionState.CONNECTED, url, null);
            }

            @Override
            public void onMessage(WebSocket ws, ByteString bytes) {
                // Only binary frames are forwarded; text frames reach the String overload, which
                // this listener leaves at its default.
                listener.onChannelData(channelId, bytes.toByteArray());
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                if (ws != webSocket) {
                    return;
                }
                connected = false;
                report(ConnectionState.CONNECT_CLOSED, url, reason);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                if (ws != webSocket) {
                    return;
                }
                connected = false;
                // The error text is the throwable's toString.
                report(ConnectionState.CONNECT_FAILED, url, String.valueOf(t));
            }
        });
    }

    @Override
    public synchronized void onParameterChange(Map<String, Object> params, List<String> urls) {
        // openConnection is synchronized on the same instance, and Java monitors are reentrant, so
        // the close and reopen run as one locked step.
        close();
        openConnection(params, urls);
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void sendMessage(byte[] data) {
        WebSocket ws = webSocket;
        // Sending does nothing before an open, after close or destroy, after a no-url failure, or
        // for null data.
        if (ws != null && data != null) {
            ws.send(ByteString.of(data));
        }
    }

    @Override
    public void onAppStateChanged(int appState) {
        this.appState = appState;
    }

    /**
     * A network change reopens a connection that is not up.
     */
    @Override
    public synchronized void onNetworkStateChanged(int networkState) {
        // With params still null, whether openConnection was given null or destroy cleared them,
        // no reopen happens here.
        if (!connected && params != null) {
            close();
            openConnection(params, urls);
        }
    }

    @Override
    public synchronized void destroy() {
        close();
        // A later openConnection sets params again and re-enables network-driven reopening.
        params = null;
    }

    private void close() {
        WebSocket ws = webSocket;
        // The field is cleared before closing, so this socket's own onClosed or onFailure fails
        // the current-socket check, and a local close reports nothing. Code 1000 is the websocket
        // normal closure.
        webSocket = null;
        connected = false;
        if (ws != null) {
            ws.close(1000, "close");
        }
    }

    private void report(ConnectionState state, String url, String error) {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value stores no key. Example: the CONNECTING report holds
            // state 0 and the url, but no error key.
            json.put("state", state.getCode());
            json.put("url", url);
            json.put("error", error);
        } catch (JSONException ignored) {
        }
        // Called on the caller's thread for CONNECTING and the no-url failure, and on OkHttp's
        // callback thread for socket events.
        listener.onReceiveConnection(self, channelId, json);
    }
}
