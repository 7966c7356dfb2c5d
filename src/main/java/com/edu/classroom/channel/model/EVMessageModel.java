/*
 * Serializable message record whose fields Gson maps from msg_id, msg_type, payload, seq_id,
 * room_id and timestamp, plus a locally stamped receive time. toString is its only behavior and
 * prints every field for logging.
 */
package com.edu.classroom.channel.model;

import com.edu.classroom.channel.util.TimeUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class EVMessageModel implements Serializable {

    public static ChangeQuickRedirect changeRedirect;
    @SerializedName("msg_id")
    private int msgId;
    @SerializedName("msg_type")
    private String msgType;
    @SerializedName("payload")
    private String payload;
    @SerializedName("seq_id")
    private int seqId;
    @SerializedName("room_id")
    private int roomId;
    @SerializedName("timestamp")
    private long timestamp;
    private long recvTime = TimeUtils.currentTimeMillis();

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 3659);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The timestamp field is printed under the label sendTime, so logs show sendTime rather
        // than timestamp.
        return "EVMessageModel{" +
                "msgId=" + msgId +
                ", msgType=\'" + msgType + '\'' +
                ", payload=\'" + payload + '\'' +
                ", seqId=" + seqId +
                ", roomId=" + roomId +
                ", sendTime=" + timestamp +
                ", recvTime=" + recvTime +
                '}';
    }
}
