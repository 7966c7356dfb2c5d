package com.edu.classroom.rtc.api.provider.apiservice;

import com.bytedance.retrofit2.c.d_2;
import com.bytedance.retrofit2.c.e;
import com.bytedance.retrofit2.c.g;
import com.bytedance.retrofit2.c.t;
import com.edu.classroom.base.network.BaseResponse;
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry;
import com.edu.classroom.rtc.api.entity.ApplyLinkMicResponse;
import com.edu.classroom.rtc.api.entity.LinkMicSerialResponse;

import io.reactivex.Single;

/**
 * Endpoints for applying, cancelling, shutting down and tracking link-mic in a room; every call is
 * keyed by room_id and linkmic_list_id.
 */
public interface LinkMicApiService {

    /**
     * Same path as the overload below, but this one also sends disable_camera and is retried once
     * on failure.
     */
    @g
    @t(a = "/ev/linkmic/v1/apply/")
    @Retry(1)
    Single<ApplyLinkMicResponse> applyLinkMic(@e(a = "room_id") String roomId, @e(a = "user_id") String userId, @e(a = "linkmic_list_id") String linkMicListId, @e(a = "disable_camera") int disableCamera, @d_2 Object extra);

    @g
    @t(a = "/ev/linkmic/v1/apply/")
    Single<ApplyLinkMicResponse> applyLinkMic(@e(a = "room_id") String roomId, @e(a = "user_id") String userId, @e(a = "linkmic_list_id") String linkMicListId, @d_2 Object extra);

    /**
     * The serial lookup is the only call here that sends no user_id.
     */
    @g
    @t(a = "/ev/linkmic/v1/serial/")
    Single<LinkMicSerialResponse> getLinkMicSerial(@e(a = "room_id") String roomId, @e(a = "linkmic_list_id") String linkMicListId);

    @g
    @t(a = "/ev/linkmic/v1/shutdown/")
    Single<BaseResponse> shutDownLinkMic(@e(a = "room_id") String roomId, @e(a = "user_id") String userId, @e(a = "linkmic_list_id") String linkMicListId);

    @g
    @t(a = "/ev/linkmic/v1/unapply/")
    @Retry(1)
    Single<BaseResponse> unapplyLinkMic(@e(a = "room_id") String roomId, @e(a = "user_id") String userId, @e(a = "linkmic_list_id") String linkMicListId);

    @g
    @t(a = "/ev/linkmic/v1/update_status/")
    @Retry(1)
    Single<BaseResponse> updateLinkMicStatus(@e(a = "room_id") String roomId, @e(a = "linkmic_list_id") String linkMicListId, @e(a = "status") int status);
}
