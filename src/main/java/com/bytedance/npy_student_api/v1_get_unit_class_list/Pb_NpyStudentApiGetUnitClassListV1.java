/*
 * Plain data holders for one request/response exchange: a request names a course and a unit by two
 * strings, and the response wraps an error number, error text, a long ts and a nested page of
 * lesson summaries. Gson binds each field to a JSON key, taken from @SerializedName where present
 * and from the Java field name otherwise. Each class defines equals and hashCode over the same
 * fields, so equal objects hash alike and can serve as map keys. clone gives a shallow copy in
 * which nested objects and lists are shared.
 */
package com.bytedance.npy_student_api.v1_get_unit_class_list;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiGetUnitClassListV1 {
    @RpcKeep
    public static final class GetUnitClassListV1Request implements Serializable, Cloneable {
        /**
         * Set explicitly, so the serialized form's identity does not rest on a value the JVM would
         * otherwise compute from the class shape.
         */
        private static final long serialVersionUID = 0L;

        @SerializedName("course_id")
        public String courseId;

        @SerializedName("unit_key")
        public String unitKey;


        @Override
        public boolean equals(Object other) {
            if (other == this)
                return true;
            // Objects of other types fall through to Object.equals, which compares identity; the
            // identity check above has already failed, so this returns false, and null lands here
            // too.
            if (!(other instanceof GetUnitClassListV1Request))
                return super.equals(other);
            GetUnitClassListV1Request o = (GetUnitClassListV1Request) other;
            // Null-aware comparison: two null courseIds count as equal, but a null against a
            // non-null does not.
            if (courseId != null ? !courseId.equals(o.courseId) : o.courseId != null) {
                return false;
            }
            if (unitKey != null ? !unitKey.equals(o.unitKey) : o.unitKey != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fields in the same order as equals with multiplier 31; a null field
            // contributes 0, so a request with both fields null hashes to 0.
            int result = 0;
            result = 31 * result + (courseId != null ? courseId.hashCode() : 0);
            result = 31 * result + (unitKey != null ? unitKey.hashCode() : 0);
            return result;
        }


        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone yields a field-by-field copy, and it cannot throw here because the
            // class implements Cloneable.
            return super.clone();
        }
    }


    @RpcKeep
    public static final class GetUnitClassListV1Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @SerializedName("err_no")
        public int errNo;

        @SerializedName("err_tips")
        public String errTips;

        public long ts;

        public UnitClassListStruct data;


        @Override
        public boolean equals(Object other) {
            if (other == this)
                return true;
            if (!(other instanceof GetUnitClassListV1Response))
                return super.equals(other);
            GetUnitClassListV1Response o = (GetUnitClassListV1Response) other;
            if (errNo != o.errNo) {
                return false;
            }
            if (errTips != null ? !errTips.equals(o.errTips) : o.errTips != null) {
                return false;
            }
            if (ts != o.ts) {
                return false;
            }
            if (data != null ? !data.equals(o.data) : o.data != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + errNo;
            result = 31 * result + (errTips != null ? errTips.hashCode() : 0);
            // Folds the 64-bit ts into an int by XORing its high and low halves; for example, ts =
            // 2^32 + 5 has high half 1 and low half 5, giving 1 ^ 5 = 4.
            result = 31 * result + (int) (ts ^ (ts >>> 32));
            result = 31 * result + (data != null ? data.hashCode() : 0);
            return result;
        }


        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }


    @RpcKeep
    public static final class UnitClassListStruct implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @SerializedName("has_more")
        public boolean hasMore;

        @SerializedName("lesson_list")
        public List<Pb_NpyApiCommon.ClassSummaryStruct> lessonList;

        @SerializedName("total_count")
        public long totalCount;


        @Override
        public boolean equals(Object other) {
            if (other == this)
                return true;
            if (!(other instanceof UnitClassListStruct))
                return super.equals(other);
            UnitClassListStruct o = (UnitClassListStruct) other;
            if (hasMore != o.hasMore) {
                return false;
            }
            // The primitive fields are compared before lessonList, so a mismatch there returns
            // before the list's element-by-element equals, which depends on the element type's own
            // equals.
            if (totalCount != o.totalCount) {
                return false;
            }
            if (lessonList != null ? !lessonList.equals(o.lessonList) : o.lessonList != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + (hasMore ? 1 : 0);
            result = 31 * result + (int) (totalCount ^ (totalCount >>> 32));
            result = 31 * result + (lessonList != null ? lessonList.hashCode() : 0);
            return result;
        }


        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }


}
