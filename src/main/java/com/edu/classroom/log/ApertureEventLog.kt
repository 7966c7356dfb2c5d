/*
 * Records aperture events: each method packs its arguments into a new Bundle and writes it through
 * ApertureLog.info under a fixed event key. Nothing is stored between calls, so the methods can be
 * called in any order.
 */
package com.edu.classroom.log

import android.os.Bundle

object ApertureEventLog {

    fun logDefaultFrameOut(uid: String) {
        val bundle = Bundle()
        bundle.putString("uid", uid)
        ApertureLog.info("default_frame_out", bundle)
    }

    fun logRtcOffLine(uid: String, isOffLine: Boolean, isOnLine: Boolean) {
        val bundle = Bundle()
        bundle.putString("uid", uid)
        bundle.putBoolean("isOffLine", isOffLine)
        // The isOnLine argument is stored under the key rotateInfo_isOnLine, while the other keys
        // match their parameter names.
        bundle.putBoolean("rotateInfo_isOnLine", isOnLine)
        ApertureLog.info("rtc_off_line", bundle)
    }

    fun logOfflineState(uid: String, offline: Boolean, audioAllowed: Boolean) {
        val bundle = Bundle()
        bundle.putString("uid", uid)
        bundle.putBoolean("offline", offline)
        bundle.putBoolean("audioAllowed", audioAllowed)
        ApertureLog.info("offline_state", bundle)
    }

    fun logDefaultFrameOutBack(uid: String) {
        val bundle = Bundle()
        bundle.putString("uid", uid)
        ApertureLog.info("default_frame_out_back", bundle)
    }

    fun logFrameOut(uid: String) {
        val bundle = Bundle()
        bundle.putString("uid", uid)
        ApertureLog.info("frame_out", bundle)
    }


    /**
     * The old and new user ids and their status strings go into one event, so a single entry shows
     * the whole change.
     */
    fun logUpdateApertureInfo(oldUserId: String, oldUserStatus: String, newUserId: String, newUserStatus: String) {
        val bundle = Bundle()
        bundle.putString("old_userId", oldUserId)
        bundle.putString("old_userstatus", oldUserStatus)
        bundle.putString("new_userId", newUserId)
        bundle.putString("new_userstatus", newUserStatus)
        ApertureLog.info("update_aperture_info", bundle)
    }

    fun logFrameOutBack(uid: String) {
        val bundle = Bundle()
        bundle.putString("uid", uid)
        ApertureLog.info("frame_out_back", bundle)
    }

    fun logStageSeqIdChange(seqId: Long, fsmStudentIds: String) {
        val bundle = Bundle()
        bundle.putLong("seqId", seqId)
        // fsmStudentIds is passed through as one string, and no list formatting happens here.
        bundle.putString("users", fsmStudentIds)
        ApertureLog.info("stage_seqid_change", bundle)
    }

    fun logLinkMicOrder(linkMicId: String, order: Int?, success: Boolean) {
        val bundle = Bundle()
        bundle.putString("linkMicId", linkMicId)
        // A Bundle int cannot hold null, so a null order is recorded as -1. For example, order =
        // null with success = false logs order -1 and success false.
        bundle.putInt("order", order ?: -1)
        bundle.putBoolean("success", success)
        ApertureLog.info("linkmic_order", bundle)
    }

    fun logLinkMicDownMicBegin(linkMicId: String, linkType: String, traceId: String) {
        val bundle = Bundle()
        // These keys use snake_case, for example linkmic_id, while logLinkMicOrder uses linkMicId,
        // so the same id appears under different keys in different events.
        bundle.putString("linkmic_id", linkMicId)
        bundle.putString("linkmic_type", linkType)
        bundle.putString("trace_id", traceId)
        ApertureLog.info("linkmic_downmic_begin", bundle)
    }
}
