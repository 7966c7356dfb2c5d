/*
 * Defines a response whose SilentLoginData payload carries a country, a phone code and a phone
 * number, mapped to JSON keys by Gson through @SerializedName. SilentLoginV1Response puts the
 * status fields errNo, errTips and ts around that payload, and its equals and hashCode call
 * SilentLoginData's for the nested part. The request class has no fields, so all requests compare
 * equal and hash to 0.
 */
package com.bytedance.npy_student_api.v1_silent_login;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiSilentLoginV1 {
    @RpcKeep
    public static final class SilentLoginData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        public String country;
        @SerializedName("phone_code")
        public String phoneCode;
        @SerializedName("phone_number")
        public String phoneNumber;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof SilentLoginData)) {
                return super.equals(o);
            }
            SilentLoginData silentLoginData = (SilentLoginData) o;
            String phoneNumber = this.phoneNumber;
            // phoneNumber is checked first, then country, with phoneCode last and inline; two
            // nulls in the same field count as a match.
            if (phoneNumber != null ? !phoneNumber.equals(silentLoginData.phoneNumber) : silentLoginData.phoneNumber != null) {
                return false;
            }
            String country = this.country;
            if (country != null ? !country.equals(silentLoginData.country) : silentLoginData.country != null) {
                return false;
            }
            String phoneCode = this.phoneCode;
            String otherPhoneCode = silentLoginData.phoneCode;
            if (phoneCode == null) {
                if (otherPhoneCode == null) {
                    return true;
                }
            } else if (phoneCode.equals(otherPhoneCode)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int i = 0;
            String phoneNumber = this.phoneNumber;
            // Computes ((h(phoneNumber)*31)+h(country))*31 + h(phoneCode), with null as 0; e.g.
            // with only phoneCode = "1" set, the result is 49, the hash of that one-character
            // string.
            int hashCode = ((((phoneNumber == null ? 0 : phoneNumber.hashCode()) + 0) * 31) + (this.country == null ? 0 : this.country.hashCode())) * 31;
            if (this.phoneCode != null) {
                i = this.phoneCode.hashCode();
            }
            return hashCode + i;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class SilentLoginV1Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        public boolean equals(Object o) {
            // Any SilentLoginV1Request equals any other since there are no fields, which is
            // consistent with hashCode returning 0.
            return o == this ? true : o instanceof SilentLoginV1Request ? true : super.equals(o);
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public int hashCode() {
            return 0;
        }
    }

    @RpcKeep
    public static final class SilentLoginV1Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        /**
         * Nullable; two responses with null data can still be equal if their other fields match.
         */
        public SilentLoginData data;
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
            if (!(o instanceof SilentLoginV1Response)) {
                return super.equals(o);
            }
            SilentLoginV1Response silentLoginV1Response = (SilentLoginV1Response) o;
            // Checks run in the order errNo, errTips, ts, then data through
            // SilentLoginData.equals.
            if (this.errNo != silentLoginV1Response.errNo) {
                return false;
            }
            String errTips = this.errTips;
            if (errTips != null ? !errTips.equals(silentLoginV1Response.errTips) : silentLoginV1Response.errTips != null) {
                return false;
            }
            if (this.ts != silentLoginV1Response.ts) {
                return false;
            }
            SilentLoginData silentLoginData = this.data;
            SilentLoginData otherData = silentLoginV1Response.data;
            if (silentLoginData == null) {
                if (otherData == null) {
                    return true;
                }
            } else if (silentLoginData.equals(otherData)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            long ts;
            int i = (this.errNo + 0) * 31;
            String errTips = this.errTips;
            int hashCode = (i + (errTips == null ? 0 : errTips.hashCode())) * 31;
            ts = this.ts;
            // Folds ts by XORing its two 32-bit halves, e.g. ts = 5 gives 5. The sum is then
            // multiplied by 31 and data's hash is added, which is 0 when data is null.
            hashCode = (hashCode + (int) ((ts >>> 32) ^ ts)) * 31;
            SilentLoginData silentLoginData = this.data;
            return hashCode + (silentLoginData != null ? silentLoginData.hashCode() : 0);
        }

        public Object clone() throws CloneNotSupportedException {
            // Shallow copy: the clone and the original share the same SilentLoginData object.
            return super.clone();
        }
    }
}
