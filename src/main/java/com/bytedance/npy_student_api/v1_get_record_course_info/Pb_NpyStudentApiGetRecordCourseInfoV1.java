/*
 * Plain data holders for the request and response of the v1 recorded-course info call, mapped to
 * JSON by Gson through their SerializedName keys. A GetRecordCourseInfoV1Request carries a course
 * id and an int course type, and a GetRecordCourseInfoV1Response wraps an error code, error tips,
 * a timestamp and a GetRecordCourseInfoData. That data holds the shared RecordCourseStruct plus a
 * WxTeacherInfo. Each class compares by value on every declared field, builds its hash from the
 * same fields in the same order, and clones shallowly.
 */
package com.bytedance.npy_student_api.v1_get_record_course_info;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;

import java.io.Serializable;

/**
 * 获取录播课信息v1
 */
public final class Pb_NpyStudentApiGetRecordCourseInfoV1 {
  /**
   * 获取录播课信息v1返回体
   */

  @RpcKeep
  public static final class GetRecordCourseInfoV1Response implements Serializable,Cloneable {
    /**
     * Fixed at 0 in every class of these files, so Java serialization sees no version change when
     * fields are added or removed and falls back on its default compatibility rules.
     */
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
     * 数据
     */
    public GetRecordCourseInfoData data;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      // Since every class here extends Object, super.equals is identity, which the check above
      // already ruled out, so any other type or a null argument gives false.
      if (!(obj instanceof GetRecordCourseInfoV1Response)) {
        return super.equals(obj);
      }
      GetRecordCourseInfoV1Response o = (GetRecordCourseInfoV1Response) obj;
      if(errNo != o.errNo) return false;
      // Null-safe check: two null values count as equal, while a null against a non-null value
      // does not.
      if (errTips != null ? !errTips.equals(o.errTips) : o.errTips != null) return false;
      if(ts != o.ts) return false;
      // Delegates to GetRecordCourseInfoData.equals, which in turn compares the course struct and
      // the teacher info, so equality is deep across the whole response tree.
      if (data != null ? !data.equals(o.data) : o.data != null) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Starts at 0 and folds each field in declaration order as result*31+field; with errNo 2 and
      // every other field 0 or null, the steps run 2, 62, 1922, 59582.
      int result = 0;
      result = result * 31 + errNo;
      result = result * 31 + (errTips != null ? errTips.hashCode() : 0);
      // Folds the 64-bit timestamp into an int by xoring its high half onto its low half; for ts =
      // 4294967297 (2^32+1) this gives 1^1 = 0.
      result = result * 31 + (int)(ts ^ (ts >>> 32));
      result = result * 31 + (data != null ? data.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // Object.clone copies field references only, so the clone shares the same data object and
      // strings with the original.
      return super.clone();
    }
  }

  /**
   * 获取录播课信息v1请求体
   */

  @RpcKeep
  public static final class GetRecordCourseInfoV1Request implements Serializable,Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * Gson reads and writes this as course_id; a missing key leaves it null.
     */
    @com.google.gson.annotations.SerializedName("course_id")
    public String courseId;
    @com.google.gson.annotations.SerializedName("course_type")
    public int courseType;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof GetRecordCourseInfoV1Request)) {
        return super.equals(obj);
      }
      GetRecordCourseInfoV1Request o = (GetRecordCourseInfoV1Request) obj;
      if (courseId != null ? !courseId.equals(o.courseId) : o.courseId != null) return false;
      if(courseType != o.courseType) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = result * 31 + (courseId != null ? courseId.hashCode() : 0);
      result = result * 31 + courseType;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class WxTeacherInfo implements Serializable,Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * title and description have no SerializedName, so their JSON keys are the field names
     * themselves.
     */
    public String title;
    @com.google.gson.annotations.SerializedName("qr_code_uri")
    public String qrCodeUri;
    public String description;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof WxTeacherInfo)) {
        return super.equals(obj);
      }
      WxTeacherInfo o = (WxTeacherInfo) obj;
      if (title != null ? !title.equals(o.title) : o.title != null) return false;
      if (qrCodeUri != null ? !qrCodeUri.equals(o.qrCodeUri) : o.qrCodeUri != null) return false;
      if (description != null ? !description.equals(o.description) : o.description != null) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = result * 31 + (title != null ? title.hashCode() : 0);
      result = result * 31 + (qrCodeUri != null ? qrCodeUri.hashCode() : 0);
      result = result * 31 + (description != null ? description.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class GetRecordCourseInfoData implements Serializable,Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * Struct type shared with the list call; its own equals and hashCode decide how this field
     * compares.
     */
    @com.google.gson.annotations.SerializedName("record_course")
    public Pb_NpyApiCommon.RecordCourseStruct recordCourse;
    @com.google.gson.annotations.SerializedName("wx_teacher_info")
    public WxTeacherInfo wxTeacherInfo;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof GetRecordCourseInfoData)) {
        return super.equals(obj);
      }
      GetRecordCourseInfoData o = (GetRecordCourseInfoData) obj;
      if (recordCourse != null ? !recordCourse.equals(o.recordCourse) : o.recordCourse != null) return false;
      if (wxTeacherInfo != null ? !wxTeacherInfo.equals(o.wxTeacherInfo) : o.wxTeacherInfo != null) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = result * 31 + (recordCourse != null ? recordCourse.hashCode() : 0);
      result = result * 31 + (wxTeacherInfo != null ? wxTeacherInfo.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }
}
