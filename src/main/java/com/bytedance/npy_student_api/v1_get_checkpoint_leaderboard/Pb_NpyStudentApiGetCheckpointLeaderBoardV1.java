/*
 * Data classes for fetching one checkpoint's leaderboard. The request holds only a checkpoint_id
 * string. The response carries err_no, err_tips, ts and a data payload with a background name, a
 * checkpoint order number and a shared-common leaderboard object. Gson binds the snake_case keys
 * through @SerializedName. Each class implements value equality and a 31-based hashCode over all
 * of its fields, and clone makes a shallow copy through Object.clone.
 */
package com.bytedance.npy_student_api.v1_get_checkpoint_leaderboard;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiGetCheckpointLeaderBoardV1 {
    /**
     * Equality checks the leaderboard object first, then the background name, then
     * checkpointOrder. A null field equals only a null in the same field.
     */
    @RpcKeep
    public static final class GetCheckpointLeaderBoardData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        @SerializedName("background_name")
        public String backgroundName;

        @SerializedName("checkpoint_leaderboard")
        public Pb_NpyApiCommon.CheckpointLeaderboard checkpointLeaderboard;

        @SerializedName("checkpoint_order")
        public long checkpointOrder;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Any argument that is not this type, including null, ends in Object.equals, which
            // returns false because the identity check already failed.
            if (!(o instanceof GetCheckpointLeaderBoardData)) {
                return super.equals(o);
            }
            GetCheckpointLeaderBoardData other = (GetCheckpointLeaderBoardData) o;
            Pb_NpyApiCommon.CheckpointLeaderboard checkpointLeaderboard = this.checkpointLeaderboard;
            if (checkpointLeaderboard != null ? !checkpointLeaderboard.equals(other.checkpointLeaderboard) : other.checkpointLeaderboard != null) {
                return false;
            }
            String backgroundName = this.backgroundName;
            if (backgroundName != null ? !backgroundName.equals(other.backgroundName) : other.backgroundName != null) {
                return false;
            }
            return this.checkpointOrder == other.checkpointOrder;
        }

        /**
         * Mixes the three fields in equals order: leaderboard hash times 31, plus name hash, times
         * 31, plus the folded order. With both references null and checkpointOrder 5, the result
         * is 5.
         */
        public int hashCode() {
            Pb_NpyApiCommon.CheckpointLeaderboard checkpointLeaderboard = this.checkpointLeaderboard;
            int leaderboardHash = (0 + (checkpointLeaderboard != null ? checkpointLeaderboard.hashCode() : 0)) * 31;
            String backgroundName = this.backgroundName;
            int nameHash = (leaderboardHash + (backgroundName != null ? backgroundName.hashCode() : 0)) * 31;
            long checkpointOrder = this.checkpointOrder;
            return nameHash + ((int) (checkpointOrder ^ (checkpointOrder >>> 32)));
        }

        /**
         * Shallow copy: the clone shares the same leaderboard object and name string as the
         * original.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Request keyed by a single string. Two requests are equal exactly when their checkpoint ids
     * are equal or both null, and the hash is the string's hash, or 0 for null.
     */
    @RpcKeep
    public static final class GetCheckpointLeaderBoardV1Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        @SerializedName("checkpoint_id")
        public String checkpointId;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof GetCheckpointLeaderBoardV1Request)) {
                return super.equals(o);
            }
            String checkpointId = this.checkpointId;
            if (checkpointId != null ? !checkpointId.equals(((GetCheckpointLeaderBoardV1Request) o).checkpointId) : ((GetCheckpointLeaderBoardV1Request) o).checkpointId != null) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            String checkpointId = this.checkpointId;
            return 0 + (checkpointId != null ? checkpointId.hashCode() : 0);
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetCheckpointLeaderBoardV1Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        public GetCheckpointLeaderBoardData data;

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
            if (!(o instanceof GetCheckpointLeaderBoardV1Response)) {
                return super.equals(o);
            }
            GetCheckpointLeaderBoardV1Response other = (GetCheckpointLeaderBoardV1Response) o;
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
            GetCheckpointLeaderBoardData data = this.data;
            if (data != null ? !data.equals(other.data) : other.data != null) {
                return false;
            }
            return true;
        }

        /**
         * Folds errNo, errTips, ts and data with factor 31 in that order. So errNo 1 with
         * everything else zero or null gives 1*31*31*31 = 29791.
         */
        public int hashCode() {
            int i = 0 + this.errNo;
            String errTips = this.errTips;
            int tipsHash = (i * 31) + (errTips != null ? errTips.hashCode() : 0);
            long ts = this.ts;
            int tsHash = (tipsHash * 31) + ((int) (ts ^ (ts >>> 32)));
            GetCheckpointLeaderBoardData data = this.data;
            return (tsHash * 31) + (data != null ? data.hashCode() : 0);
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
