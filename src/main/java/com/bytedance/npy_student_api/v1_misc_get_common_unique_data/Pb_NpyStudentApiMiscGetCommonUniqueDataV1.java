/*
 * Request and response shapes for fetching shared unique data by a string key. The request carries
 * uniqueDataKey. The response wraps the error code, tips, ts and a GetCommonUniqueData holding two
 * nested module-data objects from Pb_NpyApiCommon, either of which may be null. equals and
 * hashCode delegate to those nested types' own equals and hashCode, so their behavior decides how
 * responses compare. clone is a shallow Object.clone, so copies share the nested objects with the
 * source.
 */
package com.bytedance.npy_student_api.v1_misc_get_common_unique_data;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;

import java.io.Serializable;

public final class Pb_NpyStudentApiMiscGetCommonUniqueDataV1 {
    @RpcKeep
    public final static class GetCommonUniqueDataV1Request implements Serializable, Cloneable{
        private static final long serialVersionUID = 0L;
        /**
         * Sent as unique_data_key; a null key compares equal only to another null key and hashes
         * as 0.
         */
        @com.google.gson.annotations.SerializedName("unique_data_key")
        public String uniqueDataKey;
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof GetCommonUniqueDataV1Request)) return super.equals(o);
            GetCommonUniqueDataV1Request o2 = (GetCommonUniqueDataV1Request) o;
            if (this.uniqueDataKey == null) {if (o2.uniqueDataKey != null) return false;} else if (!this.uniqueDataKey.equals(o2.uniqueDataKey)) return false;
            return true;
        }


        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public int hashCode() {
            int hash = 0;
            hash = hash * 31 + (this.uniqueDataKey == null?0:this.uniqueDataKey.hashCode());
            return hash;
        }
    }

    @RpcKeep
    public final static class GetCommonUniqueData implements Serializable, Cloneable{
        private static final long serialVersionUID = 0L;
        /**
         * May be null when absent: equals treats two nulls as matching, and hashCode counts null
         * as 0.
         */
        @com.google.gson.annotations.SerializedName("finish_record_module_data")
        public Pb_NpyApiCommon.FinishRecordModuleData finishRecordModuleData;
        @com.google.gson.annotations.SerializedName("finish_class_module_data")
        public Pb_NpyApiCommon.FinishClassModuleData finishClassModuleData;
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof GetCommonUniqueData)) return super.equals(o);
            GetCommonUniqueData o2 = (GetCommonUniqueData) o;
            // Delegates to FinishRecordModuleData.equals, so this comparison goes only as deep as
            // that class's equals does.
            if (this.finishRecordModuleData == null) {if (o2.finishRecordModuleData != null) return false;} else if (!this.finishRecordModuleData.equals(o2.finishRecordModuleData)) return false;
            if (this.finishClassModuleData == null) {if (o2.finishClassModuleData != null) return false;} else if (!this.finishClassModuleData.equals(o2.finishClassModuleData)) return false;
            return true;
        }


        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * Combines the two nested hashes as recordHash * 31 + classHash; with null record data and
         * a class hash of 9 the result is 9.
         */
        @Override
        public int hashCode() {
            int hash = 0;
            hash = hash * 31 + (this.finishRecordModuleData == null?0:this.finishRecordModuleData.hashCode());
            hash = hash * 31 + (this.finishClassModuleData == null?0:this.finishClassModuleData.hashCode());
            return hash;
        }
    }

    @RpcKeep
    public final static class GetCommonUniqueDataV1Response implements Serializable, Cloneable{
        private static final long serialVersionUID = 0L;
        @com.google.gson.annotations.SerializedName("err_no")
        public int errNo;
        @com.google.gson.annotations.SerializedName("err_tips")
        public String errTips;
        /**
         * Unannotated, so Gson maps ts and data under their own field names.
         */
        public long ts;
        public GetCommonUniqueData data;
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof GetCommonUniqueDataV1Response)) return super.equals(o);
            GetCommonUniqueDataV1Response o2 = (GetCommonUniqueDataV1Response) o;
            if (this.errNo != o2.errNo) return false;
            if (this.errTips == null) {if (o2.errTips != null) return false;} else if (!this.errTips.equals(o2.errTips)) return false;
            if (this.ts != o2.ts) return false;
            // Recurses into GetCommonUniqueData.equals, which in turn defers to the two nested
            // module-data types.
            if (this.data == null) {if (o2.data != null) return false;} else if (!this.data.equals(o2.data)) return false;
            return true;
        }


        /**
         * Shallow copy: the clone points at the same GetCommonUniqueData, so changes made through
         * one response's data are seen through the other.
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
