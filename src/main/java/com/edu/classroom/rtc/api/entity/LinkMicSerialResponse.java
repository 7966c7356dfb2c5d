/*
 * Response that adds only a serial_num value, filled by Gson, to BaseResponse.
 */
package com.edu.classroom.rtc.api.entity;

import com.edu.classroom.base.network.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class LinkMicSerialResponse extends BaseResponse {

    @SerializedName("serial_num")
    private long serialNum;
}
