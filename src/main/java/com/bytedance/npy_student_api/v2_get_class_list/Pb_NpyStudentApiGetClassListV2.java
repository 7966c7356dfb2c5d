/*
 * Carries the payloads for fetching a page of classes. The request holds pagination info, a course
 * type, a group status and a course id. The response wraps a ClassListV2Struct with a has-more
 * flag, a total count and a list of Pb_NpyApiCommon.ClassSummaryStructV2. Gson maps snake_case
 * keys onto the fields through @SerializedName. Comparison and hashing nest: the response
 * delegates to the struct, and the struct delegates to List.equals and List.hashCode, which in
 * turn use the summary items' own methods. clone is shallow at every level, so copies share the
 * list and pagination objects.
 */
package com.bytedance.npy_student_api.v2_get_class_list;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiGetClassListV2 {
    @RpcKeep
    public static final class ClassListV2Struct implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @SerializedName("has_more")
        public boolean hasMore;
        @SerializedName("total_count")
        public long totalCount;
        @SerializedName("class_list")
        public List<Pb_NpyApiCommon.ClassSummaryStructV2> classList;

        public ClassListV2Struct() {
        }

        /**
         * Checks hasMore, then totalCount, then classList. The first difference returns false.
         */
        public boolean equals(Object obj) {
            boolean equal;
            if (obj == this) {
                equal = true;
            } else if (!(obj instanceof ClassListV2Struct)) {
                equal = super.equals(obj);
            } else {
                ClassListV2Struct struct = (ClassListV2Struct)obj;
                if (this.hasMore != struct.hasMore) {
                    equal = false;
                } else if (this.totalCount != struct.totalCount) {
                    equal = false;
                } else {
                    // List.equals needs the same size and equal elements in the same order, so the
                    // same classes in a different order compare unequal.
                    if (this.classList != null) {
                        if (this.classList.equals(struct.classList)) {
                            // Returns straight away on a match instead of setting equal, so the
                            // false assignment below runs only on a list mismatch.
                            return true;
                        }
                    } else if (struct.classList == null) {
                        return true;
                    }

                    // Reached when the lists differ or exactly one side is null.
                    equal = false;
                }
            }

            return equal;
        }

        public int hashCode() {
            byte result = 0;
            // hasMore contributes 1 or 0. For example, hasMore true, totalCount 5 and a null list
            // give 1, then 1 * 31 + 5 = 36, then 36 * 31 + 0 = 1116.
            int result1 = result * 31 + (this.hasMore ? 1 : 0);
            result1 = result1 * 31 + (int)(this.totalCount ^ this.totalCount >>> 32);
            // Delegates to List.hashCode, which combines the element hashes in order, matching the
            // ordered comparison in equals.
            result1 = result1 * 31 + (this.classList != null ? this.classList.hashCode() : 0);
            return result1;
        }

        /**
         * Only this struct is copied. The clone shares the same classList instance with the
         * original.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetClassListV2Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @SerializedName("err_no")
        public int errNo;
        @SerializedName("err_tips")
        public String errTips;
        public long ts;
        /**
         * equals and hashCode below delegate to ClassListV2Struct for this field, so a difference
         * anywhere in the nested list makes two responses unequal.
         */
        public ClassListV2Struct data;

        public GetClassListV2Response() {
        }

        /**
         * Compares errNo, errTips, ts and data in order and stops at the first mismatch. Two null
         * references count as equal.
         */
        public boolean equals(Object obj) {
            boolean equal;
            if (obj == this) {
                equal = true;
            } else if (!(obj instanceof GetClassListV2Response)) {
                equal = super.equals(obj);
            } else {
                GetClassListV2Response response = (GetClassListV2Response)obj;
                if (this.errNo != response.errNo) {
                    equal = false;
                } else {
                    // Leaving the labelled block by break means errTips matched. Falling through
                    // to the tail returns false.
                    errTipsCheck: {
                        if (this.errTips != null) {
                            if (this.errTips.equals(response.errTips)) {
                                break errTipsCheck;
                            }
                        } else if (response.errTips == null) {
                            break errTipsCheck;
                        }

                        equal = false;
                        return equal;
                    }

                    if (this.ts != response.ts) {
                        equal = false;
                    } else {
                        // The data comparison runs only after errNo, errTips and ts all match, and
                        // it defers to ClassListV2Struct.equals.
                        dataCheck: {
                            if (this.data != null) {
                                if (this.data.equals(response.data)) {
                                    break dataCheck;
                                }
                            } else if (response.data == null) {
                                break dataCheck;
                            }

                            equal = false;
                            return equal;
                        }

                        equal = true;
                    }
                }
            }

            return equal;
        }

        public int hashCode() {
            byte result = 0;
            int result1 = result * 31 + this.errNo;
            result1 = result1 * 31 + (this.errTips != null ? this.errTips.hashCode() : 0);
            // Same fold of a long into an int as in the struct: the high word is XORed into the
            // low word.
            result1 = result1 * 31 + (int)(this.ts ^ this.ts >>> 32);
            result1 = result1 * 31 + (this.data != null ? this.data.hashCode() : 0);
            return result1;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * The request mixes a nested Pagination object with primitive filters and a string course id.
     * All of them take part in equals and hashCode.
     */
    @RpcKeep
    public static final class GetClassListV2Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @SerializedName("page_info")
        public Pb_NpyApiCommon.Pagination pageInfo;
        @SerializedName("course_type")
        public int courseType;
        @SerializedName("group_status")
        public int groupStatus;
        @SerializedName("course_id")
        public String courseId;

        public GetClassListV2Request() {
        }

        /**
         * Compares pageInfo, courseType, groupStatus and courseId in that order. pageInfo and
         * courseId are null-safe, and pageInfo relies on Pagination.equals.
         */
        public boolean equals(Object obj) {
            boolean equal;
            if (obj == this) {
                equal = true;
            } else if (!(obj instanceof GetClassListV2Request)) {
                equal = super.equals(obj);
            } else {
                GetClassListV2Request request = (GetClassListV2Request)obj;
                // A pageInfo mismatch, or exactly one null pageInfo, returns false before any of
                // the int filters are read.
                if (this.pageInfo != null) {
                    if (!this.pageInfo.equals(request.pageInfo)) {
                        equal = false;
                        return equal;
                    }
                } else if (request.pageInfo != null) {
                    equal = false;
                    return equal;
                }

                if (this.courseType != request.courseType) {
                    equal = false;
                } else if (this.groupStatus != request.groupStatus) {
                    equal = false;
                } else {
                    // A break out of this block means courseId matched, including both null, so
                    // equal becomes true.
                    courseIdCheck: {
                        if (this.courseId != null) {
                            if (this.courseId.equals(request.courseId)) {
                                break courseIdCheck;
                            }
                        } else if (request.courseId == null) {
                            break courseIdCheck;
                        }

                        equal = false;
                        return equal;
                    }

                    equal = true;
                }
            }

            return equal;
        }

        /**
         * For example, pageInfo and courseId null, courseType 2 and groupStatus 1 give 0, then 2,
         * then 2 * 31 + 1 = 63, then 63 * 31 + 0 = 1953.
         */
        public int hashCode() {
            byte result = 0;
            int result1 = result * 31 + (this.pageInfo != null ? this.pageInfo.hashCode() : 0);
            result1 = result1 * 31 + this.courseType;
            result1 = result1 * 31 + this.groupStatus;
            result1 = result1 * 31 + (this.courseId != null ? this.courseId.hashCode() : 0);
            return result1;
        }

        /**
         * The clone shares the same Pagination instance as the original, so changing its fields
         * through one request affects the other.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
