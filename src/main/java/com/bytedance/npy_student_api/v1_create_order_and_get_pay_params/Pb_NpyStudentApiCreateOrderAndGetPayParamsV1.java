/*
 * Carries the data for creating an order and getting its payment parameters: a request of goodsId,
 * productId and payAmount, and a response that wraps an error number, error tips, a timestamp and
 * a payload holding iapSdkInfo, orderId and waitToPayOrderId. Gson binds the snake_case JSON keys
 * to fields through @SerializedName, while data and ts are matched by their field names. Every
 * value in the request and the payload is a String, so equality is exact text equality. clone is
 * the shallow Object.clone, so a cloned response shares its payload object with the original.
 */
package com.bytedance.npy_student_api.v1_create_order_and_get_pay_params;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiCreateOrderAndGetPayParamsV1 {
  @RpcKeep
  public static final class CreateOrderAndGetPayParamsData implements Serializable,
      Cloneable {
    private static final long serialVersionUID = 0L;

    @SerializedName("iap_sdk_info")
    public String iapSdkInfo;

    @SerializedName("order_id")
    public String orderId;

    @SerializedName("wait_to_pay_order_id")
    public String waitToPayOrderId;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof CreateOrderAndGetPayParamsData)) {
        return super.equals(o);
      }
      CreateOrderAndGetPayParamsData other = (CreateOrderAndGetPayParamsData) o;
      // Compares orderId first rather than in declaration order; the order only decides which
      // mismatch returns early, not the result.
      if (orderId != null ? !orderId.equals(other.orderId) : other.orderId != null) {
        return false;
      }
      if (iapSdkInfo != null ? !iapSdkInfo.equals(other.iapSdkInfo) : other.iapSdkInfo != null) {
        return false;
      }
      if (waitToPayOrderId != null ? !waitToPayOrderId.equals(other.waitToPayOrderId) : other.waitToPayOrderId != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // The hash order is orderId, iapSdkInfo, waitToPayOrderId; null fields contribute 0, so an
      // all-null payload hashes to 0.
      return (31 * (31 * (0
              + (orderId != null ? orderId.hashCode() : 0)) + (iapSdkInfo != null ? iapSdkInfo.hashCode() : 0)) + (waitToPayOrderId != null ? waitToPayOrderId.hashCode() : 0));
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class CreateOrderAndGetPayParamsV1Request implements Serializable,
      Cloneable {
    private static final long serialVersionUID = 0L;

    @SerializedName("goods_id")
    public String goodsId;

    @SerializedName("product_id")
    public String productId;

    /**
     * The amount is kept as text, so "1.0" and "1.00" are different values to equals and hashCode.
     */
    @SerializedName("pay_amount")
    public String payAmount;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof CreateOrderAndGetPayParamsV1Request)) {
        // A non-request argument goes to Object.equals, which is identity and so yields false
        // here.
        return super.equals(o);
      }
      CreateOrderAndGetPayParamsV1Request other = (CreateOrderAndGetPayParamsV1Request) o;
      if (goodsId != null ? !goodsId.equals(other.goodsId) : other.goodsId != null) {
        return false;
      }
      if (productId != null ? !productId.equals(other.productId) : other.productId != null) {
        return false;
      }
      if (payAmount != null ? !payAmount.equals(other.payAmount) : other.payAmount != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // With only payAmount set, the hash is just payAmount.hashCode(), because the two leading
      // null fields add 0 before each multiply by 31.
      return (31 * (31 * (0
              + (goodsId != null ? goodsId.hashCode() : 0)) + (productId != null ? productId.hashCode() : 0)) + (payAmount != null ? payAmount.hashCode() : 0));
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class CreateOrderAndGetPayParamsV1Response implements Serializable,
      Cloneable {
    private static final long serialVersionUID = 0L;

    public CreateOrderAndGetPayParamsData data;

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
      if (!(o instanceof CreateOrderAndGetPayParamsV1Response)) {
        return super.equals(o);
      }
      CreateOrderAndGetPayParamsV1Response other = (CreateOrderAndGetPayParamsV1Response) o;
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
      // errNo starts the chain, then errTips, then ts folded by XORing its high and low 32 bits,
      // then data; for example, errNo 1 with everything else null or zero gives 31*31*31 = 29791.
      return (31 * (31 * (31 * (0
              + errNo) + (errTips != null ? errTips.hashCode() : 0)) + (int)(ts ^ ts >>> 32)) + (data != null ? data.hashCode() : 0));
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }
}
