/*
 * Packs an integer type and an enterFrom string into an Android Parcelable so they can be passed
 * between components and rebuilt on the other side. Each method first calls PatchProxy.proxy with
 * its arguments and its own fixed id. When the returned result reports isSupported, that result is
 * used instead of the method's own body. writeToParcel and CREATOR.createFromParcel must keep the
 * same field order: the int first, then the string.
 */
package com.dalridex.live.profile.fragment

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class PendantListArgs(
    val type: Int,
    val enterFrom: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 22784)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Two objects are equal when they are the same reference, or when the other one is a
        // PendantListArgs with equal type and enterFrom. A null or any other type gives false.
        if (this !== other) {
            if (other is PendantListArgs) {
                if (type == other.type && enterFrom == other.enterFrom) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22783)
        if (result.isSupported) {
            return result.result as Int
        }
        // Uses the same two fields as equals, so equal objects hash alike. For example, type 2
        // gives 62 plus the hash of enterFrom.
        return type * 31 + enterFrom.hashCode()
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22782)
        if (result.isSupported) {
            return result.result as String
        }
        return "PendantListArgs(type=$type, enterFrom=$enterFrom)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dest, flags), this, changeQuickRedirect, false, 22785).isSupported) {
            return
        }
        dest.writeInt(type)
        // Keep this order in step with createFromParcel, which reads the int before the string.
        dest.writeString(enterFrom)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val CREATOR = object : Parcelable.Creator<PendantListArgs> {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun createFromParcel(parcel: Parcel): PendantListArgs {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(parcel), this, changeQuickRedirect, false, 22786)
                if (result.isSupported) {
                    return result.result as PendantListArgs
                }
                // The !! throws if the parcel yields a null string at this position.
                return PendantListArgs(parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): kotlin.Array<PendantListArgs?> = arrayOfNulls(size)
        }
    }
}
