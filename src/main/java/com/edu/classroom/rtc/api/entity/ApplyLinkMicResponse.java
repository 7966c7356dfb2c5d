/*
 * Response to a link-mic application, where Gson fills the private fsm_ts and serial_num fields on
 * top of BaseResponse.
 */
package com.edu.classroom.rtc.api.entity;

import com.edu.classroom.base.network.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ApplyLinkMicResponse extends BaseResponse {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ERROR_TYPE {
    }

    @SerializedName("fsm_ts")
    private long fsmTs;

    @SerializedName("serial_num")
    private long serialNum;

}
