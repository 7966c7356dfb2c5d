/*
 * Defines the JSON shapes for a call that returns one count: a request with no fields and a
 * response carrying an error number, tips text, a ts value and a GeniusStarInfo payload holding a
 * single long num. Gson maps err_no and err_tips onto the camel-case fields. Equality and hashing
 * cover every declared instance field, and the response's equality includes the payload's.
 */
package com.bytedance.npy_student_api.v1_get_genius_star;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiGetGeniusStarV1 {
  @RpcKeep
  public static final class GetGeniusStarV1Request implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    public GetGeniusStarV1Request() {
      super();
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof GetGeniusStarV1Request)) {
        // Null and instances of other classes fall through to Object.equals, which returns false
        // because identity was checked first.
        return super.equals(o);
      }
      GetGeniusStarV1Request another = (GetGeniusStarV1Request)o;
      // With no fields to compare, any two requests are equal.
      return true;
    }

    @Override
    public int hashCode() {
      // Every request hashes to 0, which matches equals treating all requests as equal.
      int result = 0;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class GetGeniusStarV1Response implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @SerializedName("err_no")
    public int errNo;

    @SerializedName("err_tips")
    public String errTips;

    public long ts;

    public GeniusStarInfo data;

    public GetGeniusStarV1Response() {
      super();
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof GetGeniusStarV1Response)) {
        return super.equals(o);
      }
      GetGeniusStarV1Response another = (GetGeniusStarV1Response)o;
      // Primitive fields are compared before the string and payload, and the first mismatch
      // returns false without checking the rest.
      if (this.errNo != another.errNo) {
        return false;
      }
      if (this.errTips == null ? another.errTips != null : !this.errTips.equals(another.errTips)) {
        return false;
      }
      if (this.ts != another.ts) {
        return false;
      }
      if (this.data == null ? another.data != null : !this.data.equals(another.data)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      // Worked case: errNo 1 with null tips, ts 0 and null data gives 1, then 31, then 961, then
      // 29791.
      result = result * 31 + this.errNo;
      result = result * 31 + (this.errTips == null ? 0 : errTips.hashCode());
      result = result * 31 + (int)(this.ts ^ (this.ts >>> 32));
      result = result * 31 + (this.data == null ? 0 : data.hashCode());
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // The shallow copy shares the same GeniusStarInfo instance with the original.
      return super.clone();
    }
  }

  @RpcKeep
  public static final class GeniusStarInfo implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * If the JSON omits num, Gson leaves it at the default 0, so an absent count and an explicit 0
     * cannot be told apart.
     */
    public long num;

    public GeniusStarInfo() {
      super();
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof GeniusStarInfo)) {
        return super.equals(o);
      }
      GeniusStarInfo another = (GeniusStarInfo)o;
      if (this.num != another.num) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      // A num of -1 has all-ones high and low halves, which cancel under XOR, so it hashes to 0
      // like a num of 0; equals still separates them.
      result = result * 31 + (int)(this.num ^ (this.num >>> 32));
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }
}
