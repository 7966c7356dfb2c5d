/*
 * Sends a token-verification POST to every configured short-link host in parallel through OkHttp
 * and keeps only the first HTTP 200 reply. httpRequestRtcService runs on the HTTP thread of
 * OnerThreadpool. It cancels the calls from any earlier round, reads the hosts from
 * OnerConfigureManager, and enqueues one call per host, all sharing mCallback. The first 200
 * response goes to dealResponse, which latches mIsGetResponse, cancels the other calls and records
 * the answering host; when the reply carries code 0 it posts an OnUpdateProviderEvent built from
 * "data". All state is static and shared across the process: cancelRtcHttpRequest(true) blocks new
 * rounds until clear() resets the flags.
 */
package com.ss.video.rtc.oner.signaling;

import android.os.Build;

import com.ss.video.rtc.oner.configure.OnerConfigureManager;
import com.ss.video.rtc.oner.data.OnerEngineData;
import com.ss.video.rtc.oner.event.OnUpdateProviderEvent;
import com.ss.video.rtc.oner.event.OnerEventDispatcher;
import com.ss.video.rtc.oner.report.OnerReport;
import com.ss.video.rtc.oner.utils.OnerLogUtil;
import com.ss.video.rtc.oner.utils.OnerThreadpool;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestController {
    private static final String TAG = "HttpRequestController";

    /**
     * Hosts of the current round; httpRequestRtcService overwrites it from OnerConfigureManager,
     * so a value from setHost lasts only until the next round starts.
     */
    private static String[] mHost;
    private static final int HTTP_TIMEOUT = 10;
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static String mRoomId;
    private static String mUserId;

    /**
     * While true, new rounds return at once and incoming responses are closed unread; it is set by
     * cancelRtcHttpRequest and reset only by clear.
     */
    private static volatile boolean mIsRtcHttpRequestCancel = false;
    /**
     * Latches after the first accepted response so that replies from the other hosts are dropped.
     */
    private static volatile boolean mIsGetResponse = false;
    /**
     * Host that answered first; dealResponse sets it and setHost empties it.
     */
    private static String mSignalAddUsed = "";
    private static String mBusinessId = "";
    /**
     * Calls of the current round; they are cancelled and emptied before a new round and by
     * cancel(null).
     */
    private static List<Call> callList = new ArrayList<>(4);

    public static void setHost(String[] host) {
        if (host != null) {
            mSignalAddUsed = "";
            mHost = host;
        }
    }

    public static void setBusinessId(String businessId) {
        mBusinessId = businessId;
    }

    public static String getSignalAdds() {
        return mSignalAddUsed;
    }

    //用于向决策中心发送验证Token请求
    public static void httpRequestRtcService(String token,String provider,int serviceLevel, String roomId, String userId) {
        OnerThreadpool.postToHttp(()->{
            OnerLogUtil.i(TAG, "Http request rtc provider start");
            if (mIsRtcHttpRequestCancel) {
                return;
            }
            mIsRtcHttpRequestCancel = false;
            mIsGetResponse = false;
            // Cancels calls from an earlier round so their late responses cannot compete with the
            // new round.
            for (Call call : callList) {
                call.cancel();
            }
            callList.clear();
            mHost = OnerConfigureManager.instance().getShortLinkHost();
            // With no hosts nothing is sent, so no callback, report or event follows.
            if (mHost == null || mHost.length == 0) {
                return;
            }
            mRoomId = roomId;
            mUserId = userId;

            OnerReport.onerSignalingReport("call-httpGetRTCService",
                    0, "{token:" + token + "}",roomId);

            sendHttpRequest(token, roomId, userId, provider, serviceLevel);
        });
    }

    private static void sendHttpRequest(String token, String roomId, String userId, String provider, int serviceLevel) {
        // The pool keeps up to 5 idle connections for 3 seconds, and builder.build() gives each
        // host's call its own client; only the connect timeout is set, at 10 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 3, TimeUnit.SECONDS));

        builder.connectTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS);
        Request request;
        try {
            // One call per host, all enqueued together; with two hosts, two POSTs run at once and
            // the first 200 wins. A JSONException ends the loop, and calls already enqueued keep
            // running.
            for (String host : mHost) {
                request = buildConfigureRequest(token,roomId, userId, provider, serviceLevel, host);
                OnerLogUtil.i(TAG, "http request url:" + request.url().toString() + " request :" + request.body().toString());
                Call call = builder.build().newCall(request);
                call.enqueue(mCallback);
                callList.add(call);
            }
        } catch (JSONException e) {
            OnerLogUtil.e(TAG, "build http request exception : " + e.getMessage());
        }
    }

    /**
     * Passing true blocks later rounds until clear(); passing false only drops the current calls.
     * Room and user ids are nulled, so a later report carries a null room id.
     */
    public static void cancelRtcHttpRequest(boolean canceled) {
        OnerLogUtil.i(TAG, "Http request rtc provider cancel");
        mIsRtcHttpRequestCancel = canceled;
        mRoomId = null;
        mUserId = null;
        cancel(null);
    }

    public static void clear() {
        OnerThreadpool.postToHttp(()->{
            OnerLogUtil.i(TAG, "Http request clear");
            mIsRtcHttpRequestCancel = false;
            mIsGetResponse = false;
            mRoomId = null;
            mUserId = null;
            cancel(null);
        });
    }

    /**
     * The argument is the call to spare. With null, every call is cancelled and the list emptied.
     * With a call, all the others are cancelled and the list is left as it is. The work runs on
     * the HTTP thread.
     */
    private static void cancel(Call exception) {
        OnerThreadpool.postToHttp(()->{
            OnerLogUtil.i(TAG, "Http request clear");
            if (callList != null) {
                for (int i=0; i<callList.size(); ++i) {
                    if (exception == null) {
                        callList.get(i).cancel();
                    } else if (exception != callList.get(i)) {
                        callList.get(i).cancel();
                    }
                }
                if (exception == null) {
                    callList.clear();
                }
            }
        });
    }

    private static Request buildConfigureRequest(String token,String roomId, String userId,String provider, int serviceLevel,String host) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("token", token);
        params.put("roomID", roomId);
        params.put("userID", userId);
        // A null provider is sent as an empty string rather than omitted.
        params.put("provider", provider == null? "" : provider);
        params.put("deviceType", "android");
        params.put("businessID",mBusinessId);
        params.put("deviceApi",String.valueOf(android.os.Build.VERSION.SDK_INT));
        params.put("deviceModel",android.os.Build.MODEL);
        params.put("deviceManufacturer", android.os.Build.MANUFACTURER);
        params.put("channelProfile", OnerEngineData.instance().channelProfile.getStringNum());
        params.put("sdkVersion", "3.14.2203-extra85");
        params.put("enablePolicy",true);
        // A serviceLevel of -1 leaves the key out of the body.
        if (serviceLevel!=-1){
            params.put("serviceLevel", serviceLevel);
        }
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, params.toString());
        // Each request posts to the path /fusion/get_rtc_service on the given host over HTTPS.
        final String URL_FORMAT = "https://%s/fusion/get_rtc_service";
        Request request = new Request.Builder()
                .url(String.format(URL_FORMAT, host))
                .post(requestBody)
                .build();
        return request;
    }

    /**
     * One instance serves every call, so synchronized(this) locks on this shared callback object.
     */
    private static Callback mCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            synchronized (this) {
                OnerLogUtil.i(TAG, "http request fail: " + e.getMessage());
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            synchronized (this) {
                OnerLogUtil.i(TAG, " Response : " + response.toString());
                // Only the first 200 is forwarded, and its body is read later on the HTTP thread.
                // Non-200 replies, and any reply that arrives after cancel or after a first
                // response, are closed here.
                if (!mIsRtcHttpRequestCancel && !mIsGetResponse) {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        OnerThreadpool.postToHttp(()->{
                            dealResponse(response, call);
                        });
                        OnerLogUtil.i(TAG, "Get First Response : " + response.toString());
                    } else {
                        response.close();
                    }
                } else {
                    response.close();
                }
            }
        }
    };

    /**
     * Class-level synchronization makes the check and set of mIsGetResponse atomic when two
     * winning responses reach this method.
     */
    public synchronized static void dealResponse(Response response, Call exception) {
        if (mIsGetResponse) {
            if (response != null) {
                response.close();
            }
            return;
        }
        mIsGetResponse = true;
        // Spares the winning call, so the call whose body is about to be read is not cancelled.
        cancel(exception);
        if (response != null) {
            // The host is recorded even when the round was cancelled.
            mSignalAddUsed = response.request().url().host();
        }
        if (response != null && !mIsRtcHttpRequestCancel) {
            OnerLogUtil.i(TAG, "get response form decision center success");
            if(response.body() != null) {
                OnerLogUtil.i(TAG, "http request : " + response.body().toString());
                try {
                    String s = response.body().string();
                    OnerLogUtil.i(TAG,"responseStr : "+s);
                    JSONObject responseJson = new JSONObject(s);
                    // A missing code reads as -1; it is reported but posts no event.
                    int code = responseJson.optInt("code", -1);
                    OnerReport.onerSignalingReport("httpGetRTCService", code, s, mRoomId);
                    // Only code 0 posts the event; a missing "data" object throws JSONException,
                    // which is caught and logged below.
                    if (code == 0) {
                        OnerEventDispatcher.post(OnUpdateProviderEvent.fromHttpResponse(responseJson.getJSONObject("data")));
                    }
                } catch (IOException e) {
                    OnerLogUtil.e(TAG, "http request callback exception : " + e.getMessage());
                } catch (JSONException e) {
                    OnerLogUtil.e(TAG, "http request callback exception : " + e.getMessage());
                }
            } else {
                OnerLogUtil.i(TAG, "response body is empty !");
            }
        } else {
            OnerLogUtil.i(TAG, "request config from decision center get no response or canceled");
        }
    }
}
