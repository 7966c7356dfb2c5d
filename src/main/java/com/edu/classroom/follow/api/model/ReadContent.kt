/*
 * A mutable holder pairing a content id, type and text with a list of UserFollowRecord, compared
 * by value over all four fields. toString, hashCode and equals each first consult PatchProxy
 * through the shared patchRedirect. Each returns the proxied result when it is supported and
 * otherwise falls back to its own field-based code.
 */
package com.edu.classroom.follow.api.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import edu.drariza.follow.UserFollowRecord
import edu.drariza.page.FollowContentType

/**
 * The record list is kept per content; playback adds the records of further follows to it.
 */
class ReadContent(
    var contentId: String,
    var contentType: FollowContentType,
    var text: String,
    var recordList: MutableList<UserFollowRecord>
) {

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 6750)
        if (result.isSupported) {
            return result.result as String
        }
        return "ReadContent(contentId=$contentId, contentType=$contentType, text=$text, recordList=$recordList)"
    }

    /**
     * Combines the four fields with factor 31. Every field is a var and recordList is mutable, so
     * changing any of them after the object is put into a hash-based collection changes its hash,
     * and the object may then not be found there.
     */
    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 6751)
        if (result.isSupported) {
            return result.result as Int
        }
        return ((((contentId.hashCode() * 31) + this.contentType.hashCode()) * 31) + text.hashCode()) * 31 + recordList.hashCode()
    }

    /**
     * A static field shared by all ReadContent instances, read by each of the three overridden
     * methods.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Unlike the other two methods, this one passes other to the proxy call. Apart from identity,
     * equality needs another ReadContent whose id, type, text and record list are equal, with the
     * lists compared element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 6752)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this !== other) {
            if (other is ReadContent) {
                val otherContent = other
                if ((this.contentId == otherContent.contentId) && (this.contentType == otherContent.contentType) && (text == otherContent.text) && (recordList == otherContent.recordList)) {
                    return true
                }
            }
            return false
        }
        return true
    }
}
