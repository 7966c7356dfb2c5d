/*
 * Carries the schedule-card list exchange as plain data classes that Gson maps to and from JSON:
 * an empty request, a response envelope with error code, tips and timestamp, and a payload holding
 * the cards and a focus index. Each class gives value equality over all its fields, a matching
 * 31-based hash and a shallow clone. The response compares its payload through the payload's own
 * equals, so equality runs down the whole tree.
 */
package com.bytedance.npy_student_api.v1_get_schedule_card_list;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiGetScheduleCardListV1 {
  @RpcKeep
  public static final class ScheduleCardListData implements Serializable,Cloneable {
    /**
     * Fixed at 0; Java serialization compares this value on reading, so a stream from any class
     * version that also declares 0 passes that check.
     */
    private static final long serialVersionUID = 0L;

    /**
     * 卡片列表
     */
    @SerializedName("card_list")
    public List<Pb_NpyApiCommon.ScheduleCardV1> cardList;

    /**
     * 焦点卡片位置
     */
    @SerializedName("focus_card_index")
    public int focusCardIndex;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      }
      if (!(other instanceof ScheduleCardListData)) {
        // Here other is neither this instance nor a ScheduleCardListData, so Object.equals, which
        // only tests identity, returns false.
        return super.equals(other);
      }
      ScheduleCardListData that = (ScheduleCardListData)other;
      // Null-safe: two null lists are equal, but a null list never equals a non-null one, even an
      // empty one, and List.equals compares elements in order.
      if (this.cardList != null ? !this.cardList.equals(that.cardList) : that.cardList != null) {
        return false;
      }
      if (this.focusCardIndex != that.focusCardIndex) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + (this.cardList != null ? this.cardList.hashCode() : 0);
      // Example: a null list and focus index 3 give 31*0+0 = 0, then 31*0+3 = 3.
      result = 31 * result + this.focusCardIndex;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // Object.clone copies each field as is, so the clone shares the same card list, and changing
      // that list changes both objects.
      return (ScheduleCardListData)super.clone();
    }
  }

  /**
   * 获取课表卡片列表响应
   */
  @RpcKeep
  public static final class GetScheduleCardListV1Response implements Serializable,Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 错误码
     */
    @SerializedName("err_no")
    public int errNo;

    /**
     * 错误信息
     */
    @SerializedName("err_tips")
    public String errTips;

    /**
     * 时间戳
     */
    public long ts;

    /**
     * 数据
     */
    public ScheduleCardListData data;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      }
      if (!(other instanceof GetScheduleCardListV1Response)) {
        return super.equals(other);
      }
      GetScheduleCardListV1Response that = (GetScheduleCardListV1Response)other;
      if (this.errNo != that.errNo) {
        return false;
      }
      if (this.errTips != null ? !this.errTips.equals(that.errTips) : that.errTips != null) {
        return false;
      }
      if (this.ts != that.ts) {
        return false;
      }
      if (this.data != null ? !this.data.equals(that.data) : that.data != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + this.errNo;
      result = 31 * result + (this.errTips != null ? this.errTips.hashCode() : 0);
      // Folds the 64-bit timestamp into 32 bits by XOR of its high and low halves, e.g. ts
      // 0x100000002 gives 1 ^ 2 = 3.
      result = 31 * result + (int)(this.ts ^ (this.ts >>> 32));
      result = 31 * result + (this.data != null ? this.data.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return (GetScheduleCardListV1Response)super.clone();
    }
  }

  /**
   * 获取课表卡片列表请求
   */
  @RpcKeep
  public static final class GetScheduleCardListV1Request implements Serializable,Cloneable {
    private static final long serialVersionUID = 0L;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      }
      if (!(other instanceof GetScheduleCardListV1Request)) {
        return super.equals(other);
      }
      GetScheduleCardListV1Request that = (GetScheduleCardListV1Request)other;
      // The request has no fields, so any two requests are equal and hashCode is always 0, which
      // keeps equals and hashCode in agreement.
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return (GetScheduleCardListV1Request)super.clone();
    }
  }
}
