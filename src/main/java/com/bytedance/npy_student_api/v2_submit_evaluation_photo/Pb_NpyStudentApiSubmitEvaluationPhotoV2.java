/*
 * Gson-mapped data classes for one RPC call that submits a photo for an evaluation. The request
 * carries an evaluation id, a numeric type and a photo URI. The response carries an error code,
 * error text, a timestamp and a payload. Each class defines equals over exactly the fields its
 * hashCode mixes, so instances behave correctly in sets and as map keys, and each exposes the
 * shallow Object.clone. The payload class has no fields, so all its instances compare equal.
 */
package com.bytedance.npy_student_api.v2_submit_evaluation_photo;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiSubmitEvaluationPhotoV2 {

    @RpcKeep
    public static final class SubmitEvaluationPhotoV2Request implements Serializable, Cloneable {
        /**
         * A fixed serial version; changing it makes earlier Java-serialized instances fail to
         * deserialize.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Gson reads and writes this JSON key, so the Java field can be renamed but the string
         * must match the wire format.
         */
        @SerializedName("evaluation_id")
        public String evaluationId;
        @SerializedName("evaluation_type")
        public int evaluationType = 0;
        @SerializedName("photo_uri")
        public String photoUri;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SubmitEvaluationPhotoV2Request)) {
                // Object.equals is identity, and identity was already ruled out above, so any
                // other type yields false.
                return super.equals(obj);
            }
            SubmitEvaluationPhotoV2Request other = (SubmitEvaluationPhotoV2Request) obj;
            // Each string field is compared null-safely: two nulls match, while a null and a
            // non-null do not.
            String str = this.evaluationId;
            if (str == null) {
                if (other.evaluationId != null) {
                    return false;
                }
            } else if (!str.equals(other.evaluationId)) {
                return false;
            }
            if (this.evaluationType != other.evaluationType) {
                return false;
            }
            String str2 = this.photoUri;
            if (str2 == null) {
                if (other.photoUri != null) {
                    return false;
                }
            } else if (!str2.equals(other.photoUri)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.evaluationId;
            // Hash uses the multiplier 31 over the same three fields equals compares, with null
            // strings counting as 0; a null id, type 2 and a null URI give (0*31+2)*31+0 = 62.
            int result = 0 + (str == null ? 0 : str.hashCode());
            int result2 = (((result * 31) + this.evaluationType) * 31) + (this.photoUri != null ? this.photoUri.hashCode() : 0);
            return result2;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone copies fields shallowly and does not throw because the class implements
            // Cloneable.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class SubmitEvaluationPhotoV2Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @SerializedName("err_no")
        public int errNo = 0;
        @SerializedName("err_tips")
        public String errTips;
        /**
         * With no SerializedName annotation, Gson uses the field names data and ts as the JSON
         * keys.
         */
        public SubmitEvaluationPhotoData data;
        public long ts = 0;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SubmitEvaluationPhotoV2Response)) {
                return super.equals(obj);
            }
            SubmitEvaluationPhotoV2Response other = (SubmitEvaluationPhotoV2Response) obj;
            if (this.errNo != other.errNo) {
                return false;
            }
            String str = this.errTips;
            if (str == null) {
                if (other.errTips != null) {
                    return false;
                }
            } else if (!str.equals(other.errTips)) {
                return false;
            }
            if (this.ts != other.ts) {
                return false;
            }
            SubmitEvaluationPhotoData submitEvaluationPhotoData = this.data;
            if (submitEvaluationPhotoData == null) {
                if (other.data != null) {
                    return false;
                }
            } else if (!submitEvaluationPhotoData.equals(other.data)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i;
            int i2 = 0;
            int result = (0 + this.errNo) * 31;
            if (this.errTips == null) {
                i = 0;
            } else {
                i = this.errTips.hashCode();
            }
            int result2 = (result + i) * 31;
            long j = this.ts;
            // The long timestamp is folded into an int by XORing its high and low halves, as
            // Long.hashCode does, so ts = 1 contributes 1. Fields are mixed in the order errNo,
            // errTips, ts, data.
            int result3 = (result2 + ((int) (j ^ (j >>> 32)))) * 31;
            if (this.data != null) {
                i2 = this.data.hashCode();
            }
            return result3 + i2;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Shallow: the clone points to the same data object as the original.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class SubmitEvaluationPhotoData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // With no fields, every instance equals every other, and the constant hash of 0 keeps
            // that consistent.
            if (o instanceof SubmitEvaluationPhotoData) {
                return true;
            }
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
