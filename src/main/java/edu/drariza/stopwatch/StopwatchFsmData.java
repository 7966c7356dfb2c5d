/*
 * Holds the state of one stopwatch as a Wire protobuf message: its id, the configured length in
 * seconds, the start time as a millisecond timestamp, a display position and a type. Messages are
 * immutable and come from the nested Builder, whose build() hands its values and collected unknown
 * fields to the full constructor. ADAPTER turns messages into tagged bytes and back, filling a
 * fresh Builder while decoding. CREATOR reuses ADAPTER for Android parcels.
 */
package edu.drariza.stopwatch;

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

public final class StopwatchFsmData extends AndroidMessage<StopwatchFsmData, StopwatchFsmData.Builder> {
  /**
   * Declared before CREATOR because CREATOR reads it during static initialisation.
   */
  public static final ProtoAdapter<StopwatchFsmData> ADAPTER = new ProtoAdapter_StopwatchFsmData();

  public static final Parcelable.Creator<StopwatchFsmData> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_STOPWATCH_ID = "";

  public static final Long DEFAULT_DURATION_SECOND = 0L;

  public static final Long DEFAULT_BEGIN_TS_MS = 0L;

  public static final StopwatchType DEFAULT_TYPE = StopwatchType.StopwatchTypeUnknown;

  /**
   * 计时器id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String stopwatch_id;

  /**
   * 初始设置的时长，秒
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long duration_second;

  /**
   * 开始计时的时间，毫秒时间戳
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long begin_ts_ms;

  /**
   * 展示位置
   */
  @WireField(
      tag = 4,
      adapter = "edu.drariza.stopwatch.StopwatchPosition#ADAPTER"
  )
  public final StopwatchPosition position;

  /**
   * 计时器类型
   */
  @WireField(
      tag = 5,
      adapter = "edu.drariza.stopwatch.StopwatchType#ADAPTER"
  )
  public final StopwatchType type;

  public StopwatchFsmData(String stopwatch_id, Long duration_second, Long begin_ts_ms,
      StopwatchPosition position, StopwatchType type) {
    this(stopwatch_id, duration_second, begin_ts_ms, position, type, ByteString.EMPTY);
  }

  /**
   * Stores the values as given, with no null checks, so position may be null. A null position is
   * then left out of encoding, toString and the hash.
   */
  public StopwatchFsmData(String stopwatch_id, Long duration_second, Long begin_ts_ms,
      StopwatchPosition position, StopwatchType type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.stopwatch_id = stopwatch_id;
    this.duration_second = duration_second;
    this.begin_ts_ms = begin_ts_ms;
    this.position = position;
    this.type = type;
  }

  /**
   * Copies every field and the unknown bytes into a new Builder, so changes to the builder leave
   * this message as it was.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.stopwatch_id = stopwatch_id;
    builder.duration_second = duration_second;
    builder.begin_ts_ms = begin_ts_ms;
    builder.position = position;
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Compares the unknown bytes first, then each field with null-safe equality, so two messages
   * that both leave position unset are equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StopwatchFsmData)) return false;
    StopwatchFsmData o = (StopwatchFsmData) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(stopwatch_id, o.stopwatch_id)
        && Internal.equals(duration_second, o.duration_second)
        && Internal.equals(begin_ts_ms, o.begin_ts_ms)
        && Internal.equals(position, o.position)
        && Internal.equals(type, o.type);
  }

  /**
   * Caches the value in the inherited hashCode field, where 0 marks an uncomputed hash, so a true
   * result of 0 is recomputed on every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (stopwatch_id != null ? stopwatch_id.hashCode() : 0);
      result = result * 37 + (duration_second != null ? duration_second.hashCode() : 0);
      result = result * 37 + (begin_ts_ms != null ? begin_ts_ms.hashCode() : 0);
      result = result * 37 + (position != null ? position.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Shows only non-null fields. A Builder-made message with no setters called prints
   * StopwatchFsmData{stopwatch_id=, duration_second=0, begin_ts_ms=0, type=StopwatchTypeUnknown},
   * with position missing because it is null.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (stopwatch_id != null) builder.append(", stopwatch_id=").append(stopwatch_id);
    if (duration_second != null) builder.append(", duration_second=").append(duration_second);
    if (begin_ts_ms != null) builder.append(", begin_ts_ms=").append(begin_ts_ms);
    if (position != null) builder.append(", position=").append(position);
    if (type != null) builder.append(", type=").append(type);
    return builder.replace(0, 2, "StopwatchFsmData{").append('}').toString();
  }

  private static final class ProtoAdapter_StopwatchFsmData extends ProtoAdapter<StopwatchFsmData> {
    public ProtoAdapter_StopwatchFsmData() {
      super(FieldEncoding.LENGTH_DELIMITED, StopwatchFsmData.class);
    }

    /**
     * Sums each tag's size in the order encode writes them, plus the raw unknown-byte length. The
     * two must agree, because the length prefix written for this message as a nested field comes
     * from this sum.
     */
    @Override
    public int encodedSize(StopwatchFsmData value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.stopwatch_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.duration_second)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.begin_ts_ms)
          + StopwatchPosition.ADAPTER.encodedSizeWithTag(4, value.position)
          + StopwatchType.ADAPTER.encodedSizeWithTag(5, value.type)
          + value.unknownFields().size();
    }

    /**
     * Writes tags 1 to 5 in order, skipping null values, then appends the unknown bytes kept from
     * decoding.
     */
    @Override
    public void encode(ProtoWriter writer, StopwatchFsmData value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stopwatch_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.duration_second);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.begin_ts_ms);
      StopwatchPosition.ADAPTER.encodeWithTag(writer, 4, value.position);
      StopwatchType.ADAPTER.encodeWithTag(writer, 5, value.type);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Missing tags keep the Builder defaults, except position, which stays null. If a tag repeats,
     * the later value replaces the earlier one.
     */
    @Override
    public StopwatchFsmData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.stopwatch_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.duration_second(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.begin_ts_ms(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.position(StopwatchPosition.ADAPTER.decode(reader)); break;
          case 5: {
            try {
              builder.type(StopwatchType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Other tags are skipped here and gathered by the reader for
          // endMessageAndGetUnknownFields.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Only position is nested, so it alone goes through its adapter's redact, behind a null check
     * because it may be unset. Unknown fields are dropped and the scalar fields are kept.
     */
    @Override
    public StopwatchFsmData redact(StopwatchFsmData value) {
      Builder builder = value.newBuilder();
      if (builder.position != null) builder.position = StopwatchPosition.ADAPTER.redact(builder.position);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<StopwatchFsmData, Builder> {
    public String stopwatch_id;

    public Long duration_second;

    public Long begin_ts_ms;

    public StopwatchPosition position;

    public StopwatchType type;

    /**
     * position gets no default here, so a message built without setting it has a null position,
     * unlike the other four fields.
     */
    public Builder() {
      stopwatch_id = "";
      duration_second = DEFAULT_DURATION_SECOND;
      begin_ts_ms = DEFAULT_BEGIN_TS_MS;
      type = StopwatchType.StopwatchTypeUnknown;
    }

    public Builder stopwatch_id(String stopwatch_id) {
      this.stopwatch_id = stopwatch_id;
      return this;
    }

    public Builder duration_second(Long duration_second) {
      this.duration_second = duration_second;
      return this;
    }

    public Builder begin_ts_ms(Long begin_ts_ms) {
      this.begin_ts_ms = begin_ts_ms;
      return this;
    }

    public Builder position(StopwatchPosition position) {
      this.position = position;
      return this;
    }

    public Builder type(StopwatchType type) {
      this.type = type;
      return this;
    }

    @Override
    public StopwatchFsmData build() {
      return new StopwatchFsmData(stopwatch_id, duration_second, begin_ts_ms, position, type, super.buildUnknownFields());
    }
  }
}
