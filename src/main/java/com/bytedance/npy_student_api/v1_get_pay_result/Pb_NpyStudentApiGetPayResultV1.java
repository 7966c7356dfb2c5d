/*
 * Defines the Gson-mapped request and response value objects for a pay-result lookup. The request
 * holds an order_id string. The response carries err_no, err_tips and ts around a PayResultData
 * whose single int field isSuccess is the result. Each class bases equals and hashCode on the same
 * fields, and clone gives shallow copies.
 */
package com.bytedance.npy_student_api.v1_get_pay_result;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiGetPayResultV1 {
    @RpcKeep
    public static final class GetPayResultV1Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        /**
         * The JSON key is order_id. A null value is allowed and matches only another null in
         * equals.
         */
        @SerializedName("order_id")
        public String orderId;

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof GetPayResultV1Request)) {
                return super.equals(o);
            } else {
                Pb_NpyStudentApiGetPayResultV1.GetPayResultV1Request request = (Pb_NpyStudentApiGetPayResultV1.GetPayResultV1Request) o;
                // Two requests are equal exactly when their orderId strings are equal or both
                // null.
                if (this.orderId != null) {
                    if (!this.orderId.equals(request.orderId)) {
                        return false;
                    }
                } else if (request.orderId != null) {
                    return false;
                }

                return true;
            }
        }

        public int hashCode() {
            byte initial = 0;
            // The hash is just the string's hash, or 0 when orderId is null.
            int hash = initial + (this.orderId != null ? this.orderId.hashCode() : 0);
            return hash;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetPayResultV1Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        public long ts;
        @SerializedName("err_no")
        public int errNo;
        @SerializedName("err_tips")
        public String errTips;
        /**
         * equals delegates to PayResultData.equals, so two responses with different isSuccess
         * values are unequal.
         */
        public PayResultData data;

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof GetPayResultV1Response)) {
                return super.equals(o);
            } else {
                Pb_NpyStudentApiGetPayResultV1.GetPayResultV1Response response = (Pb_NpyStudentApiGetPayResultV1.GetPayResultV1Response) o;
                // Checks the fields in the order errNo, errTips, ts, data, matching the mixing
                // order in hashCode.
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

        public int hashCode() {
            byte initial = 0;
            int hash = initial + this.errNo;
            hash *= 31;
            hash += this.errTips != null ? this.errTips.hashCode() : 0;
            hash *= 31;
            long bits = this.ts;
            // Folds ts into 32 bits by XOR-ing its high half into the low half before truncating.
            hash += (int) (bits ^ bits >>> 32);
            hash *= 31;
            hash += this.data != null ? this.data.hashCode() : 0;
            return hash;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class PayResultData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        public int isSuccess;

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof PayResultData)) {
                return super.equals(o);
            } else {
                Pb_NpyStudentApiGetPayResultV1.PayResultData data = (PayResultData) o;
                // Equality and the hash both depend only on this one int. For example, an
                // isSuccess of 1 hashes to 1.
                return this.isSuccess == data.isSuccess;
            }
        }

        public int hashCode() {
            byte initial = 0;
            int hash = initial + this.isSuccess;
            return hash;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
