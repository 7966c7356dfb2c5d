/*
 * Defines a request that pairs an EvaluationAnswerDetail from Pb_NpyApiCommon with an int type,
 * and a response holding only the status fields errNo, errTips and ts. Both classes compare by
 * value and build hashCode with the multiplier 31 over the same fields their equals uses.
 */
package com.bytedance.npy_student_api.v1_submit_evaluation_answer;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiSubmitEvaluationAnswerV1 {
    @RpcKeep
    public static final class SubmitEvaluationAnswerV1Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @SerializedName("answer_detail")
        public Pb_NpyApiCommon.EvaluationAnswerDetail answerDetail;
        public int type;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof SubmitEvaluationAnswerV1Request)) {
                return super.equals(o);
            }
            SubmitEvaluationAnswerV1Request submitEvaluationAnswerV1Request = (SubmitEvaluationAnswerV1Request) o;
            Pb_NpyApiCommon.EvaluationAnswerDetail evaluationAnswerDetail = this.answerDetail;
            // answerDetail is compared first, where null matches only null, and type is compared
            // second.
            return (evaluationAnswerDetail == null ? submitEvaluationAnswerV1Request.answerDetail == null : evaluationAnswerDetail.equals(submitEvaluationAnswerV1Request.answerDetail)) && this.type == submitEvaluationAnswerV1Request.type;
        }

        public int hashCode() {
            Pb_NpyApiCommon.EvaluationAnswerDetail evaluationAnswerDetail = this.answerDetail;
            // E.g. answerDetail null and type 2 gives (0 + 0) * 31 + 2 = 2.
            return ((evaluationAnswerDetail == null ? 0 : evaluationAnswerDetail.hashCode()) + 0) * 31 + this.type;
        }

        public Object clone() throws CloneNotSupportedException {
            // Shallow copy: the clone shares the same answerDetail object as the original.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class SubmitEvaluationAnswerV1Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @SerializedName("err_no")
        public int errNo;
        @SerializedName("err_tips")
        public String errTips;
        public long ts;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof SubmitEvaluationAnswerV1Response)) {
                return super.equals(o);
            }
            SubmitEvaluationAnswerV1Response submitEvaluationAnswerV1Response = (SubmitEvaluationAnswerV1Response) o;
            if (this.errNo != submitEvaluationAnswerV1Response.errNo) {
                return false;
            }
            String errTips = this.errTips;
            // A null errTips matches only a null errTips, and ts is compared last.
            return (errTips == null ? submitEvaluationAnswerV1Response.errTips == null : errTips.equals(submitEvaluationAnswerV1Response.errTips)) && this.ts == submitEvaluationAnswerV1Response.ts;
        }

        public int hashCode() {
            long ts;
            int i = (this.errNo + 0) * 31;
            String errTips = this.errTips;
            int hashCode = (i + (errTips == null ? 0 : errTips.hashCode())) * 31;
            ts = this.ts;
            // XORs ts with itself shifted right by 32 to fold it into an int; e.g. errNo 1,
            // errTips null and ts 0 give (1*31 + 0)*31 + 0 = 961.
            return hashCode + ((int) (ts ^ (ts >>> 32)));
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
