package com.edu.classroom.feedback.api.provider

import com.edu.classroom.room.RoomLifecycleListener
import edu.drariza.feedback.FeedbackType
import edu.drariza.feedback.GetProblemTypeListResponse
import edu.drariza.feedback.UploadSourceType
import io.reactivex.Single

/**
 * 课上问题反馈SDK对外接口
 */
interface IFeedbackProvider: RoomLifecycleListener {

    /**
     * 直播中上报问题反馈
     *
     * @param  problemIds        问题id
     * @param  desc        问题描述
     * @param  imageKeys        图片证据，attachment key
     * @param  videoKeys        视频证据，attachment key
     * @param  account          联系方式
     *
     * @return  返回值为反馈ID
     */
    fun submitProblemV2(
            problemIds: List<Int>,
            desc: String? = null,
            imageKeys: List<String>? = null,
            videoKeys: List<String>? = null,
            account: String? = null,
            channel: String? = null,
            type: FeedbackType = FeedbackType.FeedbackTypeInRoom,
            sourceType: UploadSourceType = UploadSourceType.UploadSourceTypeImageX
    ): Single<String>

    /**
     * 获取预设问题列表
     *
     * @param  forceRefresh        是否强制刷新问题列表
     *
     */
    fun getProblemList(forceRefresh: Boolean = false): Single<GetProblemTypeListResponse>
}
