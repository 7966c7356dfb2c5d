/*
 * Immutable Wire protobuf message describing one envelope: an id, its envelope and currency kinds,
 * a text, a millisecond send time and a current index. It is also parcelable on Android through
 * CREATOR. Construction, builder round trips, equality, hashing and the nested adapter follow the
 * same pattern as BatterEnvelopeConfig. The difference is that decode() keeps enum numbers it
 * cannot map instead of failing. Builder supplies a default for every field, while the public
 * constructors store their arguments as given, null included.
 */
package edu.drariza.envelope;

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

public final class EnvelopeFsmData extends AndroidMessage<EnvelopeFsmData, EnvelopeFsmData.Builder> {
  public static final ProtoAdapter<EnvelopeFsmData> ADAPTER = new ProtoAdapter_EnvelopeFsmData();

  public static final Parcelable.Creator<EnvelopeFsmData> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Only Builder applies these defaults; the constructors never put them in place of null.
   */
  public static final String DEFAULT_ENVELOP_ID = "";

  public static final EnvelopeType DEFAULT_ENVELOPE_TYPE = EnvelopeType.EnvelopUnknown;

  /**
   * CurrencyTypeUnknown has wire number 0, so a builder left at this default writes 0 under tag 3.
   */
  public static final CurrencyType DEFAULT_CURRENCY_TYPE = CurrencyType.CurrencyTypeUnknown;

  public static final String DEFAULT_SEND_COPY = "";

  public static final Long DEFAULT_SEND_TS_MS = 0L;

  public static final Integer DEFAULT_CUR_ENVELOPE_INDEX = 0;

  /**
   * 红包ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String envelop_id;

  /**
   * 红包类型
   */
  @WireField(
      tag = 2,
      adapter = "edu.drariza.envelope.EnvelopeType#ADAPTER"
  )
  public final EnvelopeType envelope_type;

  /**
   * 货币类型
   */
  @WireField(
      tag = 3,
      adapter = "edu.drariza.envelope.CurrencyType#ADAPTER"
  )
  public final CurrencyType currency_type;

  /**
   * 文案
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String send_copy;

  /**
   * 发送时间戳（毫秒）
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long send_ts_ms;

  /**
   * 当前红包序号
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer cur_envelope_index;

  /**
   * Use this form for messages with no unknown fields to carry.
   */
  public EnvelopeFsmData(String envelop_id, EnvelopeType envelope_type, CurrencyType currency_type,
      String send_copy, Long send_ts_ms, Integer cur_envelope_index) {
    this(envelop_id, envelope_type, currency_type, send_copy, send_ts_ms, cur_envelope_index, ByteString.EMPTY);
  }

  public EnvelopeFsmData(String envelop_id, EnvelopeType envelope_type, CurrencyType currency_type,
      String send_copy, Long send_ts_ms, Integer cur_envelope_index, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown bytes. The six fields are stored as passed,
    // with no copying or null checks.
    super(ADAPTER, unknownFields);
    this.envelop_id = envelop_id;
    this.envelope_type = envelope_type;
    this.currency_type = currency_type;
    this.send_copy = send_copy;
    this.send_ts_ms = send_ts_ms;
    this.cur_envelope_index = cur_envelope_index;
  }

  @Override
  public Builder newBuilder() {
    // The new builder starts from this message's field values and unknown fields, so build() on an
    // unchanged builder gives an equal message.
    Builder builder = new Builder();
    builder.envelop_id = envelop_id;
    builder.envelope_type = envelope_type;
    builder.currency_type = currency_type;
    builder.send_copy = send_copy;
    builder.send_ts_ms = send_ts_ms;
    builder.cur_envelope_index = cur_envelope_index;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EnvelopeFsmData)) return false;
    EnvelopeFsmData o = (EnvelopeFsmData) other;
    // Unknown fields take part in equality, so a message holding an unmapped currency number
    // differs from one that does not. Internal.equals lets null fields compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(envelop_id, o.envelop_id)
        && Internal.equals(envelope_type, o.envelope_type)
        && Internal.equals(currency_type, o.currency_type)
        && Internal.equals(send_copy, o.send_copy)
        && Internal.equals(send_ts_ms, o.send_ts_ms)
        && Internal.equals(cur_envelope_index, o.cur_envelope_index);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. For
    // example, a running value of 2 folded with a cur_envelope_index of 5 gives 2*37+5 = 79 for
    // the last step.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (envelop_id != null ? envelop_id.hashCode() : 0);
      result = result * 37 + (envelope_type != null ? envelope_type.hashCode() : 0);
      result = result * 37 + (currency_type != null ? currency_type.hashCode() : 0);
      result = result * 37 + (send_copy != null ? send_copy.hashCode() : 0);
      result = result * 37 + (send_ts_ms != null ? send_ts_ms.hashCode() : 0);
      result = result * 37 + (cur_envelope_index != null ? cur_envelope_index.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (envelop_id != null) builder.append(", envelop_id=").append(envelop_id);
    if (envelope_type != null) builder.append(", envelope_type=").append(envelope_type);
    if (currency_type != null) builder.append(", currency_type=").append(currency_type);
    if (send_copy != null) builder.append(", send_copy=").append(send_copy);
    if (send_ts_ms != null) builder.append(", send_ts_ms=").append(send_ts_ms);
    if (cur_envelope_index != null) builder.append(", cur_envelope_index=").append(cur_envelope_index);
    // Each present field begins with ", ", and the first two characters are replaced by
    // "EnvelopeFsmData{". When every field is null the output is just "EnvelopeFsmData{}".
    return builder.replace(0, 2, "EnvelopeFsmData{").append('}').toString();
  }

  private static final class ProtoAdapter_EnvelopeFsmData extends ProtoAdapter<EnvelopeFsmData> {
    public ProtoAdapter_EnvelopeFsmData() {
      super(FieldEncoding.LENGTH_DELIMITED, EnvelopeFsmData.class);
    }

    @Override
    public int encodedSize(EnvelopeFsmData value) {
      // This keeps the same tags and adapters as encode(), so the size matches what is written.
      // The two enum fields are sized by their own adapters from their wire numbers.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.envelop_id)
          + EnvelopeType.ADAPTER.encodedSizeWithTag(2, value.envelope_type)
          + CurrencyType.ADAPTER.encodedSizeWithTag(3, value.currency_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.send_copy)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.send_ts_ms)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.cur_envelope_index)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EnvelopeFsmData value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.envelop_id);
      EnvelopeType.ADAPTER.encodeWithTag(writer, 2, value.envelope_type);
      CurrencyType.ADAPTER.encodeWithTag(writer, 3, value.currency_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.send_copy);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.send_ts_ms);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.cur_envelope_index);
      // Unknown fields, including any enum numbers decode() could not map, are written after tags
      // 1 to 6.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EnvelopeFsmData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.envelop_id(ProtoAdapter.STRING.decode(reader)); break;
          // An envelope_type number with no matching constant throws
          // EnumConstantNotFoundException. The raw number is then kept as a VARINT unknown field
          // under tag 2, and envelope_type keeps its builder default.
          case 2: {
            try {
              builder.envelope_type(EnvelopeType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            try {
              // The currency field recovers the same way. For example, a tag-3 value of 3 matches
              // none of 0, 1 or 5, so currency_type stays CurrencyTypeUnknown and 3 is stored as
              // an unknown VARINT under tag 3.
              builder.currency_type(CurrencyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.send_copy(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.send_ts_ms(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.cur_envelope_index(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is read here, and its bytes are kept for endMessageAndGetUnknownFields
            // after the loop.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public EnvelopeFsmData redact(EnvelopeFsmData value) {
      // No field is marked for redaction, so redaction only drops unknown fields, including the
      // unmapped enum numbers that decode() kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<EnvelopeFsmData, Builder> {
    public String envelop_id;

    public EnvelopeType envelope_type;

    public CurrencyType currency_type;

    public String send_copy;

    public Long send_ts_ms;

    public Integer cur_envelope_index;

    /**
     * Every field starts at its DEFAULT_ constant, so a message decoded from bytes that leave out
     * a tag gets that default instead of null.
     */
    public Builder() {
      envelop_id = DEFAULT_ENVELOP_ID;
      envelope_type = DEFAULT_ENVELOPE_TYPE;
      currency_type = DEFAULT_CURRENCY_TYPE;
      send_copy = DEFAULT_SEND_COPY;
      send_ts_ms = DEFAULT_SEND_TS_MS;
      cur_envelope_index = DEFAULT_CUR_ENVELOPE_INDEX;
    }

    /**
     * 红包ID
     */
    public Builder envelop_id(String envelop_id) {
      // There is no validation here; a null is accepted and later leaves tag 1 out of the
      // encoding.
      this.envelop_id = envelop_id;
      return this;
    }

    /**
     * 红包类型
     */
    public Builder envelope_type(EnvelopeType envelope_type) {
      this.envelope_type = envelope_type;
      return this;
    }

    /**
     * 货币类型
     */
    public Builder currency_type(CurrencyType currency_type) {
      this.currency_type = currency_type;
      return this;
    }

    /**
     * 文案
     */
    public Builder send_copy(String send_copy) {
      this.send_copy = send_copy;
      return this;
    }

    /**
     * 发送时间戳（毫秒）
     */
    public Builder send_ts_ms(Long send_ts_ms) {
      // The value is a boxed Long in milliseconds; a null is accepted and later leaves tag 5 out
      // of the encoding.
      this.send_ts_ms = send_ts_ms;
      return this;
    }

    /**
     * 当前红包序号
     */
    public Builder cur_envelope_index(Integer cur_envelope_index) {
      this.cur_envelope_index = cur_envelope_index;
      return this;
    }

    @Override
    public EnvelopeFsmData build() {
      // buildUnknownFields() turns what addUnknownFields and addUnknownField gathered during
      // decode() or newBuilder() into the ByteString that the message keeps.
      return new EnvelopeFsmData(envelop_id, envelope_type, currency_type, send_copy, send_ts_ms, cur_envelope_index, super.buildUnknownFields());
    }
  }
}
