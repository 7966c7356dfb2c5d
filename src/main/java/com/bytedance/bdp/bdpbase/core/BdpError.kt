/*
 * Carries an error code and message in an immutable data class that can cross an Android Parcel.
 * The parcel constructor reads the fields in the same order that writeToParcel writes them, and
 * CREATOR lets the framework rebuild instances.
 */
package com.bytedance.bdp.bdpbase.core

import android.os.Parcel
import android.os.Parcelable

data class BdpError(val code: Int, val msg: String) : Parcelable {


    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "code:" + code.toString() + ", msg:" + msg
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BdpError> {
            override fun createFromParcel(parcel: Parcel): BdpError {
                return BdpError(parcel)
            }

            override fun newArray(size: Int): Array<BdpError?> {
                return arrayOfNulls(size)
            }
        }
    }
}
