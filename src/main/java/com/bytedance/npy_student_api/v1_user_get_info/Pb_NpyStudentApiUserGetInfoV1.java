/*
 * Defines the payloads for a user info fetch. The request carries no fields. The response wraps an
 * error number, error text, a timestamp and a Pb_NpyApiCommon.UserInfoV1 as data. JSON keys err_no
 * and err_tips map to camelCase fields through Gson's @SerializedName. Equality and hashing run
 * field by field in declaration order. For the data field, the response defers to UserInfoV1's own
 * equals and hashCode.
 */
package com.bytedance.npy_student_api.v1_user_get_info;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiUserGetInfoV1 {
    @RpcKeep
    public static final class UserGetInfoV1Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @SerializedName("err_no")
        public int errNo;
        @SerializedName("err_tips")
        public String errTips;
        public long ts;
        /**
         * Because clone is shallow, a cloned response shares this UserInfoV1 instance with the
         * original.
         */
        public Pb_NpyApiCommon.UserInfoV1 data;

        public UserGetInfoV1Response() {
        }

        /**
         * Returns false at the first differing field among errNo, errTips, ts and data. Null
         * reference fields match only another null.
         */
        public boolean equals(Object obj) {
            boolean equal;
            if (obj == this) {
                equal = true;
            } else if (!(obj instanceof UserGetInfoV1Response)) {
                equal = super.equals(obj);
            } else {
                UserGetInfoV1Response response = (UserGetInfoV1Response)obj;
                if (this.errNo != response.errNo) {
                    equal = false;
                } else {
                    // Breaking out of the labelled block skips the false-and-return tail when
                    // errTips matches or both sides are null.
                    errTipsCheck: {
                        if (this.errTips != null) {
                            if (this.errTips.equals(response.errTips)) {
                                break errTipsCheck;
                            }
                        } else if (response.errTips == null) {
                            break errTipsCheck;
                        }

                        equal = false;
                        return equal;
                    }

                    if (this.ts != response.ts) {
                        equal = false;
                    } else {
                        dataCheck: {
                            if (this.data != null) {
                                // The result for data rests entirely on UserInfoV1.equals.
                                if (this.data.equals(response.data)) {
                                    break dataCheck;
                                }
                            } else if (response.data == null) {
                                break dataCheck;
                            }

                            equal = false;
                            return equal;
                        }

                        equal = true;
                    }
                }
            }

            return equal;
        }

        public int hashCode() {
            byte result = 0;
            int result1 = result * 31 + this.errNo;
            result1 = result1 * 31 + (this.errTips != null ? this.errTips.hashCode() : 0);
            // Mixes the upper 32 bits of the long into the int result, so timestamps that differ
            // only in high bits still hash differently.
            result1 = result1 * 31 + (int)(this.ts ^ this.ts >>> 32);
            result1 = result1 * 31 + (this.data != null ? this.data.hashCode() : 0);
            return result1;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class UserGetInfoV1Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        public UserGetInfoV1Request() {
        }

        /**
         * With no fields, every UserGetInfoV1Request equals every other one.
         */
        public boolean equals(Object obj) {
            boolean equal;
            if (obj == this) {
                equal = true;
            } else if (!(obj instanceof UserGetInfoV1Request)) {
                // obj is not this at this point, so Object's identity check yields false,
                // including for null.
                equal = super.equals(obj);
            } else {
                UserGetInfoV1Request request = (UserGetInfoV1Request)obj;
                equal = true;
            }

            return equal;
        }

        /**
         * A constant 0 keeps hashCode consistent with equals, which treats all instances as equal.
         */
        public int hashCode() {
            byte result = 0;
            return result;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
