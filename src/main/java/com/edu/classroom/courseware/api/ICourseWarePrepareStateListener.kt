package com.edu.classroom.courseware.api

//课件开始准备-当前进度-结束
interface ICourseWarePrepareStateListener {
    /**
     * 准备资源的开始
     */
    fun onPrepareStart(total:Int)

    /**
     * 当前进度
     */
    fun onPrepareProgress(progress:Int, total: Int)

    /**
     * 准备结束
     */
    fun onPrepareSuccess(isSuccess: Boolean = false,extraInfo:String="")
}
