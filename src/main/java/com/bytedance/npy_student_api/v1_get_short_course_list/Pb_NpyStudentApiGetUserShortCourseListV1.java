/*
 * Describes the user short-course list call as Gson-mapped data classes: the request carries a
 * course type, and the response envelope wraps a struct whose list holds one summary per course
 * with id, name, description, cover, begin and end times and status. Every class implements value
 * equality over all its fields, with a null-safe check for references, a 31-based hash over the
 * same fields in the same order, and a shallow Object.clone. Fields without @SerializedName, such
 * as status, ts and data, use their Java name as the JSON key under Gson's default naming.
 */
package com.bytedance.npy_student_api.v1_get_short_course_list;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 获取用户短课列表
 */
public final class Pb_NpyStudentApiGetUserShortCourseListV1 {
  /**
   * 短课程摘要信息
   */
  @RpcKeep
  public static final class CourseSummaryInfo implements Serializable,Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 课程ID
     */
    @SerializedName("course_id")
    public String courseId;

    /**
     * 课程名称
     */
    @SerializedName("course_name")
    public String courseName;

    /**
     * 课程描述
     */
    @SerializedName("course_desc")
    public String courseDesc;

    /**
     * 课程封面链接
     */
    @SerializedName("course_cover_uri")
    public String courseCoverUri;

    /**
     * 开课时间
     */
    @SerializedName("begin_time")
    public long beginTime;

    /**
     * 结课时间
     */
    @SerializedName("end_time")
    public long endTime;

    /**
     * 课程状态
     */
    public int status;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      }
      if (!(other instanceof CourseSummaryInfo)) {
        // Reached only when other is not this instance and not a CourseSummaryInfo; Object.equals
        // then returns false, since it only tests identity.
        return super.equals(other);
      }
      CourseSummaryInfo that = (CourseSummaryInfo)other;
      // Strings compare by content, and null matches only null; the four string fields all follow
      // this same pattern.
      if (this.courseId != null ? !this.courseId.equals(that.courseId) : that.courseId != null) {
        return false;
      }
      if (this.courseName != null ? !this.courseName.equals(that.courseName) : that.courseName != null) {
        return false;
      }
      if (this.courseDesc != null ? !this.courseDesc.equals(that.courseDesc) : that.courseDesc != null) {
        return false;
      }
      if (this.courseCoverUri != null ? !this.courseCoverUri.equals(that.courseCoverUri) : that.courseCoverUri != null) {
        return false;
      }
      // beginTime and endTime compare as raw longs; nothing here checks that the begin time
      // precedes the end time.
      if (this.beginTime != that.beginTime) {
        return false;
      }
      if (this.endTime != that.endTime) {
        return false;
      }
      if (this.status != that.status) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + (this.courseId != null ? this.courseId.hashCode() : 0);
      result = 31 * result + (this.courseName != null ? this.courseName.hashCode() : 0);
      result = 31 * result + (this.courseDesc != null ? this.courseDesc.hashCode() : 0);
      result = 31 * result + (this.courseCoverUri != null ? this.courseCoverUri.hashCode() : 0);
      // Each long is reduced to an int by XOR of its upper and lower 32 bits; e.g. beginTime
      // 4294967297 (high 1, low 1) contributes 1 ^ 1 = 0, the same as a beginTime of 0.
      result = 31 * result + (int)(this.beginTime ^ (this.beginTime >>> 32));
      result = 31 * result + (int)(this.endTime ^ (this.endTime >>> 32));
      result = 31 * result + this.status;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // Shallow copy via Object.clone; the fields are immutable strings and primitives, so no
      // field of the copy can change through the original.
      return (CourseSummaryInfo)super.clone();
    }
  }

  /**
   * 短课列表数据结构
   */
  @RpcKeep
  public static final class ShortCourseListStruct implements Serializable,Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 用户短课列表
     */
    @SerializedName("course_list")
    public List<CourseSummaryInfo> courseList;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      }
      if (!(other instanceof ShortCourseListStruct)) {
        return super.equals(other);
      }
      ShortCourseListStruct that = (ShortCourseListStruct)other;
      // List.equals walks both lists in order and calls CourseSummaryInfo.equals on each pair, so
      // the same courses in another order are not equal.
      if (this.courseList != null ? !this.courseList.equals(that.courseList) : that.courseList != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      // List.hashCode combines element hashes in order, so reordering the courses changes the
      // hash.
      result = 31 * result + (this.courseList != null ? this.courseList.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // The clone shares the same course list object with the original.
      return (ShortCourseListStruct)super.clone();
    }
  }

  /**
   * 获取短课列表响应
   */
  @RpcKeep
  public static final class GetShortCourseListV1Response implements Serializable,Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 错误码
     */
    @SerializedName("err_no")
    public int errNo;

    /**
     * 错误信息
     */
    @SerializedName("err_tips")
    public String errTips;

    /**
     * 时间戳
     */
    public long ts;

    /**
     * 数据
     */
    public ShortCourseListStruct data;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      }
      if (!(other instanceof GetShortCourseListV1Response)) {
        return super.equals(other);
      }
      GetShortCourseListV1Response that = (GetShortCourseListV1Response)other;
      if (this.errNo != that.errNo) {
        return false;
      }
      if (this.errTips != null ? !this.errTips.equals(that.errTips) : that.errTips != null) {
        return false;
      }
      if (this.ts != that.ts) {
        return false;
      }
      // Payload equality delegates to ShortCourseListStruct.equals, so two responses are equal
      // only if their course lists match element by element.
      if (this.data != null ? !this.data.equals(that.data) : that.data != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      // Hash combines errNo, errTips, ts and data in the order equals checks them; e.g. errNo 1
      // with every other field null or 0 gives 1, 31, 961, 29791.
      result = 31 * result + this.errNo;
      result = 31 * result + (this.errTips != null ? this.errTips.hashCode() : 0);
      result = 31 * result + (int)(this.ts ^ (this.ts >>> 32));
      result = 31 * result + (this.data != null ? this.data.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return (GetShortCourseListV1Response)super.clone();
    }
  }

  /**
   * 获取短课列表请求
   */
  @RpcKeep
  public static final class GetShortCourseListV1Request implements Serializable,Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 短课类型
     */
    @SerializedName("course_type")
    public int courseType;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      }
      if (!(other instanceof GetShortCourseListV1Request)) {
        return super.equals(other);
      }
      GetShortCourseListV1Request that = (GetShortCourseListV1Request)other;
      // courseType is the request's only field, so requests with the same type are equal and hash
      // to the type itself, e.g. type 2 hashes to 2.
      if (this.courseType != that.courseType) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + this.courseType;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return (GetShortCourseListV1Request)super.clone();
    }
  }
}
