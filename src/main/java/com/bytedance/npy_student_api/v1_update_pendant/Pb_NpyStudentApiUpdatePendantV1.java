/*
 * Holds the request and response payloads for updating a pendant. The request carries a pendant id
 * and an equip status. The response wraps an error number, error text, a timestamp and a data
 * object that has no fields. Gson maps the snake_case JSON keys onto camelCase fields through
 * @SerializedName. Each class compares field by field in equals, keeps hashCode consistent with
 * that comparison, and copies itself shallowly through clone, so a cloned response shares its data
 * object with the original.
 */
package com.bytedance.npy_student_api.v1_update_pendant;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiUpdatePendantV1 {
    @RpcKeep
    public static final class UpdatePendantData implements Serializable, Cloneable {
        /**
         * A fixed serialVersionUID lets Java serialization read instances back as long as the
         * field layout stays compatible.
         */
        private static final long serialVersionUID = 0L;

        public UpdatePendantData() {
        }

        /**
         * The class has no fields, so any two UpdatePendantData instances are equal.
         */
        public boolean equals(Object obj) {
            boolean equal;
            if (obj == this) {
                equal = true;
            } else if (!(obj instanceof UpdatePendantData)) {
                // Here obj is not this, so Object.equals compares identity and returns false; null
                // and other types end up here.
                equal = super.equals(obj);
            } else {
                UpdatePendantData data = (UpdatePendantData)obj;
                equal = true;
            }

            return equal;
        }

        /**
         * Returns 0 for every instance, which matches equals treating all instances as equal.
         */
        public int hashCode() {
            byte result = 0;
            return result;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class UpdatePendantV1Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @SerializedName("err_no")
        public int errNo;
        @SerializedName("err_tips")
        public String errTips;
        public long ts;
        public UpdatePendantData data;

        public UpdatePendantV1Response() {
        }

        /**
         * Checks errNo, errTips, ts and data in that order and stops at the first mismatch. The
         * reference fields are compared null-safely: two nulls are equal, but null against a value
         * is not.
         */
        public boolean equals(Object obj) {
            boolean equal;
            if (obj == this) {
                equal = true;
            } else if (!(obj instanceof UpdatePendantV1Response)) {
                equal = super.equals(obj);
            } else {
                UpdatePendantV1Response response = (UpdatePendantV1Response)obj;
                if (this.errNo != response.errNo) {
                    equal = false;
                } else {
                    // A break out of this labelled block skips the mismatch tail below. The tail
                    // runs only when the strings differ or exactly one side is null.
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
                        dataCheck: {
                            if (this.data != null) {
                                // Defers to UpdatePendantData.equals, which is true for any two
                                // instances, so only a null-versus-non-null difference in data can
                                // make responses unequal.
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

        /**
         * Folds the fields with multiply-by-31 in the same order equals checks them, using 0 for
         * null references, so equal responses hash alike.
         */
        public int hashCode() {
            byte result = 0;
            int result1 = result * 31 + this.errNo;
            result1 = result1 * 31 + (this.errTips != null ? this.errTips.hashCode() : 0);
            // XORs the high 32 bits of ts into the low half before narrowing. For example, ts =
            // (1L << 32) | 5 gives 5 ^ 1 = 4.
            result1 = result1 * 31 + (int)(this.ts ^ this.ts >>> 32);
            result1 = result1 * 31 + (this.data != null ? this.data.hashCode() : 0);
            return result1;
        }

        /**
         * Object.clone copies field values only, so the clone points at the same errTips string
         * and the same data instance.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class UpdatePendantV1Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @SerializedName("pendant_id")
        public String pendantId;
        @SerializedName("equip_status")
        public int equipStatus;

        public UpdatePendantV1Request() {
        }

        public boolean equals(Object obj) {
            boolean equal;
            if (obj == this) {
                equal = true;
            } else if (!(obj instanceof UpdatePendantV1Request)) {
                equal = super.equals(obj);
            } else {
                UpdatePendantV1Request request = (UpdatePendantV1Request)obj;
                if (this.pendantId != null) {
                    if (!this.pendantId.equals(request.pendantId)) {
                        equal = false;
                        return equal;
                    }
                } else if (request.pendantId != null) {
                    equal = false;
                    return equal;
                }

                if (this.equipStatus != request.equipStatus) {
                    equal = false;
                } else {
                    equal = true;
                }
            }

            return equal;
        }

        /**
         * For example, pendantId null and equipStatus 1 give 0 * 31 + 0 = 0, then 0 * 31 + 1 = 1.
         */
        public int hashCode() {
            byte result = 0;
            int result1 = result * 31 + (this.pendantId != null ? this.pendantId.hashCode() : 0);
            result1 = result1 * 31 + this.equipStatus;
            return result1;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
