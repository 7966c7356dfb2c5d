/*
 * Lists the clicker display kinds with their protobuf numbers 0 and 1, and supplies the codec that
 * ClickerFsm uses for field 3.
 */
package com.edu.npy.answer.ui.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ClickerType implements WireEnum {
  ClickerTypeUnknown(0),
  ClickerTypeText(1);

  public static ChangeQuickRedirect changeQuickRedirect;

  public static final ProtoAdapter<ClickerType> ADAPTER = new ProtoAdapter_ClickerType();

  /**
   * Wire number written on encode through getValue.
   */
  private final int value;

  ClickerType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ClickerType fromValue(int value) {
    // Any number other than 0 or 1 returns null.
    switch (value) {
      case 0: return ClickerTypeUnknown;
      case 1: return ClickerTypeText;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_ClickerType extends EnumAdapter<ClickerType> {
    public static ChangeQuickRedirect changeQuickRedirect;

    ProtoAdapter_ClickerType() {
      super(ClickerType.class);
    }

    /**
     * EnumAdapter turns a null from this lookup into EnumConstantNotFoundException, which
     * ClickerFsm's decode catches to keep the raw number as an unknown field.
     */
    @Override
    public ClickerType fromValue(int value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 12123);
      return proxyResult.isSupported ? (ClickerType) proxyResult.result : ClickerType.fromValue(value);
    }
  }
}
