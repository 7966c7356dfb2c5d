/*
 * Two Gson-mapped, serializable message classes: a request with no fields and a reply holding an
 * error number, error tips text and a ts value. Each class defines value equality over its own
 * fields, a matching hash and a shallow clone through Object.clone.
 */
package com.bytedance.npy_student_api.v1_obtain_trial_class;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 领取体验课
 */
public final class Pb_NpyStudentApiObtainTrialClassV1 {
    /**
     * Has no fields, so every instance equals every other and all of them hash to 0, which keeps
     * equals and hashCode consistent.
     */
    @RpcKeep
    public static final class ObtainTrialClassV1Request implements Serializable, Cloneable {

        private static final long serialVersionUID = 0;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ObtainTrialClassV1Request)) {
                // Reached only when obj is not this type, including null; Object.equals compares
                // identity, which already failed above, so this returns false.
                return super.equals(obj);
            }
            ObtainTrialClassV1Request that = (ObtainTrialClassV1Request) obj;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class ObtainTrialClassV1Response implements Serializable, Cloneable {

        private static final long serialVersionUID = 0;

        @SerializedName("err_no")
        public int errNo;

        @SerializedName("err_tips")
        public String errTips;

        /**
         * Has no SerializedName, so Gson uses the field name ts as the JSON key.
         */
        public long ts;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ObtainTrialClassV1Response)) {
                return super.equals(obj);
            }
            ObtainTrialClassV1Response that = (ObtainTrialClassV1Response) obj;
            if (errNo != that.errNo) {
                return false;
            }
            if (errTips == null ? that.errTips != null : !errTips.equals(that.errTips)) {
                return false;
            }
            if (ts != that.ts) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + errNo;
            result = 31 * result + (errTips != null ? errTips.hashCode() : 0);
            // Folds the 64-bit ts into 32 bits by XORing its high and low halves; for example,
            // errNo 2, null errTips and ts 0 give (2*31+0)*31+0 = 1922.
            result = 31 * result + (int) (ts ^ (ts >>> 32));
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

}
