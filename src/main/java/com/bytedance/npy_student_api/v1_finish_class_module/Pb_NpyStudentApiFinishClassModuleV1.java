/*
 * Holds the request and response bodies for one call that sends a class id, a module type, module
 * data text and a list of homework quizzes, and gets back an error number, tip text, a long ts and
 * a nested data object. Both nested classes are mutable holders with public fields that Gson fills
 * from, or writes to, the JSON keys named in their annotations. Each class defines value equality
 * over every field, a hash built from those same fields, and a shallow clone, so instances can be
 * compared, used as map keys or copied without extra code.
 */
package com.bytedance.npy_student_api.v1_finish_class_module;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiFinishClassModuleV1 {

    @RpcKeep
    public static final class FinishClassModuleV1Request implements Serializable, Cloneable {

        /**
         * Java serialization checks this fixed id when reading, so changing it makes streams
         * written under the old id fail to deserialize.
         */
        private static final long serialVersionUID = 0L;
        @SerializedName("class_id")
        public String        classId;

        @SerializedName("module_type")
        public int           moduleType;

        @SerializedName("module_data")
        public String        moduleData;

        /**
         * This field is compared with List.equals, so two requests match only when both lists hold
         * equal quizzes in the same order. A null list and an empty list count as different.
         */
        @SerializedName("homework_quiz_list")
        public List<Pb_NpyApiCommon.HomeworkQuiz> homeworkQuizList;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof FinishClassModuleV1Request)) {
                // At this point o is neither this nor a request, and super is Object, whose equals
                // is identity, so this returns false, including when o is null.
                return super.equals(o);
            } else {
                FinishClassModuleV1Request request = (FinishClassModuleV1Request)o;
                // Every reference field follows the same pattern: two nulls match, exactly one
                // null fails, and otherwise the field's own equals decides.
                if (this.classId != null) {
                    if (!this.classId.equals(request.classId)) {
                        return false;
                    }
                } else if (request.classId != null) {
                    return false;
                }

                if (this.moduleType != request.moduleType) {
                    return false;
                } else {
                    if (this.moduleData != null) {
                        if (!this.moduleData.equals(request.moduleData)) {
                            return false;
                        }
                    } else if (request.moduleData != null) {
                        return false;
                    }

                    if (this.homeworkQuizList != null) {
                        if (!this.homeworkQuizList.equals(request.homeworkQuizList)) {
                            return false;
                        }
                    } else if (request.homeworkQuizList != null) {
                        return false;
                    }

                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // Folds the same four fields that equals checks, using the usual 31 multiplier, so
            // equal requests get equal hashes. For example, with only moduleType 2 set, result
            // goes 0, then 2, then 62, then 1922.
            int result = 0;
            result = 31 * result + (this.classId != null ? this.classId.hashCode() : 0);
            result = 31 * result + this.moduleType;
            result = 31 * result + (this.moduleData != null ? this.moduleData.hashCode() : 0);
            result = 31 * result + (this.homeworkQuizList != null ? this.homeworkQuizList.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone makes a shallow copy, so the copy shares the same quiz list object, and
            // changing that list through one request shows up in the other.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class FinishClassModuleV1Response implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;
        @SerializedName("err_no")
        public int errNo;

        @SerializedName("err_tips")
        public String errTips;

        /**
         * ts and data have no SerializedName, so Gson uses the field names as keys unless the Gson
         * instance sets a naming policy.
         */
        public long ts;

        public Pb_NpyApiCommon.FinishClassModuleData data;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof FinishClassModuleV1Response)) {
                // As in the request, an object of another type falls through to Object identity
                // and gets false.
                return super.equals(o);
            } else {
                FinishClassModuleV1Response response = (FinishClassModuleV1Response)o;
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
            // The long ts is folded to an int by XORing its high 32 bits into its low 32 bits. For
            // example, ts 1 and ts 4294967296 both give 1, which is allowed because unequal values
            // may share a hash.
            result = 31 * result + (int)(this.ts ^ this.ts >>> 32);
            result = 31 * result + (this.data != null ? this.data.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The copy shares the same data object with the original.
            return super.clone();
        }
    }
}
