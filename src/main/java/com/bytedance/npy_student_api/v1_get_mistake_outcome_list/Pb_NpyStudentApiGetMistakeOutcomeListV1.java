/*
 * Defines the Gson-mapped request and response value objects for a mistake-outcome list call. All
 * fields are public and mutable. GetMistakeOutcomeListV1Request carries count and begin_time.
 * GetMistakeOutcomeListV1Response wraps err_no, err_tips and ts around a
 * GetMistakeOutcomeListData, which holds a has_more flag and a list of
 * CheckpointMistakeOutcomeGroup entries; each entry pairs a day_ts value with its outcome list.
 * Every class builds equals and hashCode from the same fields, and clone gives shallow copies.
 */
package com.bytedance.npy_student_api.v1_get_mistake_outcome_list;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Only a container for the nested message classes; it has no state or behavior of its own.
 */
public final class Pb_NpyStudentApiGetMistakeOutcomeListV1 {
    /**
     * equals and hashCode both read outcomeList and dayTs. A field added here must go into both,
     * or two equal objects could hash differently.
     */
    @RpcKeep
    public static final class CheckpointMistakeOutcomeGroup implements Serializable, Cloneable {
        /**
         * Fixed at zero so Java serialization does not fall back to a UID computed from the class
         * shape.
         */
        private static final long serialVersionUID = 0L;
        @SerializedName("day_ts")
        public long dayTs;
        @SerializedName("outcome_list")
        public List<Pb_NpyApiCommon.CheckpointMistakeOutcome> outcomeList;

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof CheckpointMistakeOutcomeGroup)) {
                // Reached for null or any other type. Object.equals is identity and o is not this,
                // so the result is false.
                return super.equals(o);
            } else {
                Pb_NpyStudentApiGetMistakeOutcomeListV1.CheckpointMistakeOutcomeGroup group = (Pb_NpyStudentApiGetMistakeOutcomeListV1.CheckpointMistakeOutcomeGroup) o;
                // Null-safe list comparison: two null lists match, but a null list never matches
                // an empty one.
                if (this.outcomeList != null) {
                    if (!this.outcomeList.equals(group.outcomeList)) {
                        return false;
                    }
                } else if (group.outcomeList != null) {
                    return false;
                }

                return this.dayTs == group.dayTs;
            }
        }

        public int hashCode() {
            byte initial = 0;
            // The hash starts at 0 and adds the list's hash, or 0 when the list is null. That sum
            // is multiplied by 31 before dayTs is mixed in.
            int hash = initial + (this.outcomeList != null ? this.outcomeList.hashCode() : 0);
            hash *= 31;
            long bits = this.dayTs;
            // >>> binds tighter than ^, so this folds the high 32 bits into the low ones, the same
            // way Long.hashCode does. A dayTs of 2^32 + 5 gives (2^32 + 5) ^ 1, which truncates to
            // 4.
            hash += (int) (bits ^ bits >>> 32);
            return hash;
        }

        public Object clone() throws CloneNotSupportedException {
            // Object.clone copies field by field, so the clone shares the same outcomeList
            // instance. The class is Cloneable, so the exception does not occur here.
            return super.clone();
        }
    }

    /**
     * hasMore and outcomeGroupList are the only fields that equals and hashCode look at.
     */
    @RpcKeep
    public static final class GetMistakeOutcomeListData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @SerializedName("has_more")
        public boolean hasMore;
        @SerializedName("outcome_group_list")
        public List<Pb_NpyStudentApiGetMistakeOutcomeListV1.CheckpointMistakeOutcomeGroup> outcomeGroupList;

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof GetMistakeOutcomeListData)) {
                return super.equals(o);
            } else {
                Pb_NpyStudentApiGetMistakeOutcomeListV1.GetMistakeOutcomeListData data = (Pb_NpyStudentApiGetMistakeOutcomeListV1.GetMistakeOutcomeListData) o;
                if (this.hasMore != data.hasMore) {
                    return false;
                } else {
                    if (this.outcomeGroupList != null) {
                        if (!this.outcomeGroupList.equals(data.outcomeGroupList)) {
                            return false;
                        }
                    } else if (data.outcomeGroupList != null) {
                        return false;
                    }

                    return true;
                }
            }
        }

        public int hashCode() {
            byte initial = 0;
            // true counts as 1 and false as 0. With hasMore true and a null list the result is (0
            // + 1) * 31 + 0 = 31.
            int hash = initial + (this.hasMore ? 1 : 0);
            hash *= 31;
            hash += this.outcomeGroupList != null ? this.outcomeGroupList.hashCode() : 0;
            return hash;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetMistakeOutcomeListV1Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        public long count;
        @SerializedName("begin_time")
        public long beginTime;

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof GetMistakeOutcomeListV1Request)) {
                return super.equals(o);
            } else {
                Pb_NpyStudentApiGetMistakeOutcomeListV1.GetMistakeOutcomeListV1Request request = (Pb_NpyStudentApiGetMistakeOutcomeListV1.GetMistakeOutcomeListV1Request) o;
                if (this.count != request.count) {
                    return false;
                } else {
                    return this.beginTime == request.beginTime;
                }
            }
        }

        public int hashCode() {
            byte initial = 0;
            long countBits = this.count;
            // With count 20 and beginTime 0, the result is 20 * 31 + 0 = 620.
            int hash = initial + (int) (countBits ^ countBits >>> 32);
            // For large values the int multiplication can overflow and wrap; for a hash that is
            // harmless.
            hash *= 31;
            long beginTimeBits = this.beginTime;
            hash += (int) (beginTimeBits ^ beginTimeBits >>> 32);
            return hash;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetMistakeOutcomeListV1Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @SerializedName("err_tips")
        public String errTips;
        /**
         * equals delegates to GetMistakeOutcomeListData.equals. Two responses therefore match only
         * if their has_more flags and group lists also match.
         */
        public Pb_NpyStudentApiGetMistakeOutcomeListV1.GetMistakeOutcomeListData data;
        public long ts;
        @SerializedName("err_no")
        public int errNo;

        public GetMistakeOutcomeListV1Response() {
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof GetMistakeOutcomeListV1Response)) {
                return super.equals(o);
            } else {
                Pb_NpyStudentApiGetMistakeOutcomeListV1.GetMistakeOutcomeListV1Response response = (Pb_NpyStudentApiGetMistakeOutcomeListV1.GetMistakeOutcomeListV1Response) o;
                // Checks errNo, errTips, ts and data in the same order that hashCode mixes them. A
                // null errTips or data matches only null.
                if (this.errNo != response.errNo) {
                    return false;
                } else {
                    if (this.errTips != null) {
                        if (!this.errTips.equals(response.errTips)) {
                            return false;
                        }
                    } else if (response.errTips != null) {
                        return false;
                    }

                    if (this.ts != response.ts) {
                        return false;
                    } else {
                        if (this.data != null) {
                            if (!this.data.equals(response.data)) {
                                return false;
                            }
                        } else if (response.data != null) {
                            return false;
                        }

                        return true;
                    }
                }
            }
        }

        public int hashCode() {
            byte initial = 0;
            // A response whose fields are all zero or null hashes to 0.
            int hash = initial + this.errNo;
            hash *= 31;
            hash += this.errTips != null ? this.errTips.hashCode() : 0;
            hash *= 31;
            long bits = this.ts;
            hash += (int) (bits ^ bits >>> 32);
            hash *= 31;
            hash += this.data != null ? this.data.hashCode() : 0;
            return hash;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
