/*
 * Wire enum for a stopwatch's type, mapping each constant to its wire number 0, 1 or 2.
 */
package edu.drariza.stopwatch;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 计时器类型
 */
public enum StopwatchType implements WireEnum {
  StopwatchTypeUnknown(0),

  StopwatchTypeCountDown(1),

  /**
   * 正向计数
   */
  StopwatchTypeCountUp(2);

  public static final ProtoAdapter<StopwatchType> ADAPTER = new ProtoAdapter_StopwatchType();

  private final int value;

  StopwatchType(int value) {
    this.value = value;
  }

  /**
   * Returns null for any other number. The EnumAdapter below then raises
   * EnumConstantNotFoundException, which message decoders catch so they can keep the raw value.
   */
  public static StopwatchType fromValue(int value) {
    switch (value) {
      case 0: return StopwatchTypeUnknown;
      case 1: return StopwatchTypeCountDown;
      case 2: return StopwatchTypeCountUp;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_StopwatchType extends EnumAdapter<StopwatchType> {
    ProtoAdapter_StopwatchType() {
      super(StopwatchType.class);
    }

    @Override
    protected StopwatchType fromValue(int value) {
      return StopwatchType.fromValue(value);
    }
  }
}
