/*
 * Immutable protocol-buffer message with booleans at tags 1 and 3, a string at tag 2 and an int32
 * at tag 10, plus retained unknown fields. ProtoAdapter_UserHandUpAttr encodes the four fields in
 * tag order, followed by the unknown bytes. It decodes by filling a Builder whose defaults cover
 * any tag the input leaves out. CREATOR parcels instances through the same ADAPTER, and changes
 * are made by calling newBuilder, setting fields and calling build.
 */
package edu.drariza.common;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserHandUpAttr extends AndroidMessage<UserHandUpAttr, UserHandUpAttr.Builder> {
  public static final ProtoAdapter<UserHandUpAttr> ADAPTER = new ProtoAdapter_UserHandUpAttr();

  public static final Parcelable.Creator<UserHandUpAttr> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_IS_HAND_UP = false;

  /**
   * The default is the empty string, not null, so a decoded message without tag 2 reports "" here.
   */
  public static final String DEFAULT_HAND_UP_TS_MS = "";

  public static final Boolean DEFAULT_IS_PICK_UP = false;

  public static final Integer DEFAULT_VERSION = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_hand_up;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String hand_up_ts_ms;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_pick_up;

  /**
   * Using tag 10 leaves tags 4 to 9 without a field, so input that carries them lands in the
   * unknown fields instead of being dropped.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer version;

  /**
   * Convenience form with empty unknown fields. Any argument may be null, which leaves that field
   * out of the encoding, the size and toString.
   */
  public UserHandUpAttr(Boolean is_hand_up, String hand_up_ts_ms, Boolean is_pick_up,
      Integer version) {
    this(is_hand_up, hand_up_ts_ms, is_pick_up, version, ByteString.EMPTY);
  }

  public UserHandUpAttr(Boolean is_hand_up, String hand_up_ts_ms, Boolean is_pick_up,
      Integer version, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_hand_up = is_hand_up;
    this.hand_up_ts_ms = hand_up_ts_ms;
    this.is_pick_up = is_pick_up;
    this.version = version;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_hand_up = is_hand_up;
    builder.hand_up_ts_ms = hand_up_ts_ms;
    builder.is_pick_up = is_pick_up;
    builder.version = version;
    // The copy carries the unknown fields too, so rebuilding it without changes gives a message
    // equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserHandUpAttr)) return false;
    UserHandUpAttr o = (UserHandUpAttr) other;
    // Unknown bytes are compared first and count towards equality along with the four fields.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(is_hand_up, o.is_hand_up)
        && Internal.equals(hand_up_ts_ms, o.hand_up_ts_ms)
        && Internal.equals(is_pick_up, o.is_pick_up)
        && Internal.equals(version, o.version);
  }

  @Override
  public int hashCode() {
    // The result is cached in the base-class field, where 0 doubles as "not computed", so a real
    // hash of 0 is recomputed each time. Each step multiplies by 37 and adds the next field's
    // hash, with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (is_hand_up != null ? is_hand_up.hashCode() : 0);
      result = result * 37 + (hand_up_ts_ms != null ? hand_up_ts_ms.hashCode() : 0);
      result = result * 37 + (is_pick_up != null ? is_pick_up.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (is_hand_up != null) builder.append(", is_hand_up=").append(is_hand_up);
    if (hand_up_ts_ms != null) builder.append(", hand_up_ts_ms=").append(hand_up_ts_ms);
    if (is_pick_up != null) builder.append(", is_pick_up=").append(is_pick_up);
    if (version != null) builder.append(", version=").append(version);
    // Drops the leading ", " of the first present field; for example, with only version=3 set the
    // result is "UserHandUpAttr{version=3}".
    return builder.replace(0, 2, "UserHandUpAttr{").append('}').toString();
  }

  private static final class ProtoAdapter_UserHandUpAttr extends ProtoAdapter<UserHandUpAttr> {
    ProtoAdapter_UserHandUpAttr() {
      super(FieldEncoding.LENGTH_DELIMITED, UserHandUpAttr.class);
    }

    @Override
    public int encodedSize(UserHandUpAttr value) {
      // The sum must match what encode writes. Null fields add nothing, so a message whose fields
      // are all null encodes to just its unknown bytes.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_hand_up)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.hand_up_ts_ms)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_pick_up)
          + ProtoAdapter.INT32.encodedSizeWithTag(10, value.version)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserHandUpAttr value) throws IOException {
      // Fields are written in ascending tag order with the unknown bytes last, mirroring
      // encodedSize above.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_hand_up);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.hand_up_ts_ms);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_pick_up);
      ProtoAdapter.INT32.encodeWithTag(writer, 10, value.version);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserHandUpAttr decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats in the input, the later value wins, because each setter simply
          // replaces the field.
          case 1: builder.is_hand_up(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.hand_up_ts_ms(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.is_pick_up(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.version(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Tags 4 to 9 and any other unlisted tag are skipped here and later collected by
            // endMessageAndGetUnknownFields.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserHandUpAttr redact(UserHandUpAttr value) {
      Builder builder = value.newBuilder();
      // The redacted copy keeps all four fields and strips only the unknown bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Builder for UserHandUpAttr.
   */
  public static final class Builder extends Message.Builder<UserHandUpAttr, Builder> {
    public Boolean is_hand_up;

    public String hand_up_ts_ms;

    public Boolean is_pick_up;

    public Integer version;

    public Builder() {
      // These starting values equal the DEFAULT_ constants, so decode never yields null for a tag
      // it did not see.
      is_hand_up = false;
      hand_up_ts_ms = "";
      is_pick_up = false;
      version = 0;
    }

    public Builder is_hand_up(Boolean is_hand_up) {
      this.is_hand_up = is_hand_up;
      return this;
    }

    public Builder hand_up_ts_ms(String hand_up_ts_ms) {
      this.hand_up_ts_ms = hand_up_ts_ms;
      return this;
    }

    public Builder is_pick_up(Boolean is_pick_up) {
      this.is_pick_up = is_pick_up;
      return this;
    }

    public Builder version(Integer version) {
      this.version = version;
      return this;
    }

    @Override
    public UserHandUpAttr build() {
      // Passes the current field values as they are, nulls included, together with the unknown
      // bytes collected so far.
      return new UserHandUpAttr(is_hand_up, hand_up_ts_ms, is_pick_up, version, super.buildUnknownFields());
    }
  }
}
