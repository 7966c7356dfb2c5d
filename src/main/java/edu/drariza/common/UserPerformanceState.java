/*
 * Immutable protocol-buffer message holding an int32 version at tag 1 and a UserPerformanceMode at
 * tag 2, plus unknown fields kept for round-tripping. Decoding fills a Builder preset to version 0
 * and UserPerformanceModeNormal, so absent tags read as those values. An unrecognised mode number
 * is not lost: it is kept as an unknown varint under tag 2, and encode writes it back out after
 * the known fields. Parcelling goes through CREATOR, which uses the same ADAPTER.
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

public final class UserPerformanceState extends AndroidMessage<UserPerformanceState, UserPerformanceState.Builder> {
  public static final ProtoAdapter<UserPerformanceState> ADAPTER = new ProtoAdapter_UserPerformanceState();

  public static final Parcelable.Creator<UserPerformanceState> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_VERSION = 0;

  /**
   * The Builder starts with this same mode, so decode yields it when tag 2 is absent or when its
   * only occurrence holds an unrecognised number.
   */
  public static final UserPerformanceMode DEFAULT_USER_PERFORMANCE_MODE = UserPerformanceMode.UserPerformanceModeNormal;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer version;

  @WireField(
      tag = 2,
      adapter = "edu.drariza.common.UserPerformanceMode#ADAPTER"
  )
  public final UserPerformanceMode user_performance_mode;

  /**
   * Delegates with empty unknown fields. Nulls are accepted and leave that field out of the
   * encoding and toString.
   */
  public UserPerformanceState(Integer version, UserPerformanceMode user_performance_mode) {
    this(version, user_performance_mode, ByteString.EMPTY);
  }

  public UserPerformanceState(Integer version, UserPerformanceMode user_performance_mode,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.version = version;
    this.user_performance_mode = user_performance_mode;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.version = version;
    builder.user_performance_mode = user_performance_mode;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserPerformanceState)) return false;
    UserPerformanceState o = (UserPerformanceState) other;
    // Retained unknown bytes are part of equality, so a message decoded from input with an unknown
    // mode number differs from one built with the same known fields.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(version, o.version)
        && Internal.equals(user_performance_mode, o.user_performance_mode);
  }

  @Override
  public int hashCode() {
    // A 0 in the cached field means not yet computed, so a hash of exactly 0 is rebuilt on each
    // call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (user_performance_mode != null ? user_performance_mode.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (version != null) builder.append(", version=").append(version);
    if (user_performance_mode != null) builder.append(", user_performance_mode=").append(user_performance_mode);
    // Replaces the leading ", " of the first appended field with the prefix; with version=2 and
    // mode Smooth this gives "UserPerformanceState{version=2,
    // user_performance_mode=UserPerformanceModeSmooth}".
    return builder.replace(0, 2, "UserPerformanceState{").append('}').toString();
  }

  private static final class ProtoAdapter_UserPerformanceState extends ProtoAdapter<UserPerformanceState> {
    ProtoAdapter_UserPerformanceState() {
      super(FieldEncoding.LENGTH_DELIMITED, UserPerformanceState.class);
    }

    @Override
    public int encodedSize(UserPerformanceState value) {
      // Must stay in step with encode; a null field contributes 0 bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.version)
          + UserPerformanceMode.ADAPTER.encodedSizeWithTag(2, value.user_performance_mode)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserPerformanceState value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.version);
      UserPerformanceMode.ADAPTER.encodeWithTag(writer, 2, value.user_performance_mode);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserPerformanceState decode(ProtoReader reader) throws IOException {
      // A fresh Builder supplies version 0 and UserPerformanceModeNormal for any tag the input
      // lacks.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // This is a plain int32, so it needs no unknown-constant handling; a repeated tag 1
            // overwrites the earlier value.
            builder.version(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 2: {
            try {
              builder.user_performance_mode(UserPerformanceMode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are skipped here, and their bytes come back from
            // endMessageAndGetUnknownFields.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserPerformanceState redact(UserPerformanceState value) {
      // Keeps version and mode but discards the unknown bytes, including any stored unrecognised
      // mode number.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Builder for UserPerformanceState.
   */
  public static final class Builder extends Message.Builder<UserPerformanceState, Builder> {
    public Integer version;

    public UserPerformanceMode user_performance_mode;

    public Builder() {
      version = 0;
      user_performance_mode = UserPerformanceMode.UserPerformanceModeNormal;
    }

    public Builder version(Integer version) {
      this.version = version;
      return this;
    }

    public Builder user_performance_mode(UserPerformanceMode user_performance_mode) {
      this.user_performance_mode = user_performance_mode;
      return this;
    }

    @Override
    public UserPerformanceState build() {
      // No checks are made, so nulls set through the setters reach the message unchanged.
      return new UserPerformanceState(version, user_performance_mode, super.buildUnknownFields());
    }
  }
}
