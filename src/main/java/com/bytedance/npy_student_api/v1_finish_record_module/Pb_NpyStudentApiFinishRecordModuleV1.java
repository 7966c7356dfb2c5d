/*
 * Defines the request and response bodies for one call that sends a course id, a lesson id, a
 * module type and a record-module interaction object, and returns an error number, tip text, a
 * long ts and a nested data object. Gson maps each public field to the JSON key in its
 * SerializedName, or to the field name when there is none. Both classes compare by value across
 * all their fields and build their hash from exactly those fields, so equal objects hash alike.
 * clone gives a shallow copy, so the nested objects are shared rather than duplicated.
 */
package com.bytedance.npy_student_api.v1_finish_record_module;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiFinishRecordModuleV1 {

    @RpcKeep
    public static final class FinishRecordModuleV1Request implements Serializable, Cloneable {

        /**
         * Kept fixed so Java serialization accepts streams written with the same id; any other
         * value makes reading them fail.
         */
        private static final long serialVersionUID = 0L;

        @SerializedName("course_id")
        public String                              courseId;

        @SerializedName("lesson_id")
        public String                              lessonId;

        @SerializedName("module_type")
        public int                                 moduleType;

        /**
         * This field is compared and hashed through its own equals and hashCode, so those methods
         * decide whether two requests with equal ids and module type match.
         */
        @SerializedName("module_interaction")
        public Pb_NpyApiCommon.RecordModuleInteraction moduleInteraction;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof FinishRecordModuleV1Request)) {
                // o is neither this nor a request here, and Object.equals is identity, so the
                // result is false, including for null.
                return super.equals(o);
            } else {
                Pb_NpyStudentApiFinishRecordModuleV1.FinishRecordModuleV1Request request = (Pb_NpyStudentApiFinishRecordModuleV1.FinishRecordModuleV1Request)o;
                // The two id strings are checked first with a null-safe pattern: both null match,
                // one null fails, and otherwise String.equals decides.
                if (this.courseId != null) {
                    if (!this.courseId.equals(request.courseId)) {
                        return false;
                    }
                } else if (request.courseId != null) {
                    return false;
                }

                if (this.lessonId != null) {
                    if (!this.lessonId.equals(request.lessonId)) {
                        return false;
                    }
                } else if (request.lessonId != null) {
                    return false;
                }

                if (this.moduleType != request.moduleType) {
                    return false;
                } else {
                    if (this.moduleInteraction != null) {
                        if (!this.moduleInteraction.equals(request.moduleInteraction)) {
                            return false;
                        }
                    } else if (request.moduleInteraction != null) {
                        return false;
                    }

                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // Folds fields in the same order equals checks them. For example, with only moduleType
            // 3 set, result goes 0, 0, 3, then 93.
            int result = 0;
            result = 31 * result + (this.courseId != null ? this.courseId.hashCode() : 0);
            result = 31 * result + (this.lessonId != null ? this.lessonId.hashCode() : 0);
            result = 31 * result + this.moduleType;
            result = 31 * result + (this.moduleInteraction != null ? this.moduleInteraction.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone copies field values only, so the clone and the original share one
            // interaction object.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class FinishRecordModuleV1Response implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;
        @SerializedName("err_no")
        public int                                errNo;

        @SerializedName("err_tips")
        public String                             errTips;

        /**
         * There is no SerializedName here, so the JSON key is the field name unless the Gson
         * instance applies a naming policy.
         */
        public long                               ts;

        public Pb_NpyApiCommon.FinishRecordModuleData data;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof FinishRecordModuleV1Response)) {
                // Objects of other types end in Object identity, which has already failed, so this
                // returns false.
                return super.equals(o);
            } else {
                Pb_NpyStudentApiFinishRecordModuleV1.FinishRecordModuleV1Response response = (Pb_NpyStudentApiFinishRecordModuleV1.FinishRecordModuleV1Response)o;
                // The cheap int comparison runs first. The order changes only how early a mismatch
                // returns, not the result.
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

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + this.errNo;
            result = 31 * result + (this.errTips != null ? this.errTips.hashCode() : 0);
            // Folds the long into an int as ts XOR (ts >>> 32), since the shift binds tighter than
            // XOR. For example, ts -1 becomes 0xFFFFFFFF00000000 before the cast and so hashes to
            // 0, the same as ts 0.
            result = 31 * result + (int)(this.ts ^ this.ts >>> 32);
            result = 31 * result + (this.data != null ? this.data.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The copy shares the same data object as the original.
            return super.clone();
        }
    }
}
