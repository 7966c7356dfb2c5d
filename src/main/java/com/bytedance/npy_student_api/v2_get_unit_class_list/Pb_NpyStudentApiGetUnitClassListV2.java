/*
 * Holds the request and response objects for listing the classes of a unit. The request names a
 * course_id and unit_key, and the response carries err_no, err_tips, ts and a
 * UnitClassListV2Struct with total_count, lesson_list and has_more. Gson maps the annotated fields
 * to those JSON keys. Each class compares, hashes and shallow-clones by its fields, and the
 * response delegates to the struct's equals and hashCode for its data.
 */
package com.bytedance.npy_student_api.v2_get_unit_class_list;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiGetUnitClassListV2 {


    @RpcKeep
    public static final class GetUnitClassListV2Request implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;


        /**
         * Either key may be null. Two requests match only when each pair of keys is both null or
         * equal by String.equals.
         */
        @SerializedName("course_id")
        public String courseId;
        @SerializedName("unit_key")
        public String unitKey;
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof GetUnitClassListV2Request)) {
                return super.equals(o);
            }

            GetUnitClassListV2Request other = (GetUnitClassListV2Request) o;
            Object obj1 = this.courseId;
            Object obj2 = other.courseId;
            if (obj1 != null ? !obj1.equals(obj2) : obj2 != null) {
                return false;
            }
            obj1 = this.unitKey;
            obj2 = other.unitKey;
            if (obj1 != null ? !obj1.equals(obj2) : obj2 != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int h = 0;
            Object obj = this.courseId;
            h += obj != null ? obj.hashCode() : 0;
            // The hash is courseId hash * 31 + unitKey hash. For courseId "a" (hash 97) and a null
            // unitKey, that gives 3007.
            h = h * 31;
            obj = this.unitKey;
            h += obj != null ? obj.hashCode() : 0;
            return h;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class UnitClassListV2Struct implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;


        /**
         * Nothing in this class ties totalCount or hasMore to lessonList.size(); all three values
         * are carried exactly as received.
         */
        @SerializedName("total_count")
        public long totalCount;
        @SerializedName("lesson_list")
        public List<Pb_NpyApiCommon.ClassSummaryStructV2> lessonList;
        @SerializedName("has_more")
        public boolean hasMore;
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof UnitClassListV2Struct)) {
                return super.equals(o);
            }

            UnitClassListV2Struct other = (UnitClassListV2Struct) o;
            // The two primitive fields are checked first, so a mismatch there returns before the
            // list is compared.
            if (this.hasMore != other.hasMore) {
                return false;
            }
            if (this.totalCount != other.totalCount) {
                return false;
            }
            Object obj1 = this.lessonList;
            Object obj2 = other.lessonList;
            // This is the same null-safe rule written out in full: two nulls match, and a null
            // list never equals an empty one.
            if (obj1 != null) {
                if (!obj1.equals(obj2)) {
                    return false;
                }
            } else if (obj2 != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int h = 0;
            // Worked example: hasMore true, totalCount 5 and a null list give 1, then 31 + 5 = 36,
            // then 36 * 31 + 0 = 1116.
            h += this.hasMore?1:0;
            // The long is folded as totalCount ^ (totalCount >>> 32), the same folding
            // Long.hashCode uses.
            h = h * 31+ (int)(this.totalCount ^ this.totalCount >>> 32);
            Object obj = this.lessonList;
            h = h * 31 + (obj != null ? obj.hashCode() : 0);
            return h;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The clone shares lessonList, so adding a lesson through the copy also changes the
            // original.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetUnitClassListV2Response implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        public long ts;



        @SerializedName("err_no")
        public int errNo;
        @SerializedName("err_tips")
        public String errTips;
        /**
         * When data is null, equality holds only against another null data, and data adds 0 to the
         * hash.
         */
        public UnitClassListV2Struct data;
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof GetUnitClassListV2Response)) {
                return super.equals(o);
            }

            GetUnitClassListV2Response other = (GetUnitClassListV2Response) o;
            // A boxed int cannot be null, so this comparison is plain errNo equality.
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
            // With errNo 1, errTips null, ts 0 and data null, h runs 1, 31, 961 and then 29791.
            h = h * 31+ (int)(this.ts ^ this.ts >>> 32);
            obj = this.data ;
            h = h * 31 + (obj != null ? obj.hashCode() : 0);
            return h;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The copy points at the same UnitClassListV2Struct as the original.
            return super.clone();
        }
    }
}
