/*
 * Models the system-course list call as Gson-mapped data classes: the request names a course id
 * and a level, and the response envelope wraps a struct with the course id, an ordered list of
 * units and a focus unit index. Each unit pairs a key with a summary type from the shared common
 * package. Each class has null-safe value equality over its fields, a 31-based hash over the same
 * fields and a shallow clone through Object.clone. Equality runs down the tree, from response to
 * struct to each unit and into the summary type's own equals.
 */
package com.bytedance.npy_student_api.v1_get_system_course_list;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiGetSystemCourseListV1 {
  @RpcKeep
  public static final class UnitInfoStruct implements Serializable,Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 大单元key
     */
    @SerializedName("unit_key")
    public String unitKey;

    /**
     * 单元信息
     */
    @SerializedName("unit_info")
    public Pb_NpyApiCommon.UnitSummaryStruct unitInfo;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      }
      if (!(other instanceof UnitInfoStruct)) {
        return super.equals(other);
      }
      UnitInfoStruct that = (UnitInfoStruct)other;
      if (this.unitKey != null ? !this.unitKey.equals(that.unitKey) : that.unitKey != null) {
        return false;
      }
      // unitInfo compares through UnitSummaryStruct's own equals, defined in the common package.
      if (this.unitInfo != null ? !this.unitInfo.equals(that.unitInfo) : that.unitInfo != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + (this.unitKey != null ? this.unitKey.hashCode() : 0);
      result = 31 * result + (this.unitInfo != null ? this.unitInfo.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return (UnitInfoStruct)super.clone();
    }
  }

  @RpcKeep
  public static final class SystemCourseListStruct implements Serializable,Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 大单元信息列表
     */
    @SerializedName("unit_list")
    public List<UnitInfoStruct> unitList;

    /**
     * 课程业务ID
     */
    @SerializedName("course_id")
    public String courseId;

    /**
     * 焦点大单元列表索引
     */
    @SerializedName("focus_unit_index")
    public int focusUnitIndex;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      }
      if (!(other instanceof SystemCourseListStruct)) {
        return super.equals(other);
      }
      SystemCourseListStruct that = (SystemCourseListStruct)other;
      // courseId is checked before unitList though it is declared after it; the order only affects
      // how soon a mismatch returns, and hashCode below mixes the fields in this same order.
      if (this.courseId != null ? !this.courseId.equals(that.courseId) : that.courseId != null) {
        return false;
      }
      if (this.unitList != null ? !this.unitList.equals(that.unitList) : that.unitList != null) {
        return false;
      }
      if (this.focusUnitIndex != that.focusUnitIndex) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + (this.courseId != null ? this.courseId.hashCode() : 0);
      result = 31 * result + (this.unitList != null ? this.unitList.hashCode() : 0);
      // focusUnitIndex is a plain int with no check against unitList's size; e.g. a null courseId,
      // a null list and index 2 give 0, 0, then 2.
      result = 31 * result + this.focusUnitIndex;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // The clone shares the unit list, and each UnitInfoStruct in it, with the original.
      return (SystemCourseListStruct)super.clone();
    }
  }

  @RpcKeep
  public static final class GetSystemCourseListV1Response implements Serializable,Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 错误信息
     */
    @SerializedName("err_tips")
    public String errTips;

    /**
     * 错误码
     */
    @SerializedName("err_no")
    public int errNo;

    /**
     * 时间戳
     */
    public long ts;

    /**
     * 数据
     */
    public SystemCourseListStruct data;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      }
      if (!(other instanceof GetSystemCourseListV1Response)) {
        return super.equals(other);
      }
      GetSystemCourseListV1Response that = (GetSystemCourseListV1Response)other;
      // errNo is compared first although errTips is declared first; declaration order has no
      // effect on equality or hashing.
      if (this.errNo != that.errNo) {
        return false;
      }
      if (this.errTips != null ? !this.errTips.equals(that.errTips) : that.errTips != null) {
        return false;
      }
      if (this.ts != that.ts) {
        return false;
      }
      if (this.data != null ? !this.data.equals(that.data) : that.data != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + this.errNo;
      result = 31 * result + (this.errTips != null ? this.errTips.hashCode() : 0);
      // The timestamp is folded to 32 bits by XOR of its high and low halves before mixing.
      result = 31 * result + (int)(this.ts ^ (this.ts >>> 32));
      result = 31 * result + (this.data != null ? this.data.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return (GetSystemCourseListV1Response)super.clone();
    }
  }

  @RpcKeep
  public static final class GetSystemCourseListV1Request implements Serializable,Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 课程业务ID
     */
    @SerializedName("course_id")
    public String courseId;

    /**
     * 等级值
     */
    public int level;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      }
      if (!(other instanceof GetSystemCourseListV1Request)) {
        // Falls through to Object.equals, which yields false because the identity check above
        // already failed.
        return super.equals(other);
      }
      GetSystemCourseListV1Request that = (GetSystemCourseListV1Request)other;
      if (this.courseId != null ? !this.courseId.equals(that.courseId) : that.courseId != null) {
        return false;
      }
      if (this.level != that.level) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      // Hash mixes level before courseId, the reverse of the equals order; equal requests still
      // hash alike, but swapping these lines changes the hash values, e.g. level 1 with a null
      // courseId gives 31 here and 1 in the reverse order.
      result = 31 * result + this.level;
      result = 31 * result + (this.courseId != null ? this.courseId.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return (GetSystemCourseListV1Request)super.clone();
    }
  }
}
