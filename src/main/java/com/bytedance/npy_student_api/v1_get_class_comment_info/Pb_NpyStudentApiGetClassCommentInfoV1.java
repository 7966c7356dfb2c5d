/*
 * Defines the Gson-mapped request and response objects for one call. The request carries a
 * class_id string. The response holds err_no, err_tips, ts and a data object that wraps one
 * StudentCommentInfo. Each nested class compares and hashes all of its instance fields with
 * null-safe checks, and copies itself through Object.clone.
 */
package com.bytedance.npy_student_api.v1_get_class_comment_info;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiGetClassCommentInfoV1 {
  @RpcKeep
  public static final class ClassCommentInfoData implements Serializable, Cloneable {
    /**
     * Explicit and fixed at zero, so adding or removing fields does not change the serial version
     * that Java serialization checks when reading.
     */
    private static final long serialVersionUID = 0L;

    @SerializedName("comment_info")
    public Pb_NpyApiCommon.StudentCommentInfo commentInfo;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof ClassCommentInfoData)) {
        // Reached for null or any other type; Object.equals only tests identity, which the first
        // check already ruled out, so this yields false.
        return super.equals(obj);
      }
      ClassCommentInfoData other = (ClassCommentInfoData) obj;
      boolean commentInfoEquals;
      if (this.commentInfo == null) {
        commentInfoEquals = other.commentInfo == null;
      } else {
        // Delegates to StudentCommentInfo.equals, so how deep the comparison goes depends on that
        // class.
        commentInfoEquals = this.commentInfo.equals(other.commentInfo);
      }
      if (!commentInfoEquals) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hashCode = 0;
      // Uses the same single field as equals, so equal objects hash alike; a null commentInfo
      // gives a hash of 0.
      hashCode = hashCode * 31 + (commentInfo != null ? commentInfo.hashCode() : 0);
      return hashCode;
    }

    @Override
    @SuppressWarnings("all")
    public Object clone() throws CloneNotSupportedException {
      // Object.clone copies field references, so the clone and the source share one commentInfo
      // instance; implementing Cloneable keeps this call from throwing.
      return super.clone();
    }
  }

  @RpcKeep
  public static final class GetClassCommentInfoV1Response
      implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @SerializedName("err_no")
    public int errNo;

    @SerializedName("err_tips")
    public String errTips;

    public long ts;

    /**
     * Also unannotated, so its JSON key is "data".
     */
    public ClassCommentInfoData data;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof GetClassCommentInfoV1Response)) {
        return super.equals(obj);
      }
      GetClassCommentInfoV1Response other = (GetClassCommentInfoV1Response) obj;
      // Fields are compared in declaration order and the first mismatch returns false; a new field
      // must be added here and in hashCode alike.
      if (this.errNo != other.errNo) {
        return false;
      }
      boolean errTipsEquals;
      if (this.errTips == null) {
        errTipsEquals = other.errTips == null;
      } else {
        errTipsEquals = this.errTips.equals(other.errTips);
      }
      if (!errTipsEquals) {
        return false;
      }
      if (this.ts != other.ts) {
        return false;
      }
      boolean dataEquals;
      if (this.data == null) {
        dataEquals = other.data == null;
      } else {
        dataEquals = this.data.equals(other.data);
      }
      if (!dataEquals) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hashCode = 0;
      // Worked example: errNo 2, null errTips, ts 0 and null data give 2, then 62, then 1922, then
      // 59582.
      hashCode = hashCode * 31 + errNo;
      hashCode = hashCode * 31 + (errTips != null ? errTips.hashCode() : 0);
      // Folds the 64-bit value into 32 bits by XORing the high half into the low half; ts
      // 0x100000002 becomes 3.
      hashCode = hashCode * 31 + ((int) (ts ^ (ts >>> 32)));
      hashCode = hashCode * 31 + (data != null ? data.hashCode() : 0);
      return hashCode;
    }

    @Override
    @SuppressWarnings("all")
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class GetClassCommentInfoV1Request
      implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @SerializedName("class_id")
    public String classId;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof GetClassCommentInfoV1Request)) {
        return super.equals(obj);
      }
      GetClassCommentInfoV1Request other = (GetClassCommentInfoV1Request) obj;
      boolean classIdEquals;
      // A null classId equals only another null classId, and it hashes to 0 below.
      if (this.classId == null) {
        classIdEquals = other.classId == null;
      } else {
        classIdEquals = this.classId.equals(other.classId);
      }
      if (!classIdEquals) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hashCode = 0;
      hashCode = hashCode * 31 + (classId != null ? classId.hashCode() : 0);
      return hashCode;
    }

    @Override
    @SuppressWarnings("all")
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }
}
