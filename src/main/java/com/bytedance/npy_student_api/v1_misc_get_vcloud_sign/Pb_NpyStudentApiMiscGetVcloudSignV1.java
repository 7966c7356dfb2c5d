/*
 * Defines the request and response bodies for fetching a signature record, where the request is
 * keyed by an int namespace. The response wraps errNo, errTips and ts plus a nested
 * VcloudSignData, whose fields Gson reads from snake_case JSON keys. The response's equals and
 * hashCode delegate to VcloudSignData, so when fields are added the two classes must keep equality
 * and hashing in step.
 */
package com.bytedance.npy_student_api.v1_misc_get_vcloud_sign;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiMiscGetVcloudSignV1 {

  @RpcKeep
  public static final class GetVcloudSignV1Request implements Serializable, Cloneable {

    /**
     * A fixed serialVersionUID ties Java serialization to this value; changing it makes previously
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 0L;

    public int namespace;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof GetVcloudSignV1Request)) {
        return super.equals(o);
      }
      GetVcloudSignV1Request other = (GetVcloudSignV1Request)o;
      if (namespace != other.namespace) {
        return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      // Starting from 0, a request's hash is just its namespace, so namespace 7 hashes to 7.
      result = 31 * result + namespace;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return (GetVcloudSignV1Request)super.clone();
    }
  }

  @RpcKeep
  public static final class GetVcloudSignV1Response implements Serializable, Cloneable {

    private static final long serialVersionUID = 0L;

    @SerializedName("err_no")
    public int errNo;

    @SerializedName("err_tips")
    public String errTips;

    public long ts;

    /**
     * Null when the JSON has no data key; equals treats a null data as equal only to another null
     * data, and hashCode adds 0 for it.
     */
    public VcloudSignData data;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof GetVcloudSignV1Response)) {
        return super.equals(o);
      }
      GetVcloudSignV1Response other = (GetVcloudSignV1Response)o;
      if (errNo != other.errNo) {
        return false;
      }

      if (errTips != null ? !errTips.equals(other.errTips) : other.errTips != null) {
        return false;
      }

      if (ts != other.ts) {
        return false;
      }

      if (data != null ? !data.equals(other.data) : other.data != null) {
        return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + errNo;
      result = 31 * result + (errTips != null ? errTips.hashCode() : 0);
      result = 31 * result + (int) (ts ^ ts >>> 32);
      // Each step multiplies the running value by 31 before adding the next field, so the same
      // values placed in a different field order give a different hash.
      result = 31 * result + (data != null ? data.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // Object.clone copies fields shallowly, so the clone shares the same VcloudSignData
      // instance, and setting clone.data.sign also changes the original's data.
      return (GetVcloudSignV1Response)super.clone();
    }
  }

  @RpcKeep
  public static final class VcloudSignData implements Serializable, Cloneable {

    private static final long serialVersionUID = 0L;

    // 签名
    public String sign;

    @SerializedName("access_key")
    public String accessKey;

    @SerializedName("service_id")
    public String serviceId;

    @SerializedName("template_id")
    public String templateId;

    // 过期时间
    @SerializedName("expire_time")
    public long expireTime;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof VcloudSignData)) {
        return super.equals(o);
      }
      VcloudSignData other = (VcloudSignData)o;
      if (sign != null ? !sign.equals(other.sign) : other.sign != null) {
        return false;
      }

      if (accessKey != null ? !accessKey.equals(other.accessKey) : other.accessKey != null) {
        return false;
      }

      if (serviceId != null ? !serviceId.equals(other.serviceId) : other.serviceId != null) {
        return false;
      }

      if (templateId != null ? !templateId.equals(other.templateId) : other.templateId != null) {
        return false;
      }

      if (expireTime != other.expireTime) {
        return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + (sign != null ? sign.hashCode() : 0);
      result = 31 * result + (accessKey != null ? accessKey.hashCode() : 0);
      result = 31 * result + (serviceId != null ? serviceId.hashCode() : 0);
      result = 31 * result + (templateId != null ? templateId.hashCode() : 0);
      // expireTime is compared as a raw long and folded here as expireTime ^ (expireTime >>> 32);
      // a value of 1L << 32 contributes 1 at this step.
      result = 31 * result + (int) (expireTime ^ expireTime >>> 32);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return (VcloudSignData)super.clone();
    }
  }
}
