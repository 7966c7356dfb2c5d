/*
 * Two-value enum, read and written as a protobuf varint through ADAPTER, that maps
 * UserPerformanceModeNormal to 0 and UserPerformanceModeSmooth to 1.
 */
package edu.drariza.common;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserPerformanceMode implements WireEnum {
  UserPerformanceModeNormal(0),
  UserPerformanceModeSmooth(1);

  public static final ProtoAdapter<UserPerformanceMode> ADAPTER = new ProtoAdapter_UserPerformanceMode();

  private final int value;

  UserPerformanceMode(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number other than 0 or 1. The adapter below passes that null on, and
   * Wire's EnumAdapter turns it into EnumConstantNotFoundException.
   */
  public static UserPerformanceMode fromValue(int value) {
    switch (value) {
      case 0: return UserPerformanceModeNormal;
      case 1: return UserPerformanceModeSmooth;
      default: return null;
    }
  }

  private static final class ProtoAdapter_UserPerformanceMode extends EnumAdapter<UserPerformanceMode> {
    ProtoAdapter_UserPerformanceMode() {
      super(UserPerformanceMode.class);
    }

    @Override
    protected UserPerformanceMode fromValue(int value) {
      return UserPerformanceMode.fromValue(value);
    }
  }
}
