/*
 * Maps the wire numbers 0, 1 and 2 to the three Resolution constants and back, and supplies an
 * adapter for reading and writing them in protobuf messages.
 */
package edu.drariza.page;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Resolution implements WireEnum {
  ResolutionUnknown(0),
  Resolution2K(1),
  Resolution4K(2);

  public static final ProtoAdapter<Resolution> ADAPTER = new ProtoAdapter_Resolution();

  private final int value;

  private Resolution(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static Resolution fromValue(int value) {
    switch(value) {
      case 0: return ResolutionUnknown;
      case 1: return Resolution2K;
      case 2: return Resolution4K;
      // Returning null for any other number makes the EnumAdapter raise
      // EnumConstantNotFoundException instead of producing a constant.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_Resolution extends EnumAdapter<Resolution> {
    ProtoAdapter_Resolution() {
      super(Resolution.class);
    }

    @Override
    protected Resolution fromValue(int value) {
      return Resolution.fromValue(value);
    }
  }
}
