/*
 * Holds the request and response objects for submitting an evaluation answer. The request carries
 * evaluation_id, evaluation_type, a quiz_answer object and submit_type, and the response carries
 * only err_no, err_tips and ts, with no data payload. Gson maps the annotated fields to those JSON
 * keys. Each class compares, hashes and shallow-clones by its own fields.
 */
package com.bytedance.npy_student_api.v2_submit_evaluation_answer;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiSubmitEvaluationAnswerV2 {


    @RpcKeep
    public static final class SubmitEvaluationAnswerV2Request implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;


        @SerializedName("evaluation_id")
        public String evaluationId;
        @SerializedName("evaluation_type")
        public int evaluationType;
        /**
         * This field is compared through the answer object's own equals, and a clone shares it
         * rather than copying it.
         */
        @SerializedName("quiz_answer")
        public Pb_NpyApiCommon.EvaluationQuizAnswer quizAnswer;
        @SerializedName("submit_type")
        public int submitType;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof SubmitEvaluationAnswerV2Request)) {
                return super.equals(o);
            }

            SubmitEvaluationAnswerV2Request other = (SubmitEvaluationAnswerV2Request) o;
            Object obj1 = this.evaluationId;
            Object obj2 = other.evaluationId;
            if (obj1 != null ? !obj1.equals(obj2) : obj2 != null) {
                return false;
            }
            // The primitive type values are compared directly between the two nullable checks.
            if (this.evaluationType != other.evaluationType) {
                return false;
            }
            obj1 = this.quizAnswer;
            obj2 = other.quizAnswer;
            if (obj1 != null ? !obj1.equals(obj2) : obj2 != null) {
                return false;
            }
            return (this.submitType == other.submitType);
        }

        @Override
        public int hashCode() {
            int h = 0;
            Object obj = this.evaluationId;
            h += obj != null ? obj.hashCode() : 0;
            // Each step multiplies by 31 before adding the next field. With a null id,
            // evaluationType 1, a null answer and submitType 2, h runs 0, 0, 1, 31, 31, 961 and
            // ends at 963.
            h = h * 31;
            h += this.evaluationType ;
            h = h * 31;
            obj = this.quizAnswer;
            h += obj != null ? obj.hashCode() : 0;
            h = h * 31;
            h += this.submitType ;
            return h;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class SubmitEvaluationAnswerV2Response implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        /**
         * The response has no payload field, so equality and hash depend only on ts, errNo and
         * errTips.
         */
        public long ts;



        @SerializedName("err_no")
        public int errNo;
        @SerializedName("err_tips")
        public String errTips;
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof SubmitEvaluationAnswerV2Response)) {
                return super.equals(o);
            }

            SubmitEvaluationAnswerV2Response other = (SubmitEvaluationAnswerV2Response) o;
            // errNo autoboxes to a non-null Integer, so this check compares the int values.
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
            // ts is checked last, so it decides the result only after errNo and errTips have
            // already matched.
            return this.ts == other.ts;

        }

        @Override
        public int hashCode() {
            int h = 0;
            h += this.errNo ;
            h = h * 31;
            Object obj = this.errTips ;
            h += obj != null ? obj.hashCode() : 0;
            h = h * 31;
            // With errNo 2, a null errTips and ts 1, h runs 2, 62, 62 and 1922, then ends at 1923.
            // Overflow wraps without error.
            h += (int)(this.ts ^ this.ts >>> 32);
            return h;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The copy is a field-by-field duplicate of the three values.
            return super.clone();
        }
    }
}
