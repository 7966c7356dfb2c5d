/*
 * Declares what a classroom real-time audio/video engine must offer: audio, video and render-area
 * settings, joining and leaving a channel, local microphone, camera and preview control, muting
 * and priority for remote users and streams, and lookups of the streams it tracks. Stream changes
 * reach callers through the listener passed to setStreamChangeListener. The interface fixes only
 * signatures, so call order, threading and the meaning of the int profile, type and id values
 * belong to each implementation.
 */
package com.edu.classroom.rtc.api.engine;

import android.view.TextureView;

import com.edu.classroom.compat.oner.ClassroomOnerDefines;
import com.edu.classroom.rtc.api.ClassroomOnerStrategy;
import com.edu.classroom.rtc.api.IStreamChangeListener;
import com.edu.classroom.rtc.api.UserStream;
import com.edu.classroom.rtc.api.entity.ClientRole;

import java.util.Map;

public interface MicEngine {

	/**
	 * 设置音频参数
	 */
	void setAudioProfile(int profile);

	/**
	 * 设置视频参数
	 */
	void setVideoDimensions(int width, int height);

	/**
	 * Sets size, frame rate and an enabled flag in one call, where setVideoDimensions sets the
	 * size alone.
	 */
	void setVideoConfig(int width, int height, int frameRate, boolean enabled);

	/**
	 * 设置渲染区域
	 */
	void setRenderArea(int areaWidth, int areaHeight, int videoWidth, int videoHeight);

	// ================================================================================
	// 登陆login
	// ================================================================================
	void joinChannel(final String channelId, String appId, String sessionId);

	/**
	 * 退出登录
	 */
	void leaveChannel();

	// ================================================================================
	// 本地操作设置
	// ================================================================================
	void startAudio();

	void stopAudio();

	void enableLocalAudio(boolean shouldPublish);

	void enableLocalVideo(boolean shouldPublish);

	void startPreview();

	void stopPreview();

	/**
	 * The channel is passed in explicitly here rather than taken from getChannelId, and the answer
	 * comes back as a plain boolean.
	 */
	boolean checkStreamState(String curChannelId, String userId, int streamType);

	void switchCamera();

	boolean switchStream(String userId, int type, boolean isLinked);

	/**
	 * @param roomId   房间id
	 * @param userId   用户id
	 * @param tosastId tosast的id
	 * @param kitId    金刚位id
	 */
	boolean hasUser(String roomId, String userId, String tosastId, String kitId);

	/**
	 * @param kitId  kit位流id
	 */
	void setUserMuted(String userId, String kitId, boolean shouldMute);

	// ================================================================================
	// 音视频设置
	// ================================================================================

	void setClientRole(String sessionId, ClientRole roles);

	void enableSpeaker(boolean enable);

	void setMicMuted(boolean isMute);

	void setCameraEnabled(boolean enable);

	void release();

	void setStreamChangeListener(IStreamChangeListener streamChangeListener);

	String getSessionId();

	String getChannelId();

	TextureView getLocalTextureView();

	void setVideoMirror(boolean mirror);

	/**
	 * Takes the same four container and SDK sizes as setRenderArea, plus a ClassroomOnerStrategy.
	 */
	void setRenderAreaWithStrategy(int wContainer, int hContainer, int wSdk, int hSdk,
			ClassroomOnerStrategy strategy);

	void setUserPriority(String userId, ClassroomOnerDefines.OnerRemoteUserPriority priority);

	void setRemoteMuted(String userId, boolean isMute);

	void setRemoteVideoEnabled(String sessionId, boolean disableRemoteVideo);

	void setRemoteAudioMuted(String sessionId, boolean muteAudio);

	void muteRemoteStream(String sessionId, String streamId, boolean isAnonymous);

	/**
	 * Returns every tracked stream as a map of maps with UserStream values, while getUserStreams
	 * returns a single map for one id.
	 */
	Map<String, Map<String, UserStream>> getAllUserStreams();

	Map<String, UserStream> getUserStreams(String streamId);

	/**
	 * Mutes or unmutes a local stream (the engines that send media stop or resume it).
	 */
	void setStreamMute(int uid, int streamId, int mediaType, boolean mute);

	void destroy();
}
