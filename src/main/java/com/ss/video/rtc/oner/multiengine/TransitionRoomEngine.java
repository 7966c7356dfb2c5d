package com.ss.video.rtc.oner.multiengine;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ss.video.rtc.oner.RtcRoom;
import com.ss.video.rtc.oner.configure.ConfigParameters;
import com.ss.video.rtc.oner.data.OnerEngineData;
import com.ss.video.rtc.oner.engine.RtcEngineFactory;
import com.ss.video.rtc.oner.engine.StateEnum;
import com.ss.video.rtc.oner.event.OnerEventDispatcher;
import com.ss.video.rtc.oner.event.SdkErrorEvent;
import com.ss.video.rtc.oner.event.SignalingRequest;
import com.ss.video.rtc.oner.event.WebSocketEvent;
import com.ss.video.rtc.oner.handler.OnerEngineHandler;
import com.ss.video.rtc.oner.handler.OnerRtcRoomEngineHandlerProxy;
import com.ss.video.rtc.oner.handler.OnerRtcRoomEventHandlerProxy;
import com.ss.video.rtc.oner.onerengineimpl.GetRtcServiceResponse;
import com.ss.video.rtc.oner.onerengineimpl.OnerEngineImpl;
import com.ss.video.rtc.oner.onerengineimpl.Provider;
import com.ss.video.rtc.oner.report.OnerReport;
import com.ss.video.rtc.oner.scene.cohost.LiveEventObserver;
import com.ss.video.rtc.oner.utils.OnerLogUtil;
import com.ss.video.rtc.oner.utils.OnerThreadpool;
import com.ss.video.rtc.oner.utils.TokenUtils;
import com.ss.video.rtc.oner.video.IOnerVideoSink;
import com.ss.video.rtc.oner.video.OnerVideoCanvas;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Engine serving several rooms at once. Each room sends its own getRTCService signaling, and the
 * response either binds it to a provider room on the shared engine or triggers a provider switch
 * for every room.
 */
public class TransitionRoomEngine extends OnerEngineImpl {
    private static final String TAG = "TransitionRoomEngine";

    protected OnerRtcRoomEventHandlerProxy mHandlerProxy;

    protected OnerRtcRoomEngineHandlerProxy mOnerRtcRoomEngineHandlerProxy;

    /**
     * Rooms are held by weak reference, keyed by channel. Every walk over them skips cleared
     * references and does not remove them.
     */
    protected RtcRoomManager mRtcRoomManager = new RtcRoomManager();

    /**
     * the group id of channels
     */
    private String mGroupId;

    /**
     * the flag indicate the call of updateRtcProvider
     */
    private boolean updateProvider = false;

    public TransitionRoomEngine(Context context, String appId, OnerEngineHandler handler) {
        super(context, appId, handler);
    }


    /**
     * create a rtc room use Other sdk service
     *
     * @param token       token of local user
     * @param channel     the channel you joined, channel unique
     * @param groupRoomId rooms that can switch each other
     * @param uid         unique
     * @return room info
     */
    protected RtcRoom getRtcRoom(String token, String channel, String groupRoomId, String uid) {
        OnerLogUtil.i(TAG, "createRtcRoom for provider groupId:" + groupRoomId);
        // Empty channel or uid is only reported with code -1; the room is still built and
        // registered below.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(uid)) {
            OnerReport.sdkOnerAPICall(-1, "{message:parameter is null}", "createRtcRoom", channel, uid);
        } else {
            OnerReport.addRoomInfo(channel, uid, "");
            OnerReport.sdkOnerAPICall(0, String.format(Locale.getDefault(), "{token:%s, channel:%s, groupId:%s, uid:%s}", (token != null ? token : ""), channel, (groupRoomId != null ? groupRoomId : ""), uid), "createRtcRoom", channel, uid);
        }
        String baseToken = TokenUtils.buildMultiRoomToken(token, mAppId, channel, groupRoomId, uid);
        OnerRtcRoom room = new OnerRtcRoom(baseToken, channel, groupRoomId, uid);
        // The room is returned before it is registered and its request is sent, because both
        // happen later on the worker thread.
        OnerThreadpool.postToWorker(() -> {
            OnerLogUtil.i(TAG, "createRtcRoom : " + channel + " , " + uid);
            mRtcRoomManager.add(channel, room);
            mState = StateEnum.CONFIGURE;
            startRtcRequest(room, false);
            mOnerEngineHandlerProxy.setUid(uid);
        });
        return room;
    }

    /**
     * get rtc service before create rtcRm
     *
     * @param room        room
     * @param isReconnect reconnect flag
     */
    private void startRtcRequest(OnerRtcRoom room, boolean isReconnect) {
        JSONObject jsonObject = getSignalingMessage(room.getBaseToken(), isReconnect);
        if (jsonObject == null) {
            return;
        }
        getRtcService(room, jsonObject, 0);
    }

    /**
     * get rtc service
     *
     * @param message request body
     * @param count   retry count
     */
    private void getRtcService(OnerRtcRoom room, JSONObject message, int count) {
        if (null == room) {
            return;
        }
        SignalingRequest.Builder builder = SignalingRequest.builder();
        builder.setSignaling("getRTCService");
        builder.setRoomId(room.getRoomId());
        builder.setMessage(message);
        builder.setAck(objects -> {
            // Anything but a JSONObject in the first ack slot is logged and dropped, so no retry
            // happens for that request.
            if (objects == null || !(objects[0] instanceof JSONObject)) {
                OnerLogUtil.w(TAG, "bad get rtc service response");
                return;
            }
            OnerThreadpool.postToWorker(() -> {
                // if updateProvider is true, ignore
                if (updateProvider) {
                    return;
                }
                JSONObject response = (JSONObject) objects[0];
                GetRtcServiceResponse res = GetRtcServiceResponse.fromSignaling(response);
                OnerLogUtil.i(TAG, "GetRtcServiceResponse : " + res.toString());
                // Codes outside 200, 4xx, 5xx and 7xx are ignored without logging or retry.
                if (200 == res.code) {
                    getRtcServiceSuccess(room, res);
                } else if (res.code >= 400 && res.code < 500) {
                    getRtcClientError(room, res);
                } else if (res.code >= 500 && res.code < 600) {
                    getRtcServiceError(room, message, count);
                } else if (res.code >= 700 && res.code < 800) {
                    getRtcTokenError(room, res);
                }
            });
        });
        OnerEventDispatcher.post(builder.build());
    }

    /**
     * process get rtc service response from signaling
     *
     * @param rspObj the response of get rtc service
     */
    private void processGetRtcServiceResponse(OnerRtcRoom room, GetRtcServiceResponse rspObj) {
        OnerLogUtil.i(TAG, "processGetRtcServiceResponse");
        // The provider is replaced on every processed response, and the report settings follow it.
        mProvider = Provider.from(rspObj);
        reportGetRtcService(mProvider.roomId);
        // create engine and config
        OnerReport.setOnerProvider(mProvider.name);
        OnerReport.setRtcAppId(rspObj.appID);
        OnerReport.setEnableRtcApiReport(rspObj.enableRtcApiReport);

        // The engine is created and pre-join settings are applied only for the first room. Later
        // rooms reuse that engine.
        if (mRtcEngine == null) {
            OnerLogUtil.i(TAG, "createEngine");
            createEngine();
            OnerLogUtil.i(TAG, "setEngineBeforeJoinChannel");
            RtcEngineFactory.setEngineBeforeJoinChannel(mRtcEngine,
                    mOnerEngineData);
        }
        createProviderRoom(room, rspObj, false);
    }


    /**
     * create room object
     *
     * @param room        RtcRoom
     * @param rspObj      the response of get rtc service
     * @param isReconnect want to reconnect or not
     */
    private void createProviderRoom(OnerRtcRoom room, GetRtcServiceResponse rspObj, boolean isReconnect) {
        if (room != null) {

            // Engine-wide mute and volume settings are copied into the room before the provider
            // room is attached, so it starts with them.
            setRoomDate(room);

            room.setToken(rspObj.token);
            room.setRoomId(rspObj.roomID);
            room.setUid(rspObj.userID);
            room.setSubSdk(rspObj.provider);
            room.setRtcRoomHandler(mHandlerProxy);
            // The provider room is created only once per room and only when an engine exists. The
            // other fields are still refreshed on every response.
            if (!room.getIsReady() && null != mRtcEngine) {
                OnerLogUtil.i(TAG, "set real room ");
                room.setRtcRoom(this.mRtcEngine.createRoom(rspObj.roomID));
            }
            if (null != mRtcEngine) {
                mRtcEngine.setInRoom(true);
            }
            room.updateState(isReconnect);
            // The state becomes IN_ROOM even when no engine exists yet.
            mState = StateEnum.IN_ROOM;
        } else {
            OnerLogUtil.i(TAG, "room is null !!!!!");
        }

    }

    private void setRoomDate(OnerRtcRoom room) {
        room.mRoomData.muteAllRemoteAudio = mOnerEngineData.muteAllRemoteAudio;
        room.mRoomData.muteAllRemoteVideo = mOnerEngineData.muteAllRemoteVideo;
        room.mRoomData.defaultMuteAllRemoteAudio = mOnerEngineData.defaultMuteAllRemoteAudio;
        room.mRoomData.defaultMuteAllRemoteVideo = mOnerEngineData.defaultMuteAllRemoteVideo;
        room.mRoomData.volumeIndication = mOnerEngineData.volumeIndication;
    }

    /**
     * send room signaling for each room and get the room to send rtc request
     *
     * @return room
     */
    private OnerRtcRoom getRequestRoom() {
        OnerRtcRoom requestRoom = null;
        Collection<WeakReference<OnerRtcRoom>> rooms = mRtcRoomManager.values();
        for (WeakReference<OnerRtcRoom> weakReference : rooms) {
            if (weakReference == null || weakReference.get() == null) {
                continue;
            }
            OnerRtcRoom room = weakReference.get();
            if (room == null) {
                continue;
            }
            // Every live room resends its room signaling. Only the last live room visited is
            // returned to carry the reconnect request.
            room.sendRoomSignaling();
            requestRoom = room;
        }
        return requestRoom;
    }

    /**
     * oner web socket reconnect listener
     *
     * @param event WebSocketEvent
     */
    @Override
    @Subscribe
    public void onWebSocketReconnected(WebSocketEvent event) {
        if (null == event || !"reconnect".equals(event.type)) {
            return;
        }
        // The check and the request run on the worker thread, so a reconnect seen after the engine
        // went idle sends nothing.
        OnerThreadpool.postToWorker(() -> {
            if (mState == StateEnum.IDLE) {
                OnerLogUtil.i(TAG, "reconnect when current is idle");
                return;
            }
            OnerRtcRoom requestRoom = getRequestRoom();
            if (null == requestRoom) {
                return;
            }
            // One reconnect request carries the base tokens of all live rooms under multiTokens.
            startRtcRequest(requestRoom, true);
        });
    }

    /**
     * update rtc provider destroy engine
     */
    @Override
    protected void updateRtcProviderDestroyEngine() {
        Collection<WeakReference<OnerRtcRoom>> rtcRoomWeakReferences = mRtcRoomManager.getAll().values();
        for (WeakReference<OnerRtcRoom> rtcRoom : rtcRoomWeakReferences) {
            if (rtcRoom == null || rtcRoom.get() == null) {
                continue;
            }
            OnerRtcRoom room = rtcRoom.get();
            // Each room is flagged as updating before its provider room is destroyed, so the flag
            // is already set during teardown.
            room.setUpdateRtcProvider(true);
            room.destroyProviderRoom();
        }

    }

    /**
     * after trigger update rtc provider success,  start join channel to subSDK
     *
     * @param isReconnect isReconnect
     */
    @Override
    protected void updateRtcProviderJoinChannel(boolean isReconnect) {
        Collection<WeakReference<OnerRtcRoom>> rtcRoomWeakReferences = mRtcRoomManager.getAll().values();
        for (WeakReference<OnerRtcRoom> rtcRoom : rtcRoomWeakReferences) {
            if (rtcRoom == null || rtcRoom.get() == null) {
                continue;
            }
            OnerRtcRoom room = rtcRoom.get();
            // Rooms with a token in the new provider's roomTokens are rebuilt directly. The others
            // request service again as a fresh join.
            GetRtcServiceResponse rspObj = findRoom(mProvider, room.getRoomId());
            if (rspObj != null) {
                createProviderRoom(room, rspObj, isReconnect);
            } else {
                startRtcRequest(room, false);
            }
        }
        mOnerEngineHandlerProxy.onRtcProviderSwitchSuccess(null, null);
        mOnerEngineHandlerProxy.sendUpdateRtcProviderResult();
        // Clearing the flag lets getRTCService responses be processed again. This happens only
        // after every room has been handled and the switch result has been sent.
        updateProvider = false;
    }

    /**
     * find the response of get rtc service from by roomId
     *
     * @param roomId roomId
     * @return subSDK token response
     */
    private GetRtcServiceResponse findRoom(Provider provider, String roomId) {
        // Returns null when the provider or its room token map is absent, and the caller then
        // sends a new request.
        if (provider != null && provider.roomTokens != null) {
            return provider.roomTokens.get(roomId);
        }
        return null;
    }


    /**
     * get all room token from mRtcRoomManager
     *
     * @return room token list
     */
    private JSONArray getRoomTokens() {
        Collection<WeakReference<OnerRtcRoom>> rtcRooms = mRtcRoomManager.values();
        JSONArray rooms = new JSONArray();
        for (WeakReference<OnerRtcRoom> rtcRoom : rtcRooms) {
            if (rtcRoom == null || rtcRoom.get() == null) {
                continue;
            }
            // Base tokens are taken in the manager's iteration order, and cleared rooms are left
            // out.
            rooms.put(rtcRoom.get().getBaseToken());
        }
        return rooms;
    }

    /**
     * get rtc service message
     */
    private JSONObject getSignalingMessage(String token, boolean isReconnect) {
        JSONObject message = new JSONObject();
        try {
            message.put("token", token);
            message.put("provider", "");
            message.put("deviceType", "android");
            // Device fields come from android.os.Build, and the API level is sent as a string.
            message.put("deviceApi", String.valueOf(Build.VERSION.SDK_INT));
            message.put("businessID", mBusinessId);
            message.put("cpuType", Build.CPU_ABI);
            message.put("deviceModel", Build.MODEL);
            message.put("sdkVersion", "3.14.2203-extra85");
            message.put("deviceManufacturer", Build.MANUFACTURER);
            message.put("channelProfile", OnerEngineData.instance().channelProfile.getStringNum());
            message.put("enablePolicy", true);
            // The deviceId key is present only when a device id is known.
            if (OnerEngineData.instance().deviceId != null) {
                message.put("deviceId", OnerEngineData.instance().deviceId);
            }
            if (isReconnect) {
                // Only a reconnect adds multiTokens, so a normal join sends just its own token.
                JSONArray rooms = getRoomTokens();
                message.put("multiTokens", rooms);
            }
        } catch (JSONException e) {
            OnerLogUtil.w(TAG, "failed to build get rtc service");
            // A build failure returns null, and startRtcRequest then sends nothing for that room.
            return null;
        }
        // only the keys are logged, the message carries tokens
        OnerLogUtil.d(TAG, "getRtcServiceMessage:" + message.names());
        return message;
    }


    @Override
    protected void makeAllUsersOffline() {
        mHandlerProxy.makeAllUsersOffline();
    }

    /**
     * report get rtc service success
     *
     * @param roomId roomId
     */
    private void reportGetRtcService(String roomId) {
        OnerReport.reportState("join_getRTCService", "success", "", roomId);
    }

    /**
     * remove the rooms that already have a provider, and optionally send get rtc service for the others
     *
     * @param roomChange whether to send get rtc service for the rooms without provider
     */
    private void removeProviderRoomAndSendRequest(boolean roomChange) {
        Collection<Map.Entry<String, WeakReference<OnerRtcRoom>>> entry = mRtcRoomManager.getAll().entrySet();
        OnerRtcRoom room;
        // Removal goes through the iterator, so entries can be dropped while walking without a
        // concurrent modification error.
        for (Iterator<Map.Entry<String, WeakReference<OnerRtcRoom>>> it = entry.iterator(); it.hasNext(); ) {
            WeakReference<OnerRtcRoom> rtcRoom = it.next().getValue();
            if (rtcRoom == null || rtcRoom.get() == null) {
                room = null;
            } else {
                room = rtcRoom.get();
            }
            if (room == null) {
                continue;
            }
            if (room.checkHasProvider()) {
                it.remove();
            } else {
                if (roomChange) {
                    startRtcRequest(room, false);
                }
            }
        }
    }

    /**
     * configure rooms if the rooms has same groupId
     *
     * @param room      room
     * @param rspObject the response of get rtc service
     */
    private void getRtcServiceSuccess(OnerRtcRoom room, GetRtcServiceResponse rspObject) {
        checkGroupId(room, rspObject);
        checkProvider(room, rspObject);
    }

    /**
     * if groupId is not equal to the new one, remove the rooms that already have a provider
     *
     * @param rspObject the response of get rtc service
     */
    public void checkGroupId(OnerRtcRoom room, GetRtcServiceResponse rspObject) {
        // The first successful response sets the group. A later response with a different group
        // drops the rooms that already have a provider and sends no new requests.
        if (mGroupId == null) {
            mGroupId = rspObject.groupRoomID;
        }
        if (!mGroupId.equals(rspObject.groupRoomID)) {
            mGroupId = rspObject.groupRoomID;
            removeProviderRoomAndSendRequest(false);
        }
    }

    /**
     * check the provider between response and current
     *
     * @param room the current room
     * @param res  the response of get rtc service
     */
    public void checkProvider(OnerRtcRoom room, GetRtcServiceResponse res) {
        // A non-null current provider name that differs from the response starts a switch for all
        // rooms. A null name never starts a switch.
        if ((null != mProvider.name) && (!mProvider.name.equals(res.provider))) {
            // for updateRtcProvider
            updateProvider = true;
            // trigger update rtc provider
            Provider provider = Provider.from(res);
            updateRtcProvider(provider, true);
        } else {
            // for roomChange
            if (!room.checkHasProvider() || room.getSubSdk() == null || !room.getSubSdk().equals(res.provider)) {
                // create engine and other operate
                processGetRtcServiceResponse(room, res);
            }
        }
    }

    /**
     * get rtc service status code 4xx represents client error
     *
     * @param room     room
     * @param rspObject response of get rtc service
     */
    private void getRtcClientError(OnerRtcRoom room, GetRtcServiceResponse rspObject) {
        // A 409 drops rooms that already have a provider and resends getRTCService for each room
        // still without one. Other 4xx codes are reported as configure error 1044.
        if (409 == rspObject.code) {
            removeProviderRoomAndSendRequest(true);
        } else {
            OnerReport.error(1044, "getRtcService Fail : configure error. Message : " + rspObject.toString(), "", room.getRoomId(),room.getUid());
            OnerEventDispatcher.post(new SdkErrorEvent(0, 1044, "configure error"));
        }
    }

    /**
     * get rtc service status code 5xx
     * retry it few times
     *
     * @param room    room
     * @param message the body of request
     * @param count   retry count
     */
    private void getRtcServiceError(OnerRtcRoom room, JSONObject message, int count) {
        // Retries run at counts 0 through 10, each one second apart. A first request that keeps
        // failing with 5xx makes 11 retries, 12 requests in all, then only logs.
        if (count <= 10) {
            OnerThreadpool.postToWorkDelayed(() -> {
                getRtcService(room, message, count + 1);
            }, 1, TimeUnit.SECONDS);
        } else {
            OnerLogUtil.w(TAG, "retry get rtc service expire max times:" + count);
        }
    }

    /**
     * get rtc service status code 7xx represents token error
     *
     * @param room          room
     * @param rspObject     response of get rtc service
     */
    private void getRtcTokenError(OnerRtcRoom room, GetRtcServiceResponse rspObject) {
        OnerLogUtil.w(TAG, "get rtc service with bad token");
        OnerReport.error(1049, "getRtcService Fail : bad token. Message : " + rspObject.toString(), "", room.getRoomId(),room.getUid());
        OnerEventDispatcher.post(new SdkErrorEvent(0, 1049, "bad token"));
        // A 702 is additionally reported as error 1210, wrong channel id.
        if (702 == rspObject.code) {
            OnerEventDispatcher.post(new SdkErrorEvent(0, 1210, "wrong channel id"));
        }
    }

    /**
     * Single-channel entry points are disabled in this engine; rooms come from getRtcRoom. Each of
     * these returns -1 or does nothing.
     */
    @Override
    @Deprecated
    public int configureEngine(String appId, String cert, String jsonCfg) {
        return -1;
    }

    @Override
    @Deprecated
    public int configureEngine(String appId, String provider, String cert, String jsonCfg) {
        return -1;
    }

    @Override
    @Deprecated
    public int configureEngineWithProviderSDKParameters(ConfigParameters configParameter, OnerEngineHandler eventHandler, LiveEventObserver liveEventObserver) {
        return -1;
    }

    @Override
    @Deprecated
    public int configureEngine(String appId, String cert, String jsonCfg, int channelProfile) {
        return -1;
    }

    @Override
    @Deprecated
    protected void getRtcService() {
        // do nothing
        // deprecated
    }

    @Override
    @Deprecated
    public int joinChannel(String token) {
        return -1;
    }

    @Override
    @Deprecated
    public void leaveChannel() {
        // do nothing
        // deprecated
    }

    @Override
    @Deprecated
    public int muteRemoteAudioStream(String huid, boolean mute) {
        return -1;
    }

    @Override
    @Deprecated
    public int muteRemoteVideoStream(String huid, boolean mute) {
        return -1;
    }

    @Override
    @Deprecated
    public int setupRemoteVideo(OnerVideoCanvas canvas) {
        return -1;
    }

    @Override
    @Deprecated
    public int setupRemoteVideoRender(IOnerVideoSink render, String huid) {
        return -1;
    }


}
