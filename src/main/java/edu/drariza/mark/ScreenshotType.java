/*
 * Wire enum for two kinds of screenshot, each tied to its protobuf number, with an adapter that
 * maps wire numbers to constants through fromValue.
 */
package edu.drariza.mark;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ScreenshotType implements WireEnum {
  ScreenshotTypeFullScreen(0),

  ScreenshotTypeVideoArea(1);

  public static final ProtoAdapter<ScreenshotType> ADAPTER = new ProtoAdapter_ScreenshotType();

  private final int value;

  ScreenshotType(int value) {
    this.value = value;
  }

  public static ScreenshotType fromValue(int value) {
    switch (value) {
      case 0: return ScreenshotTypeFullScreen;
      case 1: return ScreenshotTypeVideoArea;
      // Returning null for numbers other than 0 and 1 makes EnumAdapter raise
      // EnumConstantNotFoundException, which ScreenshotInfo.decode turns into an unknown field.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_ScreenshotType extends EnumAdapter<ScreenshotType> {
    ProtoAdapter_ScreenshotType() {
      super(ScreenshotType.class);
    }

    @Override
    protected ScreenshotType fromValue(int value) {
      return ScreenshotType.fromValue(value);
    }
  }
}
