/*
 * Wire enum with three constants numbered 0 to 2, where 0 is ScreenshotWayUnknown, and an
 * EnumAdapter that turns wire numbers back into constants through fromValue.
 */
package edu.drariza.mark;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ScreenshotWay implements WireEnum {
  ScreenshotWayUnknown(0),

  ScreenshotWayUserSelf(1),

  ScreenshotWayAuto(2);

  public static final ProtoAdapter<ScreenshotWay> ADAPTER = new ProtoAdapter_ScreenshotWay();

  private final int value;

  ScreenshotWay(int value) {
    this.value = value;
  }

  public static ScreenshotWay fromValue(int value) {
    switch (value) {
      case 0: return ScreenshotWayUnknown;
      case 1: return ScreenshotWayUserSelf;
      case 2: return ScreenshotWayAuto;
      // Any other number, negative or above 2, gives null, which EnumAdapter reports as
      // EnumConstantNotFoundException instead of returning a constant.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_ScreenshotWay extends EnumAdapter<ScreenshotWay> {
    ProtoAdapter_ScreenshotWay() {
      super(ScreenshotWay.class);
    }

    @Override
    protected ScreenshotWay fromValue(int value) {
      return ScreenshotWay.fromValue(value);
    }
  }
}
