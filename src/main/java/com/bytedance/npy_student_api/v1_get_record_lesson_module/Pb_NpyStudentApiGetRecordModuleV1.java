/*
 * Request and response types for the v1 call that fetches one module of a recorded lesson,
 * serialized by Gson under snake_case keys. The request names a course id, a lesson id and an int
 * module type. The response wraps an error code, tips, timestamp and a GetRecordModuleData holding
 * the course name, lesson name and a shared RecordModuleSummaryStruct. Each class compares by
 * value on all its fields, hashes the same fields with a multiplier of 31, and clones shallowly.
 */
package com.bytedance.npy_student_api.v1_get_record_lesson_module;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;

import java.io.Serializable;

/**
 * 获取录播课模块信息v1
 */
public final class Pb_NpyStudentApiGetRecordModuleV1 {
  /**
   * 获取录播课模块信息v1返回体
   */

  @RpcKeep
  public static final class GetRecordModuleV1Response implements Serializable,Cloneable {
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
     * Stored under the JSON key data, since it has no SerializedName.
     */
    public GetRecordModuleData data;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof GetRecordModuleV1Response)) {
        return super.equals(obj);
      }
      GetRecordModuleV1Response o = (GetRecordModuleV1Response) obj;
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
      // With ts = 4294967298 (2^32+2), xoring the high half 1 onto the low half 2 gives 3.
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
   * 获取录播课模块信息v1请求体
   */

  @RpcKeep
  public static final class GetRecordModuleV1Request implements Serializable,Cloneable {
    private static final long serialVersionUID = 0L;

    @com.google.gson.annotations.SerializedName("course_id")
    public String courseId;
    @com.google.gson.annotations.SerializedName("lesson_id")
    public String lessonId;
    /**
     * A primitive int, so an instance whose module type is never set holds 0, and equals and
     * hashCode treat 0 like any other value.
     */
    @com.google.gson.annotations.SerializedName("module_type")
    public int moduleType;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof GetRecordModuleV1Request)) {
        return super.equals(obj);
      }
      GetRecordModuleV1Request o = (GetRecordModuleV1Request) obj;
      if (courseId != null ? !courseId.equals(o.courseId) : o.courseId != null) return false;
      if (lessonId != null ? !lessonId.equals(o.lessonId) : o.lessonId != null) return false;
      if(moduleType != o.moduleType) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = result * 31 + (courseId != null ? courseId.hashCode() : 0);
      result = result * 31 + (lessonId != null ? lessonId.hashCode() : 0);
      result = result * 31 + moduleType;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class GetRecordModuleData implements Serializable,Cloneable {
    private static final long serialVersionUID = 0L;

    @com.google.gson.annotations.SerializedName("course_name")
    public String courseName;
    @com.google.gson.annotations.SerializedName("lesson_name")
    public String lessonName;
    /**
     * Declared last, yet equals and hashCode below handle it first; the hash depends on that
     * order, not on the declaration order.
     */
    @com.google.gson.annotations.SerializedName("module_info")
    public Pb_NpyApiCommon.RecordModuleSummaryStruct moduleInfo;
    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof GetRecordModuleData)) {
        return super.equals(obj);
      }
      GetRecordModuleData o = (GetRecordModuleData) obj;
      if (moduleInfo != null ? !moduleInfo.equals(o.moduleInfo) : o.moduleInfo != null) return false;
      if (courseName != null ? !courseName.equals(o.courseName) : o.courseName != null) return false;
      if (lessonName != null ? !lessonName.equals(o.lessonName) : o.lessonName != null) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      // With moduleInfo and courseName null and lessonName "a", the steps give 0, 0, then 0*31+97
      // = 97.
      result = result * 31 + (moduleInfo != null ? moduleInfo.hashCode() : 0);
      result = result * 31 + (courseName != null ? courseName.hashCode() : 0);
      result = result * 31 + (lessonName != null ? lessonName.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // The clone shares its moduleInfo object and name strings with the original.
      return super.clone();
    }
  }
}
