/*
 * Supplies NTP-clock timestamps as stream metadata for a microphone engine, and passes stream mute
 * requests to the SDK proxy. A metadata observer is registered at construction. Each time the SDK
 * asks it for metadata, it calls buildNtpExtraData. That method returns a payload only while the
 * engine is published, the clock is synced, and the timing fields inherited from the base engine
 * allow a send.
 */
package com.edu.classroom.rtc.manager.engine

import android.content.Context
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.compat.oner.ClassroomIOnerMetadataObserver
import com.edu.classroom.rtc.api.engine.MicEngine
import edu.drariza.common.RtcConfig
import org.json.JSONObject
import java.util.HashSet

class AudioMicEngine(context: Context, roomId: String,
                          bid: String,
                          extraRoomInfos: HashSet<RtcConfig>?,
                          appid: String?, callBack: OnerEngineCallBack?, isMulti: Boolean) :
    AbsClassroomRTCEngine(context, roomId, bid, extraRoomInfos, appid!!, callBack!!, isMulti), MicEngine {



    private val metadataObserver = object : ClassroomIOnerMetadataObserver() {

        override fun onMetadataReceived(metadata: ByteArray, extra: String, timestamp: Long) {
        }

        override fun getMetadata(timestamp: Long): ByteArray? {
            return buildNtpExtraData()
        }
    }

    /**
     * This works because Kotlin runs property initialisers and init blocks in declaration order,
     * so metadataObserver already exists here.
     */
    init {
        this.sdkProxy.setMetadataObserver(metadataObserver)
    }

    override fun setStreamMute(i: Int, id: Int, mediaType: Int, mute: Boolean) {
        this@AudioMicEngine.logHelper.logStreamMute(i, id, mediaType, mute)
        if (mute) {
            // Muting targets one stream by its ids and media type, while unmuting takes no target.
            this@AudioMicEngine.sdkProxy.muteStream(i, id, mediaType)
        } else {
            this@AudioMicEngine.sdkProxy.unmuteStream()
        }
    }

    // Builds the NTP timestamp payload sent as stream metadata, or null when nothing is due
    private fun buildNtpExtraData(): ByteArray? {
        if (isPublished && RealTime.isSynced()) {
            val currentNtpTime = RealTime.currentTimeMillis()
            // lastVideoTime holds the last send and lastAudioTime the first send. A payload is
            // skipped if it falls within filterMsCount of the last send, or once noVideoMsCount
            // has passed since the first. For example, with 1000 and 60000, a call 500 ms after a
            // send returns null.
            if (lastVideoTime != 0L && (currentNtpTime - lastVideoTime <= filterMsCount || currentNtpTime - lastAudioTime >= noVideoMsCount)) {
                if (currentNtpTime - lastAudioTime > noVideoMsCount) {
                    // Once past the window, publishing stops, and later calls return null until
                    // isPublished is set again.
                    isPublished = false
                }
            } else {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("type", "ntp_timestamp")
                    jsonObject.put("ntp_timestamp", "" + currentNtpTime)
                    val onerExtraData = jsonObject.toString().toByteArray()
                    // Only the first send sets lastAudioTime, so the noVideoMsCount window counts
                    // from that send.
                    if (lastAudioTime == 0L) {
                        lastAudioTime = currentNtpTime
                    }
                    lastVideoTime = currentNtpTime
                    return onerExtraData
                } catch (ignored: Exception) {
                }
            }
        }
        return null
    }
}
