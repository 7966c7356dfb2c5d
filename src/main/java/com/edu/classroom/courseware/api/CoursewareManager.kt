package com.edu.classroom.courseware.api

import androidx.lifecycle.LiveData
import com.edu.classroom.courseware.api.interactive.InteractiveEventMessageReceiver
import com.edu.classroom.courseware.api.provider.entity.KeynotePage
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.ICocosPrepareStateListener
import edu.drariza.common.VideoMode

/**
 * Interactive event receivers and Cocos prepare listeners are added and removed here. Video mode
 * and page info are observed as LiveData.
 */
interface CoursewareManager {

    /**
     * 添加课件互动事件接收者
     */
    fun addInteractiveEventReceiver(receiver: InteractiveEventMessageReceiver)

    /**
     * 移除课件互动事件接收者
     */
    fun removeInteractiveEventReceiver(receiver: InteractiveEventMessageReceiver)

    /**
     * 添加cocos准备状态监听
     */
    fun addCocosPrepareStateListener(listener: ICocosPrepareStateListener)

    /**
     * 移除cocos准备状态监听
     */
    fun removeCocosPrepareStateListener(listener: ICocosPrepareStateListener)

    /**
     * 获取视频模式
     */
    fun getVideoModeLiveData(): LiveData<VideoMode>

    /**
     * 获取ppt页信息
     */
    fun getKeynotePageLiveData(): LiveData<KeynotePage>

    /**
     * 暂停
     */
    fun pause()

    /**
     * 到前台
     */
    fun resume()

    /**
     * 退出
     */
    fun release()
}
