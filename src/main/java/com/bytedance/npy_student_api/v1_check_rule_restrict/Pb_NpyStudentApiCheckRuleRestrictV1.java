/*
 * Holds the data carriers for one request and response exchange: an empty request, and a response
 * that wraps an error number, error tips, a timestamp and a nested CheckRestrictData payload. Gson
 * binds the snake_case JSON keys to the camelCase fields through @SerializedName, while data and
 * ts are matched by their own field names. Each class compares and hashes field by field, so a
 * response's equality and hash depend on its payload's equals and hashCode. clone is the shallow
 * Object.clone, so a cloned response shares its data instance with the original.
 */
package com.bytedance.npy_student_api.v1_check_rule_restrict;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiCheckRuleRestrictV1 {
  @RpcKeep
  public static final class CheckRestrictData implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @SerializedName("museum_url")
    public String museumUrl;

    @SerializedName("obtain_building_count")
    public long obtainBuildingCount;

    @SerializedName("restrict_type")
    public int restrictType;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof CheckRestrictData)) {
        // Any argument that is not a CheckRestrictData falls through to Object.equals, which is
        // identity; since o != this at this point, the result is false.
        return super.equals(o);
      }
      CheckRestrictData other = (CheckRestrictData) o;
      if (museumUrl != null ? !museumUrl.equals(other.museumUrl) : other.museumUrl != null) {
        return false;
      }
      if (obtainBuildingCount != other.obtainBuildingCount) {
        return false;
      }
      if (restrictType != other.restrictType) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the fields with multiplier 31 and folds the long by XORing its high and low 32
      // bits, as Long.hashCode does; with museumUrl null, obtainBuildingCount 5 and restrictType 2
      // the result is 31*(31*0+5)+2 = 157.
      return (31 * (31 * (0
              + (museumUrl != null ? museumUrl.hashCode() : 0)) + (int)(obtainBuildingCount ^ obtainBuildingCount >>> 32)) + restrictType);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class CheckRuleRestrictV1Request implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof CheckRuleRestrictV1Request)) {
        return super.equals(o);
      }
      CheckRuleRestrictV1Request other = (CheckRuleRestrictV1Request) o;
      // With no fields, every CheckRuleRestrictV1Request equals every other one, which matches the
      // constant hash of 0.
      return true;
    }

    @Override
    public int hashCode() {
      return (0
      );
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class CheckRuleRestrictV1Response implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    public CheckRestrictData data;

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
      if (!(o instanceof CheckRuleRestrictV1Response)) {
        return super.equals(o);
      }
      CheckRuleRestrictV1Response other = (CheckRuleRestrictV1Response) o;
      if (errNo != other.errNo) {
        return false;
      }
      if (errTips != null ? !errTips.equals(other.errTips) : other.errTips != null) {
        return false;
      }
      if (ts != other.ts) {
        return false;
      }
      // Delegates to CheckRestrictData.equals, so two responses holding distinct but field-equal
      // payloads compare equal.
      if (data != null ? !data.equals(other.data) : other.data != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return (31 * (31 * (31 * (0
              + errNo) + (errTips != null ? errTips.hashCode() : 0)) + (int)(ts ^ ts >>> 32)) + (data != null ? data.hashCode() : 0));
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }
}
