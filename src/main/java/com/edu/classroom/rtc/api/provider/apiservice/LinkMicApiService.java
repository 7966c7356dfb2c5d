/*
 * Declares the HTTP calls of the classroom link-mic flow: applying to a link-mic list, withdrawing
 * the application, shutting a session down, reading the list's serial and updating its status.
 * Each method posts form-url-encoded fields to a fixed path and returns an RxJava Single that
 * emits one parsed response or an error.
 */
package com.edu.classroom.rtc.api.provider.apiservice;

import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.edu.classroom.base.network.BaseResponse;
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry;
import com.edu.classroom.rtc.api.entity.ApplyLinkMicResponse;
import com.edu.classroom.rtc.api.entity.LinkMicSerialResponse;

import io.reactivex.Single;

public interface LinkMicApiService {

    /**
     * This overload sends disable_camera as an int flag and carries the one-retry annotation; the
     * overload below posts to the same path with neither.
     */
    @FormUrlEncoded
    @POST("/ev/linkmic/v1/apply/")
    @Retry(count = 1)
    Single<ApplyLinkMicResponse> applyLinkMic(@Field("room_id") String roomId, @Field("user_id") String userId, @Field("linkmic_list_id") String linkMicListId, @Field("disable_camera") int disableCamera, @ExtraInfo Object extra);

    @FormUrlEncoded
    @POST("/ev/linkmic/v1/apply/")
    Single<ApplyLinkMicResponse> applyLinkMic(@Field("room_id") String roomId, @Field("user_id") String userId, @Field("linkmic_list_id") String linkMicListId, @ExtraInfo Object extra);

    /**
     * Keyed by room and list only, with no user field, as updateLinkMicStatus also is.
     */
    @FormUrlEncoded
    @POST("/ev/linkmic/v1/serial/")
    Single<LinkMicSerialResponse> getLinkMicSerial(@Field("room_id") String roomId, @Field("linkmic_list_id") String linkMicListId);

    @FormUrlEncoded
    @POST("/ev/linkmic/v1/shutdown/")
    Single<BaseResponse> shutDownLinkMic(@Field("room_id") String roomId, @Field("user_id") String userId, @Field("linkmic_list_id") String linkMicListId);

    @FormUrlEncoded
    @POST("/ev/linkmic/v1/unapply/")
    @Retry(count = 1)
    Single<BaseResponse> unapplyLinkMic(@Field("room_id") String roomId, @Field("user_id") String userId, @Field("linkmic_list_id") String linkMicListId);

    @FormUrlEncoded
    @POST("/ev/linkmic/v1/update_status/")
    @Retry(count = 1)
    Single<BaseResponse> updateLinkMicStatus(@Field("room_id") String roomId, @Field("linkmic_list_id") String linkMicListId, @Field("status") int status);
}
