/*
 * Holds the request and response objects for fetching a list of evaluations: the request carries
 * an int type, and the response carries err_no, err_tips, a long ts and an EvaluationListDataV2
 * payload that wraps the list. Gson maps each field marked with SerializedName to that JSON key.
 * Each class defines value equality over its fields, a hashCode built from the same fields, and a
 * shallow clone.
 */
package com.bytedance.npy_student_api.v2_get_evaluation_list;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiGetEvaluationListV2 {
    @RpcKeep
    public static final class EvaluationListDataV2 implements Serializable,
            Cloneable {

        private static final long serialVersionUID = 0L;


        /**
         * A null list and an empty list are unequal here, because the null-safe check treats only
         * two nulls as a match.
         */
        @SerializedName("evaluation_list")
        public List<Pb_NpyApiCommon.Evaluation> evaluationList;
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof EvaluationListDataV2)) {
                // Any object of another type, null included, reaches Object.equals, which compares
                // identity; o == this has already failed, so the result is false.
                return super.equals(o);
            }

            EvaluationListDataV2 other = (EvaluationListDataV2) o;
            Object obj1 = this.evaluationList;
            Object obj2 = other.evaluationList;
            if (obj1 != null ? !obj1.equals(obj2) : obj2 != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int h = 0;
            Object obj = this.evaluationList;
            // The hash is the list's hash, or 0 when the list is null, so it agrees with equals,
            // which compares only this list.
            h += obj != null ? obj.hashCode() : 0;
            return h;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone copies fields shallowly, so the copy shares the same list object.
            // CloneNotSupportedException cannot occur because the class implements Cloneable.
            return super.clone();
        }

    }


    @RpcKeep
    public static final class GetEvaluationListV2Request implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        public int type;
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof GetEvaluationListV2Request)) {
                return super.equals(o);
            }

            GetEvaluationListV2Request other = (GetEvaluationListV2Request) o;
            return (this.type == other.type);
        }

        @Override
        public int hashCode() {
            int h = 0;
            // The hash is the type value itself, so type 3 hashes to 3 and equal requests always
            // hash alike.
            h += this.type ;
            return h;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }


    @RpcKeep
    public static final class GetEvaluationListV2Response implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        /**
         * ts and data carry no SerializedName, so Gson's field naming policy decides their JSON
         * keys.
         */
        public long ts;



        @SerializedName("err_no")
        public int errNo;
        @SerializedName("err_tips")
        public String errTips;
        public EvaluationListDataV2 data;
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof GetEvaluationListV2Response)) {
                return super.equals(o);
            }

            GetEvaluationListV2Response other = (GetEvaluationListV2Response) o;
            // errNo is autoboxed to Integer, and a boxed int is never null, so this check reduces
            // to comparing the two int values.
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
            // The long is folded to an int as ts ^ (ts >>> 32), because >>> binds tighter than ^.
            // For ts = 0x100000001 the result is 0x100000000, whose low 32 bits give 0.
            h = h * 31+ (int)(this.ts ^ this.ts >>> 32);
            obj = this.data ;
            // Worked example: errNo 1, errTips null, ts 0 and data null take h through 1, 31, 961
            // and 29791. Int overflow wraps silently and never throws.
            h = h * 31 + (obj != null ? obj.hashCode() : 0);
            return h;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

}
