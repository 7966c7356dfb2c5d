/*
 * Defines the JSON shapes for loading an evaluation's quizzes: a request that names the evaluation
 * by id and type, and a response that wraps a data object with a pre-submit quiz id and the quiz
 * list. Gson maps each field to the key in its @SerializedName, or to the field's own name where
 * there is none. Every class has equals and hashCode that compare field values and use the same
 * fields, plus a shallow clone, so parsed instances can be compared or used as map keys.
 */
package com.bytedance.npy_student_api.v2_get_evaluation;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiGetEvaluationV2 {

    @RpcKeep
    public static final class GetEvaluationV2Request implements Serializable, Cloneable {
        /**
         * Fixed at 0 for Java serialization; changing it makes instances serialized under the old
         * value fail to deserialize.
         */
        private static final long serialVersionUID = 0L;

        @SerializedName("evaluation_id")
        public String evaluationId;

        @SerializedName("evaluation_type")
        public int evaluationType = 0;

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            // A different type falls through to Object.equals, which tests identity; that test
            // already failed above, so the result is false.
            if (!(obj instanceof GetEvaluationV2Request)) {
                return super.equals(obj);
            }
            GetEvaluationV2Request rhs = (GetEvaluationV2Request) obj;
            // Null-safe comparison: two null ids count as equal, while a null id and a non-null id
            // never do.
            if (evaluationId == null ? rhs.evaluationId != null : !evaluationId.equals(rhs.evaluationId)) return false;
            if (evaluationType != rhs.evaluationType) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fields in declaration order with multiplier 31, counting null as 0. For
            // example, a null id and type 2 give 0*31+0=0, then 0*31+2=2. It uses exactly the
            // fields that equals compares, so equal objects always hash alike.
            int result = 0;
            result = result * 31 + (evaluationId != null ? evaluationId.hashCode() : 0);
            result = result * 31 + evaluationType;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetEvaluationV2Data implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @SerializedName("pre_submit_quiz_id")
        public String preSubmitQuizId;

        @SerializedName("quiz_list")
        public List<Pb_NpyApiCommon.EvaluationQuiz> quizList;

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GetEvaluationV2Data)) {
                return super.equals(obj);
            }
            GetEvaluationV2Data rhs = (GetEvaluationV2Data) obj;
            if (preSubmitQuizId == null ? rhs.preSubmitQuizId != null : !preSubmitQuizId.equals(rhs.preSubmitQuizId)) return false;
            // List.equals compares element by element in order, using each quiz's own equals, so
            // the same quizzes in a different order count as unequal.
            if (quizList == null ? rhs.quizList != null : !quizList.equals(rhs.quizList)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + (preSubmitQuizId != null ? preSubmitQuizId.hashCode() : 0);
            result = result * 31 + (quizList != null ? quizList.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Shallow copy: the clone holds the same quizList instance, so a change made to the
            // list through either object shows in both.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetEvaluationV2Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @SerializedName("err_no")
        public int errNo = 0;

        @SerializedName("err_tips")
        public String errTips;

        public GetEvaluationV2Data data;

        public long ts = 0L;

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GetEvaluationV2Response)) {
                return super.equals(obj);
            }
            GetEvaluationV2Response rhs = (GetEvaluationV2Response) obj;
            if (errNo != rhs.errNo) return false;
            if (errTips == null ? rhs.errTips != null : !errTips.equals(rhs.errTips)) return false;
            if (ts != rhs.ts) return false;
            if (data == null ? rhs.data != null : !data.equals(rhs.data)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + errNo;
            result = result * 31 + (errTips != null ? errTips.hashCode() : 0);
            // Folds the 64-bit ts into 32 bits by XOR-ing its high half into its low half. For
            // example, ts = 4294967297 has high half 1, and 4294967297 XOR 1 = 4294967296, which
            // casts to int 0.
            result = result * 31 + (int) (ts ^ (ts >>> 32));
            result = result * 31 + (data != null ? data.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
