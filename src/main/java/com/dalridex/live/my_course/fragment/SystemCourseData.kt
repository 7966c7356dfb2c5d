package com.dalridex.live.my_course.fragment

import android.os.Parcel
import android.os.Parcelable

/**
 * The argument of a course tab fragment (under MvRx's "mvrx:arg" key): "1" for the system course
 * tab, "2" for the short course tab.
 */
data class SystemCourseData(val courseType: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(courseType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SystemCourseData> {
        override fun createFromParcel(source: Parcel): SystemCourseData = SystemCourseData(source.readString() ?: "")

        override fun newArray(size: Int): Array<SystemCourseData?> = arrayOfNulls(size)
    }
}
