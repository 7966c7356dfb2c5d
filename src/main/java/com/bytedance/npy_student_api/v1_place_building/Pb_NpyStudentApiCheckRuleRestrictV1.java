/*
 * Gson-mapped request and response models for a building placement call. A PlaceBuildingV1Request
 * carries an int placement type, an optional operate parameter holding a single BuildingPosition,
 * and an optional drag parameter holding a list of BuildingPosition entries. A BuildingPosition
 * pairs a building id with an int position. The PlaceBuildingV1Response wraps an error number,
 * error tips, ts and a PlaceBuildingData payload holding a total score and warehouse figures. Each
 * class compares and hashes field by field and recurses into nested objects and lists, so the
 * outer types' equality and hashes depend on BuildingPosition's equals and hashCode.
 */
package com.bytedance.npy_student_api.v1_place_building;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiCheckRuleRestrictV1 {
    /**
     * The shared unit of both the operate and the drag parameters, so any change to its fields
     * alters equality and hashes of every enclosing type.
     */
    @RpcKeep
    public static final class BuildingPosition implements Serializable, Cloneable {

        private static final long serialVersionUID = 0;

        @SerializedName("building_id")
        public String buildingId;

        public int position;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof BuildingPosition)) {
                return super.equals(obj);
            }
            BuildingPosition that = (BuildingPosition) obj;
            // The comparison is null-safe: two null ids match, but a null id never matches a
            // non-null one.
            if (buildingId == null ? that.buildingId != null : !buildingId.equals(that.buildingId)) {
                return false;
            }
            if (position != that.position) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // Combines fields in declaration order with multiplier 31; for example, a null id with
            // position 5 gives 31*(31*0+0)+5 = 5.
            result = 31 * result + (buildingId != null ? buildingId.hashCode() : 0);
            result = 31 * result + position;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class BuildingDragParam implements Serializable, Cloneable {

        private static final long serialVersionUID = 0;

        /**
         * List.equals and List.hashCode work element by element in order, calling
         * BuildingPosition's methods on each entry, so the same positions in a different order
         * make two params unequal.
         */
        @SerializedName("building_positions")
        public List<BuildingPosition> buildingPositions;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof BuildingDragParam)) {
                return super.equals(obj);
            }
            BuildingDragParam that = (BuildingDragParam) obj;
            if (buildingPositions == null ? that.buildingPositions != null : !buildingPositions.equals(that.buildingPositions)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + (buildingPositions != null ? buildingPositions.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone copies only the list reference, so the clone and the original share one
            // list and the same BuildingPosition objects, and edits through either show in both.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class BuildingOperateParam implements Serializable, Cloneable {

        private static final long serialVersionUID = 0;

        @SerializedName("building_position")
        public BuildingPosition buildingPosition;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof BuildingOperateParam)) {
                return super.equals(obj);
            }
            BuildingOperateParam that = (BuildingOperateParam) obj;
            // Delegates to BuildingPosition.equals, so two params match when their nested id and
            // position match, even if the positions are distinct objects.
            if (buildingPosition == null ? that.buildingPosition != null : !buildingPosition.equals(that.buildingPosition)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + (buildingPosition != null ? buildingPosition.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class PlaceBuildingV1Request implements Serializable, Cloneable {

        private static final long serialVersionUID = 0;

        /**
         * No value check happens here; Gson fills this from place_building_type and leaves the
         * default 0 when the key is absent.
         */
        @SerializedName("place_building_type")
        public int placeBuildingType;

        @SerializedName("operate_param")
        public BuildingOperateParam operateParam;

        @SerializedName("drag_param")
        public BuildingDragParam dragParam;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PlaceBuildingV1Request)) {
                return super.equals(obj);
            }
            PlaceBuildingV1Request that = (PlaceBuildingV1Request) obj;
            if (placeBuildingType != that.placeBuildingType) {
                return false;
            }
            if (operateParam == null ? that.operateParam != null : !operateParam.equals(that.operateParam)) {
                return false;
            }
            if (dragParam == null ? that.dragParam != null : !dragParam.equals(that.dragParam)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + placeBuildingType;
            result = 31 * result + (operateParam != null ? operateParam.hashCode() : 0);
            // Nested hashes are folded in with the same multiplier, and a missing operate or drag
            // parameter adds 0.
            result = 31 * result + (dragParam != null ? dragParam.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Shallow copy: the clone shares operateParam and dragParam with this request, so a
            // deep copy needs each nested object cloned as well.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class PlaceBuildingData implements Serializable, Cloneable {

        private static final long serialVersionUID = 0;

        /**
         * Two of the payload's figures are longs and one is an int, so hashCode folds the two
         * longs to 32 bits and adds the int as is.
         */
        @SerializedName("building_total_score")
        public long buildingTotalScore;

        @SerializedName("new_warehouse_building")
        public int newWarehouseBuilding;

        @SerializedName("warehouse_building_count")
        public long warehouseBuildingCount;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PlaceBuildingData)) {
                return super.equals(obj);
            }
            PlaceBuildingData that = (PlaceBuildingData) obj;
            if (buildingTotalScore != that.buildingTotalScore) {
                return false;
            }
            if (newWarehouseBuilding != that.newWarehouseBuilding) {
                return false;
            }
            if (warehouseBuildingCount != that.warehouseBuildingCount) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // A long is folded as its value XOR its upper 32 bits, keeping the low 32 bits; a
            // score of 4294967297 (2^32+1) gives 1 XOR 1 = 0.
            result = 31 * result + (int) (buildingTotalScore ^ (buildingTotalScore >>> 32));
            result = 31 * result + newWarehouseBuilding;
            result = 31 * result + (int) (warehouseBuildingCount ^ (warehouseBuildingCount >>> 32));
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class PlaceBuildingV1Response implements Serializable, Cloneable {

        private static final long serialVersionUID = 0;

        @SerializedName("err_no")
        public int errNo;

        @SerializedName("err_tips")
        public String errTips;

        public long ts;

        /**
         * Unannotated, so the JSON key is data; it may be null, and equals and hashCode treat null
         * as an ordinary value.
         */
        public PlaceBuildingData data;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PlaceBuildingV1Response)) {
                // For any other type, Object.equals compares identity, which already failed, so
                // this yields false.
                return super.equals(obj);
            }
            PlaceBuildingV1Response that = (PlaceBuildingV1Response) obj;
            if (errNo != that.errNo) {
                return false;
            }
            if (errTips == null ? that.errTips != null : !errTips.equals(that.errTips)) {
                return false;
            }
            if (ts != that.ts) {
                return false;
            }
            if (data == null ? that.data != null : !data.equals(that.data)) {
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
            return super.clone();
        }
    }

}
