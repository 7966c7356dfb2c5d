/*
 * Defines the request and response bodies for a global popup window query. The request has no
 * fields, while the response carries errNo, errTips, ts and a GetGlobalPopupWindowData holding an
 * id, a title, context text, two button labels and an int display flag. Response equality recurses
 * into the data object field by field, and each class clones shallowly, so a cloned response
 * points at the same data instance as its source.
 */
package com.bytedance.npy_student_api.v1_misc_global_popup_window;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiMiscGetGlobalPopupWindowV1 {

  @RpcKeep
  public static final class MiscGetGlobalPopupWindowV1Request implements Serializable, Cloneable {

    private static final long serialVersionUID = 0L;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Because the superclass is Object, this fallback is an identity check already known to
      // fail, so any other type or null gives false.
      if (!(o instanceof MiscGetGlobalPopupWindowV1Request)) {
        return super.equals(o);
      }
      MiscGetGlobalPopupWindowV1Request other = (MiscGetGlobalPopupWindowV1Request)o;

      // With no fields to compare, any two requests are equal, which matches the constant hashCode
      // of 0 below.
      return true;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return (MiscGetGlobalPopupWindowV1Request)super.clone();
    }

    @Override
    public int hashCode() {
      return 0;
    }
  }

  @RpcKeep
  public static final class MiscGetGlobalPopupWindowV1Response implements Serializable, Cloneable {

    private static final long serialVersionUID = 0L;

    @SerializedName("err_no")
    public int errNo;

    @SerializedName("err_tips")
    public String errTips;

    public long ts;

    /**
     * May be null; equals treats two null data values as equal, and hashCode adds 0 for a null
     * one.
     */
    public GetGlobalPopupWindowData data;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof MiscGetGlobalPopupWindowV1Response)) {
        return super.equals(o);
      }
      MiscGetGlobalPopupWindowV1Response other = (MiscGetGlobalPopupWindowV1Response)o;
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
      result = 31 * result + (data != null ? data.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return (MiscGetGlobalPopupWindowV1Response)super.clone();
    }
  }

  @RpcKeep
  public static final class GetGlobalPopupWindowData implements Serializable, Cloneable {

    private static final long serialVersionUID = 0L;

    public String id;

    public String title;

    public String context;

    @SerializedName("strong_button_name")
    public String strongButtonName;

    @SerializedName("weak_button_name")
    public String weakButtonName;

    // 是否需要展示弹窗
    @SerializedName("is_show_popup_window")
    public int isShowPopupWindow;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof GetGlobalPopupWindowData)) {
        return super.equals(o);
      }
      GetGlobalPopupWindowData other = (GetGlobalPopupWindowData)o;
      if (id != null ? !id.equals(other.id) : other.id != null) {
        return false;
      }

      if (title != null ? !title.equals(other.title) : other.title != null) {
        return false;
      }

      if (context != null ? !context.equals(other.context) : other.context != null) {
        return false;
      }

      if (strongButtonName != null ? !strongButtonName.equals(other.strongButtonName) : other.strongButtonName != null) {
        return false;
      }

      if (weakButtonName != null ? !weakButtonName.equals(other.weakButtonName) : other.weakButtonName != null) {
        return false;
      }

      if (isShowPopupWindow != other.isShowPopupWindow) {
        return false;
      }

      return true;
    }

    /**
     * Null strings add 0, so a data object whose fields are all null or zero hashes to 0.
     */
    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + (id != null ? id.hashCode() : 0);
      result = 31 * result + (title != null ? title.hashCode() : 0);
      result = 31 * result + (context != null ? context.hashCode() : 0);
      result = 31 * result + (strongButtonName != null ? strongButtonName.hashCode() : 0);
      result = 31 * result + (weakButtonName != null ? weakButtonName.hashCode() : 0);
      // The display flag is an int, not a boolean, so it is added unchanged as the last term and
      // equals tells apart every numeric value it can hold.
      result = 31 * result + isShowPopupWindow;
      return result;
    }

    /**
     * The five String fields are immutable and the flag is a primitive, so this shallow copy
     * cannot be changed through the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
      return (GetGlobalPopupWindowData)super.clone();
    }
  }
}
