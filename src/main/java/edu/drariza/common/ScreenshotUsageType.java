/*
 * Lists the screenshot usage kinds as a Wire protobuf enum, mapping each constant to a fixed wire
 * number and back again through fromValue.
 */
package edu.drariza.common;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ScreenshotUsageType implements WireEnum {
  /**
   * 未知类型
   */
  ScreenshotUsageTypeUnknown(0),

  /**
   * 上传图片反馈
   */
  ScreenshotUsageTypeFeedback(1),

  /**
   * 屏幕标注截屏上传
   */
  ScreenshotUsageTypeMark(2);

  public static final ProtoAdapter<ScreenshotUsageType> ADAPTER = new ProtoAdapter_ScreenshotUsageType();

  private final int value;

  ScreenshotUsageType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number other than 0, 1 or 2. The adapter below decodes only through this
   * switch, so a new constant also needs a case here.
   */
  public static ScreenshotUsageType fromValue(int value) {
    switch (value) {
      case 0: return ScreenshotUsageTypeUnknown;
      case 1: return ScreenshotUsageTypeFeedback;
      case 2: return ScreenshotUsageTypeMark;
      default: return null;
    }
  }

  private static final class ProtoAdapter_ScreenshotUsageType extends EnumAdapter<ScreenshotUsageType> {
    ProtoAdapter_ScreenshotUsageType() {
      super(ScreenshotUsageType.class);
    }

    @Override
    protected ScreenshotUsageType fromValue(int value) {
      return ScreenshotUsageType.fromValue(value);
    }
  }
}
