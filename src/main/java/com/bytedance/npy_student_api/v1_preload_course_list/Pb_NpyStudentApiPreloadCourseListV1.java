/*
 * Holds the request and response shapes for fetching a list of rooms, as public-field objects that
 * Gson maps to and from the JSON keys given by @SerializedName. PreloadRoomListV1Response wraps
 * the status fields errNo, errTips and ts around a PreloadRoomListInfo. That PreloadRoomListInfo
 * holds one PreloadRoomAuthInfo and a list of PreloadRoomInfo entries. Each class compares by
 * value, field by field, and its hashCode combines the same fields with the multiplier 31, so
 * nested equals and hashCode calls walk the whole tree. The request class carries no fields, so
 * every request equals every other.
 */
package com.bytedance.npy_student_api.v1_preload_course_list;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiPreloadCourseListV1 {
    @RpcKeep
    public static final class PreloadRoomAuthInfo implements Serializable, Cloneable {
        /**
         * Changing this value makes standard Java deserialization reject bytes written under the
         * old value.
         */
        private static final long serialVersionUID = 0L;
        @SerializedName("auth_token")
        public String authToken;
        @SerializedName("room_id")
        public String roomId;
        @SerializedName("user_id")
        public String userId;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof PreloadRoomAuthInfo)) {
                // Any other type falls through to Object.equals, which compares identity and so
                // returns false here, since the identical case was handled above.
                return super.equals(o);
            }
            PreloadRoomAuthInfo preloadRoomAuthInfo = (PreloadRoomAuthInfo) o;
            String userId = this.userId;
            if (userId != null ? !userId.equals(preloadRoomAuthInfo.userId) : preloadRoomAuthInfo.userId != null) {
                return false;
            }
            String roomId = this.roomId;
            if (roomId != null ? !roomId.equals(preloadRoomAuthInfo.roomId) : preloadRoomAuthInfo.roomId != null) {
                return false;
            }
            // The last field is checked inline, so reaching this point means userId and roomId
            // already matched and the result depends only on authToken.
            String authToken = this.authToken;
            String otherAuthToken = preloadRoomAuthInfo.authToken;
            if (authToken == null) {
                if (otherAuthToken == null) {
                    return true;
                }
            } else if (authToken.equals(otherAuthToken)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int i = 0;
            String userId = this.userId;
            // Folds the fields in the order equals checks them, as ((h(userId)*31)+h(roomId))*31 +
            // h(authToken), with null adding 0; e.g. with only authToken set, the result is that
            // string's own hash.
            int hashCode = ((((userId == null ? 0 : userId.hashCode()) + 0) * 31) + (this.roomId == null ? 0 : this.roomId.hashCode())) * 31;
            if (this.authToken != null) {
                i = this.authToken.hashCode();
            }
            return hashCode + i;
        }

        public Object clone() throws CloneNotSupportedException {
            // Object.clone copies the field references, so the result is a shallow copy.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class PreloadRoomInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @SerializedName("begin_time")
        public long beginTime;
        @SerializedName("room_id")
        public String roomId;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof PreloadRoomInfo)) {
                return super.equals(o);
            }
            PreloadRoomInfo preloadRoomInfo = (PreloadRoomInfo) o;
            String roomId = this.roomId;
            if (roomId != null ? roomId.equals(preloadRoomInfo.roomId) : preloadRoomInfo.roomId == null) {
                // Reached only when roomId matches, either both null or equal strings; beginTime
                // then decides.
                return this.beginTime == preloadRoomInfo.beginTime;
            }
            return false;
        }

        public int hashCode() {
            long beginTime;
            String roomId = this.roomId;
            int hashCode = ((roomId == null ? 0 : roomId.hashCode()) + 0) * 31;
            beginTime = this.beginTime;
            // Folds the 64-bit beginTime into an int by XORing its high and low halves; e.g.
            // beginTime = 4294967297 (2^32+1) gives 1 ^ 4294967297, whose low 32 bits are 0, so
            // with roomId null the hash is 0.
            return hashCode + ((int) ((beginTime >>> 32) ^ beginTime));
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class PreloadRoomListInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @SerializedName("auth_info")
        public PreloadRoomAuthInfo authInfo;
        public List<PreloadRoomInfo> rooms;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof PreloadRoomListInfo)) {
                return super.equals(o);
            }
            PreloadRoomListInfo preloadRoomListInfo = (PreloadRoomListInfo) o;
            List<PreloadRoomInfo> rooms = this.rooms;
            // List.equals compares elements pairwise in order through PreloadRoomInfo.equals, so
            // the same rooms in a different order make two objects unequal.
            if (rooms != null ? !rooms.equals(preloadRoomListInfo.rooms) : preloadRoomListInfo.rooms != null) {
                return false;
            }
            PreloadRoomAuthInfo preloadRoomAuthInfo = this.authInfo;
            PreloadRoomAuthInfo otherAuthInfo = preloadRoomListInfo.authInfo;
            if (preloadRoomAuthInfo == null) {
                if (otherAuthInfo == null) {
                    return true;
                }
            } else if (preloadRoomAuthInfo.equals(otherAuthInfo)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            List<PreloadRoomInfo> rooms = this.rooms;
            // List.hashCode folds in each element's PreloadRoomInfo.hashCode in sequence, so the
            // hash also depends on the order of rooms.
            int hashCode = ((rooms == null ? 0 : rooms.hashCode()) + 0) * 31;
            PreloadRoomAuthInfo preloadRoomAuthInfo = this.authInfo;
            return hashCode + (preloadRoomAuthInfo != null ? preloadRoomAuthInfo.hashCode() : 0);
        }

        public Object clone() throws CloneNotSupportedException {
            // The clone shares the same rooms list and authInfo object, so changing their contents
            // through the clone also changes the original.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class PreloadRoomListV1Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        public boolean equals(Object o) {
            // With no fields, any two requests are equal, which matches the constant hashCode
            // below; other types go to Object.equals and compare unequal.
            return o == this ? true : o instanceof PreloadRoomListV1Request ? true : super.equals(o);
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public int hashCode() {
            return 0;
        }
    }

    @RpcKeep
    public static final class PreloadRoomListV1Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        /**
         * May be null, and two null payloads compare equal.
         */
        public PreloadRoomListInfo data;
        @SerializedName("err_no")
        public int errNo;
        @SerializedName("err_tips")
        public String errTips;
        public long ts;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof PreloadRoomListV1Response)) {
                return super.equals(o);
            }
            PreloadRoomListV1Response preloadRoomListV1Response = (PreloadRoomListV1Response) o;
            // errNo is compared first and data last, so an errNo mismatch returns before any
            // nested comparison runs.
            if (this.errNo != preloadRoomListV1Response.errNo) {
                return false;
            }
            String errTips = this.errTips;
            if (errTips != null ? !errTips.equals(preloadRoomListV1Response.errTips) : preloadRoomListV1Response.errTips != null) {
                return false;
            }
            if (this.ts != preloadRoomListV1Response.ts) {
                return false;
            }
            PreloadRoomListInfo preloadRoomListInfo = this.data;
            PreloadRoomListInfo otherData = preloadRoomListV1Response.data;
            if (preloadRoomListInfo == null) {
                if (otherData == null) {
                    return true;
                }
            } else if (preloadRoomListInfo.equals(otherData)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            long ts;
            int i = (this.errNo + 0) * 31;
            String errTips = this.errTips;
            int hashCode = (i + (errTips == null ? 0 : errTips.hashCode())) * 31;
            ts = this.ts;
            // ts is folded to an int the same way as beginTime, and the running sum is multiplied
            // by 31 before data's hash is added. That hash recurses through PreloadRoomListInfo
            // into its rooms and authInfo, and is 0 when data is null.
            hashCode = (hashCode + (int) ((ts >>> 32) ^ ts)) * 31;
            PreloadRoomListInfo preloadRoomListInfo = this.data;
            return hashCode + (preloadRoomListInfo != null ? preloadRoomListInfo.hashCode() : 0);
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
