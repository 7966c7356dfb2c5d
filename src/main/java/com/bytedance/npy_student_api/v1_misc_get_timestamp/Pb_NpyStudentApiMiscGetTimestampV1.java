/*
 * Defines the request and response bodies for a timestamp call as plain public-field classes that
 * Gson maps to JSON, with the err_no and err_tips keys named by annotation. The request has no
 * fields, so its equals treats all requests as equal and its hashCode is a constant 0, which keeps
 * the two consistent. The response compares and hashes errNo, errTips and ts in that order, and
 * both classes clone by shallow field copy.
 */
package com.bytedance.npy_student_api.v1_misc_get_timestamp;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiMiscGetTimestampV1 {

  @RpcKeep
  public static final class MiscGetTimestampV1Request implements Serializable, Cloneable {

    private static final long serialVersionUID = 0L;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof MiscGetTimestampV1Request)) {
        // The superclass is Object, whose equals is identity, so any argument of another type,
        // including null, yields false here.
        return super.equals(o);
      }
      MiscGetTimestampV1Request other = (MiscGetTimestampV1Request)o;

      return true;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return (MiscGetTimestampV1Request)super.clone();
    }

    @Override
    public int hashCode() {
      return 0;
    }
  }

  @RpcKeep
  public static final class MiscGetTimestampV1Response implements Serializable, Cloneable {

    private static final long serialVersionUID = 0L;

    @SerializedName("err_no")
    public int errNo;

    @SerializedName("err_tips")
    public String errTips;

    public long ts;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof MiscGetTimestampV1Response)) {
        return super.equals(o);
      }
      MiscGetTimestampV1Response other = (MiscGetTimestampV1Response)o;
      if (errNo != other.errNo) {
        return false;
      }

      if (errTips != null ? !errTips.equals(other.errTips) : other.errTips != null) {
        return false;
      }

      if (ts != other.ts) {
        return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + errNo;
      result = 31 * result + (errTips != null ? errTips.hashCode() : 0);
      // The long is folded to an int by XOR of its two halves; for errNo 2, errTips null and ts 5
      // the running result is 2, then 62, then 1927.
      result = 31 * result + (int) (ts ^ ts >>> 32);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return (MiscGetTimestampV1Response)super.clone();
    }
  }
}
