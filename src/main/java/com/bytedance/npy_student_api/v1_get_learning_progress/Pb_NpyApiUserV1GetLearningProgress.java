/*
 * Defines the JSON shapes for a learning-progress call: a request with no fields and a response
 * with an error number, tips text, a ts value and a LearningProgressInfoV1 payload. The payload
 * holds a grade and two lesson counts as ints, filled from total_lesson_count and
 * learned_lesson_count. The counts are stored as received, with no range check between them. The
 * response's equality and hash include the payload's, field by field.
 */
package com.bytedance.npy_student_api.v1_get_learning_progress;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyApiUserV1GetLearningProgress {
  @RpcKeep
  public static final class GetLearningProgressV1Request implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    public GetLearningProgressV1Request() {
      super();
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Null and other classes reach Object.equals, which yields false since identity was already
      // checked.
      if (!(o instanceof GetLearningProgressV1Request)) {
        return super.equals(o);
      }
      GetLearningProgressV1Request another = (GetLearningProgressV1Request)o;
      // The request has no fields, so all instances compare equal.
      return true;
    }

    @Override
    public int hashCode() {
      // A constant 0 hash is consistent with every request being equal.
      int result = 0;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class GetLearningProgressV1Response implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @SerializedName("err_no")
    public int errNo;

    @SerializedName("err_tips")
    public String errTips;

    public long ts;

    public LearningProgressInfoV1 data;

    public GetLearningProgressV1Response() {
      super();
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof GetLearningProgressV1Response)) {
        return super.equals(o);
      }
      GetLearningProgressV1Response another = (GetLearningProgressV1Response)o;
      if (this.errNo != another.errNo) {
        return false;
      }
      if (this.errTips == null ? another.errTips != null : !this.errTips.equals(another.errTips)) {
        return false;
      }
      if (this.ts != another.ts) {
        return false;
      }
      // The payload comparison calls LearningProgressInfoV1.equals, which checks grade and both
      // counts.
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
      // Same XOR fold as Long.hashCode, mixing ts's high 32 bits into its low 32.
      result = result * 31 + (int)(this.ts ^ (this.ts >>> 32));
      result = result * 31 + (this.data == null ? 0 : data.hashCode());
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // The shallow copy shares the payload object, so edits through the clone's data show up in
      // the original.
      return super.clone();
    }
  }

  @RpcKeep
  public static final class LearningProgressInfoV1 implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    public int grade;

    @SerializedName("total_lesson_count")
    public int totalLessonCount;

    @SerializedName("learned_lesson_count")
    public int learnedLessonCount;

    public LearningProgressInfoV1() {
      super();
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof LearningProgressInfoV1)) {
        return super.equals(o);
      }
      LearningProgressInfoV1 another = (LearningProgressInfoV1)o;
      // Each int field must match exactly, and the checks follow the declaration order.
      if (this.grade != another.grade) {
        return false;
      }
      if (this.totalLessonCount != another.totalLessonCount) {
        return false;
      }
      if (this.learnedLessonCount != another.learnedLessonCount) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Worked case: grade 3, total 20 and learned 5 give (3*31+20)*31+5 = 113*31+5 = 3508.
      int result = 0;
      result = result * 31 + this.grade;
      result = result * 31 + this.totalLessonCount;
      result = result * 31 + this.learnedLessonCount;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // The copy is fully independent here because all three fields are primitive ints.
      return super.clone();
    }
  }
}
