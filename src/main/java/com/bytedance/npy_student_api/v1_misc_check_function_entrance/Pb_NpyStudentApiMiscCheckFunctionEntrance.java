/*
 * Holds the request and response shapes for asking whether a function entrance is open. The
 * request carries only an int type. The response carries the error code, error tips, a long ts and
 * a CheckFunctionEntranceData with two int values, entranceIsOpen and functionStatus. Each class
 * compares and hashes all its fields in declaration order, so equal objects hash alike, and clone
 * makes a shallow Object.clone copy.
 */
package com.bytedance.npy_student_api.v1_misc_check_function_entrance;

import com.bytedance.rpc.annotation.RpcKeep;

import java.io.Serializable;

public final class Pb_NpyStudentApiMiscCheckFunctionEntrance {
    @RpcKeep
    public final static class CheckFunctionEntranceV1Request implements Serializable, Cloneable{
        private static final long serialVersionUID = 0L;
        /**
         * With no SerializedName, this field is keyed as type in JSON.
         */
        public int type;
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof CheckFunctionEntranceV1Request)) return super.equals(o);
            CheckFunctionEntranceV1Request o2 = (CheckFunctionEntranceV1Request) o;
            if (this.type != o2.type) return false;
            return true;
        }


        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * With one int field the hash is just 0 * 31 + type, so a type of 7 hashes to 7.
         */
        @Override
        public int hashCode() {
            int hash = 0;
            hash = hash * 31 + this.type;
            return hash;
        }
    }

    @RpcKeep
    public final static class CheckFunctionEntranceData implements Serializable, Cloneable{
        private static final long serialVersionUID = 0L;
        @com.google.gson.annotations.SerializedName("entrance_is_open")
        public int entranceIsOpen;
        @com.google.gson.annotations.SerializedName("function_status")
        public int functionStatus;
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof CheckFunctionEntranceData)) return super.equals(o);
            CheckFunctionEntranceData o2 = (CheckFunctionEntranceData) o;
            if (this.entranceIsOpen != o2.entranceIsOpen) return false;
            if (this.functionStatus != o2.functionStatus) return false;
            return true;
        }


        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * The two ints combine as entranceIsOpen * 31 + functionStatus; for example, 1 and 2 give
         * 33.
         */
        @Override
        public int hashCode() {
            int hash = 0;
            hash = hash * 31 + this.entranceIsOpen;
            hash = hash * 31 + this.functionStatus;
            return hash;
        }
    }

    @RpcKeep
    public final static class CheckFunctionEntranceV1Response implements Serializable, Cloneable{
        private static final long serialVersionUID = 0L;
        @com.google.gson.annotations.SerializedName("err_no")
        public int errNo;
        @com.google.gson.annotations.SerializedName("err_tips")
        public String errTips;
        public long ts;
        public CheckFunctionEntranceData data;
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof CheckFunctionEntranceV1Response)) return super.equals(o);
            CheckFunctionEntranceV1Response o2 = (CheckFunctionEntranceV1Response) o;
            if (this.errNo != o2.errNo) return false;
            if (this.errTips == null) {if (o2.errTips != null) return false;} else if (!this.errTips.equals(o2.errTips)) return false;
            if (this.ts != o2.ts) return false;
            // Compares nested data through CheckFunctionEntranceData.equals, so responses that
            // differ only in functionStatus are unequal.
            if (this.data == null) {if (o2.data != null) return false;} else if (!this.data.equals(o2.data)) return false;
            return true;
        }


        /**
         * Shallow copy: the clone and its source share the same data object, so changing a field
         * of one's data changes both.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public int hashCode() {
            int hash = 0;
            hash = hash * 31 + this.errNo;
            hash = hash * 31 + (this.errTips == null?0:this.errTips.hashCode());
            hash = hash * 31 + (int)(this.ts ^ (this.ts >>> 32));
            hash = hash * 31 + (this.data == null?0:this.data.hashCode());
            return hash;
        }
    }
}
