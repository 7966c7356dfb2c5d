/*
 * Holds the request, response and payload shapes for fetching a pendant list, as public-field
 * objects whose JSON keys Gson takes from the @SerializedName values. The response wraps an error
 * number, error text, a ts value and a GetPendantListData, which carries the list of PendantInfo
 * and a reward balance. Each class compares field by field in equals, hashes the same fields in
 * the same order in hashCode, and copies itself shallowly in clone, so a new field has to be added
 * to all of these to keep them in step.
 */
package com.bytedance.npy_student_api.v1_get_pendant_list;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiGetPendantListV1 {
    /**
     * Payload of the response; GetPendantListV1Response.data holds one of these.
     */
    @RpcKeep
    public static final class GetPendantListData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        /**
         * Compared with List.equals, so two lists match only with equal elements in the same
         * order, as judged by the element type's own equals; null matches only null.
         */
        @SerializedName("pendant_list")
        public List<Pb_NpyApiCommon.PendantInfo> pendantList;

        @SerializedName("reward_count_balance")
        public long rewardCountBalance;

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof GetPendantListData)) {
                // Reached for null or any other type; Object.equals is an identity test, which
                // already failed above, so this returns false.
                return super.equals(other);
            } else {
                GetPendantListData temp = (GetPendantListData) other;
                if (this.pendantList == null) {
                    if (temp.pendantList != null) {
                        return false;
                    }
                } else if (!this.pendantList.equals(temp.pendantList)) {
                    return false;
                }

                return this.rewardCountBalance == temp.rewardCountBalance;
            }
        }

        /**
         * Combines the same two fields that equals compares, so equal objects hash alike; a null
         * list and a balance of 7 give 0*31+0=0, then 0*31+7=7.
         */
        public int hashCode() {
            int iRet = 0;
            iRet *= 31;
            iRet += this.pendantList != null ? this.pendantList.hashCode() : 0;
            iRet *= 31;
            // Folds the long's high 32 bits into the low ones, as Long.hashCode does; a balance of
            // 1L<<32 gives 1.
            iRet += (int) (this.rewardCountBalance ^ (this.rewardCountBalance >>> 32));
            return iRet;
        }

        /**
         * Shallow copy: the clone shares the same pendantList instance, so changing the list
         * through either object shows in both.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetPendantListV1Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        public int status;

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof GetPendantListV1Request)) {
                return super.equals(other);
            } else {
                GetPendantListV1Request temp = (GetPendantListV1Request) other;
                return this.status == temp.status;
            }
        }

        /**
         * The first multiply acts on 0, so the hash is simply status, e.g. 5 for status 5.
         */
        public int hashCode() {
            int iRet = 0;
            iRet *= 31;
            iRet += this.status;
            return iRet;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetPendantListV1Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @SerializedName("err_no")
        public int errNo;

        @SerializedName("err_tips")
        public String errTips;

        public long ts;

        /**
         * May be null; equals and hashCode treat a null data as a value of its own instead of
         * throwing.
         */
        public GetPendantListData data;

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof GetPendantListV1Response)) {
                return super.equals(other);
            } else {
                GetPendantListV1Response temp = (GetPendantListV1Response) other;
                // Fields are compared in the same order hashCode mixes them (errNo, errTips, ts,
                // data), and the first mismatch returns false.
                if (this.errNo != temp.errNo) {
                    return false;
                } else {
                    if (this.errTips == null) {
                        if (temp.errTips != null) {
                            return false;
                        }
                    } else if (!this.errTips.equals(temp.errTips)) {
                        return false;
                    }

                    if (this.ts != temp.ts) {
                        return false;
                    } else {
                        if (this.data == null) {
                            if (temp.data != null) {
                                return false;
                            }
                        } else if (!this.data.equals(temp.data)) {
                            return false;
                        }

                        return true;
                    }
                }
            }
        }

        public int hashCode() {
            int iRet = 0;
            iRet *= 31;
            iRet += this.errNo;
            iRet *= 31;
            iRet += this.errTips != null ? this.errTips.hashCode() : 0;
            iRet *= 31;
            iRet += (int) (this.ts ^ (this.ts >>> 32));
            iRet *= 31;
            iRet += this.data != null ? this.data.hashCode() : 0;
            return iRet;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
