/*
 * Data classes for listing checkpoint interactions. The request carries begin_time and count. The
 * response carries err_no, err_tips, ts and a payload; the payload holds a has_more flag and
 * groups, and each group pairs a day_ts with a list of shared-common summaries. Gson maps the
 * snake_case JSON keys through @SerializedName. Every class has value equality and 31-based
 * hashing over all of its fields, and clone returns a shallow copy.
 */
package com.bytedance.npy_student_api.v1_get_checkpoint_interaction_list;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiGetCheckpointInteractionListV1 {
    /**
     * Groups summaries under one day_ts value. Equality and hashing treat the list and the day
     * together, so two groups with the same summaries but different days are unequal.
     */
    @RpcKeep
    public static final class CheckpointInteractionSummaryGroup implements Serializable, Cloneable {
        /**
         * Kept at 0, because Java serialization rejects copies written under a different
         * serialVersionUID.
         */
        private static final long serialVersionUID = 0;

        @SerializedName("summary_list")
        public List<Pb_NpyApiCommon.CheckpointInteractionSummary> summaryList;

        @SerializedName("day_ts")
        public long dayTs;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // A null or foreign-type argument falls through to Object.equals. That is a
            // reference-identity check, which already failed above, so the result is false.
            if (!(o instanceof CheckpointInteractionSummaryGroup)) {
                return super.equals(o);
            }
            CheckpointInteractionSummaryGroup other = (CheckpointInteractionSummaryGroup) o;
            List<Pb_NpyApiCommon.CheckpointInteractionSummary> list = this.summaryList;
            // Null-safe comparison: two null lists are equal, but a null list against an empty
            // list is not.
            if (list != null ? !list.equals(other.summaryList) : other.summaryList != null) {
                return false;
            }
            return this.dayTs == other.dayTs;
        }

        /**
         * Combines the list hash and day_ts in the same order that equals checks them, multiplying
         * by 31. The long is folded to an int by XORing its high and low 32 bits, so a null list
         * with dayTs 1 hashes to 0*31 + 1 = 1.
         */
        public int hashCode() {
            List<Pb_NpyApiCommon.CheckpointInteractionSummary> list = this.summaryList;
            int listHash = (0 + (list != null ? list.hashCode() : 0)) * 31;
            long dayTs = this.dayTs;
            return listHash + ((int) (dayTs ^ (dayTs >>> 32)));
        }

        /**
         * Object.clone gives a shallow copy, so the clone shares the same summary list with the
         * original, and editing that list through either object changes both.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetCheckpointInteractionListV1Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        public GetCheckpointInteractionListData data;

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
            if (!(o instanceof GetCheckpointInteractionListV1Response)) {
                return super.equals(o);
            }
            GetCheckpointInteractionListV1Response other = (GetCheckpointInteractionListV1Response) o;
            if (this.errNo != other.errNo) {
                return false;
            }
            String errTips = this.errTips;
            if (errTips != null ? !errTips.equals(other.errTips) : other.errTips != null) {
                return false;
            }
            if (this.ts != other.ts) {
                return false;
            }
            GetCheckpointInteractionListData data = this.data;
            if (data != null ? !data.equals(other.data) : other.data != null) {
                return false;
            }
            return true;
        }

        /**
         * Folds errNo, errTips, ts and data in that order with factor 31. When every field is zero
         * or null, the result is 0.
         */
        public int hashCode() {
            int i = 0 + this.errNo;
            String errTips = this.errTips;
            int tipsHash = (i * 31) + (errTips != null ? errTips.hashCode() : 0);
            long ts = this.ts;
            int tsHash = (tipsHash * 31) + ((int) (ts ^ (ts >>> 32)));
            GetCheckpointInteractionListData data = this.data;
            return (tsHash * 31) + (data != null ? data.hashCode() : 0);
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetCheckpointInteractionListV1Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        @SerializedName("begin_time")
        public long beginTime;
        public long count;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof GetCheckpointInteractionListV1Request)) {
                return super.equals(o);
            }
            GetCheckpointInteractionListV1Request other = (GetCheckpointInteractionListV1Request) o;
            if (this.count != other.count) {
                return false;
            }
            return this.beginTime == other.beginTime;
        }

        /**
         * Hashes count before beginTime, matching the order in which equals checks them. Each long
         * is folded to an int by XOR of its high and low halves.
         */
        public int hashCode() {
            long count = this.count;
            long beginTime = this.beginTime;
            return (0 + ((int) (count ^ (count >>> 32)))) * 31 + ((int) (beginTime ^ (beginTime >>> 32)));
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Payload holding a has_more flag and the grouped summaries. hashCode counts hasMore as 1 or 0
     * before mixing in the list hash.
     */
    @RpcKeep
    public static final class GetCheckpointInteractionListData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        @SerializedName("has_more")
        public boolean hasMore;

        @SerializedName("summary_group_list")
        public List<CheckpointInteractionSummaryGroup> summaryGroupList;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof GetCheckpointInteractionListData)) {
                return super.equals(o);
            }
            GetCheckpointInteractionListData other = (GetCheckpointInteractionListData) o;
            if (this.hasMore != other.hasMore) {
                return false;
            }
            List<CheckpointInteractionSummaryGroup> list = this.summaryGroupList;
            if (list != null ? !list.equals(other.summaryGroupList) : other.summaryGroupList != null) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int i = (this.hasMore ? 1 : 0) + 0;
            List<CheckpointInteractionSummaryGroup> list = this.summaryGroupList;
            return (i * 31) + (list != null ? list.hashCode() : 0);
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
