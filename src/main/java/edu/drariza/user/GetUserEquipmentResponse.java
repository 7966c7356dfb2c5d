/*
 * Holds one response message with eight tagged fields (an error code and error text, microphone
 * and camera state, beauty, stream and window modes, and an RtcRoomToPush value) and converts it
 * to and from the protobuf wire format through the Wire runtime. Instances are immutable; changes
 * go through newBuilder, which copies every field and the unknown bytes into a mutable Builder
 * whose build() makes a new instance. The nested adapter drives all encoding, decoding and
 * redaction, and CREATOR uses the same adapter for Android parcels. Unrecognized tags and enum
 * numbers are kept as unknown-field bytes and written back out on encode.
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
import edu.drariza.common.ErrNo;
import edu.drariza.common.RtcRoomToPush;
import edu.drariza.common.StreamMode;
import edu.drariza.common.UserCameraState;
import edu.drariza.common.UserMicrophoneState;
import edu.drariza.common.WindowMode;

import java.io.IOException;

import okio.ByteString;

public final class GetUserEquipmentResponse extends AndroidMessage<GetUserEquipmentResponse, GetUserEquipmentResponse.Builder> {
  /**
   * Declared before CREATOR because CREATOR's initializer reads it; static fields initialize in
   * textual order, so swapping the two would hand newCreator a null adapter. The constructor also
   * passes this adapter to the superclass.
   */
  public static final ProtoAdapter<GetUserEquipmentResponse> ADAPTER = new ProtoAdapter_GetUserEquipmentResponse();

  public static final Parcelable.Creator<GetUserEquipmentResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants hold the same values the Builder fields start with, but the Builder
   * assigns those values directly rather than reading these constants, so changing one does not
   * change the other.
   */
  public static final ErrNo DEFAULT_ERR_NO = ErrNo.SUCCESS;

  public static final String DEFAULT_ERR_TIPS = "";

  public static final BeautyMode DEFAULT_USER_BEAUTY_MODE = BeautyMode.BeautyModeUnknown;

  public static final StreamMode DEFAULT_USER_STREAM_MODE = StreamMode.StreamModeUnknown;

  public static final WindowMode DEFAULT_USER_WINDOW_MODE = WindowMode.WindowModeUnknown;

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

  @WireField(
      tag = 3,
      adapter = "edu.drariza.common.UserMicrophoneState#ADAPTER"
  )
  public final UserMicrophoneState user_microphone_state;

  @WireField(
      tag = 4,
      adapter = "edu.drariza.common.UserCameraState#ADAPTER"
  )
  public final UserCameraState user_camera_state;

  @WireField(
      tag = 5,
      adapter = "edu.drariza.common.BeautyMode#ADAPTER"
  )
  public final BeautyMode user_beauty_mode;

  @WireField(
      tag = 6,
      adapter = "edu.drariza.common.StreamMode#ADAPTER"
  )
  public final StreamMode user_stream_mode;

  @WireField(
      tag = 7,
      adapter = "edu.drariza.common.WindowMode#ADAPTER"
  )
  public final WindowMode user_window_mode;

  @WireField(
      tag = 8,
      adapter = "edu.drariza.common.RtcRoomToPush#ADAPTER"
  )
  public final RtcRoomToPush rtc_room_to_push;

  /**
   * Passes ByteString.EMPTY, so a message built this way carries no unknown fields. Any argument
   * may be null; a null field is skipped by encode and counted as zero bytes by encodedSize.
   */
  public GetUserEquipmentResponse(ErrNo err_no, String err_tips, UserMicrophoneState user_microphone_state, UserCameraState user_camera_state, BeautyMode user_beauty_mode, StreamMode user_stream_mode, WindowMode user_window_mode, RtcRoomToPush rtc_room_to_push) {
    this(err_no, err_tips, user_microphone_state, user_camera_state, user_beauty_mode, user_stream_mode, user_window_mode, rtc_room_to_push, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given with no null check; unknownFields holds raw bytes of fields this
   * class does not model and is compared, hashed and re-encoded along with the rest.
   */
  public GetUserEquipmentResponse(ErrNo err_no, String err_tips, UserMicrophoneState user_microphone_state, UserCameraState user_camera_state, BeautyMode user_beauty_mode, StreamMode user_stream_mode, WindowMode user_window_mode, RtcRoomToPush rtc_room_to_push, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_no = err_no;
    this.err_tips = err_tips;
    this.user_microphone_state = user_microphone_state;
    this.user_camera_state = user_camera_state;
    this.user_beauty_mode = user_beauty_mode;
    this.user_stream_mode = user_stream_mode;
    this.user_window_mode = user_window_mode;
    this.rtc_room_to_push = rtc_room_to_push;
  }

  /**
   * Copies all eight fields and the unknown bytes into a fresh Builder, so calling build() on an
   * unchanged builder yields a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.err_no = err_no;
    builder.err_tips = err_tips;
    builder.user_microphone_state = user_microphone_state;
    builder.user_camera_state = user_camera_state;
    builder.user_beauty_mode = user_beauty_mode;
    builder.user_stream_mode = user_stream_mode;
    builder.user_window_mode = user_window_mode;
    builder.rtc_room_to_push = rtc_room_to_push;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Equality covers the unknown-field bytes as well as all eight fields, so two messages with
   * identical known fields but different unrecognized data are not equal; Internal.equals treats
   * two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUserEquipmentResponse)) return false;
    GetUserEquipmentResponse o = (GetUserEquipmentResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_no, o.err_no)
        && Internal.equals(err_tips, o.err_tips)
        && Internal.equals(user_microphone_state, o.user_microphone_state)
        && Internal.equals(user_camera_state, o.user_camera_state)
        && Internal.equals(user_beauty_mode, o.user_beauty_mode)
        && Internal.equals(user_stream_mode, o.user_stream_mode)
        && Internal.equals(user_window_mode, o.user_window_mode)
        && Internal.equals(rtc_room_to_push, o.rtc_room_to_push);
  }

  /**
   * Caches the hash in the inherited hashCode field, with 0 meaning not yet computed; a message
   * whose hash comes out as 0 is recomputed on each call and gives the same value because the
   * fields are final. Each step multiplies by 37 and adds a field hash, with null counting as 0.
   * For example, with all eight fields null the result is the unknown-bytes hash times 37 to the
   * eighth power, in wrapping int arithmetic.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (err_no != null ? err_no.hashCode() : 0);
      result = result * 37 + (err_tips != null ? err_tips.hashCode() : 0);
      result = result * 37 + (user_microphone_state != null ? user_microphone_state.hashCode() : 0);
      result = result * 37 + (user_camera_state != null ? user_camera_state.hashCode() : 0);
      result = result * 37 + (user_beauty_mode != null ? user_beauty_mode.hashCode() : 0);
      result = result * 37 + (user_stream_mode != null ? user_stream_mode.hashCode() : 0);
      result = result * 37 + (user_window_mode != null ? user_window_mode.hashCode() : 0);
      result = result * 37 + (rtc_room_to_push != null ? rtc_room_to_push.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_no != null) builder.append(", err_no=").append(err_no);
    if (err_tips != null) builder.append(", err_tips=").append(err_tips);
    if (user_microphone_state != null) builder.append(", user_microphone_state=").append(user_microphone_state);
    if (user_camera_state != null) builder.append(", user_camera_state=").append(user_camera_state);
    if (user_beauty_mode != null) builder.append(", user_beauty_mode=").append(user_beauty_mode);
    if (user_stream_mode != null) builder.append(", user_stream_mode=").append(user_stream_mode);
    if (user_window_mode != null) builder.append(", user_window_mode=").append(user_window_mode);
    if (rtc_room_to_push != null) builder.append(", rtc_room_to_push=").append(rtc_room_to_push);
    // Each non-null field was appended with a leading ", ", and replace swaps the first two
    // characters for the class name and brace. With every field null the buffer is empty, replace
    // clamps its end to the length, and the result is GetUserEquipmentResponse{}.
    return builder.replace(0, 2, "GetUserEquipmentResponse{").append('}').toString();
  }

  /**
   * Fields are public and are set directly by newBuilder, decode and redact, or through the
   * chaining setters; build() does no validation, so null fields pass straight into the message.
   */
  public static final class Builder extends Message.Builder<GetUserEquipmentResponse, Builder> {
    public ErrNo err_no = ErrNo.SUCCESS;

    public String err_tips = "";

    /**
     * This field, user_camera_state and rtc_room_to_push start as null rather than a default
     * value, so a message built or decoded without tags 3, 4 or 8 has them null and toString omits
     * them.
     */
    public UserMicrophoneState user_microphone_state;

    public UserCameraState user_camera_state;

    public BeautyMode user_beauty_mode = BeautyMode.BeautyModeUnknown;

    public StreamMode user_stream_mode = StreamMode.StreamModeUnknown;

    public WindowMode user_window_mode = WindowMode.WindowModeUnknown;

    public RtcRoomToPush rtc_room_to_push;

    /**
     * Each setter stores its argument, null included, and returns this for chaining; decode calls
     * a setter once for each occurrence of a tag, so a repeated tag keeps the last value read.
     */
    public Builder err_no(ErrNo err_no) {
      this.err_no = err_no;
      return this;
    }

    public Builder err_tips(String err_tips) {
      this.err_tips = err_tips;
      return this;
    }

    public Builder user_microphone_state(UserMicrophoneState user_microphone_state) {
      this.user_microphone_state = user_microphone_state;
      return this;
    }

    public Builder user_camera_state(UserCameraState user_camera_state) {
      this.user_camera_state = user_camera_state;
      return this;
    }

    public Builder user_beauty_mode(BeautyMode user_beauty_mode) {
      this.user_beauty_mode = user_beauty_mode;
      return this;
    }

    public Builder user_stream_mode(StreamMode user_stream_mode) {
      this.user_stream_mode = user_stream_mode;
      return this;
    }

    public Builder user_window_mode(WindowMode user_window_mode) {
      this.user_window_mode = user_window_mode;
      return this;
    }

    public Builder rtc_room_to_push(RtcRoomToPush rtc_room_to_push) {
      this.rtc_room_to_push = rtc_room_to_push;
      return this;
    }

    /**
     * Combines the current field values with the unknown bytes accumulated through addUnknownField
     * and addUnknownFields.
     */
    @Override
    public GetUserEquipmentResponse build() {
      return new GetUserEquipmentResponse(err_no, err_tips, user_microphone_state, user_camera_state, user_beauty_mode, user_stream_mode, user_window_mode, rtc_room_to_push, super.buildUnknownFields());
    }
  }

  /**
   * Declares the message as length-delimited, which is how it is framed when it appears as a field
   * of another message.
   */
  private static final class ProtoAdapter_GetUserEquipmentResponse extends ProtoAdapter<GetUserEquipmentResponse> {
    public ProtoAdapter_GetUserEquipmentResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserEquipmentResponse.class);
    }

    /**
     * Must equal the byte count encode writes: each field's tagged size, which is zero for a null
     * field, plus the raw unknown bytes that encode appends unchanged.
     */
    @Override
    public int encodedSize(GetUserEquipmentResponse value) {
      return ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips)
          + UserMicrophoneState.ADAPTER.encodedSizeWithTag(3, value.user_microphone_state)
          + UserCameraState.ADAPTER.encodedSizeWithTag(4, value.user_camera_state)
          + BeautyMode.ADAPTER.encodedSizeWithTag(5, value.user_beauty_mode)
          + StreamMode.ADAPTER.encodedSizeWithTag(6, value.user_stream_mode)
          + WindowMode.ADAPTER.encodedSizeWithTag(7, value.user_window_mode)
          + RtcRoomToPush.ADAPTER.encodedSizeWithTag(8, value.rtc_room_to_push)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in tag order 1 to 8 and then the preserved unknown bytes, so unrecognized tags
     * are re-encoded after the known ones rather than in their original position.
     */
    @Override
    public void encode(ProtoWriter writer, GetUserEquipmentResponse value) throws IOException {
      ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
      UserMicrophoneState.ADAPTER.encodeWithTag(writer, 3, value.user_microphone_state);
      UserCameraState.ADAPTER.encodeWithTag(writer, 4, value.user_camera_state);
      BeautyMode.ADAPTER.encodeWithTag(writer, 5, value.user_beauty_mode);
      StreamMode.ADAPTER.encodeWithTag(writer, 6, value.user_stream_mode);
      WindowMode.ADAPTER.encodeWithTag(writer, 7, value.user_window_mode);
      RtcRoomToPush.ADAPTER.encodeWithTag(writer, 8, value.rtc_room_to_push);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserEquipmentResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage ties this message's bounds and unknown-field buffer to the
      // endMessageAndGetUnknownFields call below; nextTag returns -1 at the end of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // An enum number with no matching ErrNo constant is kept as a varint unknown field under
          // tag 1, while err_no keeps its prior value, which is SUCCESS unless an earlier tag 1
          // was read; tags 5, 6 and 7 handle unmatched mode numbers the same way.
          case 1: {
            try {
              builder.err_no(ErrNo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.err_tips(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.user_microphone_state(UserMicrophoneState.ADAPTER.decode(reader)); break;
          case 4: builder.user_camera_state(UserCameraState.ADAPTER.decode(reader)); break;
          case 5: {
            try {
              builder.user_beauty_mode(BeautyMode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: {
            try {
              builder.user_stream_mode(StreamMode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: {
            try {
              builder.user_window_mode(WindowMode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 8: builder.rtc_room_to_push(RtcRoomToPush.ADAPTER.decode(reader)); break;
          // Any other tag is read and buffered by the reader rather than dropped; it comes back
          // through endMessageAndGetUnknownFields.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Appends the reader's buffered unknown tags after any values the enum catch blocks already
      // added, then builds the immutable message.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Replaces the three fields that decode does not treat as enums with their own adapters'
     * redacted copies when they are non-null. It copies the error fields and the three modes
     * unchanged and drops all unknown bytes.
     */
    @Override
    public GetUserEquipmentResponse redact(GetUserEquipmentResponse value) {
      Builder builder = value.newBuilder();
      if (builder.user_microphone_state != null) builder.user_microphone_state = UserMicrophoneState.ADAPTER.redact(builder.user_microphone_state);
      if (builder.user_camera_state != null) builder.user_camera_state = UserCameraState.ADAPTER.redact(builder.user_camera_state);
      if (builder.rtc_room_to_push != null) builder.rtc_room_to_push = RtcRoomToPush.ADAPTER.redact(builder.rtc_room_to_push);
      // Unknown bytes are cleared because their content is not modeled here and so cannot be
      // redacted field by field.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
