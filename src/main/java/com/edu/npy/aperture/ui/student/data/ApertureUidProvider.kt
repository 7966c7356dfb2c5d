/*
 * Holds a uid set at runtime in one shared object; resolveUid falls back to the classroom config's
 * account user id when the stored uid is blank.
 */
package com.edu.npy.aperture.ui.student.data

import com.edu.classroom.base.config.ClassroomConfig

//提供用户 uid，未设置时从 ClassroomConfig 获取
object  ApertureUidProvider{
    private var uid:String = ""

    fun getUid():String{
        return uid
    }

    fun setUid(origin:String){
        uid = origin
    }

    fun resolveUid():String{
        if (uid.isNullOrBlank()){
            return ClassroomConfig.get().accountInfo.userIdProvider()
        }
        return uid
    }

}
