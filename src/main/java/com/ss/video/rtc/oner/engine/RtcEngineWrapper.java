/*
 * Wraps one RtcVendor behind a single facade. Most public calls check that a vendor exists,
 * forward to it, and record the call and its result through OnerReport under the current room and
 * user ids. Vendor callbacks come in through two anonymous handlers. Each one forwards the event
 * synchronously to a weakly held OnerEngineHandlerProxy, then queues logging on the worker pool or
 * statistics and render bookkeeping on the report pool. The class also bridges an
 * IByteAudioEngine: once enabled through setByteAudioSource or setByteAudioSink, it opens streams
 * whose sinks push captured PCM into the vendor's external source and pull playback PCM from its
 * external sink. create wires the handlers, joinChannel and leaveChannel toggle the mInRoom flag
 * that gates frame pushing, and destroy closes the streams and unregisters from the audio engine.
 */
package com.ss.video.rtc.oner.engine;

import android.content.Context;
import android.opengl.EGLContext;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.bytedance.bae.ByteAudioEventHandler;
import com.bytedance.bae.ByteAudioInputStream;
import com.bytedance.bae.ByteAudioOutputStream;
import com.bytedance.bae.ByteAudioSinkInterface;
import com.bytedance.bae.ByteAudioStreamBuffer;
import com.bytedance.bae.ByteAudioStreamFormat;
import com.bytedance.bae.IByteAudioEngine;
import com.ss.video.rtc.oner.OnerDefines;
import com.ss.video.rtc.oner.audio.AudioVolumeInfo;
import com.ss.video.rtc.oner.audio.IOnerAudioFrameObserver;
import com.ss.video.rtc.oner.handler.OnerEngineHandlerProxy;
import com.ss.video.rtc.oner.handler.OnerEngineInternalEventHandlerProxy;
import com.ss.video.rtc.oner.multiengine.RtcRoomAdapter;
import com.ss.video.rtc.oner.perf.SourceWantedData;
import com.ss.video.rtc.oner.report.OnerReport;
import com.ss.video.rtc.oner.report.OnerStreamStasticsReport;
import com.ss.video.rtc.oner.rtcvendor.RtcVendor;
import com.ss.video.rtc.oner.rtcvendor.RtcVendorHandler;
import com.ss.video.rtc.oner.rtcvendor.RtcVendorInternalEventHandler;
import com.ss.video.rtc.oner.stats.LocalAudioStats;
import com.ss.video.rtc.oner.stats.LocalVideoStats;
import com.ss.video.rtc.oner.stats.RemoteAudioStats;
import com.ss.video.rtc.oner.stats.RemoteVideoStats;
import com.ss.video.rtc.oner.stats.RtcStats;
import com.ss.video.rtc.oner.stream.OnerRemoteStreamSwitch;
import com.ss.video.rtc.oner.stream.OnerStreamInfo;
import com.ss.video.rtc.oner.utils.OnerThreadpool;
import com.ss.video.rtc.oner.video.IOnerMetadataObserver;
import com.ss.video.rtc.oner.video.IOnerVideoSink;
import com.ss.video.rtc.oner.video.OnerLiveTranscoding;
import com.ss.video.rtc.oner.video.OnerVideoCanvas;
import com.ss.video.rtc.oner.video.OnerVideoFrame;
import com.ss.video.rtc.oner.video.VideoRenderManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class RtcEngineWrapper implements ByteAudioEventHandler {
    /**
     * Room id attached to every report; set by setRoomId or joinChannel. Posted lambdas read this
     * field when they run, not when they are queued, so a delayed task logs whatever id is current
     * at that moment.
     */
    private String mRoomId = "";
    /**
     * User id attached to every report; like mRoomId it is read lazily by posted tasks and
     * overwritten by joinChannel.
     */
    private String mUid = "";
    /**
     * Set true by joinChannel whatever the vendor returns, cleared by leaveChannel and destroy, or
     * forced by setInRoom; volatile so a write on the caller thread is visible to the push paths
     * running on other threads.
     */
    private volatile boolean mInRoom = false;

    /**
     * Audio engine singleton taken at construction; the wrapper registers itself as its event
     * handler in create and unregisters in destroy, which routes device events to
     * onByteAudioEvent.
     */
    private IByteAudioEngine mByteAudioEngine = IByteAudioEngine.getInstance();
    /**
     * Non-null only between a start and the matching stop of the ByteAudio streams;
     * enableLocalAudio and the stats fetcher test these fields to know whether a stream is live.
     */
    private ByteAudioInputStream mByteAudioInput = null;
    private ByteAudioOutputStream mByteAudioOutput = null;
    /**
     * Format objects handed to setStreamFormat when a stream is created; setByteAudioSource and
     * setByteAudioSink overwrite their sampleRate and channelNum in place.
     */
    private ByteAudioStreamFormat mByteAudioInputFormat = new ByteAudioStreamFormat(48000, 1, 10000, 32000);
    /**
     * Also read on every playback pull by ByteAudioOutputSinkImpl, so a new output sample rate
     * changes the pull size at once.
     */
    private ByteAudioStreamFormat mByteAudioOutputFormat = new ByteAudioStreamFormat(48000, 1, 10000, 32000);
    /**
     * One sink instance per direction, created with the wrapper and reused by every stream it
     * opens.
     */
    private ByteAudioInputSinkImpl mByteAudioInputSink = new ByteAudioInputSinkImpl();
    private ByteAudioOutputSinkImpl mByteAudioOutputSink = new ByteAudioOutputSinkImpl();

    /**
     * Set only by setByteAudioSource; startByteAudioInputStream needs it true,
     * mExternalAudioSourceEnabled false and the broadcaster role before it opens a stream.
     */
    private boolean mByteAudioSourceEnabled = false;
    /**
     * Set only by setByteAudioSink; with mExternalAudioSinkEnabled false it lets
     * startByteAudioOutputStream open a stream.
     */
    private boolean mByteAudioSinkEnabled = false;
    /**
     * Set by setExternalAudioSource when a vendor exists; while true no new ByteAudio input stream
     * is opened, though one already running is not stopped.
     */
    private boolean mExternalAudioSourceEnabled = false;
    /**
     * Set by setExternalAudioSink; while true no new ByteAudio output stream is opened.
     */
    private boolean mExternalAudioSinkEnabled = false;

    /**
     * Last value given to enableAudio or enableLocalAudio, which share it; replayed into the audio
     * engine's enableLocalAudio each time a ByteAudio stream starts.
     */
    private boolean mEnableAudio = true;
    /**
     * Starts as broadcaster and changes only through setClientRole when a vendor exists; read when
     * deciding whether a ByteAudio input stream may open.
     */
    private OnerDefines.ClientRole mClientRole = OnerDefines.ClientRole.CLIENT_ROLE_BROADCASTER;
    /**
     * Derived from the role, true only for the broadcaster role; passed to the vendor with every
     * frame from pushExternalVideoFrame.
     */
    private boolean mEnablePush = true;

    /**
     * May be null. In that case most calls return -1, false or an empty value, and the call is
     * reported with status -1 where it is reported at all.
     */
    private RtcVendor mRtcVendor;
    /**
     * Assigned only in create, so before create every callback skips forwarding. The WeakReference
     * does not keep the proxy alive; once it is collected, callbacks still report but reach no
     * proxy.
     */
    private WeakReference<OnerEngineHandlerProxy> mOnerHandler;

    /**
     * Receives render-level events. create installs it on the vendor, and joinChannel also
     * registers it with VideoRenderManager as its state-change listener.
     */
    private RtcVendorInternalEventHandler mRtcVendorInternalEventHandler = new RtcVendorInternalEventHandler() {
        @Override
        public void onVideoRenderStart(String channelId, String uid, boolean screenShare) {
            // Render start is handed to the report pool so VideoRenderManager bookkeeping runs
            // there instead of on the caller's thread.
            OnerThreadpool.postToReport(() -> {
                VideoRenderManager.getVideoRenderManager().start(channelId, uid, screenShare);
            });
        }

        @Override
        public void onVideoFrameRender(String channelId, String uid, boolean screenShare) {
            // Runs inline on the calling thread, unlike start and stop, which are posted; this is
            // the per-frame path, so no task is queued per frame.
            VideoRenderManager.getVideoRenderManager().renderFrame(channelId, uid, screenShare);
        }

        @Override
        public void onVideoStateChanged(String channelId, String uid, boolean screenShare, int videoState, int reason) {
            // Turns a render state change into a remote video state for the proxy, with the
            // decode-mode argument fixed at 0; because it is posted, the proxy is called on the
            // worker pool here, not on the caller's thread.
            OnerThreadpool.postToWorker(() -> {
                if (mOnerHandler != null) {
                    OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                    if (handlerProxy != null) {
                        handlerProxy.onRemoteVideoStateChanged(uid, videoState, 0, reason);
                    }
                }
            });
        }

        @Override
        public void onMediaServerUpdate(String serverInfo) {
        }

        @Override
        public void onVideoRenderStop(String channelId, String uid, boolean screenShare) {
            OnerThreadpool.postToReport(() -> {
                VideoRenderManager.getVideoRenderManager().stop(channelId, uid, screenShare);
            });
        }
    };

    /**
     * Main vendor callback sink. Nearly every method reads the proxy from mOnerHandler and
     * forwards to it if it is still alive. It then posts a report of the event to the worker pool
     * and, for media state, a statistics or render update to the report pool. The proxy call is
     * synchronous on the vendor's callback thread and always happens before the posted work.
     */
    private RtcVendorHandler mRtcVendorHandler = new RtcVendorHandler() {
        @Override
        public void onWarning(int warn, int messageId) {
            // The two codes are logged as origin_warning and new_warning; the report status is 0
            // whatever the warning is.
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onWarning(warn, messageId);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format(Locale.getDefault(), "{origin_warning:%d, new_warning:%d}",
                        warn, messageId);
                OnerReport.sdkRtcAPICallback(0, info, "onWarning", mRoomId, mUid);
            });
        }

        @Override
        public void onError(int error, int messageId) {
            // Same shape as onWarning; the error codes go only into the info string, and the
            // report status stays 0.
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onError(error, messageId);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format(Locale.getDefault(), "{origin_error:%d, new_error:%d}",
                        error, messageId);
                OnerReport.sdkRtcAPICallback(0, info, "onError", mRoomId, mUid);
            });
        }

        // The same speaker array goes to the proxy immediately and, later on the report pool, to
        // the statistics for the current room.
        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] allSpeakers, int totalVolume) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onAudioVolumeIndication(allSpeakers, totalVolume);
                }
            }
            OnerThreadpool.postToReport(() -> {
                OnerStreamStasticsReport.getStreamReport().updateAudioVolume(mRoomId, allSpeakers, totalVolume);
            });
        }

        // Forwarded only; no report or statistics update follows.
        @Override
        public void onAudioMixingFinished() {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onAudioMixingFinished();
                }
            }
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onAudioRouteChanged(routing);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format(Locale.getDefault(), "{routing:%d}", routing);
                OnerReport.sdkRtcAPICallback(0, info, "onAudioRouteChanged", mRoomId, mUid);
            });
        }

        @Override
        public void onFirstLocalAudioFrame(int elapsed) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onFirstLocalAudioFrame(elapsed);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format(Locale.getDefault(), "{elapsed:%d}", elapsed);
                OnerReport.sdkRtcAPICallback(0, info, "onFirstLocalAudioFrame", mRoomId, mUid);
            });
        }

        @Override
        public void onFirstRemoteAudioFrame(String uid, int elapsed) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onFirstRemoteAudioFrame(uid, elapsed);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format(Locale.getDefault(), "{user_id:%s, elapsed:%d}", uid, elapsed);
                OnerReport.sdkRtcAPICallback(0, info, "onFirstRemoteAudioFrame", mRoomId, mUid);
            });
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onConnectionStateChanged(state, reason);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = "{state:" + state + ", reason:" + reason + "}";
                OnerReport.sdkRtcAPICallback(0, info, "onConnectionStateChanged", mRoomId, mUid);
            });
        }

        @Override
        public void onLocalAudioStateChanged(int state, int error) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onLocalAudioStateChanged(state, error);
                }
            }
        }

        @Override
        public void onLocalVideoStateChanged(int state, int error) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onLocalVideoStateChanged(state, error);
                }
            }
        }

        @Override
        public void onRemoteAudioStateChanged(String uid, int state, int reason, int elapsed) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onRemoteAudioStateChanged(uid, state, reason, elapsed);
                }
            }
        }

        @Override
        public void onRemoteVideoStateChanged(String uid, int state, int decodeMode, int reason) {
            // XXX not implement
        }

        @Override
        public void onRemoteVideoStateChanged(String uid, int state) {
            super.onRemoteVideoStateChanged(uid, state);
        }

        @Override
        public void onLastmileQuality(int quality) {
            super.onLastmileQuality(quality);
        }

        @Override
        public void onNetworkQuality(String uid, int tx_quality, int rx_quality) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onNetworkQuality(uid, tx_quality, rx_quality);
                }
            }
        }

        @Override
        public void onRtcStats(RtcStats rtcStats) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onRtcStats(rtcStats);
                }
            }
            OnerThreadpool.postToReport(() -> {
                OnerStreamStasticsReport.getStreamReport().updateRtcStats(mRoomId, rtcStats);
            });
        }

        @Override
        public void onLocalVideoStats(LocalVideoStats localVideoStats) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onLocalVideoStats(localVideoStats);
                }
            }
            OnerThreadpool.postToReport(() -> {
                OnerStreamStasticsReport.getStreamReport().updateLocalVideoStats(localVideoStats);
            });
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats remoteVideoStats) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onRemoteVideoStats(remoteVideoStats);
                }
            }
            OnerThreadpool.postToReport(() -> {
                OnerStreamStasticsReport.getStreamReport().updateRemoteVideoStats(mRoomId, remoteVideoStats);
            });
        }

        @Override
        public void onLocalAudioStats(LocalAudioStats localAudioStats) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onLocalAudioStats(localAudioStats);
                }
            }
            OnerThreadpool.postToReport(() -> {
                OnerStreamStasticsReport.getStreamReport().updateLocalAudioStats(localAudioStats);
            });
        }

        @Override
        public void onRemoteAudioStats(RemoteAudioStats remoteAudioStats) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onRemoteAudioStats(remoteAudioStats);
                }
            }
            OnerThreadpool.postToReport(() -> {
                OnerStreamStasticsReport.getStreamReport().updateRemoteAudio(mRoomId, remoteAudioStats);
            });
        }

        @Override
        public void onJoinChannelSuccess(String channel, String uid, int elapsed) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onJoinChannelSuccess(channel, uid, elapsed);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format(Locale.getDefault(), "{room_id:%s, user_id:%s}", channel, uid);
                OnerReport.sdkRtcAPICallback(0, info, "onJoinChannelSuccess", mRoomId, mUid);
            });
            // 开始收集数据
            OnerThreadpool.postToReport(() -> {
                OnerStreamStasticsReport.getStreamReport().startReport();
            });
        }

        @Override
        public void onRejoinChannelSuccess(String channel, String uid, int elapsed) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onRejoinChannelSuccess(channel, uid, elapsed);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format(Locale.getDefault(), "{channel:%s, user_id:%s}", channel, uid);
                OnerReport.sdkRtcAPICallback(0, info, "onRejoinChannelSuccess", mRoomId, mUid);
            });
        }

        @Override
        public void onLeaveChannel(RtcStats rtcStats) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onLeaveChannel(null);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                OnerReport.sdkRtcAPICallback(0, "", "onLeaveChannel", mRoomId, mUid);
            });
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onClientRoleChanged(oldRole, newRole);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format(Locale.getDefault(), "{old_role:%d, new_role:%d}", oldRole, newRole);
                OnerReport.sdkRtcAPICallback(0, info, "onClientRoleChanged", mRoomId, mUid);
            });
        }

        @Override
        public void onUserJoined(String uid, int elapsed) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onUserJoined(uid, elapsed);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format(Locale.getDefault(), "{uid:%s, elapsed:%d}", uid, elapsed);
                OnerReport.sdkRtcAPICallback(0, info, "onUserJoined", mRoomId, mUid);
            });
            OnerThreadpool.postToReport(() -> {
                OnerStreamStasticsReport.getStreamReport().addUser(mRoomId, uid, false);
            });
        }

        @Override
        public void onUserOffline(String uid, int reason) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onUserOffline(uid, reason);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format(Locale.getDefault(), "{uid:%s, reason:%d}", uid, reason);
                OnerReport.sdkRtcAPICallback(0, info, "onUserOffline", mRoomId, mUid);
            });
            OnerThreadpool.postToReport(() -> {
                OnerStreamStasticsReport.getStreamReport().removeUser(mRoomId, uid);
                VideoRenderManager.getVideoRenderManager().removeUser(mRoomId, uid);
            });
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onFirstLocalVideoFrame(width, height, elapsed);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format(Locale.getDefault(), "{width:%d, height:%d, elapsed:%d}", width, height, elapsed);
                OnerReport.sdkRtcAPICallback(0, info, "onFirstLocalVideoFrame", mRoomId, mUid);
            });
        }

        @Override
        public void onFirstRemoteVideoFrame(String uid, int width, int height, int elapsed) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onFirstRemoteVideoFrame(uid, width, height, elapsed);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format(Locale.getDefault(), "{user_id:%s, width:%d, height:%d, elapsed:%d}", uid, width, height, elapsed);
                OnerReport.sdkRtcAPICallback(0, info, "onFirstRemoteVideoFrame", mRoomId, mUid);
            });
        }

        @Override
        public void onFirstRemoteVideoDecoded(String uid, int width, int height, int elapsed) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format(Locale.getDefault(), "{user_id:%s, width:%d, height:%d, elapsed:%d}", uid, width, height, elapsed);
                OnerReport.sdkRtcAPICallback(0, info, "onFirstRemoteVideoDecoded", mRoomId, mUid);
            });
        }

        @Override
        public void onVideoSizeChanged(String uid, int width, int height, int rotation) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onVideoSizeChanged(uid, width, height, rotation);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format(Locale.getDefault(), "{user_id:%s, width:%d, height:%d, rotation:%d}", uid, width, height, rotation);
                OnerReport.sdkRtcAPICallback(0, info, "onVideoSizeChanged", mRoomId, mUid);
            });
        }

        @Override
        public void onUserEnableVideo(String uid, boolean enabled) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onUserEnableVideo(uid, enabled);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format("{user_id:%s, enabled:%b}", uid, enabled);
                OnerReport.sdkRtcAPICallback(0, info, "onUserEnableVideo", mRoomId, mUid);
            });
            OnerThreadpool.postToReport(() -> {
                VideoRenderManager.getVideoRenderManager().setUserEnableVideo(mRoomId, uid, enabled);
                OnerStreamStasticsReport.getStreamReport().setRemoteEnableVideo(mRoomId, uid, enabled);
            });
        }

        @Override
        public void onUserEnableLocalVideo(String uid, boolean enabled) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onUserEnableLocalVideo(uid, enabled);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format("{user_id:%s, enabled:%b}", uid, enabled);
                OnerReport.sdkRtcAPICallback(0, info, "onUserEnableLocalVideo", mRoomId, mUid);
            });
            OnerThreadpool.postToReport(() -> {
                OnerStreamStasticsReport.getStreamReport().setRemoteEnableVideo(mRoomId, uid, enabled);
                VideoRenderManager.getVideoRenderManager().setUserEnableLocalVideo(mRoomId, uid, enabled);
            });
        }

        @Override
        public void onUserMuteVideo(String uid, boolean muted) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onUserMuteVideo(uid, muted);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format("{user_id:%s, muted:%b}", uid, muted);
                OnerReport.sdkRtcAPICallback(0, info, "onUserMuteVideo", mRoomId, mUid);
            });
            OnerThreadpool.postToReport(() -> {
                OnerStreamStasticsReport.getStreamReport().setRemoteMuteLocalVideo(mRoomId, uid, muted);
                VideoRenderManager.getVideoRenderManager().setUserMuteSelfVideo(mRoomId, uid, muted);
            });
        }

        @Override
        public void onFirstRemoteAudioFrameDecoded(String uid, int elapsed_ts) {
            super.onFirstRemoteAudioFrameDecoded(uid, elapsed_ts);
        }

        @Override
        public void onUserEnableAudio(String uid, boolean enabled) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onUserEnableAudio(uid, enabled);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format("{user_id:%s, enabled:%b}", uid, enabled);
                OnerReport.sdkRtcAPICallback(0, info, "onUserEnableAudio", mRoomId, mUid);
            });
        }

        @Override
        public void onUserEnableLocalAudio(String uid, boolean enabled) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onUserEnableLocalAudio(uid, enabled);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format("{user_id:%s, enabled:%b}", uid, enabled);
                OnerReport.sdkRtcAPICallback(0, info, "onUserEnableLocalAudio", mRoomId, mUid);
            });
            OnerThreadpool.postToReport(() -> {
                OnerStreamStasticsReport.getStreamReport().setRemoteEnableAudio(mRoomId, uid, enabled);
            });
        }

        @Override
        public void onUserMuteAudio(String uid, boolean muted) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onUserMuteAudio(uid, muted);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format("{user_id:%s, muted:%b}", uid, muted);
                OnerReport.sdkRtcAPICallback(0, info, "onUserMuteAudio", mRoomId, mUid);
            });
            OnerThreadpool.postToReport(() -> {
                OnerStreamStasticsReport.getStreamReport().setRemoteMuteLocalAudio(mRoomId, uid, muted);
            });
        }

        @Override
        public void onNetworkTypeChanged(int networkType) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onNetworkTypeChanged(networkType);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = "{type:" + networkType + "}";
                OnerReport.sdkRtcAPICallback(0, info, "onNetworkTypeChanged", mRoomId, mUid);
            });
        }

        @Override
        public void onStreamPublished(String url, int error) {
            super.onStreamPublished(url, error);
        }

        @Override
        public void onLogReport(String logType, JSONObject logContent) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onLogReport(logType, logContent);
                }
            }
        }

        @Override
        public void onMessageReceived(String uid, String message) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onMessageReceived(uid, message);
                }
            }
        }

        @Override
        public void onMessageSendResult(long messageID, int state) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onMessageSendResult(messageID, state);
                }
            }
        }

        @Override
        public void onConnectionInterrupted() {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onConnectionInterrupted();
                }
            }
        }

        @Override
        public void onConnectionBanned() {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onConnectionBanned();
                }
            }
        }

        @Override
        public void onConnectionLost() {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onConnectionLost();
                }
            }
        }

        @Override
        public void onCustomMessage(String msg) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onCustomMessage(msg);
                }
            }
        }

        @Override
        public void onPerformanceAlarms(int alarmMode, SourceWantedData wantedData) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onPerformanceAlarms(alarmMode, wantedData);
                }
            }
        }

        @Override
        public void onLoginCompletion(int result, OnerStreamInfo[] streamInfos) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onLoginCompletion(result, streamInfos);
                }
            }
        }

        @Override
        public void onRemoteStreamSwitch(OnerRemoteStreamSwitch streamSwitch) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onRemoteStreamSwitch(streamSwitch);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format(Locale.getDefault(), "user_id:%s, stream_id:%s, before_video_index:%d, after_video_index:%d, before_enable:%b, after_enable:%b, reason:%s",
                        streamSwitch.userId, streamSwitch.streamId, streamSwitch.beforeVideoIndex, streamSwitch.afterVideoIndex, streamSwitch.beforeVideoEnable, streamSwitch.afterVideoEnable, streamSwitch.reason);
                OnerReport.sdkRtcAPICallback(0, info, "onRemoteStreamSwitch", mRoomId, mUid);
            });
        }

        @Override
        public void onRemoteSubscribeFallbackToAudioOnly(String uid, boolean isFallback, OnerDefines.OnerFallbackOrRecoverReason reason) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onRemoteSubscribeFallbackToAudioOnly(uid, isFallback, reason);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format("{user_id:%s, isFallbackOrRecover:%b, reason:%s}", uid, isFallback, reason);
                OnerReport.sdkRtcAPICallback(0, info, "onRemoteSubscribeFallbackToAudioOnly", mRoomId, mUid);
            });
        }

        @Override
        public void onRemoteSubscribeFallbackToLowStream(String uid, boolean isFallback, OnerDefines.OnerFallbackOrRecoverReason reason) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onRemoteSubscribeFallbackToLowStream(uid, isFallback, reason);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format("{user_id:%s, isFallbackOrRecover:%b, reason:%s}", uid, isFallback, reason);
                OnerReport.sdkRtcAPICallback(0, info, "onRemoteSubscribeFallbackToLowStream", mRoomId, mUid);
            });
        }

        @Override
        public void onLoggerMessage(OnerDefines.OnerRtcLogLevel level, String message, Throwable throwable) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onLoggerMessage(level, message, throwable);
                }
            }
        }

        @Override
        public void onFirstLocalScreenFrame(int width, int height, int elapsed_ts) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onFirstLocalScreenFrame(width, height, elapsed_ts);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format(Locale.getDefault(), "{width:%d, height:%d, elapsed:%d}", width, height, elapsed_ts);
                OnerReport.sdkRtcAPICallback(0, info, "onFirstLocalScreenFrame", mRoomId, mUid);
            });
        }

        @Override
        public void onFirstRemoteScreenFrame(String uid, int width, int height, int elapsed_ts) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onFirstRemoteScreenFrame(uid, width, height, elapsed_ts);
                }
            }
            OnerThreadpool.postToWorker(() -> {
                String info = String.format(Locale.getDefault(), "{user_id:%s, width:%d, height:%d, elapsed:%d}", uid, width, height, elapsed_ts);
                OnerReport.sdkRtcAPICallback(0, info, "onFirstRemoteScreenFrame", mRoomId, mUid);
            });
        }

        @Override
        public void onScreenStreamAdd(String uid, String streamId) {
            OnerThreadpool.postToReport(() -> {
                OnerStreamStasticsReport.getStreamReport().addUser(mRoomId, uid, true);
            });
        }

        @Override
        public void onScreenStreamRemove(String uid, String streamId, OnerDefines.OnerRtcStreamRemoveReason reason) {
            if (mOnerHandler != null) {
                OnerEngineHandlerProxy handlerProxy = mOnerHandler.get();
                if (handlerProxy != null) {
                    handlerProxy.onScreenStreamRemove(uid, streamId);
                }
            }
            OnerThreadpool.postToReport(() -> {
                if (reason == OnerDefines.OnerRtcStreamRemoveReason.OnerRtcStreamRemoveReasonUnpublish) {
                    OnerStreamStasticsReport.getStreamReport().removeUser(mRoomId, uid, true);
                }
            });
        }

        @Override
        public void startAudioInputStream(String channelId) {
            OnerThreadpool.postToWorker(() -> {
                startByteAudioInputStream(channelId);
            });
        }

        @Override
        public void startAudioOutputStream(String channelId) {
            OnerThreadpool.postToWorker(() -> {
                startByteAudioOutputStream(channelId);
            });
        }

        @Override
        public void stopAudioOutputStream() {
            OnerThreadpool.postToWorker(() -> {
                stopByteAudioOutputStream();
            });
        }
    };

    @Override
    public void onByteAudioEvent(int eventType, int eventCode, String desc) {
        // The proxy is read once into a local so every case uses the same reference; nothing
        // happens before create or after the proxy is collected.
        OnerEngineHandlerProxy handlerProxy = mOnerHandler == null ? null : mOnerHandler.get();
        if (handlerProxy == null) {
            return;
        }
        switch (eventType) {
            case 1100: // recorder started
                handlerProxy.onAudioDeviceRecordStateChanged(1, eventCode == 0);
                break;

            case 1103: // recorder stopped
                handlerProxy.onAudioDeviceRecordStateChanged(0, eventCode == 0);
                break;

            case 1200: // playout started
                handlerProxy.onAudioDevicePlayoutStateChanged(1, eventCode == 0);
                break;

            case 1203: // playout stopped
                handlerProxy.onAudioDevicePlayoutStateChanged(0, eventCode == 0);
                break;

            // Other event types are dropped silently.
            default:
                break;
        }
    }

    @Override
    public void onByteAudioLogMessage(String s) {
        if (mOnerHandler == null || mOnerHandler.get() == null) {
            return;
        }
        mOnerHandler.get().onLoggerMessage(OnerDefines.OnerRtcLogLevel.RTC_LOG_LEVEL_INFO, s, null);
    }

    /**
     * Returns the vendor's result, or -1 without a vendor; not reported.
     */
    public int setEnvMode(int envMode) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setEnvMode(envMode);
        }
        return ret;
    }

    /**
     * Changes only the id used in reports and room-keyed statistics; joinChannel overwrites it.
     */
    public void setRoomId(String roomId) {
        mRoomId = roomId;
    }

    /**
     * Same as setRoomId, for the user id.
     */
    public void setUserId(String uid) {
        mUid = uid;
    }

    /**
     * The vendor is fixed for the wrapper's lifetime; passing null yields a wrapper whose calls
     * mostly return -1.
     */
    public RtcEngineWrapper(RtcVendor vendor) {
        mRtcVendor = vendor;
    }

    /**
     * Returns null without a vendor or when the vendor gives none; the report status is -1 only
     * for a null adapter.
     */
    public RtcRoomAdapter createRoom(String roomId) {
        RtcRoomAdapter roomAdapter = null;
        if (mRtcVendor != null) {
            roomAdapter = mRtcVendor.createRoom(roomId);
        }
        OnerReport.sdkRtcAPICall(roomAdapter ==null ? -1:0, "", "createRoom", mRoomId, mUid);
        return roomAdapter;
    }
    /**
     * Returns an empty string without a vendor; setByteAudioSource and setByteAudioSink compare
     * this name to decide whether to refuse.
     */
    public String getName() {
        if (mRtcVendor != null) {
            return mRtcVendor.getName();
        }
        return "";
    }

    /**
     * Reported with status 0 when forwarded and -1 when there is no vendor.
     */
    public void setExternalVideoRender(boolean useTexture, int viewType) {
        if (mRtcVendor != null) {
            mRtcVendor.setExternalVideoRender(useTexture, viewType);
            OnerReport.sdkRtcAPICall(0, String.format(Locale.getDefault(), "{enable:%b, type:%d}", useTexture, viewType),"setExternalVideoRender", mRoomId, mUid);
        } else {
            OnerReport.sdkRtcAPICall(-1, "","setExternalVideoRender", mRoomId, mUid);
        }
    }

    /**
     * Installs the wrapper's handlers before the vendor engine is created: the internal event
     * handler on the vendor, this object on the audio engine, and the proxy as a weak reference.
     * That way callbacks fired during creation already have somewhere to go. The ByteAudio stats
     * fetcher is queued even without a vendor. The report always logs status 0, while the returned
     * boolean is the vendor's result, false without a vendor.
     */
    public boolean create(String appId, byte[] parameters, Context context, OnerEngineHandlerProxy handler) {
        OnerThreadpool.postToReport(() -> {
            OnerStreamStasticsReport.getStreamReport().setupByteAudioFetcher(mByteAudioStatusFetcher);
        });
        boolean ret = false;
        if (mRtcVendor != null) {
            mOnerHandler = new WeakReference<>(handler);
            mRtcVendor.setEngineInternalEventHandler(mRtcVendorInternalEventHandler);
            mByteAudioEngine.addEventHandler(this);
            ret = mRtcVendor.create(appId, parameters, context, mRtcVendorHandler);
        }
        OnerReport.sdkRtcAPICall(0, "", "create", mRoomId, mUid);
        return ret;
    }

    /**
     * Same wiring as the other create but passes an EGL context to the vendor. It does not install
     * the ByteAudio stats fetcher, so statistics get no stream status after this path.
     */
    public boolean create(String appId, byte[] parameters, Context context, OnerEngineHandlerProxy handler, EGLContext eglContext) {
        boolean ret = false;
        if (mRtcVendor != null) {
            mOnerHandler = new WeakReference<>(handler);
            mRtcVendor.setEngineInternalEventHandler(mRtcVendorInternalEventHandler);
            mByteAudioEngine.addEventHandler(this);
            ret = mRtcVendor.create(appId, parameters, context, mRtcVendorHandler, eglContext);
        }
        OnerReport.sdkRtcAPICall(0, "", "create", mRoomId, mUid);
        return ret;
    }

    /**
     * Statistics and render cleanup are queued first, then the vendor is destroyed. After that
     * mInRoom is cleared so frame pushes stop, both audio streams close and the wrapper
     * unregisters from the audio engine. mOnerHandler is left as it was.
     */
    public void destroy(boolean releaseProvider) {
        OnerThreadpool.postToReport(()-> {
            OnerStreamStasticsReport.getStreamReport().setupByteAudioFetcher(null);
            OnerStreamStasticsReport.getStreamReport().stopReport();
            VideoRenderManager.getVideoRenderManager().reset();
        });
        if (mRtcVendor != null) {
            mRtcVendor.destroy(releaseProvider);
            OnerReport.sdkRtcAPICall(0, String.format(Locale.getDefault(), "{release_provider:%b}", releaseProvider), "destroy", mRoomId, mUid);

        } else {
            OnerReport.sdkRtcAPICall(-1, String.format(Locale.getDefault(), "{release_provider:%b}", releaseProvider), "destroy", mRoomId, mUid);
        }
        mInRoom = false;
        stopByteAudioInputStream();
        stopByteAudioOutputStream();
        mByteAudioEngine.removeEventHandler(this);
    }

    /**
     * Reports the vendor's result, -1 without a vendor, together with the id.
     */
    public void setBusinessId(String business_id) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setBusinessId(business_id);
        }
        OnerReport.sdkRtcAPICall(ret, String.format(Locale.getDefault(), "{business_id:%s}", business_id),"setBusinessId", mRoomId, mUid);
    }

    /**
     * Unlike most setters, nothing is reported when there is no vendor.
     */
    public void setByteEngineInternalEventHandler(OnerEngineInternalEventHandlerProxy handler) {
        if (mRtcVendor != null) {
            mRtcVendor.setByteEngineInternalEventHandler(handler);
            OnerReport.sdkRtcAPICall(0, "", "setByteEngineInternalEventHandler", mRoomId, mUid);
        }
    }

    /**
     * Nothing is reported when there is no vendor; with one, the given handler is passed on as is.
     */
    public void setEngineInternalEventHandler(RtcVendorInternalEventHandler handler) {
        if (mRtcVendor != null) {
            mRtcVendor.setEngineInternalEventHandler(handler);
            OnerReport.sdkRtcAPICall(0, "", "setEngineInternalEventHandler", mRoomId, mUid);
        }
    }


    /**
     * Without a vendor it returns a plain SurfaceView that nothing renders into, so callers never
     * get null.
     */
    public SurfaceView createSurfaceView(Context context, String channelId) {
        if (mRtcVendor != null) {
            return mRtcVendor.createSurfaceView(context, channelId);
        }
        return new SurfaceView(context);
    }

    /**
     * Forwarded only; not reported.
     */
    public void setApiServerHost(String[] hosts, String majorHostPrefixStr) {
        if (mRtcVendor != null) {
            mRtcVendor.setApiServerHost(hosts, majorHostPrefixStr);
        }
    }

    /**
     * par must be non-null, because its name is formatted into the report even when there is no
     * vendor.
     */
    public int setChannelProfile(OnerDefines.ChannelProfile par) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setChannelProfile(par);
        }
        OnerReport.sdkRtcAPICall(ret, String.format(Locale.getDefault(), "{channel_profile:%s}", par.name()),"setChannelProfile", mRoomId, mUid);
        return ret;
    }

    /**
     * Role and push flag change only when a vendor exists. Any non-broadcaster role makes
     * mEnablePush false and blocks future ByteAudio input streams, but a running input stream is
     * not stopped here. role must be non-null, since its name is reported.
     */
    public int setClientRole(OnerDefines.ClientRole role) {
        int ret = -1;
        if (mRtcVendor != null) {
            mClientRole = role;
            mEnablePush = mClientRole == OnerDefines.ClientRole.CLIENT_ROLE_BROADCASTER;
            ret = mRtcVendor.setClientRole(role);
        }
        OnerReport.sdkRtcAPICall(ret, String.format(Locale.getDefault(), "{client_role:%s}", role.name()), "setClientRole",mRoomId, mUid);
        return ret;
    }

    /**
     * Allowed only when not already in a room. A second call while mInRoom is true skips the
     * vendor, returns -1 and leaves mRoomId and mUid untouched, though the report lists the
     * requested channel and uid. mInRoom becomes true whatever the vendor returns; a vendor result
     * of -2 still blocks further joins until leaveChannel, destroy or setInRoom(false).
     */
    public int joinChannel(String token, String channel, String optional_info, String uid, String extra) {
        int ret = -1;
        if (!mInRoom && mRtcVendor != null) {
            // Ids are stored before the vendor call, so callbacks fired during the join already
            // report the new room.
            mRoomId = channel;
            mUid = uid;
            ret = mRtcVendor.joinChannel(token, channel, optional_info, uid, extra);

            // The render manager learns where to send state changes, and statistics learn the
            // publishing identity; both updates run on the report pool.
            OnerThreadpool.postToReport(() -> {
                VideoRenderManager.getVideoRenderManager().setVideoStateChangedListener(mRtcVendorInternalEventHandler);
                OnerStreamStasticsReport.getStreamReport().setPublishInfo(mRoomId, mUid);
            });
            mInRoom = true;
        }
        OnerReport.sdkRtcAPICall(ret, String.format(Locale.getDefault(), "{room_id:%s, user_id:%s}", channel, uid),"joinChannel", mRoomId, mUid);
        return ret;
    }

    /**
     * Statistics stop and render reset are queued before the vendor leaves, and mInRoom is cleared
     * after the vendor call. Both audio streams then close. The audio engine registration stays,
     * so a later joinChannel on the same wrapper works.
     */
    public void leaveChannel() {
        OnerThreadpool.postToReport(()-> {
            OnerStreamStasticsReport.getStreamReport().stopReport();
            VideoRenderManager.getVideoRenderManager().reset();
        });
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.leaveChannel();
        }
        OnerReport.sdkRtcAPICall(ret, "","leaveChannel", mRoomId, mUid);
        mInRoom = false;
        stopByteAudioInputStream();
        stopByteAudioOutputStream();
    }

    /**
     * A null degradationPrefer is passed to the vendor unchanged but logged as an empty string.
     */
    public int setVideoResolution(int width, int height, int frameRate, int bitrate, OnerDefines.OnerDegradationPrefer degradationPrefer) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setVideoResolution(width, height, frameRate, bitrate, degradationPrefer);
        }
        OnerReport.sdkRtcAPICall(ret, String.format(Locale.getDefault(), "{width:%d, height:%d, frameRate:%d, bitrate:%d, prefer:%s}",
                width, height, frameRate, bitrate, degradationPrefer == null?"":degradationPrefer),"setVideoResolution", mRoomId, mUid);
        return ret;
    }

    /**
     * Reported with status 0 when forwarded and -1 without a vendor, with the same info string in
     * both cases.
     */
    public void setExternalVideoSource(boolean useTexture, boolean isScreen, boolean pushMode, boolean syncRenderTime) {
        if (mRtcVendor != null) {
            mRtcVendor.setExternalVideoSource(useTexture, isScreen, pushMode, syncRenderTime);
            OnerReport.sdkRtcAPICall(0, String.format(Locale.getDefault(), "{enable:%b, use_texture:%b, push_mode:%b, need_render:%b}", useTexture, isScreen, pushMode, syncRenderTime),
                    "setExternalVideoSource", mRoomId, mUid);
        } else {
            OnerReport.sdkRtcAPICall(-1, String.format(Locale.getDefault(), "{enable:%b, use_texture:%b, push_mode:%b, need_render:%b}", useTexture, isScreen, pushMode, syncRenderTime),
                    "setExternalVideoSource", mRoomId, mUid);
        }
    }

    /**
     * Forwarded with status 0, or reported as -1 without a vendor.
     */
    public void enableExternalAudioDevice(boolean enable) {
        if (mRtcVendor != null) {
            mRtcVendor.enableExternalAudioDevice(enable);
            OnerReport.sdkRtcAPICall(0, String.format(Locale.getDefault(), "{enable:%b}", enable),"enableExternalAudioDevice", mRoomId, mUid);
        } else {
            OnerReport.sdkRtcAPICall(-1, String.format(Locale.getDefault(), "{enable:%b}", enable),"enableExternalAudioDevice", mRoomId, mUid);
        }
    }

    /**
     * Returns false without touching the vendor when not in a room. The broadcaster-only push flag
     * travels with every frame, and nothing is reported.
     */
    public boolean pushExternalVideoFrame(OnerVideoFrame frame) {
        boolean ret = false;
        if (mRtcVendor != null && mInRoom) {
            ret = mRtcVendor.pushExternalVideoFrame(frame, mEnablePush);
        }
        return ret;
    }

    /**
     * Returns the vendor result, -1 without a vendor.
     */
    public int switchCamera() {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.switchCamera();
        }
        OnerReport.sdkRtcAPICall(ret, "","switchCamera", mRoomId, mUid);
        return ret;
    }

    /**
     * Reported without details; the canvas is passed through untouched, unlike setupRemoteVideo.
     */
    public int setupLocalVideo(OnerVideoCanvas canvas) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setupLocalVideo(canvas);
        }
        OnerReport.sdkRtcAPICall(ret, "","setupLocalVideo", mRoomId, mUid);
        return ret;
    }

    /**
     * Returns the vendor result; config is passed through but not logged.
     */
    public int setupLocalVideoRender(IOnerVideoSink render, String config) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setupLocalVideoRender(render, config);
        }
        OnerReport.sdkRtcAPICall(ret, "","setupLocalVideoRender", mRoomId, mUid);
        return ret;
    }


    /**
     * Reported without the mode value.
     */
    public int setLocalVideoMirrorMode(OnerDefines.MirrorMode mode) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setLocalVideoMirrorMode(mode);
        }
        OnerReport.sdkRtcAPICall(ret, "","setLocalVideoMirrorMode", mRoomId, mUid);

        return ret;
    }

    /**
     * An empty canvas.channelId is filled from mRoomId, which mutates the caller's canvas. The
     * user is registered with the render manager under mRoomId as a camera stream. canvas must be
     * non-null even without a vendor, because the report reads its fields.
     */
    public int setupRemoteVideo(OnerVideoCanvas canvas) {
        int ret = -1;
        if (mRtcVendor != null) {
            if (TextUtils.isEmpty(canvas.channelId) && !TextUtils.isEmpty(mRoomId)) {
                canvas.channelId = mRoomId;
            }
            OnerThreadpool.postToReport(() -> {
                VideoRenderManager.getVideoRenderManager().addUser(mRoomId, canvas.uid, false);
            });
            ret = mRtcVendor.setupRemoteVideo(canvas);
        }
        OnerReport.sdkRtcAPICall(ret, String.format(Locale.getDefault(), "{room_id:%s, user_id:%s)", canvas.channelId, canvas.uid),"setupRemoteVideo", mRoomId, mUid);
        return ret;
    }

    /**
     * The config string is logged under the key uid.
     */
    public int setupRemoteVideoRender(IOnerVideoSink render, String config) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setupRemoteVideoRender(render, config);
        }
        OnerReport.sdkRtcAPICall(ret, String.format("{uid:%s}", config),"setupRemoteVideoRender", mRoomId, mUid);
        return ret;
    }

    /**
     * Result is reported but not returned.
     */
    public void startPreview() {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.startPreview();
        }
        OnerReport.sdkRtcAPICall(ret, "","startPreview", mRoomId, mUid);
    }

    /**
     * Result is reported but not returned.
     */
    public void stopPreview() {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.stopPreview();
        }
        OnerReport.sdkRtcAPICall(ret, "","stopPreview", mRoomId, mUid);
    }

    /**
     * The statistics flag is set in a report task, and from inside that task a second report task
     * is queued for the render manager. The vendor call itself runs synchronously on the caller
     * thread.
     */
    public void enableVideo(boolean enable) {
        OnerThreadpool.postToReport(()-> {
            OnerStreamStasticsReport.getStreamReport().setEnableVideo(enable);
            if (mRtcVendor != null) {
                OnerThreadpool.postToReport(() -> {
                    VideoRenderManager.getVideoRenderManager().setEnableVideo(mRoomId, enable);
                });

            }
        });

        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.enableVideo(enable);
        }
        OnerReport.sdkRtcAPICall(ret, "{enable:"+enable+"}","enableVideo", mRoomId, mUid);
    }

    /**
     * Only the statistics flag is queued; rendering is not told, unlike enableVideo.
     */
    public int enableLocalVideo(boolean enable) {
        OnerThreadpool.postToReport(()-> {
            OnerStreamStasticsReport.getStreamReport().setLocalEnableVideo(enable);
        });
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.enableLocalVideo(enable);
        }
        OnerReport.sdkRtcAPICall(ret, "{enable:"+enable+"}","enableLocalVideo", mRoomId, mUid);
        return ret;
    }

    /**
     * Unlike the video calls around it, the statistics update runs inline on the caller thread
     * rather than on the report pool.
     */
    public int muteLocalVideoStream(boolean muted) {
        OnerStreamStasticsReport.getStreamReport().setLocalMuteLocalVideo(muted);
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.muteLocalVideoStream(muted);
        }
        OnerReport.sdkRtcAPICall(ret, "{muted:"+muted+"}","muteLocalVideoStream", mRoomId, mUid);
        return ret;
    }

    /**
     * Statistics and render manager are updated together in one report task for the given uid in
     * the current room.
     */
    public int muteRemoteVideoStream(String uid, boolean muted) {
        OnerThreadpool.postToReport(()-> {
            OnerStreamStasticsReport.getStreamReport().setMuteRemoteVideo(mRoomId, uid, muted);
            if (mRtcVendor != null) {
                VideoRenderManager.getVideoRenderManager().setMuteUserVideo(mRoomId, uid, muted);
            }
        });
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.muteRemoteVideoStream(uid, muted);
        }
        OnerReport.sdkRtcAPICall(0, String.format("{user_id:%s, mute:%b}", uid, muted),"muteRemoteVideoStream", mRoomId, mUid);
        return ret;
    }

    /**
     * Applies to every remote user currently tracked in statistics and rendering for the room.
     */
    public int muteAllRemoteVideoStreams(boolean muted) {
        OnerThreadpool.postToReport(()-> {
            OnerStreamStasticsReport.getStreamReport().setMuteRemoteAllVideo(mRoomId, muted);
            if (mRtcVendor != null) {
                VideoRenderManager.getVideoRenderManager().setMuteAllVideo(mRoomId, muted);
            }
        });
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.muteAllRemoteVideoStreams(muted);
        }
        OnerReport.sdkRtcAPICall(ret, "{muted:"+muted+"}","muteAllRemoteVideoStreams", mRoomId, mUid);
        return ret;
    }

    /**
     * Sets the default for users who join later, in statistics, rendering and the vendor.
     */
    public int setDefaultMuteAllRemoteVideoStreams(boolean muted) {
        OnerThreadpool.postToReport(()-> {
            OnerStreamStasticsReport.getStreamReport().setDefaultMuteRemoteAllVideo(mRoomId, muted);
            if (mRtcVendor != null) {
                VideoRenderManager.getVideoRenderManager().setDefaultMuteAllVideo(mRoomId, muted);
            }
        });
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setDefaultMuteAllRemoteVideoStreams(muted);
        }
        OnerReport.sdkRtcAPICall(ret, "{muted:"+muted+"}","setDefaultMuteAllRemoteVideoStreams", mRoomId, mUid);
        return ret;
    }

    /**
     * Result is reported but not returned.
     */
    public void enableSendDualStream(boolean enable) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.enableSendDualStream(enable);
        }
        OnerReport.sdkRtcAPICall(ret, "{enable:"+enable+"}","enableSendDualStream", mRoomId, mUid);
    }

    public void enableRecvDualStream(boolean enable) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.enableRecvDualStream(enable);
        }
        OnerReport.sdkRtcAPICall(ret, "{enable:"+enable+"}","enableRecvDualStream", mRoomId, mUid);
    }

    /**
     * The type value is logged as given.
     */
    public int setRemoteDefaultVideoStreamType(int type) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setRemoteDefaultVideoStreamType(type);
        }
        OnerReport.sdkRtcAPICall(ret, "{type:"+type+"}","setRemoteDefaultVideoStreamType", mRoomId, mUid);
        return ret;
    }

    /**
     * Logs the uid and type as given.
     */
    public int setRemoteVideoStream(String uid, int type) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setRemoteVideoStream(uid, type);
        }
        OnerReport.sdkRtcAPICall(ret, String.format(Locale.getDefault(), "{user_id:%s,type:%d}", uid, type),"setRemoteVideoStream", mRoomId, mUid);
        return ret;
    }

    /**
     * The info string lists frame_rate before bitrate, while the vendor receives bitrate before
     * frameRate.
     */
    public void setVideoLowStreamResolution(int width, int height, int bitrate, int frameRate) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setVideoLowStreamResolution(width, height, bitrate, frameRate);
        }
        OnerReport.sdkRtcAPICall(ret, String.format(Locale.getDefault(), "{width:%d, height:%d, frame_rate:%d, bitrate:%d}", width, height, frameRate, bitrate),"setVideoLowStreamResolution", mRoomId, mUid);
    }

    /**
     * The transcoding layout is passed through without being logged.
     */
    public void enableLiveTranscoding(OnerLiveTranscoding transcoding) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.enableLiveTranscoding(transcoding);
        }
        OnerReport.sdkRtcAPICall(ret, "","enableLiveTranscoding", mRoomId, mUid);
    }

    public void disableLiveTranscoding() {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.disableLiveTranscoding();
        }
        OnerReport.sdkRtcAPICall(ret, "","disableLiveTranscoding", mRoomId, mUid);
    }

    public void setVideoCompositingLayout(OnerLiveTranscoding transcoding) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setVideoCompositingLayout(transcoding);
        }
        OnerReport.sdkRtcAPICall(ret, "","setVideoCompositingLayout", mRoomId, mUid);
    }

    /**
     * The flag is stored only when a vendor exists, and while it is true startByteAudioInputStream
     * declines to open a stream.
     */
    public int setExternalAudioSource(boolean enable, int sampleRate, int channel) {
        int ret = -1;
        if (mRtcVendor != null) {
            mExternalAudioSourceEnabled = enable;
            ret = mRtcVendor.setExternalAudioSource(enable, sampleRate, channel);
        }
        OnerReport.sdkRtcAPICall(ret, String.format(Locale.getDefault(), "{enable:%b, sample_rate:%d, channels:%d}", enable, sampleRate, channel),"setExternalAudioSource", mRoomId, mUid);
        return ret;
    }

    /**
     * Turns on the ByteAudio capture bridge by enabling the vendor's external source in the given
     * format, without setting mExternalAudioSourceEnabled, so the input stream can still start. It
     * returns -1 when there is no vendor or the vendor name matches either of the two tested
     * strings, and reports that refusal with status 0.
     */
    public int setByteAudioSource(boolean enable, int sampleRate, int channel) {
        int ret = -1;
        if (mRtcVendor == null || mRtcVendor.getName().equals("byte") || mRtcVendor.getName().equals("zego")) {
            OnerReport.sdkRtcAPICall(0, "set byteaudio source status: null", "setByteAudioSource", mRoomId, mUid);
            return ret;
        }
        OnerReport.sdkRtcAPICall(0, "{enable: " + enable  + ", sample_rate: " + sampleRate + ", channels: " + channel+ "}",
                "setByteAudioSource", mRoomId, mUid);
        // The flag and format are stored before the vendor call, so they change even if the vendor
        // rejects the source.
        mByteAudioSourceEnabled = enable;
        mByteAudioInputFormat.sampleRate = sampleRate;
        mByteAudioInputFormat.channelNum = channel;
        ret = mRtcVendor.setExternalAudioSource(enable, sampleRate, channel);
        return ret;
    }

    /**
     * Gated on mInRoom, so frames pushed before joinChannel or after leaveChannel are refused with
     * -1; ByteAudioInputSinkImpl feeds through here.
     */
    public int pushExternalAudioFrame(byte[] data, long timestamp, int sampleCount) {
        int ret = -1;
        if (mRtcVendor != null && mInRoom) {
            ret = mRtcVendor.pushExternalAudioFrame(data, timestamp, sampleCount);
        }
        return ret;
    }

    /**
     * Mirrors setExternalAudioSource for the sink side; while the flag is true the ByteAudio
     * output stream will not open.
     */
    public int setExternalAudioSink(boolean enable, int sampleRate, int channel) {
        int ret = -1;
        if (mRtcVendor != null) {
            mExternalAudioSinkEnabled = enable;
            ret =  mRtcVendor.setExternalAudioSink(enable, sampleRate, channel);
        }
        OnerReport.sdkRtcAPICall(ret, String.format(Locale.getDefault(), "{enable:%b, sample_rate:%d, channels:%d}", enable, sampleRate, channel),"setExternalAudioSink", mRoomId, mUid);
        return ret;
    }

    /**
     * Playback twin of setByteAudioSource: same refusal rule and status, with the output format
     * updated before the vendor's external sink is enabled.
     */
    public int setByteAudioSink(boolean enable, int sampleRate, int channel) {
        int ret = -1;
        if (mRtcVendor == null || mRtcVendor.getName().equals("byte") || mRtcVendor.getName().equals("zego")) {
            OnerReport.sdkRtcAPICall(0, "set byteaudio sink status: null", "setByteAudioSink", mRoomId, mUid);
            return ret;
        }
        OnerReport.sdkRtcAPICall(0, "set byteaudio sink status: " + enable  + ", " + sampleRate + ", " + channel, "setByteAudioSink", mRoomId, mUid);
        mByteAudioSinkEnabled = enable;
        mByteAudioOutputFormat.sampleRate = sampleRate;
        mByteAudioOutputFormat.channelNum = channel;
        ret = mRtcVendor.setExternalAudioSink(enable, sampleRate, channel);
        return ret;
    }

    /**
     * Not gated on mInRoom, unlike the push paths. The return value is the vendor's, and
     * ByteAudioOutputSinkImpl treats any non-negative value as the filled length.
     */
    public int pullPlaybackAudioFrame(byte[] data, int sampleCount) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret =  mRtcVendor.pullPlaybackAudioFrame(data, sampleCount);
        }
        return ret;
    }

    /**
     * Statistics update inline, then mEnableAudio is shared with enableLocalAudio, so the later of
     * the two calls decides what new ByteAudio streams apply.
     */
    public void enableAudio(boolean enable) {
        OnerStreamStasticsReport.getStreamReport().setEnableAudio(enable);
        mEnableAudio = enable;
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.enableAudio(enable);
        }
        OnerReport.sdkRtcAPICall(ret, "{enable:"+enable+"}","enableAudio", mRoomId, mUid);
    }

    /**
     * Also forwards to the audio engine, but only while a ByteAudio stream is open; otherwise the
     * value waits in mEnableAudio until the next stream start.
     */
    public void enableLocalAudio(boolean enable) {
        OnerStreamStasticsReport.getStreamReport().setLocalEnableAudio(enable);
        mEnableAudio = enable;
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.enableLocalAudio(enable);
        }
        OnerReport.sdkRtcAPICall(ret, "{enable:"+enable+"}","enableLocalAudio", mRoomId, mUid);
        if (mByteAudioInput != null || mByteAudioOutput != null) {
            mByteAudioEngine.enableLocalAudio(enable);
        }
    }

    /**
     * Statistics are updated inline before the vendor call.
     */
    public void muteLocalAudioStream(boolean muted) {
        OnerStreamStasticsReport.getStreamReport().setLocalMuteLocalAudio(muted);
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.muteLocalAudioStream(muted);
        }
        OnerReport.sdkRtcAPICall(ret, "{muted:"+muted+"}","muteLocalAudioStream", mRoomId, mUid);
    }

    /**
     * Per-user audio mute is recorded in statistics for the current room before the vendor call.
     */
    public void muteRemoteAudioStream(String uid, boolean muted) {
        OnerStreamStasticsReport.getStreamReport().setMuteRemoteAudio(mRoomId, uid, muted);
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.muteRemoteAudioStream(uid, muted);
        }
        OnerReport.sdkRtcAPICall(ret, String.format("{user_id:%s,muted:%b}", uid, muted),"muteRemoteAudioStream", mRoomId, mUid);
    }

    /**
     * Statistics record the room-wide audio mute before the vendor applies it.
     */
    public void muteAllRemoteAudioStreams(boolean muted) {
        OnerStreamStasticsReport.getStreamReport().setMuteRemoteAllAudio(mRoomId, muted);
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.muteAllRemoteAudioStreams(muted);
        }
        OnerReport.sdkRtcAPICall(ret, "{muted:"+muted+"}","muteAllRemoteAudioStreams", mRoomId, mUid);
    }

    /**
     * Default audio mute for later joiners is stored in statistics and then sent to the vendor.
     */
    public void setDefaultMuteAllRemoteAudioStreams(boolean muted) {
        OnerStreamStasticsReport.getStreamReport().setDefaultMuteRemoteAllAudio(mRoomId, muted);
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setDefaultMuteAllRemoteAudioStreams(muted);
        }
        OnerReport.sdkRtcAPICall(ret, "{muted:"+muted+"}","setDefaultMuteAllRemoteAudioStreams", mRoomId, mUid);
    }

    /**
     * The report key default_speaker records the requested value.
     */
    public int setDefaultAudioRouteToSpeakerphone(boolean enable) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setDefaultAudioRouteToSpeakerphone(enable);
        }
        OnerReport.sdkRtcAPICall(ret, "{default_speaker:"+enable+"}","setDefaultAudioRouteToSpeakerphone", mRoomId, mUid);
        return ret;
    }

    public int setEnableSpeakerphone(boolean enable) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setEnableSpeakerphone(enable);
        }
        OnerReport.sdkRtcAPICall(ret, "{enable:"+enable+"}","setEnableSpeakerphone", mRoomId, mUid);
        return ret;
    }

    /**
     * Returns false without a vendor; always reported with status 0.
     */
    public boolean isSpeakerphoneEnabled() {
        boolean ret = false;
        if (mRtcVendor != null) {
            ret = mRtcVendor.isSpeakerphoneEnabled();
        }
        OnerReport.sdkRtcAPICall(0, "","isSpeakerphoneEnabled", mRoomId, mUid);
        return ret;
    }

    /**
     * Returns the vendor result, -1 without a vendor.
     */
    public int enableInEarMonitoring(boolean enable) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.enableInEarMonitoring(enable);
        }
        OnerReport.sdkRtcAPICall(ret, "{enable:"+enable+"}","enableInEarMonitoring", mRoomId, mUid);
        return ret;
    }

    /**
     * The file path and all flags are logged; completion arrives later through
     * onAudioMixingFinished.
     */
    public int startAudioMixing(final String filePath, final boolean loopback, final boolean replace, final int cycle) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.startAudioMixing(filePath, loopback, replace, cycle);
        }
        OnerReport.sdkRtcAPICall(ret, String.format(Locale.getDefault(), "{file:%s, look_back:%b, replace:%b, cycle:%d}", filePath, loopback, replace, cycle),"startAudioMixing", mRoomId, mUid);
        return ret;
    }


    public int stopAudioMixing() {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.stopAudioMixing();
        }
        OnerReport.sdkRtcAPICall(ret, "","stopAudioMixing", mRoomId, mUid);
        return ret;
    }

    /**
     * Not reported, and returns false without a vendor.
     */
    public boolean pushAudioMixingStreamData(byte[] data, int sampleCount) {
        boolean ret = false;
        if (mRtcVendor != null) {
            ret = mRtcVendor.pushAudioMixingStreamData(data, sampleCount);
        }
        return ret;
    }

    /**
     * The cached frame count doubles as the report status, so a count of 2 is logged as status 2.
     */
    public int getAudioMixingStreamCachedFrameNum() {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.getAudioMixingStreamCachedFrameNum();
        }
        OnerReport.sdkRtcAPICall(ret, "","getAudioMixingStreamCachedFrameNum", mRoomId, mUid);
        return ret;
    }


    /**
     * Result is reported but not returned; parameters are not logged.
     */
    public void setAudioPlayoutMixStream(boolean enable, int appType, int sampleRate) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setAudioPlayoutMixStream(enable, appType, sampleRate);
        }
        OnerReport.sdkRtcAPICall(ret, "","setAudioPlayoutMixStream", mRoomId, mUid);
    }

    /**
     * The power value is not logged.
     */
    public int adjustAudioPlayoutMixPower(float power) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.adjustAudioPlayoutMixPower(power);
        }
        OnerReport.sdkRtcAPICall(ret, "","adjustAudioPlayoutMixPower", mRoomId, mUid);
        return ret;
    }


    /**
     * Volume values are passed through unchanged and not logged.
     */
    public int adjustRecordingSignalVolume(int volume) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.adjustRecordingSignalVolume(volume);
        }
        OnerReport.sdkRtcAPICall(ret, "","adjustRecordingSignalVolume", mRoomId, mUid);
        return ret;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret =  mRtcVendor.adjustPlaybackSignalVolume(volume);
        }
        OnerReport.sdkRtcAPICall(ret, "","adjustPlaybackSignalVolume", mRoomId, mUid);
        return ret;
    }

    /**
     * The interval set here controls how often onAudioVolumeIndication fires.
     */
    public int enableAudioVolumeIndication(int interval, int smooth) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.enableAudioVolumeIndication(interval, smooth);
        }
        OnerReport.sdkRtcAPICall(ret, String.format(Locale.getDefault(), "{interval:%d, smooth:%d}", interval, smooth),"enableAudioVolumeIndication", mRoomId, mUid);
        return ret;
    }

    /**
     * The raw parameters string is written into the report as is.
     */
    public int setParameters(final String parameters) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setParameters(parameters);
        }
        OnerReport.sdkRtcAPICall(ret, String.format("{parameters:%s}", parameters),"setParameters", mRoomId, mUid);
        return ret;
    }

    /**
     * The file path is logged as given.
     */
    public void setLogFile(String filepath) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setLogFile(filepath);
        }
        OnerReport.sdkRtcAPICall(ret, String.format("{file_path:%s}", filepath),"setLogFile", mRoomId, mUid);
    }

    /**
     * level must be non-null, because its name is reported even without a vendor.
     */
    public void setLoggerMessageLevel(OnerDefines.OnerRtcLogLevel level) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret =mRtcVendor.setLoggerMessageLevel(level);
        }
        OnerReport.sdkRtcAPICall(ret, String.format("{level:%s}", level.name()),"setLoggerMessageLevel", mRoomId, mUid);
    }

    /**
     * filter must be non-null for the same reason.
     */
    public void setLogFilter(OnerDefines.LogFilter filter) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setLogFilter(filter);
        }
        OnerReport.sdkRtcAPICall(ret, String.format("{log_filter:%s}", filter.name()),"setLogFilter", mRoomId, mUid);
    }

    /**
     * The callback is handed to the vendor only; destroy itself does not invoke it.
     */
    public void setOnDestroyCompletedCallback(Runnable callback) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setOnDestroyCompletedCallback(callback);
        }
        OnerReport.sdkRtcAPICall(ret, "","setOnDestroyCompletedCallback", mRoomId, mUid);

    }

    public void setUseTestEnvironment(boolean useTestEnvironment) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setUseTestEnvironment(useTestEnvironment);
        }
        OnerReport.sdkRtcAPICall(ret, String.format("{is_test:%b}", useTestEnvironment),"setUseTestEnvironment", mRoomId, mUid);
    }

    /**
     * Forwarded only; not reported.
     */
    public void setForceGlobalAPIServer(boolean enable) {
        if (mRtcVendor != null) {
            mRtcVendor.setForceGlobalAPIServer(enable);
        }
    }

    /**
     * Returns null without a vendor, unlike getName, which returns an empty string.
     */
    public String getProviderSdkVersion() {
        if (mRtcVendor != null) {
            return mRtcVendor.getProviderSdkVersion();
        } else {
            return null;
        }
    }

    /**
     * Returns the vendor's message id, or -1 without a vendor; the id later appears in
     * onMessageSendResult.
     */
    public long sendMessage(String uid, String message) {
        if (mRtcVendor != null) {
            return mRtcVendor.sendMessage(uid, message);
        } else {
            return -1;
        }
    }

    public void sendCustomMessage(String message) {
        if (mRtcVendor != null) {
            mRtcVendor.sendCustomMessage(message);
        }
    }

    /**
     * Returns the vendor result, or -1 without a vendor; not reported.
     */
    public int setMediaServerAddr(String address) {
        if (mRtcVendor != null) {
            return mRtcVendor.setMediaServerAddr(address);
        } else {
            return -1;
        }
    }

    /**
     * Forwards to enableIntInteractVersion on the vendor; not reported.
     */
    public void setEnableInteractIntIdMode(boolean enable) {
        if (mRtcVendor != null) {
            mRtcVendor.enableIntInteractVersion(enable);
        }
    }

    /**
     * The option is logged as a number.
     */
    public void setLocalPublishFallbackOption(int option) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setLocalPublishFallbackOption(option);
        }
        OnerReport.sdkRtcAPICall(ret, String.format(Locale.getDefault(), "{option:%d}", option),"setLocalPublishFallbackOption", mRoomId, mUid);
    }

    /**
     * option must be non-null, since value() is called for the report.
     */
    public void setRemoteSubscribeFallbackOption(OnerDefines.OnerSubscribeFallbackOptions option) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setRemoteSubscribeFallbackOption(option);
        }
        OnerReport.sdkRtcAPICall(ret, String.format(Locale.getDefault(), "{option:%d}", option.value()),"setRemoteSubscribeFallbackOption", mRoomId, mUid);
    }

    public void setRemoteUserPriority(String uid, OnerDefines.OnerRemoteUserPriority priority) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setRemoteUserPriority(uid, priority);
        }
        OnerReport.sdkRtcAPICall(ret, String.format("{uid:%s, priority:%s}", uid, priority),"setRemoteUserPriority", mRoomId, mUid);
    }

    /**
     * The boolean result is reported as status 0 for true and -1 for false.
     */
    public boolean setMixedAudioFrameParameters(int sampleRate, int channelCount) {
        boolean ret = false;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setMixedAudioFrameParameters(sampleRate, channelCount);
        }
        OnerReport.sdkRtcAPICall(ret ? 0 : -1, String.format(Locale.getDefault(), "{samples:%d, channels:%d}", sampleRate, channelCount),"setMixedAudioFrameParameters", mRoomId, mUid);
        return ret;
    }

    public int registerAudioFrameObserver(IOnerAudioFrameObserver observer) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.registerAudioFrameObserver(observer);
        }
        OnerReport.sdkRtcAPICall(ret, "","registerAudioFrameObserver", mRoomId, mUid);
        return ret;
    }

    /**
     * The device id is written into the report.
     */
    public void setDeviceId(String deviceId) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setDeviceId(deviceId);
        }
        OnerReport.sdkRtcAPICall(ret, String.format("{device_id:%s}", deviceId),"setDeviceId", mRoomId, mUid);
    }

    public String getRoomId() {
        return mRoomId;
    }

    public String getUid() {
        return mUid;
    }

    /**
     * Null profile or scenario becomes DEFAULT, but only when a vendor exists. Without one, the
     * report shows the nulls as given.
     */
    public void setAudioProfile(OnerDefines.OnerAudioProfile profile, OnerDefines.OnerAudioScenario scenario) {
        int ret = -1;
        if (mRtcVendor != null) {
            if (profile == null) {
                profile = OnerDefines.OnerAudioProfile.DEFAULT;
            }
            if (scenario == null) {
                scenario = OnerDefines.OnerAudioScenario.DEFAULT;
            }
            ret = mRtcVendor.setAudioProfile(profile, scenario);
        }
        OnerReport.sdkRtcAPICall(ret, "{profile:"+profile+"scenario: "+scenario+"}","setAudioProfile", mRoomId, mUid);
    }

    /**
     * Opens a ByteAudio input stream on channelId only when the bridge is enabled, the plain
     * external source is off and the role is broadcaster; otherwise it only logs the three flags.
     * An existing stream is stopped first, so at most one input stream exists. synchronized on the
     * wrapper serialises this with stop calls coming from leaveChannel and destroy on other
     * threads.
     */
    private synchronized void startByteAudioInputStream(String channelId) {
        OnerReport.sdkOnerAPICall(0, "byteaudio input stream start status: " + mByteAudioSourceEnabled + ", " + mExternalAudioSourceEnabled + ", " + mClientRole,
                "startByteAudioInputStream", mRoomId, mUid);
        if (mByteAudioSourceEnabled && !mExternalAudioSourceEnabled && mClientRole == OnerDefines.ClientRole.CLIENT_ROLE_BROADCASTER) {
            // Replays the last enable value, so a stream opened after enableLocalAudio(false)
            // starts with local audio off.
            mByteAudioEngine.enableLocalAudio(mEnableAudio);
            if (mByteAudioInput != null) {
                stopByteAudioInputStream();
            }
            // Format and sink are set before startStream, so the first captured buffer already
            // reaches mByteAudioInputSink in the configured format.
            mByteAudioInput = mByteAudioEngine.createInputStream(channelId);
            mByteAudioInput.setStreamFormat(mByteAudioInputFormat);
            mByteAudioInput.setSink(mByteAudioInputSink);
            mByteAudioInput.startStream();
        }
    }

    /**
     * Output twin of startByteAudioInputStream; there is no role check, so listeners also get a
     * playback stream.
     */
    private synchronized void startByteAudioOutputStream(String channelId) {
        OnerReport.sdkOnerAPICall(0, "byteaudio output stream start status: " + mByteAudioSinkEnabled + ", " + mExternalAudioSinkEnabled,
                "startByteAudioOutputStream", mRoomId, mUid);
        if (mByteAudioSinkEnabled && !mExternalAudioSinkEnabled) {
            mByteAudioEngine.enableLocalAudio(mEnableAudio);
            if (mByteAudioOutput != null) {
                stopByteAudioOutputStream();
            }
            mByteAudioOutput = mByteAudioEngine.createOutputStream(channelId);
            mByteAudioOutput.setStreamFormat(mByteAudioOutputFormat);
            mByteAudioOutput.setSink(mByteAudioOutputSink);
            mByteAudioOutput.startStream();
        }
    }

    /**
     * stopStream runs before the stream is released, and the field is nulled last so the stats
     * fetcher and enableLocalAudio stop seeing it. Repeat calls do nothing because of the null
     * check.
     */
    private synchronized void stopByteAudioInputStream() {
        if (mByteAudioInput != null) {
            OnerReport.sdkOnerAPICall(0, "stop byteaudio input stream", "stopByteAudioInputStream", mRoomId, mUid);
            mByteAudioInput.stopStream();
            mByteAudioEngine.releaseInputStream(mByteAudioInput);
            mByteAudioInput = null;
        }
    }

    /**
     * Same teardown order for the output stream; safe to call when none is open.
     */
    private synchronized void stopByteAudioOutputStream() {
        if (mByteAudioOutput != null) {
            OnerReport.sdkOnerAPICall(0, "stop byteaudio output stream", "stopByteAudioOutputStream", mRoomId, mUid);
            mByteAudioOutput.stopStream();
            mByteAudioEngine.releaseOutputStream(mByteAudioOutput);
            mByteAudioOutput = null;
        }
    }

    /**
     * Goes straight to the audio engine, with no vendor check and no report.
     */
    public void setByteAudioServerCOnfig(String config) {
        mByteAudioEngine.setServerConfigure(config);
    }

    /**
     * Called by the audio engine with each captured buffer and forwards it through
     * pushExternalAudioFrame. Frames are therefore refused with -1 when not in a room or without a
     * vendor, and that value is returned to the engine.
     */
    private class ByteAudioInputSinkImpl implements ByteAudioSinkInterface.ByteAudioInputSink {

        @Override
        public int onPushAudioBufferFromStream(ByteAudioInputStream byteAudioInputStream, ByteAudioStreamBuffer byteAudioStreamBuffer) {
            // The timestamp is System.nanoTime in milliseconds, a monotonic clock. The sample
            // count assumes a 20 ms buffer at the buffer's own rate: 48000 * 20 / 1000 = 960,
            // 44100 gives 882, 16000 gives 320.
            int ret = pushExternalAudioFrame(byteAudioStreamBuffer.getData(), System.nanoTime()/1000000L,
                    byteAudioStreamBuffer.getStreamFormat().sampleRate * 20 / 1000);
            return ret;
        }
    }

    /**
     * Fills the engine's playback buffer from the vendor's external sink. On a non-negative result
     * it stamps the buffer with the output format and length and returns 0; a negative result is
     * returned as is, with the buffer untouched.
     */
    private class ByteAudioOutputSinkImpl implements ByteAudioSinkInterface.ByteAudioOutputSink {
        @Override
        public int onPullAudioBufferToStream(ByteAudioOutputStream byteAudioOutputStream, ByteAudioStreamBuffer byteAudioStreamBuffer) {
            // Asks for 10 ms per pull at the stored output rate: 48000 * 10 / 1000 = 480 samples,
            // while 22050 gives 220 because integer division drops the half sample.
            int ret = pullPlaybackAudioFrame(byteAudioStreamBuffer.data, mByteAudioOutputFormat.getSampleRate() * 10 / 1000);
            if (ret >= 0) {
                byteAudioStreamBuffer.streamFormat.channelNum = mByteAudioOutputFormat.getChannelNum();
                byteAudioStreamBuffer.streamFormat.sampleRate = mByteAudioOutputFormat.getSampleRate();
                byteAudioStreamBuffer.streamFormat.codecType = 10000;
                // The vendor's return value is taken as the number of valid bytes in the buffer.
                byteAudioStreamBuffer.length = ret;
                ret = 0;
            }
            return ret;
        }
    }

    /**
     * Returns the vendor result, -1 without a vendor.
     */
    public int setMediaMetadataObserver(IOnerMetadataObserver observer) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setMediaMetadataObserver(observer);
        }
        OnerReport.sdkRtcAPICall(ret, "","setMediaMetadataObserver", mRoomId, mUid);
        return ret;
    }

    /**
     * Screen publishing goes through the vendor; the statistics entry is added later by
     * onScreenStreamAdd.
     */
    public int publishScreen() {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.publishScreen();
        }
        OnerReport.sdkRtcAPICall(ret, "","publishScreen", mRoomId, mUid);
        return ret;
    }

    /**
     * The canvas is passed through untouched and not logged.
     */
    public int setupLocalScreen(OnerVideoCanvas canvas) {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.setupLocalScreen(canvas);
        }
        OnerReport.sdkRtcAPICall(ret, "","setupLocalScreen", mRoomId, mUid);
        return ret;
    }

    /**
     * Removal from statistics happens in onScreenStreamRemove when the reason is unpublish.
     */
    public int unPublishScreen() {
        int ret = -1;
        if (mRtcVendor != null) {
            ret = mRtcVendor.unPublishScreen();
        }
        OnerReport.sdkRtcAPICall(ret, "","unPublishScreen", mRoomId, mUid);
        return ret;
    }

    /**
     * Unlike pushExternalVideoFrame, this is not gated on mInRoom and carries no push flag.
     */
    public boolean pushScreenFrame(OnerVideoFrame frame) {
        boolean ret = false;
        if (mRtcVendor != null) {
            ret = mRtcVendor.pushScreenFrame(frame);
        }
        return ret;
    }

    /**
     * Same channel defaulting as setupRemoteVideo, but the render manager is keyed by
     * canvas.channelId and the user is flagged as a screen stream. canvas must be non-null when a
     * vendor exists.
     */
    public int setupRemoteScreen(OnerVideoCanvas canvas) {
        int ret = -1;
        if (mRtcVendor != null) {
            if (TextUtils.isEmpty(canvas.channelId) && !TextUtils.isEmpty(mRoomId)) {
                canvas.channelId = mRoomId;
            }
            OnerThreadpool.postToReport(() -> {
                VideoRenderManager.getVideoRenderManager().addUser(canvas.channelId, canvas.uid, true);
            });
            ret = mRtcVendor.setupRemoteScreen(canvas);
        }
        OnerReport.sdkRtcAPICall(ret, "","setupRemoteScreen", mRoomId, mUid);
        return ret;
    }

    /**
     * Overrides the flag that joinChannel and leaveChannel maintain without touching the vendor or
     * the audio streams; it also reopens or closes the push gates.
     */
    public void setInRoom(boolean inRoom) {
        this.mInRoom = inRoom;
    }

    public boolean isInRoom() {
        return this.mInRoom;
    }

    /**
     * Installed into statistics by the first create overload and removed in destroy. Each stream
     * field is copied into a local before its null check, so a concurrent stop cannot turn it null
     * between check and call. Returns zero, one or two status maps, with input first when both are
     * present.
     */
    private OnerStreamStasticsReport.IByteAudioStatusFetcher mByteAudioStatusFetcher = () -> {
        List result = new ArrayList<>();
        ByteAudioInputStream input = mByteAudioInput;
        if (input != null) {
            LinkedHashMap status = input.getStatsReport();
            if (status != null) {
                result.add(status);
            }
        }
        ByteAudioOutputStream output = mByteAudioOutput;
        if (output != null) {
            LinkedHashMap status = output.getStatsReport();
            if (status != null) {
                result.add(status);
            }
        }
        return result;
    };
}
