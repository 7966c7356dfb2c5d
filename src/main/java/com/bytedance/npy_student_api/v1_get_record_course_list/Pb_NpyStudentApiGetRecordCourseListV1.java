/*
 * Request and response types for the v1 recorded-course list call, which Gson maps to JSON keys.
 * The request sends an int course type and a PaginationInfo. The response wraps an error code,
 * tips, timestamp and a GetRecordCourseListData holding a Pagination, a list of shared
 * RecordCourseStruct items and a second PaginationInfo. Every class compares all its fields by
 * value, hashes them in declaration order with a multiplier of 31, and clones shallowly through
 * Object.clone.
 */
package com.bytedance.npy_student_api.v1_get_record_course_list;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;

import java.io.Serializable;
import java.util.List;

/**
 * 录播课列表
 */
public final class Pb_NpyStudentApiGetRecordCourseListV1 {
  /**
   * 录播课列表返回体
   */

  @RpcKeep
  public static final class GetRecordCourseListV1Response implements Serializable,Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 错误码
     */
    @com.google.gson.annotations.SerializedName("err_no")
    public int errNo;
    /**
     * 错误提示
     */
    @com.google.gson.annotations.SerializedName("err_tips")
    public String errTips;
    /**
     * 时间戳
     */
    public long ts;
    /**
     * Without a SerializedName, Gson uses the key data here, and also ts above.
     */
    public GetRecordCourseListData data;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof GetRecordCourseListV1Response)) {
        // Object.equals is identity, already excluded by the first check, so null or another type
        // yields false.
        return super.equals(obj);
      }
      GetRecordCourseListV1Response o = (GetRecordCourseListV1Response) obj;
      if(errNo != o.errNo) return false;
      if (errTips != null ? !errTips.equals(o.errTips) : o.errTips != null) return false;
      if(ts != o.ts) return false;
      if (data != null ? !data.equals(o.data) : o.data != null) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = result * 31 + errNo;
      result = result * 31 + (errTips != null ? errTips.hashCode() : 0);
      result = result * 31 + (int)(ts ^ (ts >>> 32));
      result = result * 31 + (data != null ? data.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  /**
   * 录播课列表请求体
   */

  @RpcKeep
  public static final class GetRecordCourseListV1Request implements Serializable,Cloneable {
    private static final long serialVersionUID = 0L;

    @com.google.gson.annotations.SerializedName("course_type")
    public int courseType;
    /**
     * Sent under page_info, with type PaginationInfo rather than the Pagination used by the
     * response field of the same key.
     */
    @com.google.gson.annotations.SerializedName("page_info")
    public Pb_NpyApiCommon.PaginationInfo pageInfo;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof GetRecordCourseListV1Request)) {
        return super.equals(obj);
      }
      GetRecordCourseListV1Request o = (GetRecordCourseListV1Request) obj;
      if(courseType != o.courseType) return false;
      if (pageInfo != null ? !pageInfo.equals(o.pageInfo) : o.pageInfo != null) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = result * 31 + courseType;
      result = result * 31 + (pageInfo != null ? pageInfo.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class GetRecordCourseListData implements Serializable,Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * The response carries paging twice: page_info as a Pagination and page_info_data as a
     * PaginationInfo, and both take part in equals and hashCode.
     */
    @com.google.gson.annotations.SerializedName("page_info")
    public Pb_NpyApiCommon.Pagination pageInfo;
    @com.google.gson.annotations.SerializedName("record_course_list")
    public List<Pb_NpyApiCommon.RecordCourseStruct> recordCourseList;
    @com.google.gson.annotations.SerializedName("page_info_data")
    public Pb_NpyApiCommon.PaginationInfo pageInfoData;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof GetRecordCourseListData)) {
        return super.equals(obj);
      }
      GetRecordCourseListData o = (GetRecordCourseListData) obj;
      if (pageInfo != null ? !pageInfo.equals(o.pageInfo) : o.pageInfo != null) return false;
      // List.equals compares element by element in order, so the same courses in a different order
      // make two responses unequal.
      if (recordCourseList != null ? !recordCourseList.equals(o.recordCourseList) : o.recordCourseList != null) return false;
      if (pageInfoData != null ? !pageInfoData.equals(o.pageInfoData) : o.pageInfoData != null) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = result * 31 + (pageInfo != null ? pageInfo.hashCode() : 0);
      // List.hashCode also depends on element order, which keeps it in line with the
      // order-sensitive equals above.
      result = result * 31 + (recordCourseList != null ? recordCourseList.hashCode() : 0);
      result = result * 31 + (pageInfoData != null ? pageInfoData.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // Shallow copy: the clone shares the same list instance, so adding to one clone's list
      // changes the other's.
      return super.clone();
    }
  }
}
