/*
 * Defines an immutable protobuf message that reports an error code, error text and the latest
 * camera and microphone states, with its Android Parcel support, a protobuf adapter and a mutable
 * builder. Every instance is built through the constructor, directly or from Builder.build().
 * ADAPTER turns bytes into a Builder and then into a message, and turns a message back into bytes.
 * Fields the adapter does not recognise ride along in unknownFields, so decoding and re-encoding
 * keeps them. newBuilder() copies a message back into a Builder for edits, and redact() uses it to
 * produce a stripped copy.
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

public final class UpdateDeviceExistResponse extends AndroidMessage<UpdateDeviceExistResponse, UpdateDeviceExistResponse.Builder> {
  public static final ProtoAdapter<UpdateDeviceExistResponse> ADAPTER = new ProtoAdapter_UpdateDeviceExistResponse();

  /**
   * Parcel support is derived from ADAPTER, so a message crosses a Parcel as its protobuf
   * encoding, and any change to encode or decode also changes what parcels carry.
   */
  public static final Parcelable.Creator<UpdateDeviceExistResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * The defaults are applied only by Builder's constructor; calling a constructor directly can
   * still leave err_no or err_tips null.
   */
  public static final ErrNo DEFAULT_ERR_NO = ErrNo.SUCCESS;

  public static final String DEFAULT_ERR_TIPS = "";

  @WireField(
      tag = 1,
      adapter = "edu.drariza.common.ErrNo#ADAPTER"
  )
  public final ErrNo err_no;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_tips;

  /**
   * No default exists for the two state fields, so a decoded message that lacked tag 3 or 4 holds
   * null here.
   */
  @WireField(
      tag = 3,
      adapter = "edu.drariza.common.UserCameraState#ADAPTER"
  )
  public final UserCameraState latest_camera_state;

  @WireField(
      tag = 4,
      adapter = "edu.drariza.common.UserMicrophoneState#ADAPTER"
  )
  public final UserMicrophoneState latest_microphone_state;

  public UpdateDeviceExistResponse(ErrNo err_no, String err_tips, UserCameraState latest_camera_state, UserMicrophoneState latest_microphone_state) {
    this(err_no, err_tips, latest_camera_state, latest_microphone_state, ByteString.EMPTY);
  }

  /**
   * The unknown-field bytes are tags this class does not model, kept so that re-encoding
   * reproduces them; field values are stored exactly as passed, null included.
   */
  public UpdateDeviceExistResponse(ErrNo err_no, String err_tips, UserCameraState latest_camera_state, UserMicrophoneState latest_microphone_state, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_no = err_no;
    this.err_tips = err_tips;
    this.latest_camera_state = latest_camera_state;
    this.latest_microphone_state = latest_microphone_state;
  }

  /**
   * Copies every field and the unknown bytes, so calling build() on an untouched result gives a
   * message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.err_no = err_no;
    builder.err_tips = err_tips;
    builder.latest_camera_state = latest_camera_state;
    builder.latest_microphone_state = latest_microphone_state;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateDeviceExistResponse)) return false;
    UpdateDeviceExistResponse o = (UpdateDeviceExistResponse) other;
    // Unknown bytes take part in equality, so two messages with the same four fields but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_no, o.err_no)
        && Internal.equals(err_tips, o.err_tips)
        && Internal.equals(latest_camera_state, o.latest_camera_state)
        && Internal.equals(latest_microphone_state, o.latest_microphone_state);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field; a hash that happens to compute to 0 is
    // recomputed on every call, which is harmless because the fields never change.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (err_no != null ? err_no.hashCode() : 0);
      result = result * 37 + (err_tips != null ? err_tips.hashCode() : 0);
      result = result * 37 + (latest_camera_state != null ? latest_camera_state.hashCode() : 0);
      result = result * 37 + (latest_microphone_state != null ? latest_microphone_state.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_no != null) builder.append(", err_no=").append(err_no);
    if (err_tips != null) builder.append(", err_tips=").append(err_tips);
    if (latest_camera_state != null) builder.append(", latest_camera_state=").append(latest_camera_state);
    if (latest_microphone_state != null) builder.append(", latest_microphone_state=").append(latest_microphone_state);
    // Each present field is prefixed with ", ", and replace(0, 2, …) swaps the first prefix for
    // the class name; with only err_tips "x" set the result is
    // "UpdateDeviceExistResponse{err_tips=x}", and with every field null the empty buffer becomes
    // "UpdateDeviceExistResponse{}".
    return builder.replace(0, 2, "UpdateDeviceExistResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_UpdateDeviceExistResponse extends ProtoAdapter<UpdateDeviceExistResponse> {
    ProtoAdapter_UpdateDeviceExistResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateDeviceExistResponse.class);
    }

    @Override
    public int encodedSize(UpdateDeviceExistResponse value) {
      // Must count exactly what encode writes: a null field adds 0, while a non-null default is
      // still counted, e.g. an empty err_tips costs one tag byte plus one zero-length byte.
      return ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips)
          + UserCameraState.ADAPTER.encodedSizeWithTag(3, value.latest_camera_state)
          + UserMicrophoneState.ADAPTER.encodedSizeWithTag(4, value.latest_microphone_state)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateDeviceExistResponse value) throws IOException {
      ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
      UserCameraState.ADAPTER.encodeWithTag(writer, 3, value.latest_camera_state);
      UserMicrophoneState.ADAPTER.encodeWithTag(writer, 4, value.latest_microphone_state);
      // Unknown bytes go last, after the known tags in ascending order, and are copied verbatim.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateDeviceExistResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 once this message's bytes are used up; a tag seen twice overwrites
      // the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.err_no(ErrNo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An error number with no ErrNo constant leaves err_no at the Builder's SUCCESS
              // default and keeps the raw number as an unknown varint, so it survives re-encoding.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.err_tips(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.latest_camera_state(UserCameraState.ADAPTER.decode(reader)); break;
          case 4: builder.latest_microphone_state(UserMicrophoneState.ADAPTER.decode(reader)); break;
          default: {
            // The reader keeps the skipped bytes, and the endMessageAndGetUnknownFields call below
            // hands them back.
            reader.readUnknownField(tag);
          }
        }
      }
      // The token ties this call to the beginMessage above and must not be reused across nested
      // reads.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UpdateDeviceExistResponse redact(UpdateDeviceExistResponse value) {
      Builder builder = value.newBuilder();
      // Nested state messages are redacted through their own adapters; err_no and err_tips are
      // copied unchanged.
      if (builder.latest_camera_state != null) builder.latest_camera_state = UserCameraState.ADAPTER.redact(builder.latest_camera_state);
      if (builder.latest_microphone_state != null) builder.latest_microphone_state = UserMicrophoneState.ADAPTER.redact(builder.latest_microphone_state);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<UpdateDeviceExistResponse, Builder> {
    public ErrNo err_no;

    public String err_tips;

    public UserCameraState latest_camera_state;

    public UserMicrophoneState latest_microphone_state;

    /**
     * A fresh Builder starts at SUCCESS and "", while both state fields start null.
     */
    public Builder() {
      err_no = DEFAULT_ERR_NO;
      err_tips = DEFAULT_ERR_TIPS;
    }

    public Builder err_no(ErrNo err_no) {
      this.err_no = err_no;
      return this;
    }

    public Builder err_tips(String err_tips) {
      this.err_tips = err_tips;
      return this;
    }

    public Builder latest_camera_state(UserCameraState latest_camera_state) {
      this.latest_camera_state = latest_camera_state;
      return this;
    }

    public Builder latest_microphone_state(UserMicrophoneState latest_microphone_state) {
      this.latest_microphone_state = latest_microphone_state;
      return this;
    }

    @Override
    public UpdateDeviceExistResponse build() {
      return new UpdateDeviceExistResponse(err_no, err_tips, latest_camera_state, latest_microphone_state, super.buildUnknownFields());
    }
  }
}
