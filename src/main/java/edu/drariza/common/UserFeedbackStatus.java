/*
 * Immutable protocol-buffer message pairing a FeedbackStatus at tag 1 with a UserRoomRole at tag
 * 2, plus any unrecognised bytes kept as unknown fields. Reading goes through
 * ProtoAdapter_UserFeedbackStatus.decode, which fills a Builder and calls build. Writing goes
 * through encode, which writes tag 1, then tag 2, then the raw unknown bytes. CREATOR routes
 * Android parcelling through the same ADAPTER, so the parcel form and the wire form match. An
 * instance is changed only by copying it into a Builder with newBuilder and building again.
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

public final class UserFeedbackStatus extends AndroidMessage<UserFeedbackStatus, UserFeedbackStatus.Builder> {
  public static final ProtoAdapter<UserFeedbackStatus> ADAPTER = new ProtoAdapter_UserFeedbackStatus();

  public static final Parcelable.Creator<UserFeedbackStatus> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * The Builder starts with this same value, so a decoded message that lacks tag 1 gets this
   * status rather than null.
   */
  public static final FeedbackStatus DEFAULT_FEEDBACK_STATUS = FeedbackStatus.FeedbackStatusUnknown;

  public static final UserRoomRole DEFAULT_PROMOTER = UserRoomRole.UserRoomRoleUnknown;

  @WireField(
      tag = 1,
      adapter = "edu.drariza.common.FeedbackStatus#ADAPTER"
  )
  public final FeedbackStatus feedback_status;

  @WireField(
      tag = 2,
      adapter = "edu.drariza.common.UserRoomRole#ADAPTER"
  )
  public final UserRoomRole promoter;

  /**
   * Shorthand for the full constructor with no unknown fields. Either argument may be null, and
   * that field is then left out of the encoding, the size and toString.
   */
  public UserFeedbackStatus(FeedbackStatus feedback_status, UserRoomRole promoter) {
    this(feedback_status, promoter, ByteString.EMPTY);
  }

  public UserFeedbackStatus(FeedbackStatus feedback_status, UserRoomRole promoter,
      okio.ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.feedback_status = feedback_status;
    this.promoter = promoter;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.feedback_status = feedback_status;
    builder.promoter = promoter;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserFeedbackStatus)) return false;
    UserFeedbackStatus o = (UserFeedbackStatus) other;
    // Unknown fields count towards equality, so two messages with the same status and role but
    // different retained unknown bytes are unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(feedback_status, o.feedback_status)
        && Internal.equals(promoter, o.promoter);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field of the base message, where 0 means not yet computed; a hash that
    // really comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (feedback_status != null ? feedback_status.hashCode() : 0);
      result = result * 37 + (promoter != null ? promoter.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (feedback_status != null) builder.append(", feedback_status=").append(feedback_status);
    if (promoter != null) builder.append(", promoter=").append(promoter);
    // Each present field is prefixed with ", ", and replacing the first two characters swaps that
    // leading separator for the class name. With both fields null, the empty buffer yields
    // "UserFeedbackStatus{}".
    return builder.replace(0, 2, "UserFeedbackStatus{").append('}').toString();
  }

  private static final class ProtoAdapter_UserFeedbackStatus extends ProtoAdapter<UserFeedbackStatus> {
    ProtoAdapter_UserFeedbackStatus() {
      super(FieldEncoding.LENGTH_DELIMITED, UserFeedbackStatus.class);
    }

    @Override
    public int encodedSize(UserFeedbackStatus value) {
      // Must agree byte for byte with encode below; a null field adds 0 and the unknown fields add
      // their raw length.
      return FeedbackStatus.ADAPTER.encodedSizeWithTag(1, value.feedback_status)
          + UserRoomRole.ADAPTER.encodedSizeWithTag(2, value.promoter)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserFeedbackStatus value) throws IOException {
      FeedbackStatus.ADAPTER.encodeWithTag(writer, 1, value.feedback_status);
      UserRoomRole.ADAPTER.encodeWithTag(writer, 2, value.promoter);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserFeedbackStatus decode(ProtoReader reader) throws IOException {
      // Starting from a fresh Builder means tags absent from the input keep the Builder defaults,
      // FeedbackStatusUnknown and UserRoomRoleUnknown.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.feedback_status(FeedbackStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.promoter(UserRoomRole.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is skipped here; its bytes are gathered by
            // endMessageAndGetUnknownFields below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserFeedbackStatus redact(UserFeedbackStatus value) {
      // Redaction keeps both fields and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Builder for UserFeedbackStatus.
   */
  public static final class Builder extends Message.Builder<UserFeedbackStatus, Builder> {
    public FeedbackStatus feedback_status;

    public UserRoomRole promoter;

    public Builder() {
      // These defaults match DEFAULT_FEEDBACK_STATUS and DEFAULT_PROMOTER, but the setters can
      // still put null back.
      feedback_status = FeedbackStatus.FeedbackStatusUnknown;
      promoter = UserRoomRole.UserRoomRoleUnknown;
    }

    public Builder feedback_status(FeedbackStatus feedback_status) {
      this.feedback_status = feedback_status;
      return this;
    }

    public Builder promoter(UserRoomRole promoter) {
      this.promoter = promoter;
      return this;
    }

    @Override
    public UserFeedbackStatus build() {
      // Attaches the unknown fields gathered through addUnknownField and addUnknownFields; build
      // does no checks, so null fields pass through unchanged.
      return new UserFeedbackStatus(feedback_status, promoter, super.buildUnknownFields());
    }
  }
}
