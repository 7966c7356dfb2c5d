/*
 * Value object for collect-related display texts, assembled with the nested Builder: chain the
 * setters, then call build, which copies each builder field into a new instance. The object has no
 * setters. Only message and cancelText can be read back from a built object; the other six copied
 * fields have no getter here.
 */
package com.bytedance.bdp.serviceapi.hostimpl.collect;

public class CollectShowInfo {

  private String successTip;
  private String failTip;
  private String loginTip;
  private String message;
  private String buttonText;
  private String cancelText;
  private String iconUrl;
  private boolean showToast;

  /**
   * Private and unused here, so outside code cannot create an empty instance; build is the only
   * way to get one.
   */
  private CollectShowInfo() {
  }

  /**
   * Values are copied at build time, so later setter calls on the same builder do not change an
   * instance already built. Any field never set stays null, or false for showToast.
   */
  private CollectShowInfo(Builder builder) {
    successTip = builder.getSuccessTip();
    failTip = builder.getFailTip();
    loginTip = builder.getLoginTip();

    message = builder.getMessage();
    buttonText = builder.getButtonText();
    cancelText = builder.getCancelText();
    iconUrl = builder.getIconUrl();
    showToast = builder.isShowToast();
  }

  public String getMessage() {
    return message;
  }

  public String getCancelText() {
    return cancelText;
  }

  /**
   * Mutable builder whose setters return this for chaining. Its getters let the private
   * constructor read its state. Calling build twice yields two separate instances holding the
   * builder's values at each call.
   */
  public static class Builder {

    private String successTip;
    private String failTip;
    private String loginTip;
    private String message;
    private String buttonText;
    private String cancelText;
    private String iconUrl;
    private boolean showToast;

    public String getSuccessTip() {
      return successTip;
    }

    public Builder setSuccessTip(String successTip) {
      this.successTip = successTip;
      return this;
    }

    public String getFailTip() {
      return failTip;
    }

    public Builder setFailTip(String failTip) {
      this.failTip = failTip;
      return this;
    }

    public String getLoginTip() {
      return loginTip;
    }

    public Builder setLoginTip(String loginTip) {
      this.loginTip = loginTip;
      return this;
    }

    public String getMessage() {
      return message;
    }

    public Builder setMessage(String message) {
      this.message = message;
      return this;
    }

    public String getButtonText() {
      return buttonText;
    }

    public Builder setButtonText(String buttonText) {
      this.buttonText = buttonText;
      return this;
    }

    public String getCancelText() {
      return cancelText;
    }

    public Builder setCancelText(String cancelText) {
      this.cancelText = cancelText;
      return this;
    }

    public String getIconUrl() {
      return iconUrl;
    }

    public Builder setIconUrl(String iconUrl) {
      this.iconUrl = iconUrl;
      return this;
    }

    public boolean isShowToast() {
      return showToast;
    }

    public Builder setShowToast(boolean showToast) {
      this.showToast = showToast;
      return this;
    }

    public CollectShowInfo build() {
      return new CollectShowInfo(this);
    }
  }
}
