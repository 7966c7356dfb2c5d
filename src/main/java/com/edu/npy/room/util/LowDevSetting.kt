/*
 * Holds a process-wide low-device flag, which stays false until setLowDevMode is called.
 */
package com.edu.npy.room.util

/**
 * 当手机配置过低时标识
 */
object LowDevSetting {

    private var lowDevEnabled = false


    fun setLowDevMode(enabled:Boolean){
        lowDevEnabled=enabled
    }

    fun isLowDevMode():Boolean{
        return lowDevEnabled
    }

}
