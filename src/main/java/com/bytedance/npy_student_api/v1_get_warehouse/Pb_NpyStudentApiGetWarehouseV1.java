/*
 * Data holders for a paged listing request: the request carries only a pagination object. The
 * response wraps an error number, error text, a long ts and a payload holding a list of buildings
 * plus the pagination object returned with it. Field names map to JSON keys through Gson, using
 * @SerializedName where given and the Java name for ts and data. In every class, equals and
 * hashCode cover the same fields, so equal objects hash alike, and clone returns a shallow copy
 * that shares the nested pagination objects and list.
 */
package com.bytedance.npy_student_api.v1_get_warehouse;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiGetWarehouseV1 {
    @RpcKeep
    public static final class GetWarehouseV1Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @SerializedName("page_info")
        public Pb_NpyApiCommon.PaginationInfo pageInfo;


        @Override
        public boolean equals(Object other) {
            if (other == this)
                return true;
            if (!(other instanceof GetWarehouseV1Request))
                return super.equals(other);
            GetWarehouseV1Request o = (GetWarehouseV1Request) other;
            // With pageInfo the only field, two requests are equal exactly when both pageInfo
            // values are null or pageInfo.equals reports a match.
            if (pageInfo != null ? !pageInfo.equals(o.pageInfo) : o.pageInfo != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // A request with a null pageInfo hashes to 31 * 0 + 0 = 0.
            result = 31 * result + (pageInfo != null ? pageInfo.hashCode() : 0);
            return result;
        }


        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }


    @RpcKeep
    public static final class GetWarehouseV1Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @SerializedName("err_no")
        public int errNo;

        @SerializedName("err_tips")
        public String errTips;

        public long ts;

        public GetWarehouseData data;


        @Override
        public boolean equals(Object other) {
            if (other == this)
                return true;
            if (!(other instanceof GetWarehouseV1Response))
                return super.equals(other);
            GetWarehouseV1Response o = (GetWarehouseV1Response) other;
            // All four fields must match, ts included, so otherwise identical responses with
            // different ts values are unequal and usually hash differently.
            if (errNo != o.errNo) {
                return false;
            }
            if (errTips != null ? !errTips.equals(o.errTips) : o.errTips != null) {
                return false;
            }
            if (ts != o.ts) {
                return false;
            }
            if (data != null ? !data.equals(o.data) : o.data != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + errNo;
            result = 31 * result + (errTips != null ? errTips.hashCode() : 0);
            result = 31 * result + (int) (ts ^ (ts >>> 32));
            result = 31 * result + (data != null ? data.hashCode() : 0);
            return result;
        }


        @Override
        public Object clone() throws CloneNotSupportedException {
            // Shallow copy: the clone and the original share the same data instance, so changes
            // made through one show up in the other.
            return super.clone();
        }
    }


    @RpcKeep
    public static final class GetWarehouseData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @SerializedName("building_list")
        public List<com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.Building> buildingList;

        @SerializedName("page_info")
        public Pb_NpyApiCommon.PaginationInfo pageInfo;


        @Override
        public boolean equals(Object other) {
            if (other == this)
                return true;
            if (!(other instanceof GetWarehouseData))
                return super.equals(other);
            GetWarehouseData o = (GetWarehouseData) other;
            // List equality is order-sensitive, so the same buildings in a different order make
            // two payloads unequal.
            if (pageInfo != null ? !pageInfo.equals(o.pageInfo) : o.pageInfo != null) {
                return false;
            }
            if (buildingList != null ? !buildingList.equals(o.buildingList) : o.buildingList != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + (pageInfo != null ? pageInfo.hashCode() : 0);
            result = 31 * result + (buildingList != null ? buildingList.hashCode() : 0);
            return result;
        }


        @Override
        public Object clone() throws CloneNotSupportedException {
            // The copy shares buildingList and pageInfo with the original; copy those separately
            // before changing either side on its own.
            return super.clone();
        }
    }


}
