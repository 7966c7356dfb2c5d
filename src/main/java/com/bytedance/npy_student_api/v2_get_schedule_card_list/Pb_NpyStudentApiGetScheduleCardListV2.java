/*
 * Holds the request and response objects for fetching schedule cards. The request has no fields,
 * and the response carries err_no, err_tips, ts and a ScheduleCardListV2Data payload with
 * card_list and focus_card_index. Gson maps the annotated fields to their JSON keys. Every class
 * defines equality over its fields, a consistent hashCode and a shallow clone, and the response's
 * equals and hashCode reach into the payload's own methods.
 */
package com.bytedance.npy_student_api.v2_get_schedule_card_list;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiGetScheduleCardListV2 {
    @RpcKeep
    public static final class GetScheduleCardListV2Request implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof GetScheduleCardListV2Request)) {
                return super.equals(o);
            }

            GetScheduleCardListV2Request other = (GetScheduleCardListV2Request) o;
            // With no fields to compare, every GetScheduleCardListV2Request equals every other
            // one, which matches the constant hash below.
            return true;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public int hashCode() {
            int h = 0;
            // The constant 0 keeps equal instances hashing alike, so all requests share one hash
            // bucket.
            return h;
        }
    }

    @RpcKeep
    public static final class GetScheduleCardListV2Response implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        public long ts;



        @SerializedName("err_no")
        public int errNo;
        @SerializedName("err_tips")
        public String errTips;
        /**
         * When data is null, equals matches only another response whose data is also null, and
         * data adds 0 to the hash.
         */
        public ScheduleCardListV2Data data;
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof GetScheduleCardListV2Response)) {
                // A non-matching type or null falls back to identity comparison, which is false at
                // this point.
                return super.equals(o);
            }

            GetScheduleCardListV2Response other = (GetScheduleCardListV2Response) o;
            Object obj1 = this.errNo;
            Object obj2 = other.errNo;
            if (obj1 != null ? !obj1.equals(obj2) : obj2 != null) {
                return false;
            }
            obj1 = this.errTips;
            obj2 = other.errTips;
            if (obj1 != null ? !obj1.equals(obj2) : obj2 != null) {
                return false;
            }
            // ts is compared as a primitive after the two nullable checks. The order only changes
            // which mismatch returns first, not the outcome.
            if (this.ts != other.ts) {
                return false;
            }
            obj1 = this.data;
            obj2 = other.data;
            if (obj1 != null ? !obj1.equals(obj2) : obj2 != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int h = 0;
            h += this.errNo ;
            Object obj = this.errTips ;
            h = h * 31 + (obj != null ? obj.hashCode() : 0);
            // With errNo 2, errTips null, ts 0 and data null, h goes 2, 62, 1922 and 59582, with
            // the ts fold adding 0.
            h = h * 31+ (int)(this.ts ^ this.ts >>> 32);
            obj = this.data ;
            h = h * 31 + (obj != null ? obj.hashCode() : 0);
            return h;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class ScheduleCardListV2Data implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        @SerializedName("focus_card_index")
        public int focusCardIndex;
        @SerializedName("card_list")
        public List<Pb_NpyApiCommon.ScheduleCardV2> cardList;
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ScheduleCardListV2Data)) {
                return super.equals(o);
            }

            ScheduleCardListV2Data other = (ScheduleCardListV2Data) o;
            Object obj1 = this.cardList;
            Object obj2 = other.cardList;
            // List.equals compares size and then elements in order, so the same cards in a
            // different order are unequal.
            if (obj1 != null ? !obj1.equals(obj2) : obj2 != null) {
                return false;
            }
            return (this.focusCardIndex == other.focusCardIndex);
        }

        @Override
        public int hashCode() {
            int h = 0;
            Object obj = this.cardList;
            h += obj != null ? obj.hashCode() : 0;
            // The result is cardList hash * 31 + focusCardIndex. A null list with index 2 hashes
            // to 2. An empty list has hash 1, so with index 2 it hashes to 33.
            h = h * 31;
            h += this.focusCardIndex ;
            return h;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The shallow copy shares cardList with the original, so changing the list through one
            // object shows through the other.
            return super.clone();
        }
    }
}
