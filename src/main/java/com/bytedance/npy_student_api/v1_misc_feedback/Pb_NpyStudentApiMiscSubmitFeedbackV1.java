/*
 * Request and response shapes for submitting feedback text. The request sends a content string,
 * and the response reports only the error code, error tips and a long ts, with no data payload.
 * Both classes compare null-safely field by field, hash the same fields, and clone via
 * Object.clone.
 */
package com.bytedance.npy_student_api.v1_misc_feedback;

import com.bytedance.rpc.annotation.RpcKeep;

import java.io.Serializable;

public final class Pb_NpyStudentApiMiscSubmitFeedbackV1 {
    @RpcKeep
    public final static class MiscSubmitFeedbackV1Request implements Serializable, Cloneable{
        private static final long serialVersionUID = 0L;
        /**
         * Keyed as content in JSON; a null value compares equal only to another null and hashes as
         * 0.
         */
        public String content;
        @Override
        public boolean equals(Object o) {
            // An object of another type falls through to Object.equals, which is identity and
            // therefore false here.
            if (o == this) return true;
            if (!(o instanceof MiscSubmitFeedbackV1Request)) return super.equals(o);
            MiscSubmitFeedbackV1Request o2 = (MiscSubmitFeedbackV1Request) o;
            if (this.content == null) {if (o2.content != null) return false;} else if (!this.content.equals(o2.content)) return false;
            return true;
        }


        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public int hashCode() {
            int hash = 0;
            hash = hash * 31 + (this.content == null?0:this.content.hashCode());
            return hash;
        }
    }

    @RpcKeep
    public final static class MiscSubmitFeedbackV1Response implements Serializable, Cloneable{
        private static final long serialVersionUID = 0L;
        @com.google.gson.annotations.SerializedName("err_no")
        public int errNo;
        @com.google.gson.annotations.SerializedName("err_tips")
        public String errTips;
        public long ts;
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof MiscSubmitFeedbackV1Response)) return super.equals(o);
            MiscSubmitFeedbackV1Response o2 = (MiscSubmitFeedbackV1Response) o;
            if (this.errNo != o2.errNo) return false;
            if (this.errTips == null) {if (o2.errTips != null) return false;} else if (!this.errTips.equals(o2.errTips)) return false;
            if (this.ts != o2.ts) return false;
            return true;
        }


        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public int hashCode() {
            int hash = 0;
            hash = hash * 31 + this.errNo;
            hash = hash * 31 + (this.errTips == null?0:this.errTips.hashCode());
            // XOR-folds the upper 32 bits of ts into its lower ones; for 0 <= ts < 2^31 the fold
            // leaves the value unchanged, so a ts of 100 contributes 100.
            hash = hash * 31 + (int)(this.ts ^ (this.ts >>> 32));
            return hash;
        }
    }
}
