/*
 * Defines the request and response data shapes for fetching app icon settings, mapped to JSON by
 * Gson through the SerializedName keys. The response wraps an error code, error tips, a long ts
 * and an AppIconData, which in turn holds a list of ModuleIconConfig entries, so equality and
 * hashing cascade down that chain. Every class compares its fields one by one, treating two nulls
 * as equal, and its hashCode mixes the same fields in the same order so equal objects hash alike.
 * clone relies on Object.clone, giving shallow copies that share strings, lists and nested objects
 * with the source.
 */
package com.bytedance.npy_student_api.v1_misc_app_icon;

import com.bytedance.rpc.annotation.RpcKeep;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiMiscGetAppIcoV1 {
    @RpcKeep
    public final static class MiscGetAppIconV1Request implements Serializable, Cloneable{
        private static final long serialVersionUID = 0L;
        /**
         * The request has no fields, so any two requests compare equal, while an argument of
         * another type falls to Object.equals, which is identity and thus false.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof MiscGetAppIconV1Request)) return super.equals(o);
            MiscGetAppIconV1Request o2 = (MiscGetAppIconV1Request) o;
            return true;
        }

        /**
         * Object.clone copies this instance field for field and succeeds because the class
         * implements Cloneable.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * A constant 0 keeps hashCode consistent with equals, since every request equals every
         * other.
         */
        @Override
        public int hashCode() {
            int hash = 0;
            return hash;
        }
    }

    @RpcKeep
    public final static class ModuleIconConfig implements Serializable, Cloneable{
        private static final long serialVersionUID = 0L;
        /**
         * Gson reads and writes this field under the JSON key icon_module_type rather than the
         * Java field name.
         */
        @com.google.gson.annotations.SerializedName("icon_module_type")
        public int iconModuleType;
        @com.google.gson.annotations.SerializedName("module_name")
        public String moduleName;
        @com.google.gson.annotations.SerializedName("icon_type")
        public int iconType;
        @com.google.gson.annotations.SerializedName("static_uri")
        public String staticUri;
        @com.google.gson.annotations.SerializedName("dynamic_uri")
        public String dynamicUri;
        @com.google.gson.annotations.SerializedName("cartoon_key")
        public String cartoonKey;
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof ModuleIconConfig)) return super.equals(o);
            ModuleIconConfig o2 = (ModuleIconConfig) o;
            if (this.iconModuleType != o2.iconModuleType) return false;
            // Null-safe comparison: two null names match, a null against a non-null does not, and
            // otherwise String.equals decides.
            if (this.moduleName == null) {if (o2.moduleName != null) return false;} else if (!this.moduleName.equals(o2.moduleName)) return false;
            if (this.iconType != o2.iconType) return false;
            if (this.staticUri == null) {if (o2.staticUri != null) return false;} else if (!this.staticUri.equals(o2.staticUri)) return false;
            if (this.dynamicUri == null) {if (o2.dynamicUri != null) return false;} else if (!this.dynamicUri.equals(o2.dynamicUri)) return false;
            if (this.cartoonKey == null) {if (o2.cartoonKey != null) return false;} else if (!this.cartoonKey.equals(o2.cartoonKey)) return false;
            return true;
        }


        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * Each field is folded in as hash * 31 + fieldHash in declaration order, with null strings
         * counting as 0 and int overflow wrapping silently; for example, iconModuleType 2 with
         * every other field 0 or null gives 2 * 31^5 = 57,258,302.
         */
        @Override
        public int hashCode() {
            int hash = 0;
            hash = hash * 31 + this.iconModuleType;
            hash = hash * 31 + (this.moduleName == null?0:this.moduleName.hashCode());
            hash = hash * 31 + this.iconType;
            hash = hash * 31 + (this.staticUri == null?0:this.staticUri.hashCode());
            hash = hash * 31 + (this.dynamicUri == null?0:this.dynamicUri.hashCode());
            hash = hash * 31 + (this.cartoonKey == null?0:this.cartoonKey.hashCode());
            return hash;
        }
    }

    @RpcKeep
    public final static class AppIconData implements Serializable, Cloneable{
        private static final long serialVersionUID = 0L;
        @com.google.gson.annotations.SerializedName("study_icon_configs")
        public List<ModuleIconConfig> studyIconConfigs;
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof AppIconData)) return super.equals(o);
            AppIconData o2 = (AppIconData) o;
            // List.equals compares entries pairwise in order through ModuleIconConfig.equals, so
            // the same configs in a different order are unequal.
            if (this.studyIconConfigs == null) {if (o2.studyIconConfigs != null) return false;} else if (!this.studyIconConfigs.equals(o2.studyIconConfigs)) return false;
            return true;
        }


        /**
         * Shallow copy: the clone shares the same studyIconConfigs list, so adding to one list
         * shows up in the other.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public int hashCode() {
            int hash = 0;
            hash = hash * 31 + (this.studyIconConfigs == null?0:this.studyIconConfigs.hashCode());
            return hash;
        }
    }

    @RpcKeep
    public final static class MiscGetAppIconV1Response implements Serializable, Cloneable{
        private static final long serialVersionUID = 0L;
        @com.google.gson.annotations.SerializedName("err_no")
        public int errNo;
        @com.google.gson.annotations.SerializedName("err_tips")
        public String errTips;
        /**
         * With no SerializedName, Gson uses the field names ts and data as the JSON keys.
         */
        public long ts;
        public AppIconData data;
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof MiscGetAppIconV1Response)) return super.equals(o);
            MiscGetAppIconV1Response o2 = (MiscGetAppIconV1Response) o;
            if (this.errNo != o2.errNo) return false;
            if (this.errTips == null) {if (o2.errTips != null) return false;} else if (!this.errTips.equals(o2.errTips)) return false;
            if (this.ts != o2.ts) return false;
            // Recurses into AppIconData.equals, which in turn compares the icon config lists.
            if (this.data == null) {if (o2.data != null) return false;} else if (!this.data.equals(o2.data)) return false;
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
            // Folds the 64-bit ts into 32 bits by XORing its high half onto its low half, as
            // Long.hashCode does; ts = 2^32 + 5 gives 1 ^ (2^32 + 5) = 2^32 + 4, which casts to 4.
            hash = hash * 31 + (int)(this.ts ^ (this.ts >>> 32));
            hash = hash * 31 + (this.data == null?0:this.data.hashCode());
            return hash;
        }
    }
}
