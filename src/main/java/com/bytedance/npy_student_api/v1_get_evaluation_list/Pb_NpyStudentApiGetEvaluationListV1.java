/*
 * Holds the JSON shapes for a call that fetches an evaluation list, with Gson mapping snake_case
 * keys such as course_id onto camel-case fields through @SerializedName. The request carries two
 * ints and a course id. The response wraps an error number, tips text, a ts value and an
 * EvaluationListData payload, which in turn holds a list of Pb_NpyApiCommon.Evaluation entries and
 * a report URL. Each class compares and hashes every instance field it declares, so the payload's
 * equality is part of the response's equality.
 */
package com.bytedance.npy_student_api.v1_get_evaluation_list;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiGetEvaluationListV1 {
  @RpcKeep
  public static final class GetEvaluationListV1Request implements Serializable, Cloneable {
    /**
     * A fixed serialVersionUID of 0 means Java serialization will not reject an older stream after
     * fields change; missing fields are defaulted and unknown ones dropped.
     */
    private static final long serialVersionUID = 0L;

    public int type;

    public int level;

    @SerializedName("course_id")
    public String courseId;

    public GetEvaluationListV1Request() {
      super();
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Null and objects of other classes reach this branch; Object.equals is identity, and
      // identity was already ruled out above, so this returns false.
      if (!(o instanceof GetEvaluationListV1Request)) {
        return super.equals(o);
      }
      GetEvaluationListV1Request another = (GetEvaluationListV1Request)o;
      if (this.type != another.type) {
        return false;
      }
      if (this.level != another.level) {
        return false;
      }
      // Null-safe comparison: two null course ids count as equal, but a null and a non-null id do
      // not.
      if (this.courseId == null ? another.courseId != null : !this.courseId.equals(another.courseId)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds each field compared in equals with multiplier 31, starting at 0, so equal requests
      // hash equally; type 1, level 2 and a null courseId give ((1*31)+2)*31+0 = 1023.
      int result = 0;
      result = result * 31 + this.type;
      result = result * 31 + this.level;
      result = result * 31 + (this.courseId == null ? 0 : courseId.hashCode());
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // The class is Cloneable, so Object.clone does not throw here; the copy is independent
      // because every field is primitive or an immutable String.
      return super.clone();
    }
  }

  @RpcKeep
  public static final class GetEvaluationListV1Response implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @SerializedName("err_no")
    public int errNo;

    @SerializedName("err_tips")
    public String errTips;

    public long ts;

    public EvaluationListData data;

    public GetEvaluationListV1Response() {
      super();
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof GetEvaluationListV1Response)) {
        return super.equals(o);
      }
      GetEvaluationListV1Response another = (GetEvaluationListV1Response)o;
      if (this.errNo != another.errNo) {
        return false;
      }
      if (this.errTips == null ? another.errTips != null : !this.errTips.equals(another.errTips)) {
        return false;
      }
      if (this.ts != another.ts) {
        return false;
      }
      // The payload is compared through EvaluationListData.equals, so two responses match only
      // when their payloads match field by field.
      if (this.data == null ? another.data != null : !this.data.equals(another.data)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = result * 31 + this.errNo;
      result = result * 31 + (this.errTips == null ? 0 : errTips.hashCode());
      // Folds the 64-bit ts into 32 bits by XORing its high half into its low half, the same
      // formula as Long.hashCode; a ts of 1L<<32 hashes to 1.
      result = result * 31 + (int)(this.ts ^ (this.ts >>> 32));
      result = result * 31 + (this.data == null ? 0 : data.hashCode());
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // Object.clone is shallow: the copy shares the same data object, so changing a field of the
      // clone's data changes the original's too.
      return super.clone();
    }
  }

  @RpcKeep
  public static final class EvaluationListData implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    public int type;

    @SerializedName("evaluation_list")
    public List<Pb_NpyApiCommon.Evaluation> evaluationList;

    @SerializedName("report_url")
    public String reportUrl;

    public EvaluationListData() {
      super();
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof EvaluationListData)) {
        return super.equals(o);
      }
      EvaluationListData another = (EvaluationListData)o;
      if (this.type != another.type) {
        return false;
      }
      // List.equals compares elements in order, so the same evaluations in a different order are
      // unequal, and a null list differs from an empty one.
      if (this.evaluationList == null ? another.evaluationList != null : !this.evaluationList.equals(another.evaluationList)) {
        return false;
      }
      if (this.reportUrl == null ? another.reportUrl != null : !this.reportUrl.equals(another.reportUrl)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = result * 31 + this.type;
      // A null list adds 0 while an empty list adds List.hashCode() of 1, keeping the
      // null-versus-empty distinction made in equals.
      result = result * 31 + (this.evaluationList == null ? 0 : evaluationList.hashCode());
      result = result * 31 + (this.reportUrl == null ? 0 : reportUrl.hashCode());
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // The clone shares the same evaluationList instance, so adding or removing entries through
      // either object affects both.
      return super.clone();
    }
  }
}
