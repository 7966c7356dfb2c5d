/*
 * Defines the paged list call. The request carries a Pagination, course_type, group_status and
 * course_id. The response wraps err_no, err_tips, ts and a ClassListStruct holding has_more,
 * total_count and a list of ClassSummaryStruct. Gson maps each annotated field to its quoted key,
 * and the fields ts and data use their own names as keys. Each nested class has null-safe equals
 * and hashCode over all of its instance fields, and a shallow clone.
 */
package com.bytedance.npy_student_api.v1_get_class_list;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiGetClassListV1 {
  @RpcKeep
  public static final class ClassListStruct implements Serializable, Cloneable {
    /**
     * Fixed serial version, so field edits do not change what Java serialization checks on read.
     */
    private static final long serialVersionUID = 0L;

    @SerializedName("has_more")
    public boolean hasMore;

    @SerializedName("total_count")
    public long totalCount;

    @SerializedName("class_list")
    public List<Pb_NpyApiCommon.ClassSummaryStruct> classList;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof ClassListStruct)) {
        // Null or foreign types fall to Object.equals identity, which is already false at this
        // point.
        return super.equals(obj);
      }
      ClassListStruct other = (ClassListStruct) obj;
      if (this.hasMore != other.hasMore) {
        return false;
      }
      if (this.totalCount != other.totalCount) {
        return false;
      }
      boolean classListEquals;
      if (this.classList == null) {
        classListEquals = other.classList == null;
      } else {
        // List.equals compares element by element in order, so the same classes in a different
        // order are unequal, and an empty list differs from a null one.
        classListEquals = this.classList.equals(other.classList);
      }
      if (!classListEquals) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hashCode = 0;
      // A boolean contributes 1 or 0; with hasMore true, totalCount 0 and a null list the steps
      // give 1, then 31, then 961.
      hashCode = hashCode * 31 + (hasMore ? 1 : 0);
      // Folds the long to an int; totalCount 5 stays 5, because its high half is zero.
      hashCode = hashCode * 31 + ((int) (totalCount ^ (totalCount >>> 32)));
      // List.hashCode is order-sensitive, matching the ordered comparison in equals.
      hashCode = hashCode * 31 + (classList != null ? classList.hashCode() : 0);
      return hashCode;
    }

    @Override
    @SuppressWarnings("all")
    public Object clone() throws CloneNotSupportedException {
      // The clone shares the same classList object, so adding to one list changes both copies.
      return super.clone();
    }
  }

  @RpcKeep
  public static final class GetClassListV1Response
      implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @SerializedName("err_no")
    public int errNo;

    @SerializedName("err_tips")
    public String errTips;

    /**
     * Unannotated, so Gson uses the key "ts"; the same holds for data below.
     */
    public long ts;

    public ClassListStruct data;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof GetClassListV1Response)) {
        return super.equals(obj);
      }
      GetClassListV1Response other = (GetClassListV1Response) obj;
      // Each check returns false on the first differing field; equals and hashCode must cover the
      // same fields.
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
      hashCode = hashCode * 31 + errNo;
      hashCode = hashCode * 31 + (errTips != null ? errTips.hashCode() : 0);
      hashCode = hashCode * 31 + ((int) (ts ^ (ts >>> 32)));
      hashCode = hashCode * 31 + (data != null ? data.hashCode() : 0);
      return hashCode;
    }

    @Override
    @SuppressWarnings("all")
    public Object clone() throws CloneNotSupportedException {
      // Shallow copy: the nested ClassListStruct is shared, not duplicated.
      return super.clone();
    }
  }

  @RpcKeep
  public static final class GetClassListV1Request
      implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @SerializedName("page_info")
    public Pb_NpyApiCommon.Pagination pageInfo;

    @SerializedName("course_type")
    public int courseType;

    @SerializedName("group_status")
    public int groupStatus;

    @SerializedName("course_id")
    public String courseId;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof GetClassListV1Request)) {
        return super.equals(obj);
      }
      GetClassListV1Request other = (GetClassListV1Request) obj;
      boolean pageInfoEquals;
      if (this.pageInfo == null) {
        pageInfoEquals = other.pageInfo == null;
      } else {
        // Pagination.equals decides whether two page requests match.
        pageInfoEquals = this.pageInfo.equals(other.pageInfo);
      }
      if (!pageInfoEquals) {
        return false;
      }
      if (this.courseType != other.courseType) {
        return false;
      }
      if (this.groupStatus != other.groupStatus) {
        return false;
      }
      boolean courseIdEquals;
      if (this.courseId == null) {
        courseIdEquals = other.courseId == null;
      } else {
        courseIdEquals = this.courseId.equals(other.courseId);
      }
      if (!courseIdEquals) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hashCode = 0;
      hashCode = hashCode * 31 + (pageInfo != null ? pageInfo.hashCode() : 0);
      // The int fields are added directly; pageInfo null, courseType 1, groupStatus 2 and courseId
      // null give 0, 1, 33, then 1023.
      hashCode = hashCode * 31 + courseType;
      hashCode = hashCode * 31 + groupStatus;
      hashCode = hashCode * 31 + (courseId != null ? courseId.hashCode() : 0);
      return hashCode;
    }

    @Override
    @SuppressWarnings("all")
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }
}
