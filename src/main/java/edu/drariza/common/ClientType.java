/*
 * Lists client kinds with their protobuf enum numbers 0 to 7 and supplies the Wire adapter that
 * converts between numbers and constants.
 */
package edu.drariza.common;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ClientType implements WireEnum {
  /**
   * pb 要求也要有 index 为 0 的枚举值
   */
  ClientTypeUnknown(0),

  ClientTypeTeacherNormal(1),

  ClientTypeTeacherPush(2),

  ClientTypeStudentNormal(3),

  ClientTypeSupervisor(4),

  ClientTypeOperation(5),

  /**
   * 数据回传
   */
  ClientTypeDataEcho(6),

  ClientTypeHandWriting(7);

  /**
   * The adapter encodes getValue() and decodes through fromValue(), so a new constant needs a
   * matching case there or it cannot be decoded.
   */
  public static final ProtoAdapter<ClientType> ADAPTER = new ProtoAdapter_ClientType();

  private final int value;

  ClientType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ClientType fromValue(int value) {
    // Any number outside 0 to 7 gives null, which Wire's EnumAdapter reports as an
    // EnumConstantNotFoundException during decoding.
    switch (value) {
      case 0: return ClientTypeUnknown;
      case 1: return ClientTypeTeacherNormal;
      case 2: return ClientTypeTeacherPush;
      case 3: return ClientTypeStudentNormal;
      case 4: return ClientTypeSupervisor;
      case 5: return ClientTypeOperation;
      case 6: return ClientTypeDataEcho;
      case 7: return ClientTypeHandWriting;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    // This number is what goes on the wire, not ordinal(); here the two happen to match for every
    // constant.
    return value;
  }

  private static final class ProtoAdapter_ClientType extends EnumAdapter<ClientType> {
    ProtoAdapter_ClientType() {
      super(ClientType.class);
    }

    @Override
    protected ClientType fromValue(int value) {
      return ClientType.fromValue(value);
    }
  }
}
