/*
 * Defines the JSON shapes for a call that lists levels: a request with no fields and a response
 * with an error number, tips text, a ts value and a LevelListStruct payload. The payload wraps a
 * list of LevelInfo, each with a default flag, a level number, a course id and a course name.
 * Equality cascades from the response to LevelListStruct, then through List.equals to
 * LevelInfo.equals, so two responses are equal only when every level matches in the same order.
 */
package com.bytedance.npy_student_api.v1_get_level_list;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiGetLevelListV1 {
  @RpcKeep
  public static final class GetLevelListV1Request implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    public GetLevelListV1Request() {
      super();
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof GetLevelListV1Request)) {
        // Null and other classes go to Object.equals, which returns false because the identity
        // case returned earlier.
        return super.equals(o);
      }
      GetLevelListV1Request another = (GetLevelListV1Request)o;
      // No fields exist, so any two requests are equal.
      return true;
    }

    @Override
    public int hashCode() {
      // Always 0, consistent with all requests being equal.
      int result = 0;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class GetLevelListV1Response implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @SerializedName("err_no")
    public int errNo;

    /**
     * Read from err_tips; a missing key leaves the field null, which equals and hashCode handle.
     */
    @SerializedName("err_tips")
    public String errTips;

    public long ts;

    public LevelListStruct data;

    public GetLevelListV1Response() {
      super();
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof GetLevelListV1Response)) {
        return super.equals(o);
      }
      GetLevelListV1Response another = (GetLevelListV1Response)o;
      if (this.errNo != another.errNo) {
        return false;
      }
      if (this.errTips == null ? another.errTips != null : !this.errTips.equals(another.errTips)) {
        return false;
      }
      if (this.ts != another.ts) {
        return false;
      }
      // The payload is compared with LevelListStruct.equals, which compares the level lists
      // element by element.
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
      result = result * 31 + (int)(this.ts ^ (this.ts >>> 32));
      // Folds ts's high half into its low half with XOR, as Long.hashCode does.
      result = result * 31 + (this.data == null ? 0 : data.hashCode());
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // The clone shares the same LevelListStruct with the original.
      return super.clone();
    }
  }

  @RpcKeep
  public static final class LevelListStruct implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * A null list and an empty list stay distinct: they differ in equals and hash to 0 and 1.
     */
    @SerializedName("level_list")
    public List<LevelInfo> levelList;

    public LevelListStruct() {
      super();
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof LevelListStruct)) {
        return super.equals(o);
      }
      LevelListStruct another = (LevelListStruct)o;
      // List.equals is order-sensitive, so the same levels in a different order make two structs
      // unequal.
      if (this.levelList == null ? another.levelList != null : !this.levelList.equals(another.levelList)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      // List.hashCode combines each LevelInfo.hashCode in order, keeping the hash consistent with
      // the ordered equals above.
      result = result * 31 + (this.levelList == null ? 0 : levelList.hashCode());
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // Shallow copy: the clone shares the levelList instance, so adding a level through one
      // object changes the other.
      return super.clone();
    }
  }

  @RpcKeep
  public static final class LevelInfo implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * The JSON key is "default", a Java keyword, so the field carries a trailing underscore.
     */
    @SerializedName("default")
    public boolean default_;

    public int level;

    @SerializedName("course_id")
    public String courseId;

    @SerializedName("course_name")
    public String courseName;

    public LevelInfo() {
      super();
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof LevelInfo)) {
        return super.equals(o);
      }
      LevelInfo another = (LevelInfo)o;
      // The boolean flag is checked first, then level, then the two nullable strings.
      if (this.default_ != another.default_) {
        return false;
      }
      if (this.level != another.level) {
        return false;
      }
      if (this.courseId == null ? another.courseId != null : !this.courseId.equals(another.courseId)) {
        return false;
      }
      if (this.courseName == null ? another.courseName != null : !this.courseName.equals(another.courseName)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      // The flag contributes 1 or 0; true with level 2 and both strings null gives
      // ((1*31+2)*31+0)*31+0 = 31713.
      result = result * 31 + (this.default_ ? 1 : 0);
      result = result * 31 + this.level;
      result = result * 31 + (this.courseId == null ? 0 : courseId.hashCode());
      result = result * 31 + (this.courseName == null ? 0 : courseName.hashCode());
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // All fields are primitive or immutable String, so the copy can change independently of the
      // original.
      return super.clone();
    }
  }
}
