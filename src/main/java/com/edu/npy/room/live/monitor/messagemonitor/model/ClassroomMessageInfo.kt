/*
 * Holds one monitored classroom message: an id, send and receive time strings, a type and an
 * ordered map of named fields. Every setter and toString first passes its arguments to PatchProxy
 * with the shared changeQuickRedirect. When the proxy reports isSupported, a setter returns
 * without storing the value, and toString returns the proxy's result instead of building its own.
 * toString prints sendTime, type, messageId and fields, but never getTime.
 */
package com.edu.npy.room.live.monitor.messagemonitor.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import java.text.SimpleDateFormat
import java.util.LinkedHashMap

class ClassroomMessageInfo {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    var messageId: Long = 0

    var sendTime: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 15346).isSupported) {
                return
            }
            field = value;
        }

    /**
     * The default is the wall-clock time when the object is created, formatted as year.month.day
     * hour:minute:second in the default locale and time zone.
     */
    var getTime: String = SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(System.currentTimeMillis())
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 15347).isSupported) {
                return
            }
            field = value;
        }

    var type: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 15348).isSupported) {
                return
            }
            field = value;
        }

    /**
     * LinkedHashMap keeps insertion order, so toString lists fields in the order they were added;
     * keys and values may be null.
     */
    var fields: MutableMap<String?, String?> = LinkedHashMap()
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 15349).isSupported) {
                return
            }
            field = value;
        }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15350)
        if (result.isSupported) {
            return result.result as String
        }
        return ("{time=" + sendTime + ",type=" + type + ",messageId=" + messageId + ",fields="
                + fields + "}")
    }
}
