/*
 * Models a request carrying a room id string and a BeautyMode, and converts it to and from
 * protobuf through the Wire runtime. Instances are immutable, changes and decoding go through the
 * Builder, and the nested adapter is shared by encoding, decoding, redaction and the Android
 * parcel CREATOR. Unrecognized tags and unknown BeautyMode numbers are kept as unknown-field bytes
 * so they survive a decode and re-encode.
 */
package edu.drariza.user;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import edu.drariza.common.BeautyMode;

import java.io.IOException;

import okio.ByteString;

public final class UpdateBeautyModeRequest extends AndroidMessage<UpdateBeautyModeRequest, UpdateBeautyModeRequest.Builder> {
  public static final ProtoAdapter<UpdateBeautyModeRequest> ADAPTER = new ProtoAdapter_UpdateBeautyModeRequest();

  public static final Parcelable.Creator<UpdateBeautyModeRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These match the Builder's starting values, so decoding input that lacks a tag leaves room_id
   * empty and beauty_mode at BeautyModeUnknown.
   */
  public static final String DEFAULT_ROOM_ID = "";

  public static final BeautyMode DEFAULT_BEAUTY_MODE = BeautyMode.BeautyModeUnknown;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_id;

  @WireField(
      tag = 2,
      adapter = "edu.drariza.common.BeautyMode#ADAPTER"
  )
  public final BeautyMode beauty_mode;

  /**
   * Passes ByteString.EMPTY as the unknown fields; either argument may be null, and a null field
   * is left out by encode.
   */
  public UpdateBeautyModeRequest(String room_id, BeautyMode beauty_mode) {
    this(room_id, beauty_mode, ByteString.EMPTY);
  }

  public UpdateBeautyModeRequest(String room_id, BeautyMode beauty_mode, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.room_id = room_id;
    this.beauty_mode = beauty_mode;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.room_id = room_id;
    builder.beauty_mode = beauty_mode;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown-field bytes take part in equality, so two requests with the same room and mode but
   * different unrecognized data compare unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateBeautyModeRequest)) return false;
    UpdateBeautyModeRequest o = (UpdateBeautyModeRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(beauty_mode, o.beauty_mode);
  }

  /**
   * The hash is cached in the inherited field, with 0 meaning not computed. It is the
   * unknown-bytes hash times 37 plus the room_id hash, then times 37 plus the beauty_mode hash,
   * with nulls counting as 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (beauty_mode != null ? beauty_mode.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * With both fields null the replace on the empty buffer yields UpdateBeautyModeRequest{};
   * otherwise it swaps the first leading comma and space for the class name.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (beauty_mode != null) builder.append(", beauty_mode=").append(beauty_mode);
    return builder.replace(0, 2, "UpdateBeautyModeRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UpdateBeautyModeRequest, Builder> {
    public String room_id = "";

    public BeautyMode beauty_mode = BeautyMode.BeautyModeUnknown;

    public Builder room_id(String room_id) {
      this.room_id = room_id;
      return this;
    }

    public Builder beauty_mode(BeautyMode beauty_mode) {
      this.beauty_mode = beauty_mode;
      return this;
    }

    @Override
    public UpdateBeautyModeRequest build() {
      return new UpdateBeautyModeRequest(room_id, beauty_mode, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UpdateBeautyModeRequest extends ProtoAdapter<UpdateBeautyModeRequest> {
    public ProtoAdapter_UpdateBeautyModeRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateBeautyModeRequest.class);
    }

    /**
     * Equals the tagged size of each non-null field plus the raw unknown bytes, matching what
     * encode writes: the fields in tag order, followed by the unknown bytes.
     */
    @Override
    public int encodedSize(UpdateBeautyModeRequest value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
          + BeautyMode.ADAPTER.encodedSizeWithTag(2, value.beauty_mode)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateBeautyModeRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
      BeautyMode.ADAPTER.encodeWithTag(writer, 2, value.beauty_mode);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateBeautyModeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
          // A mode number with no BeautyMode constant is stored as a varint unknown field under
          // tag 2, and beauty_mode keeps its prior value, BeautyModeUnknown unless an earlier tag
          // 2 set it.
          case 2: {
            try {
              builder.beauty_mode(BeautyMode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Other tags are buffered by the reader and returned by endMessageAndGetUnknownFields
          // with the same token.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * No field here goes through a nested redact; the copy keeps room_id and beauty_mode as they
     * are and drops only the unknown bytes.
     */
    @Override
    public UpdateBeautyModeRequest redact(UpdateBeautyModeRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
