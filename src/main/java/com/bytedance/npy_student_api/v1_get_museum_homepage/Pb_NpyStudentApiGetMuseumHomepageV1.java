/*
 * Defines the Gson-mapped request and response value objects for a museum homepage call. The
 * request has no fields. The response carries err_no, err_tips and ts around a
 * GetMuseumHomepageData, which holds counters, score and type values plus a list of
 * Pb_NpyApiCommon.Building entries. Each class compares and hashes exactly the fields it declares,
 * in declaration-independent but matching orders, and clone gives shallow copies.
 */
package com.bytedance.npy_student_api.v1_get_museum_homepage;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiGetMuseumHomepageV1 {
    /**
     * equals checks the five numeric fields first and the building list last. The list comparison
     * then relies on the element type's own equals.
     */
    @RpcKeep
    public static final class GetMuseumHomepageData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @SerializedName("image_type")
        public int imageType;
        @SerializedName("building_total_score")
        public long buildingTotalScore;
        @SerializedName("new_warehouse_building")
        public int newWarehouseBuilding;
        @SerializedName("warehouse_building_count")
        public long warehouseBuildingCount;
        @SerializedName("max_place_building_count")
        public int maxPlaceBuildingCount;
        /**
         * A null list and an empty list are treated as different values by equals.
         */
        @SerializedName("building_list")
        public List<Pb_NpyApiCommon.Building> buildingList;

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof GetMuseumHomepageData)) {
                // Null or a foreign type ends here. Object.equals is identity, so the result is
                // false.
                return super.equals(o);
            } else {
                Pb_NpyStudentApiGetMuseumHomepageV1.GetMuseumHomepageData data = (Pb_NpyStudentApiGetMuseumHomepageV1.GetMuseumHomepageData) o;
                if (this.imageType != data.imageType) {
                    return false;
                } else if (this.buildingTotalScore != data.buildingTotalScore) {
                    return false;
                } else if (this.newWarehouseBuilding != data.newWarehouseBuilding) {
                    return false;
                } else if (this.warehouseBuildingCount != data.warehouseBuildingCount) {
                    return false;
                } else if (this.maxPlaceBuildingCount != data.maxPlaceBuildingCount) {
                    return false;
                } else {
                    if (this.buildingList != null) {
                        if (!this.buildingList.equals(data.buildingList)) {
                            return false;
                        }
                    } else if (data.buildingList != null) {
                        return false;
                    }

                    return true;
                }
            }
        }

        public int hashCode() {
            byte initial = 0;
            // Each field adds to the running hash and is then multiplied by 31. With imageType 2
            // and every other field zero or null, the result is 2 * 31^5 = 57258302.
            int hash = initial + this.imageType;
            hash *= 31;
            long bits = this.buildingTotalScore;
            hash += (int) (bits ^ bits >>> 32);
            hash *= 31;
            hash += this.newWarehouseBuilding;
            hash *= 31;
            // The same local is reused for the second long field. The fold keeps both halves of
            // the 64-bit value, since a plain cast would drop the high bits.
            bits = this.warehouseBuildingCount;
            hash += (int) (bits ^ bits >>> 32);
            hash *= 31;
            hash += this.maxPlaceBuildingCount;
            hash *= 31;
            hash += this.buildingList != null ? this.buildingList.hashCode() : 0;
            return hash;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Carries no fields, so every instance is equal to every other and all share the hash 0. That
     * keeps equals and hashCode consistent.
     */
    @RpcKeep
    public static final class GetMuseumHomepageV1Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        public GetMuseumHomepageV1Request() {
        }

        public boolean equals(Object o) {
            // Any instance of this class counts as equal; for other types Object.equals gives
            // false.
            return o == this ? true : (o instanceof GetMuseumHomepageV1Request ? true : super.equals(o));
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public int hashCode() {
            byte initial = 0;
            return initial;
        }
    }

    @RpcKeep
    public static final class GetMuseumHomepageV1Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        public long ts;
        @SerializedName("err_no")
        public int errNo;
        @SerializedName("err_tips")
        public String errTips;
        /**
         * equals delegates to GetMuseumHomepageData.equals, so responses match only when all six
         * payload fields match as well.
         */
        public GetMuseumHomepageData data;

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof GetMuseumHomepageV1Response)) {
                return super.equals(o);
            } else {
                Pb_NpyStudentApiGetMuseumHomepageV1.GetMuseumHomepageV1Response response = (GetMuseumHomepageV1Response) o;
                // Compares errNo, errTips, ts and data in the same order used by hashCode.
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
            // int arithmetic wraps on overflow, which only changes the hash and not equality.
            int hash = initial + this.errNo;
            hash *= 31;
            hash += this.errTips != null ? this.errTips.hashCode() : 0;
            hash *= 31;
            long bits = this.ts;
            hash += (int) (bits ^ bits >>> 32);
            hash *= 31;
            hash += this.data != null ? this.data.hashCode() : 0;
            return hash;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
