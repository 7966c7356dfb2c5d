/*
 * Defines an immutable Wire protocol-buffer message holding one user's state in a room: a sequence
 * id, room and user ids, four nested per-user attributes and two enum modes. Instances are built
 * through the nested Builder, and the private adapter turns them into wire bytes and back. The
 * decoder fills a fresh Builder tag by tag, and an enum number it does not recognise is kept as an
 * unknown field, not dropped. The same adapter backs the Android Parcelable creator, so parcelling
 * and network encoding share one format.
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

import edu.drariza.common.UserCameraState;
import edu.drariza.common.UserDarkStatus;
import edu.drariza.common.UserHandUpAttr;
import edu.drariza.common.UserMicrophoneState;
import edu.drariza.common.UserStreamMode;

import java.io.IOException;

import okio.ByteString;

public final class UserState extends AndroidMessage<UserState, UserState.Builder> {
  /**
   * Single adapter instance shared by the superclass constructor, the Parcelable creator and all
   * encode and decode calls.
   */
  public static final ProtoAdapter<UserState> ADAPTER = new ProtoAdapter_UserState();

  /**
   * Parcel round trips go through ADAPTER, so the parcelled form is the same proto encoding used
   * elsewhere.
   */
  public static final Parcelable.Creator<UserState> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Defaults are applied only by the Builder constructor, so a decoded message with tag 1 absent
   * gets 0 rather than null.
   */
  public static final Long DEFAULT_SEQ_ID = 0L;

  public static final String DEFAULT_ROOM_ID = "";

  public static final String DEFAULT_USER_ID = "";

  /**
   * Tags 8 and 9 default to their Unknown constants, which is also what remains when a received
   * enum number has no matching constant.
   */
  public static final UserStreamMode DEFAULT_USER_STREAM_MODE = UserStreamMode.UserStreamModeUnknown;

  public static final UserWindowMode DEFAULT_USER_WINDOW_MODE = UserWindowMode.UserWindowModeUnknown;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long seq_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  @WireField(
      tag = 4,
      adapter = "edu.drariza.user.UserCameraState#ADAPTER"
  )
  public final UserCameraState user_camera_state;

  @WireField(
      tag = 5,
      adapter = "edu.drariza.user.UserMicrophoneState#ADAPTER"
  )
  public final UserMicrophoneState user_micro_state;

  @WireField(
      tag = 6,
      adapter = "edu.drariza.user.UserDarkStatus#ADAPTER"
  )
  public final UserDarkStatus user_dark_status;

  @WireField(
      tag = 7,
      adapter = "edu.drariza.user.UserHandUpAttr#ADAPTER"
  )
  public final UserHandUpAttr user_hand_up_attr;

  @WireField(
      tag = 8,
      adapter = "edu.drariza.user.UserStreamMode#ADAPTER"
  )
  public final UserStreamMode user_stream_mode;

  @WireField(
      tag = 9,
      adapter = "edu.drariza.user.UserWindowMode#ADAPTER"
  )
  public final UserWindowMode user_window_mode;

  /**
   * Convenience constructor for values built in code; it passes an empty unknown-field set to the
   * full constructor.
   */
  public UserState(Long seq_id, String room_id, String user_id, UserCameraState user_camera_state,
      UserMicrophoneState user_micro_state, UserDarkStatus user_dark_status,
      UserHandUpAttr user_hand_up_attr, UserStreamMode user_stream_mode,
      UserWindowMode user_window_mode) {
    this(seq_id, room_id, user_id, user_camera_state, user_micro_state, user_dark_status, user_hand_up_attr, user_stream_mode, user_window_mode, ByteString.EMPTY);
  }

  /**
   * Stores every argument as given, nulls included, with no validation; unknownFields is handed to
   * the superclass and re-emitted by encode.
   */
  public UserState(Long seq_id, String room_id, String user_id, UserCameraState user_camera_state,
      UserMicrophoneState user_micro_state, UserDarkStatus user_dark_status,
      UserHandUpAttr user_hand_up_attr, UserStreamMode user_stream_mode,
      UserWindowMode user_window_mode, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.seq_id = seq_id;
    this.room_id = room_id;
    this.user_id = user_id;
    this.user_camera_state = user_camera_state;
    this.user_micro_state = user_micro_state;
    this.user_dark_status = user_dark_status;
    this.user_hand_up_attr = user_hand_up_attr;
    this.user_stream_mode = user_stream_mode;
    this.user_window_mode = user_window_mode;
  }

  /**
   * Copies every field and the unknown fields into a new Builder, so a caller can change one field
   * and rebuild; redact relies on this copy.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.seq_id = seq_id;
    builder.room_id = room_id;
    builder.user_id = user_id;
    builder.user_camera_state = user_camera_state;
    builder.user_micro_state = user_micro_state;
    builder.user_dark_status = user_dark_status;
    builder.user_hand_up_attr = user_hand_up_attr;
    builder.user_stream_mode = user_stream_mode;
    builder.user_window_mode = user_window_mode;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields are compared first, so two messages with equal known fields but different
   * unrecognised bytes are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserState)) return false;
    UserState o = (UserState) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(seq_id, o.seq_id)
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(user_camera_state, o.user_camera_state)
        && Internal.equals(user_micro_state, o.user_micro_state)
        && Internal.equals(user_dark_status, o.user_dark_status)
        && Internal.equals(user_hand_up_attr, o.user_hand_up_attr)
        && Internal.equals(user_stream_mode, o.user_stream_mode)
        && Internal.equals(user_window_mode, o.user_window_mode);
  }

  /**
   * The inherited hashCode field caches the result, with 0 meaning not yet computed, so a hash
   * that truly works out to 0 is recomputed on every call; each step multiplies by 37 and adds the
   * next field's hash or 0 for null.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (seq_id != null ? seq_id.hashCode() : 0);
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (user_camera_state != null ? user_camera_state.hashCode() : 0);
      result = result * 37 + (user_micro_state != null ? user_micro_state.hashCode() : 0);
      result = result * 37 + (user_dark_status != null ? user_dark_status.hashCode() : 0);
      result = result * 37 + (user_hand_up_attr != null ? user_hand_up_attr.hashCode() : 0);
      result = result * 37 + (user_stream_mode != null ? user_stream_mode.hashCode() : 0);
      result = result * 37 + (user_window_mode != null ? user_window_mode.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each non-null field is appended with a leading ", ", and at the end the first two characters
   * are replaced by "UserState{"; for seq_id 5 and room_id "r" this gives ", seq_id=5, room_id=r",
   * which becomes "UserState{seq_id=5, room_id=r}". With every field null the buffer is empty and
   * the result is "UserState{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (seq_id != null) builder.append(", seq_id=").append(seq_id);
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (user_camera_state != null) builder.append(", user_camera_state=").append(user_camera_state);
    if (user_micro_state != null) builder.append(", user_micro_state=").append(user_micro_state);
    if (user_dark_status != null) builder.append(", user_dark_status=").append(user_dark_status);
    if (user_hand_up_attr != null) builder.append(", user_hand_up_attr=").append(user_hand_up_attr);
    if (user_stream_mode != null) builder.append(", user_stream_mode=").append(user_stream_mode);
    if (user_window_mode != null) builder.append(", user_window_mode=").append(user_window_mode);
    return builder.replace(0, 2, "UserState{").append('}').toString();
  }

  /**
   * Serialises the message as a length-delimited value, so it can be nested inside other messages.
   */
  private static final class ProtoAdapter_UserState extends ProtoAdapter<UserState> {
    public ProtoAdapter_UserState() {
      super(FieldEncoding.LENGTH_DELIMITED, UserState.class);
    }

    /**
     * Must list the same tags and adapters as encode, or size prefixes written for nested messages
     * will not match the bytes. For example, seq_id 0 under tag 1 costs 2 bytes, one for the tag
     * and one for the varint, and an empty room_id under tag 2 also costs 2, one for the tag and
     * one for the zero length.
     */
    @Override
    public int encodedSize(UserState value) {
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.seq_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_id)
          + UserCameraState.ADAPTER.encodedSizeWithTag(4, value.user_camera_state)
          + UserMicrophoneState.ADAPTER.encodedSizeWithTag(5, value.user_micro_state)
          + UserDarkStatus.ADAPTER.encodedSizeWithTag(6, value.user_dark_status)
          + UserHandUpAttr.ADAPTER.encodedSizeWithTag(7, value.user_hand_up_attr)
          + UserStreamMode.ADAPTER.encodedSizeWithTag(8, value.user_stream_mode)
          + UserWindowMode.ADAPTER.encodedSizeWithTag(9, value.user_window_mode)
          + value.unknownFields().size();
    }

    /**
     * Known fields are written in tag order from 1 to 9, and the saved unknown bytes are appended
     * last, so fields this class did not recognise survive a decode-then-encode round trip.
     */
    @Override
    public void encode(ProtoWriter writer, UserState value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.seq_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_id);
      UserCameraState.ADAPTER.encodeWithTag(writer, 4, value.user_camera_state);
      UserMicrophoneState.ADAPTER.encodeWithTag(writer, 5, value.user_micro_state);
      UserDarkStatus.ADAPTER.encodeWithTag(writer, 6, value.user_dark_status);
      UserHandUpAttr.ADAPTER.encodeWithTag(writer, 7, value.user_hand_up_attr);
      UserStreamMode.ADAPTER.encodeWithTag(writer, 8, value.user_stream_mode);
      UserWindowMode.ADAPTER.encodeWithTag(writer, 9, value.user_window_mode);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * The Builder starts with the class defaults, so any tag missing from the input leaves 0, ""
     * or the Unknown enum constant in place of null.
     */
    @Override
    public UserState decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessageAndGetUnknownFields below to close
      // this message's bounds and collect what readUnknownField buffered.
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes of this message are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.seq_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.user_camera_state(UserCameraState.ADAPTER.decode(reader)); break;
          case 5: builder.user_micro_state(UserMicrophoneState.ADAPTER.decode(reader)); break;
          case 6: builder.user_dark_status(UserDarkStatus.ADAPTER.decode(reader)); break;
          case 7: builder.user_hand_up_attr(UserHandUpAttr.ADAPTER.decode(reader)); break;
          // An enum number with no matching constant throws EnumConstantNotFoundException; the
          // number is stored as a varint unknown field under the same tag so encode writes it
          // back, and the field keeps its Unknown default.
          case 8: {
            try {
              builder.user_stream_mode(UserStreamMode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 9: {
            try {
              builder.user_window_mode(UserWindowMode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Tags outside 1 to 9 are buffered by the reader and attached to the builder after the
          // loop.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Only the four nested attributes are passed through their own adapters' redact, while ids,
     * sequence id and the two modes are kept as they are. Unknown fields are always cleared, so
     * bytes this class cannot inspect never reach the redacted copy.
     */
    @Override
    public UserState redact(UserState value) {
      Builder builder = value.newBuilder();
      if (builder.user_camera_state != null) builder.user_camera_state = UserCameraState.ADAPTER.redact(builder.user_camera_state);
      if (builder.user_micro_state != null) builder.user_micro_state = UserMicrophoneState.ADAPTER.redact(builder.user_micro_state);
      if (builder.user_dark_status != null) builder.user_dark_status = UserDarkStatus.ADAPTER.redact(builder.user_dark_status);
      if (builder.user_hand_up_attr != null) builder.user_hand_up_attr = UserHandUpAttr.ADAPTER.redact(builder.user_hand_up_attr);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable, non-thread-confined holder whose public fields can be set directly or through the
   * chained setters before build.
   */
  public static final class Builder extends Message.Builder<UserState, Builder> {
    public Long seq_id;

    public String room_id;

    public String user_id;

    public UserCameraState user_camera_state;

    public UserMicrophoneState user_micro_state;

    public UserDarkStatus user_dark_status;

    public UserHandUpAttr user_hand_up_attr;

    public UserStreamMode user_stream_mode;

    public UserWindowMode user_window_mode;

    /**
     * Only tags 1, 2, 3, 8 and 9 get defaults; the four nested attributes start as null and stay
     * null unless set or decoded.
     */
    public Builder() {
      seq_id = DEFAULT_SEQ_ID;
      room_id = DEFAULT_ROOM_ID;
      user_id = DEFAULT_USER_ID;
      user_stream_mode = DEFAULT_USER_STREAM_MODE;
      user_window_mode = DEFAULT_USER_WINDOW_MODE;
    }

    public Builder seq_id(Long seq_id) {
      this.seq_id = seq_id;
      return this;
    }

    public Builder room_id(String room_id) {
      this.room_id = room_id;
      return this;
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder user_camera_state(UserCameraState user_camera_state) {
      this.user_camera_state = user_camera_state;
      return this;
    }

    public Builder user_micro_state(UserMicrophoneState user_micro_state) {
      this.user_micro_state = user_micro_state;
      return this;
    }

    public Builder user_dark_status(UserDarkStatus user_dark_status) {
      this.user_dark_status = user_dark_status;
      return this;
    }

    public Builder user_hand_up_attr(UserHandUpAttr user_hand_up_attr) {
      this.user_hand_up_attr = user_hand_up_attr;
      return this;
    }

    public Builder user_stream_mode(UserStreamMode user_stream_mode) {
      this.user_stream_mode = user_stream_mode;
      return this;
    }

    public Builder user_window_mode(UserWindowMode user_window_mode) {
      this.user_window_mode = user_window_mode;
      return this;
    }

    /**
     * Merges every unknown field added through addUnknownField or addUnknownFields into the
     * ByteString handed to the full constructor.
     */
    @Override
    public UserState build() {
      return new UserState(seq_id, room_id, user_id, user_camera_state, user_micro_state, user_dark_status, user_hand_up_attr, user_stream_mode, user_window_mode, super.buildUnknownFields());
    }
  }
}
