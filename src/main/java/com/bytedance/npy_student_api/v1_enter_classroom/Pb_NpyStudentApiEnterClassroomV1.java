/*
 * Holds the data shapes for entering a classroom. EnterClassroomV1Request carries a class id, a
 * room id and an int type, and EnterClassroomV1Response returns err_no, err_tips, ts and an
 * EnterClassroomStruct payload with an auth token, a room id and a user id. Gson binds annotated
 * fields to their snake_case keys, while ts, data and type keep their Java names under Gson's
 * default naming. Each class defines value equality and a matching hash over all its fields,
 * treating two nulls as equal. clone makes a shallow copy that shares the nested payload.
 */
package com.bytedance.npy_student_api.v1_enter_classroom;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiEnterClassroomV1 {
  @RpcKeep
  public static final class EnterClassroomStruct implements Serializable, Cloneable {
    /**
     * Part of equals and hashCode like the ids, so two payloads with the same user and room but
     * different tokens are not equal.
     */
    @SerializedName("auth_token")
    public String authToken;

    @SerializedName("room_id")
    public String roomId;

    @SerializedName("user_id")
    public String userId;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EnterClassroomStruct)) {
            // Covers null and objects of other types. Object.equals is identity, which was already
            // ruled out above, so the result is false.
            return super.equals(obj);
        }
        EnterClassroomStruct that = (EnterClassroomStruct) obj;
        // Checks userId, then roomId, then authToken. The order only decides which mismatch ends
        // the check first, not the result.
        if (this.userId != null ? !this.userId.equals(that.userId) : that.userId != null) {
            return false;
        }
        if (this.roomId != null ? !this.roomId.equals(that.roomId) : that.roomId != null) {
            return false;
        }
        if (this.authToken != null ? !this.authToken.equals(that.authToken) : that.authToken != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Follows the same field order as equals, so equal structs hash equally; each null field
        // contributes 0 before the next multiply by 31.
        result = result * 31 + (this.userId != null ? this.userId.hashCode() : 0);
        result = result * 31 + (this.roomId != null ? this.roomId.hashCode() : 0);
        result = result * 31 + (this.authToken != null ? this.authToken.hashCode() : 0);
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy through Object.clone. The fields are immutable strings, so the copy can be
        // changed without affecting the original.
        return super.clone();
    }

    private static final long serialVersionUID = 0L;
  }

  @RpcKeep
  public static final class EnterClassroomV1Response implements Serializable, Cloneable {
    @SerializedName("err_no")
    public int errNo;

    @SerializedName("err_tips")
    public String errTips;

    /**
     * Not annotated, so by default Gson uses "ts" as the key.
     */
    public long ts;

    public EnterClassroomStruct data;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EnterClassroomV1Response)) {
            return super.equals(obj);
        }
        EnterClassroomV1Response that = (EnterClassroomV1Response) obj;
        if (this.errNo != that.errNo) {
            return false;
        }
        if (this.errTips != null ? !this.errTips.equals(that.errTips) : that.errTips != null) {
            return false;
        }
        if (this.ts != that.ts) {
            return false;
        }
        // Compares payloads with EnterClassroomStruct.equals, which includes the auth token.
        if (this.data != null ? !this.data.equals(that.data) : that.data != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + this.errNo;
        result = result * 31 + (this.errTips != null ? this.errTips.hashCode() : 0);
        // Long-to-int fold: for ts = 5 the high half is 0, so 5 ^ 0 = 5 is added after result *
        // 31.
        result = result * 31 + (int) (this.ts ^ (this.ts >>> 32));
        result = result * 31 + (this.data != null ? this.data.hashCode() : 0);
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow: the clone shares the same EnterClassroomStruct, so changes to clone.data's
        // fields show in the original.
        return super.clone();
    }

    private static final long serialVersionUID = 0L;
  }

  @RpcKeep
  public static final class EnterClassroomV1Request implements Serializable, Cloneable {
    @SerializedName("class_id")
    public String classId;

    @SerializedName("room_id")
    public String roomId;

    /**
     * An int compared directly in equals and added to the hash as is; no range is enforced here.
     */
    public int type;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EnterClassroomV1Request)) {
            return super.equals(obj);
        }
        EnterClassroomV1Request that = (EnterClassroomV1Request) obj;
        if (this.classId != null ? !this.classId.equals(that.classId) : that.classId != null) {
            return false;
        }
        if (this.roomId != null ? !this.roomId.equals(that.roomId) : that.roomId != null) {
            return false;
        }
        if (this.type != that.type) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + (this.classId != null ? this.classId.hashCode() : 0);
        result = result * 31 + (this.roomId != null ? this.roomId.hashCode() : 0);
        // Worked example: with classId and roomId null and type 2, the result is ((0 * 31 + 0) *
        // 31 + 0) * 31 + 2 = 2.
        result = result * 31 + this.type;
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    private static final long serialVersionUID = 0L;
  }
}
