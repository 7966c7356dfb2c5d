/*
 * Gson-mapped data classes for one RPC call that fetches schedule cards: an empty request, and a
 * response holding an error code, error text, a timestamp and a payload. The payload holds the
 * card list and an integer focus index. Each class defines equals and hashCode over the same
 * fields. Its clone is the shallow Object.clone, so a cloned payload shares its card list with the
 * original.
 */
package com.bytedance.npy_student_api.v3_get_schedule_card_list;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiGetScheduleCardListV3 {

    @RpcKeep
    public static final class GetScheduleCardListV3Request implements Serializable, Cloneable {

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GetScheduleCardListV3Request)) {
                // Object.equals is identity, already ruled out above, so anything that is not a
                // request gives false.
                return super.equals(obj);
            }
            // Any other request counts as equal because the class has no fields; hashCode returns
            // a constant 0 to match.
            return true;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public int hashCode() {
            return 0;
        }

        private static final long serialVersionUID = 0L;
    }

    @RpcKeep
    public static final class GetScheduleCardListV3Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @SerializedName("err_no")
        public int errNo = 0;
        @SerializedName("err_tips")
        public String errTips;
        /**
         * These two keys have no annotation, so Gson uses the Java field names as written.
         */
        public ScheduleCardListV3Data data;
        public long ts = 0;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GetScheduleCardListV3Response)) {
                return super.equals(obj);
            }
            GetScheduleCardListV3Response other = (GetScheduleCardListV3Response) obj;
            if (this.errNo != other.errNo) {
                return false;
            }
            String str = this.errTips;
            if (str == null) {
                if (other.errTips != null) {
                    return false;
                }
            } else if (!str.equals(other.errTips)) {
                return false;
            }
            if (this.ts != other.ts) {
                return false;
            }
            // The payload is compared through its own equals, which compares the card lists
            // through List.equals, element by element and in order.
            ScheduleCardListV3Data scheduleCardListData = this.data;
            if (scheduleCardListData == null) {
                if (other.data != null) {
                    return false;
                }
            } else if (!scheduleCardListData.equals(other.data)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i;
            int result = (0 + this.errNo) * 31;
            if (this.errTips == null) {
                i = 0;
            } else {
                i = this.errTips.hashCode();
            }
            int result2 = (result + i) * 31;
            long j = this.ts;
            // Hash mixes errNo, errTips, ts (its high and low halves XORed) and data with the
            // multiplier 31, the same fields equals checks.
            int result3 = (result2 + ((int) (j ^ (j >>> 32)))) * 31;
            return result3 + (this.data == null ? 0 : this.data.hashCode());
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class ScheduleCardListV3Data implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        /**
         * May be null; equals treats two null lists as equal, but a null list and an empty one as
         * different.
         */
        @SerializedName("card_list")
        public List<Pb_NpyApiCommon.ScheduleCardV2> cardList;
        @SerializedName("focus_card_index")
        public int focusCardIndex = 0;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ScheduleCardListV3Data)) {
                return super.equals(obj);
            }
            ScheduleCardListV3Data other = (ScheduleCardListV3Data) obj;
            List<Pb_NpyApiCommon.ScheduleCardV2> list = this.cardList;
            if (list == null) {
                if (other.cardList != null) {
                    return false;
                }
            } else if (!list.equals(other.cardList)) {
                return false;
            }
            if (this.focusCardIndex != other.focusCardIndex) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For example, a null cardList with focusCardIndex 3 hashes to 0*31+3 = 3.
            int result = 0 + (this.cardList == null ? 0 : this.cardList.hashCode());
            int result2 = (result * 31) + this.focusCardIndex;
            return result2;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Shallow copy: the clone and the original share one List, so changing that list's
            // contents shows through both.
            return super.clone();
        }
    }
}
