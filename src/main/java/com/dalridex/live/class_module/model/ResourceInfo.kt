/*
 * Holds a resource's URI, name and type, and lets it be passed through a Parcel.
 */
package com.dalridex.live.class_module.model

import android.os.Parcel
import android.os.Parcelable

data class ResourceInfo(
    val resUri: String,
    val resName: String,
    val resType: Int
) : Parcelable {
    /**
     * The write order here must match the read order in the Parcel constructor: two strings, then
     * an int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resUri)
        dest.writeString(resName)
        dest.writeInt(resType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResourceInfo> {
            override fun createFromParcel(source: Parcel): ResourceInfo {
                return ResourceInfo(source)
            }

            override fun newArray(size: Int): Array<ResourceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Throws if either string read back is null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readInt()
    )
}
