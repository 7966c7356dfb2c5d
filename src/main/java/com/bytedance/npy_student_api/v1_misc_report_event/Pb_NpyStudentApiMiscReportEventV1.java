/*
 * Defines the request and response bodies for reporting a client event: the request carries an int
 * eventType and three optional payloads, a SwitchExtendClassVideo, a ClickPopupWindowData and a
 * MuseumTimeReport. The response is the errNo, errTips and ts triple. Request equality and hashing
 * walk eventType and then each payload in turn, delegating to the payload classes' own equals and
 * hashCode, so those nested classes must stay consistent for requests to compare correctly. Every
 * class clones shallowly, so a cloned request shares its payload objects with the original.
 */
package com.bytedance.npy_student_api.v1_misc_report_event;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiMiscReportEventV1 {

  @RpcKeep
  public static final class MiscReportEventV1Request implements Serializable, Cloneable {

    private static final long serialVersionUID = 0L;

    /**
     * Nothing here ties eventType to which payload is set; equals compares eventType and all three
     * payloads regardless, so two requests with the same type but different payloads are unequal.
     */
    @SerializedName("event_type")
    public int eventType;

    // 扩展课视频页切换
    @SerializedName("extend_video_switch")
    public SwitchExtendClassVideo extendVideoSwitch;

    // 点击弹窗事件上报
    @SerializedName("click_popup_window")
    public ClickPopupWindowData clickPopupWindow;

    @SerializedName("museum_time_report")
    public MuseumTimeReport museumTimeReport;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Only an object of the same type can match; for anything else, including null, the Object
      // identity check returns false.
      if (!(o instanceof MiscReportEventV1Request)) {
        return super.equals(o);
      }
      MiscReportEventV1Request other = (MiscReportEventV1Request)o;
      if (eventType != other.eventType) {
        return false;
      }

      if (extendVideoSwitch != null ? !extendVideoSwitch.equals(other.extendVideoSwitch) : other.extendVideoSwitch != null) {
        return false;
      }

      if (clickPopupWindow != null ? !clickPopupWindow.equals(other.clickPopupWindow) : other.clickPopupWindow != null) {
        return false;
      }

      if (museumTimeReport != null ? !museumTimeReport.equals(other.museumTimeReport) : other.museumTimeReport != null) {
        return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + eventType;
      result = 31 * result + (extendVideoSwitch != null ? extendVideoSwitch.hashCode() : 0);
      result = 31 * result + (clickPopupWindow != null ? clickPopupWindow.hashCode() : 0);
      // With all three payloads null the hash reduces to eventType * 29791, the product of three
      // multiplications by 31, for example 29791 for eventType 1.
      result = 31 * result + (museumTimeReport != null ? museumTimeReport.hashCode() : 0);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // The clone shares extendVideoSwitch, clickPopupWindow and museumTimeReport with the
      // original, so changing a payload field through either request affects both.
      return (MiscReportEventV1Request)super.clone();
    }
  }

  @RpcKeep
  public static final class MiscReportEventV1Response implements Serializable, Cloneable {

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
      if (!(o instanceof MiscReportEventV1Response)) {
        return super.equals(o);
      }
      MiscReportEventV1Response other = (MiscReportEventV1Response)o;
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
      // Same folding as the other responses: for errNo 0, errTips null and ts 1L << 32 the final
      // step adds 1, giving 1.
      result = 31 * result + (int) (ts ^ ts >>> 32);
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return (MiscReportEventV1Response)super.clone();
    }
  }

  @RpcKeep
  public static final class SwitchExtendClassVideo implements Serializable, Cloneable {

    private static final long serialVersionUID = 0L;

    /**
     * The value= form names the JSON key exactly as the plain form does elsewhere, so class_id and
     * video_uri fill classId and videoUri.
     */
    @SerializedName(value = "class_id")
    public String classId;

    @SerializedName(value = "video_uri")
    public String videoUri;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof SwitchExtendClassVideo)) {
        return super.equals(o);
      }
      SwitchExtendClassVideo other = (SwitchExtendClassVideo)o;
      if (classId != null ? !classId.equals(other.classId) : other.classId != null) {
        return false;
      }

      if (videoUri != null ? !videoUri.equals(other.videoUri) : other.videoUri != null) {
        return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + (classId != null ? classId.hashCode() : 0);
      result = 31 * result + (videoUri != null ? videoUri.hashCode() : 0);
      // For classId "a" and a null videoUri the hash is 31*0 + 97 = 97, then 31*97 + 0 = 3007.
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return (SwitchExtendClassVideo)super.clone();
    }
  }

  @RpcKeep
  public static final class ClickPopupWindowData implements Serializable, Cloneable {

    private static final long serialVersionUID = 0L;

    public String id;

    /**
     * An int rather than a boolean, so equals uses its exact value; for a null id and isAuth 1 the
     * hash is 0, then 31*0 + 1 = 1.
     */
    @SerializedName("is_auth")
    public int isAuth;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof ClickPopupWindowData)) {
        return super.equals(o);
      }
      ClickPopupWindowData other = (ClickPopupWindowData)o;
      if (id != null ? !id.equals(other.id) : other.id != null) {
        return false;
      }

      if (isAuth != other.isAuth) {
        return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + (id != null ? id.hashCode() : 0);
      result = 31 * result + isAuth;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return (ClickPopupWindowData)super.clone();
    }
  }

  @RpcKeep
  public static final class MuseumTimeReport implements Serializable, Cloneable {

    private static final long serialVersionUID = 0L;

    /**
     * No unit for duration is fixed by this code; it is compared and hashed as a plain int, so the
     * hash of a report equals its duration.
     */
    public int duration;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof MuseumTimeReport)) {
        return super.equals(o);
      }
      MuseumTimeReport other = (MuseumTimeReport)o;
      if (duration != other.duration) {
        return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + duration;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // The only field is an int, so the copy is fully independent of the original.
      return (MuseumTimeReport)super.clone();
    }
  }
}
