/*
 * Data classes for the checkpoint list call. The request has no fields. The response wraps err_no,
 * err_tips, ts and a data payload holding a list of shared-common checkpoints, a list of
 * background configs and a pass_background_index. Each background config carries a cover, a name,
 * a min_order/max_order pair and a list of view configs, and each view config holds four screen
 * strings. Gson maps the snake_case keys via @SerializedName, while unannotated fields use their
 * Java names. Every class defines value equality and 31-based hashing over all of its fields, so
 * comparing responses walks down through both lists, and clone copies only the top level.
 */
package com.bytedance.npy_student_api.v1_get_checkpoint_list;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiGetCheckpointListV1 {
    /**
     * Background entry. Equality checks minOrder and maxOrder first, then name, viewList and
     * cover, comparing each reference field null-safely.
     */
    @RpcKeep
    public static final class BackgroundConfig implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        public String cover;

        @SerializedName("max_order")
        public long maxOrder;

        @SerializedName("min_order")
        public long minOrder;
        public String name;

        @SerializedName("view_list")
        public List<ViewConfig> viewList;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof BackgroundConfig)) {
                return super.equals(o);
            }
            BackgroundConfig other = (BackgroundConfig) o;
            if (this.minOrder != other.minOrder) {
                return false;
            }
            if (this.maxOrder != other.maxOrder) {
                return false;
            }
            String name = this.name;
            if (name != null ? !name.equals(other.name) : other.name != null) {
                return false;
            }
            List<ViewConfig> list = this.viewList;
            if (list != null ? !list.equals(other.viewList) : other.viewList != null) {
                return false;
            }
            String cover = this.cover;
            if (cover != null ? !cover.equals(other.cover) : other.cover != null) {
                return false;
            }
            return true;
        }

        /**
         * Folds minOrder, maxOrder, name, viewList and cover with factor 31, in equals order,
         * reducing each long by XOR of its halves. For example, minOrder 2 and maxOrder 3 with all
         * else null gives ((2*31)+3)*31*31*31 = 65*29791 = 1936415.
         */
        public int hashCode() {
            long minOrder = this.minOrder;
            long maxOrder = this.maxOrder;
            int orderHash = (((0 + ((int) (minOrder ^ (minOrder >>> 32)))) * 31) + ((int) (maxOrder ^ (maxOrder >>> 32)))) * 31;
            String name = this.name;
            int nameHash = (orderHash + (name != null ? name.hashCode() : 0)) * 31;
            List<ViewConfig> list = this.viewList;
            int listHash = (nameHash + (list != null ? list.hashCode() : 0)) * 31;
            String cover = this.cover;
            return listHash + (cover != null ? cover.hashCode() : 0);
        }

        /**
         * Shallow copy: the clone keeps the same viewList instance, so adding a view through
         * either object shows in both.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Top-level payload. equals compares checkpointList, then configList element by element, then
     * passBackgroundIndex.
     */
    @RpcKeep
    public static final class GetCheckpointListData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        @SerializedName("checkpoint_list")
        public List<Pb_NpyApiCommon.Checkpoint> checkpointList;

        @SerializedName("config_list")
        public List<BackgroundConfig> configList;

        @SerializedName("pass_background_index")
        public long passBackgroundIndex;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof GetCheckpointListData)) {
                return super.equals(o);
            }
            GetCheckpointListData other = (GetCheckpointListData) o;
            List<Pb_NpyApiCommon.Checkpoint> list = this.checkpointList;
            if (list != null ? !list.equals(other.checkpointList) : other.checkpointList != null) {
                return false;
            }
            List<BackgroundConfig> configList = this.configList;
            if (configList != null ? !configList.equals(other.configList) : other.configList != null) {
                return false;
            }
            return this.passBackgroundIndex == other.passBackgroundIndex;
        }

        /**
         * Combines the checkpoint list hash, the config list hash and the folded
         * passBackgroundIndex. A List's hash depends on each element's hashCode, so it reaches
         * into every BackgroundConfig and ViewConfig.
         */
        public int hashCode() {
            List<Pb_NpyApiCommon.Checkpoint> list = this.checkpointList;
            int checkpointHash = (0 + (list != null ? list.hashCode() : 0)) * 31;
            List<BackgroundConfig> configList = this.configList;
            int configHash = (checkpointHash + (configList != null ? configList.hashCode() : 0)) * 31;
            long passBackgroundIndex = this.passBackgroundIndex;
            return configHash + ((int) (passBackgroundIndex ^ (passBackgroundIndex >>> 32)));
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Has no fields, so any two requests are equal and every instance hashes to 0. A null or
     * other-typed argument still gives false through Object.equals.
     */
    @RpcKeep
    public static final class GetCheckpointListV1Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof GetCheckpointListV1Request)) {
                return super.equals(o);
            }
            return true;
        }

        public int hashCode() {
            return 0 + 0;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetCheckpointListV1Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        public GetCheckpointListData data;

        @SerializedName("err_no")
        public int errNo;

        @SerializedName("err_tips")
        public String errTips;
        public long ts;

        /**
         * Checks the int and long fields before descending into data, whose comparison walks both
         * nested lists.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof GetCheckpointListV1Response)) {
                return super.equals(o);
            }
            GetCheckpointListV1Response other = (GetCheckpointListV1Response) o;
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
            GetCheckpointListData data = this.data;
            if (data != null ? !data.equals(other.data) : other.data != null) {
                return false;
            }
            return true;
        }

        /**
         * Folds errNo, errTips, ts and data with factor 31, in the order equals checks them. With
         * all fields zero or null, the hash is 0.
         */
        public int hashCode() {
            int i = 0 + this.errNo;
            String errTips = this.errTips;
            int tipsHash = (i * 31) + (errTips != null ? errTips.hashCode() : 0);
            long ts = this.ts;
            int tsHash = (tipsHash * 31) + ((int) (ts ^ (ts >>> 32)));
            GetCheckpointListData data = this.data;
            return (tsHash * 31) + (data != null ? data.hashCode() : 0);
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Holds four screen strings. equals checks front, middle, back, then overall, and two views
     * match only if every string is equal or null on both sides.
     */
    @RpcKeep
    public static final class ViewConfig implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        @SerializedName("back_screen")
        public String backScreen;

        @SerializedName("front_screen")
        public String frontScreen;

        @SerializedName("middle_screen")
        public String middleScreen;

        @SerializedName("overall_screen")
        public String overallScreen;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ViewConfig)) {
                return super.equals(o);
            }
            ViewConfig other = (ViewConfig) o;
            String frontScreen = this.frontScreen;
            if (frontScreen != null ? !frontScreen.equals(other.frontScreen) : other.frontScreen != null) {
                return false;
            }
            String middleScreen = this.middleScreen;
            if (middleScreen != null ? !middleScreen.equals(other.middleScreen) : other.middleScreen != null) {
                return false;
            }
            String backScreen = this.backScreen;
            if (backScreen != null ? !backScreen.equals(other.backScreen) : other.backScreen != null) {
                return false;
            }
            String overallScreen = this.overallScreen;
            if (overallScreen != null ? !overallScreen.equals(other.overallScreen) : other.overallScreen != null) {
                return false;
            }
            return true;
        }

        /**
         * Hashes the four strings in equals order, with each null counting as 0, so all four null
         * gives 0.
         */
        public int hashCode() {
            String frontScreen = this.frontScreen;
            int frontHash = (0 + (frontScreen != null ? frontScreen.hashCode() : 0)) * 31;
            String middleScreen = this.middleScreen;
            int middleHash = (frontHash + (middleScreen != null ? middleScreen.hashCode() : 0)) * 31;
            String backScreen = this.backScreen;
            int backHash = (middleHash + (backScreen != null ? backScreen.hashCode() : 0)) * 31;
            String overallScreen = this.overallScreen;
            return backHash + (overallScreen != null ? overallScreen.hashCode() : 0);
        }

        /**
         * Object.clone copies the four string references. Strings are immutable, so the copy can't
         * be changed through the original.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
