/*
 * Defines the request and response for fetching one class module. The request carries class_id and
 * module_type. The response wraps err_no, err_tips, ts and a ClassModuleStruct holding one
 * ModuleSummaryStruct. Each nested class compares all of its fields null-safely, hashes the same
 * fields with a multiplier of 31, and clones by shallow field copy, so nested objects stay shared.
 */
package com.bytedance.npy_student_api.v1_get_class_module;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiGetClassModuleV1 {
  @RpcKeep
  public static final class ClassModuleStruct implements Serializable, Cloneable {
    /**
     * Fixed serial version, unaffected by later field changes.
     */
    private static final long serialVersionUID = 0L;

    @SerializedName("module_info")
    public Pb_NpyApiCommon.ModuleSummaryStruct moduleInfo;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof ClassModuleStruct)) {
        // For null or another type this yields false, since Object.equals only compares identity.
        return super.equals(obj);
      }
      ClassModuleStruct other = (ClassModuleStruct) obj;
      boolean moduleInfoEquals;
      if (this.moduleInfo == null) {
        moduleInfoEquals = other.moduleInfo == null;
      } else {
        // Equality of the wrapped summary rests on ModuleSummaryStruct.equals.
        moduleInfoEquals = this.moduleInfo.equals(other.moduleInfo);
      }
      if (!moduleInfoEquals) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hashCode = 0;
      // A null moduleInfo gives 0, so two empty structs are equal and hash alike.
      hashCode = hashCode * 31 + (moduleInfo != null ? moduleInfo.hashCode() : 0);
      return hashCode;
    }

    @Override
    @SuppressWarnings("all")
    public Object clone() throws CloneNotSupportedException {
      // The clone keeps the same moduleInfo reference.
      return super.clone();
    }
  }

  @RpcKeep
  public static final class GetClassModuleV1Response
      implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @SerializedName("err_no")
    public int errNo;

    @SerializedName("err_tips")
    public String errTips;

    public long ts;

    public ClassModuleStruct data;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof GetClassModuleV1Response)) {
        return super.equals(obj);
      }
      GetClassModuleV1Response other = (GetClassModuleV1Response) obj;
      // Fields are checked in declaration order, and the first mismatch returns false.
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
      // The XOR of the high and low halves folds the long into an int; ts 0x100000000 gives 1.
      hashCode = hashCode * 31 + ((int) (ts ^ (ts >>> 32)));
      hashCode = hashCode * 31 + (data != null ? data.hashCode() : 0);
      return hashCode;
    }

    @Override
    @SuppressWarnings("all")
    public Object clone() throws CloneNotSupportedException {
      // The nested ClassModuleStruct is shared between the clone and its source.
      return super.clone();
    }
  }

  @RpcKeep
  public static final class GetClassModuleV1Request
      implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @SerializedName("class_id")
    public String classId;

    @SerializedName("module_type")
    public int moduleType;

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof GetClassModuleV1Request)) {
        return super.equals(obj);
      }
      GetClassModuleV1Request other = (GetClassModuleV1Request) obj;
      boolean classIdEquals;
      if (this.classId == null) {
        classIdEquals = other.classId == null;
      } else {
        classIdEquals = this.classId.equals(other.classId);
      }
      if (!classIdEquals) {
        return false;
      }
      // Module types are compared as plain ints; a default 0 matches only 0.
      if (this.moduleType != other.moduleType) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hashCode = 0;
      hashCode = hashCode * 31 + (classId != null ? classId.hashCode() : 0);
      // Worked example: classId null and moduleType 5 give 0, then 5; with classId set, its String
      // hash is multiplied by 31 before adding 5.
      hashCode = hashCode * 31 + moduleType;
      return hashCode;
    }

    @Override
    @SuppressWarnings("all")
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }
}
