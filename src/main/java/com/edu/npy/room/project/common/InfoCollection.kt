/*
 * Lazily creates one shared instance that reads the info provider twice when built, using an empty
 * string when the provider returns null, and keeps a mutable index starting at -1.
 */
package com.edu.npy.room.project.common

import com.edu.classroom.base.config.ClassroomConfig

class InfoCollection {
    private val primaryInfo: Any =  ClassroomConfig.getInstance().getInfoProvider().getInfo() ?: ""
    val secondaryInfo: Any =  ClassroomConfig.getInstance().getInfoProvider().getInfo() ?: ""
    var index: Int = -1

    companion object {
        private var instance: InfoCollection? = null

        /**
         * 获取单例对象，不存在时创建
         * @return InfoCollection 实例
         */
        fun getInstance(): InfoCollection {
            // The instance is built on the first call, so both info values are read then and not
            // refreshed later.
            if (instance == null) {
                instance = InfoCollection()
            }
            return instance!!
        }
    }
}
