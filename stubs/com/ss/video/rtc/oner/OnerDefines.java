/*
 * Only the constants listed exist in this stub. LogFilter and RenderMode have none, unlike the
 * SDK's enums, so null is the only value either type can hold.
 */
package com.ss.video.rtc.oner;

// Stand-in for the RTC engine SDK's OnerDefines (its enums, with the constants the app names) (the engine itself is not served by any registry).
public class OnerDefines {
    public enum ChannelProfile {
        CHANNEL_PROFILE_COMMUNICATION, CHANNEL_PROFILE_LIVE_BROADCASTING, CHANNEL_PROFILE_GAME, CHANNEL_PROFILE_CLOUD_GAME;

        public String getStringNum() { return String.valueOf(ordinal()); }
    }
    public enum ClientRole { CLIENT_ROLE_BROADCASTER, CLIENT_ROLE_AUDIENCE, CLIENT_ROLE_AUDIENCE_SILENT }
    public enum MirrorMode { DEFAULT_MIRROR_MODE, OPEN_MIRROR_MODE, CLOSE_MIRROR_MODE }
    public enum OnerAudioProfile { DEFAULT, SPEECH_STANDARD, MUSIC_STANDARD, MUSIC_STANDARD_STEREO, MUSIC_HIGH_QUALITY, MUSIC_HIGH_QUALITY_STEREO }
    public enum OnerAudioScenario { DEFAULT, CHATROOM_ENTERTAINMENT, CHATROOM_GAMING, GAME_STREAMING, MULTICATION, SHOWROOM }
    public enum OnerDegradationPrefer { MAINTAIN_QUALITY, MAINTAIN_FRAMERATE }
    public enum OnerFallbackOrRecoverReason { SubscribeFallbackByBandwidth, SubscribeFallbackByPerformance, SubscribeRecoverByBandwidth, SubscribeRecoverByPerformance, PublishFallbackByBandwidth, PublishFallbackByPerformance, PublishRecoverByBandwidth, PublishRecoverByPerformance, Unknown }
    public enum OnerRemoteUserPriority { REMOTE_USER_PRIORITY_HIGH, REMOTE_USER_PRIORITY_MEDIUM, REMOTE_USER_PRIORITY_LOW }
    public enum OnerRtcLogLevel { RTC_LOG_LEVEL_TRACE, RTC_LOG_LEVEL_DEBUG, RTC_LOG_LEVEL_INFO, RTC_LOG_LEVEL_WARNING, RTC_LOG_LEVEL_ERROR }
    public enum OnerRtcStreamRemoveReason { OnerRtcStreamRemoveReasonUnpublish }
    public enum OnerSubscribeFallbackOptions { SUBSCRIBE_FALLBACK_OPTIONS_DISABLED, SUBSCRIBE_FALLBACK_OPTIONS_STREAM_LOW, SUBSCRIBE_FALLBACK_OPTIONS_AUDIO_ONLY;
        public int value() { return ordinal(); }
    }
    public enum ResultType { AI_RESULT, SEND_RESULT }
    public enum LogFilter {  }
    public enum RenderMode {  }
}
