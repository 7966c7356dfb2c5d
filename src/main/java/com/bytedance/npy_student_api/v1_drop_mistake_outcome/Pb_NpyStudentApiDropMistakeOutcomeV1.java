/*
 * Defines the request and response for dropping mistake outcomes, plus a DropMistakeOutcomeType
 * enum numbered 0 to 2. The request carries a list of outcome doc ids and an int drop type, and
 * the response carries only an error number, error tips and a timestamp. Gson names the fields
 * through @SerializedName and the enum constants through their "0", "1" and "2" names. Equality
 * and hashing go field by field. clone is the shallow Object.clone, so a cloned request shares its
 * outcomeDocIds list with the original.
 */
package com.bytedance.npy_student_api.v1_drop_mistake_outcome;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiDropMistakeOutcomeV1 {
  @RpcKeep
  public static final class DropMistakeOutcomeV1Request implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @SerializedName("outcome_doc_ids")
    public List<String> outcomeDocIds;

    @SerializedName("drop_type")
    public int dropType;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof DropMistakeOutcomeV1Request)) {
        return super.equals(o);
      }
      DropMistakeOutcomeV1Request other = (DropMistakeOutcomeV1Request) o;
      // List.equals compares element by element in order, so the same ids in a different order
      // make two requests unequal; a null list only equals another null list.
      if (outcomeDocIds != null ? !outcomeDocIds.equals(other.outcomeDocIds) : other.outcomeDocIds != null) {
        return false;
      }
      if (dropType != other.dropType) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return (31 * (0
              + (outcomeDocIds != null ? outcomeDocIds.hashCode() : 0)) + dropType);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class DropMistakeOutcomeV1Response implements Serializable, Cloneable {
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
      if (!(o instanceof DropMistakeOutcomeV1Response)) {
        return super.equals(o);
      }
      DropMistakeOutcomeV1Response other = (DropMistakeOutcomeV1Response) o;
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
      return (31 * (31 * (0
              + errNo) + (errTips != null ? errTips.hashCode() : 0)) + (int)(ts ^ ts >>> 32));
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public enum DropMistakeOutcomeType {
    @SerializedName("0")
    drop_mistake_outcome_type_unknown(0),

    @SerializedName("1")
    drop_mistake_outcome_type_all(1),

    @SerializedName("2")
    drop_mistake_outcome_type_part(2),

    UNRECOGNIZED(-1),;

    private final int value;

    /**
     * These constants equal the value fields of the matching enum constants and, being
     * compile-time constants, can serve as switch labels.
     */
    public static final int drop_mistake_outcome_type_unknown_VALUE = 0;

    public static final int drop_mistake_outcome_type_all_VALUE = 1;

    public static final int drop_mistake_outcome_type_part_VALUE = 2;

    public final int getValue() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Values other than 0, 1 and 2 return null rather than UNRECOGNIZED, so callers must handle a
     * null result.
     */
    public static DropMistakeOutcomeType findByValue(int value) {
      switch (value) {
        case 0: return drop_mistake_outcome_type_unknown;
        case 1: return drop_mistake_outcome_type_all;
        case 2: return drop_mistake_outcome_type_part;
        default: return null;
      }
    }

    private DropMistakeOutcomeType(int value) {
      this.value = value;
    }
  }
}
