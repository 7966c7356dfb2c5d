/*
 * Lists the currency kinds with explicit wire numbers 0, 1 and 5, and maps those numbers back to
 * constants for its Wire enum adapter.
 */
package edu.drariza.envelope;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CurrencyType implements WireEnum {
  CurrencyTypeUnknown(0),

  CurrencyTypeGold(1),

  CurrencyTypeGeniusStar(5);

  public static final ProtoAdapter<CurrencyType> ADAPTER = new ProtoAdapter_CurrencyType();

  private final int value;

  CurrencyType(int value) {
    this.value = value;
  }

  /**
   * This number, not ordinal(), is what goes on the wire, so CurrencyTypeGeniusStar encodes as 5
   * even though it is the third constant.
   */
  @Override
  public int getValue() {
    return value;
  }

  /**
   * A number with no constant, such as 2 or 3, yields null rather than an exception.
   */
  public static CurrencyType fromValue(int value) {
    switch (value) {
      case 0: return CurrencyTypeUnknown;
      case 1: return CurrencyTypeGold;
      case 5: return CurrencyTypeGeniusStar;
      default: return null;
    }
  }

  private static final class ProtoAdapter_CurrencyType extends EnumAdapter<CurrencyType> {
    ProtoAdapter_CurrencyType() {
      super(CurrencyType.class);
    }

    /**
     * A null result from this mapping is what the enum adapter turns into
     * EnumConstantNotFoundException, which EnvelopeFsmData's decode catches.
     */
    @Override
    protected CurrencyType fromValue(int value) {
      return CurrencyType.fromValue(value);
    }
  }
}
