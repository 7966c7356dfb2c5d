/*
 * Defines an immutable protobuf message holding an audit status, a version number, a recover count
 * and an audit type, with Parcel support, a protobuf adapter and a mutable builder. All four
 * fields have Builder defaults, an unknown enum constant and two zeros, so decoding never yields
 * null for an absent field. A direct constructor call, however, can store nulls. Enum values the
 * adapter cannot map keep their default and are saved as unknown fields, so a re-encode writes
 * them back.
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

public final class UserAuditState extends AndroidMessage<UserAuditState, UserAuditState.Builder> {
  public static final ProtoAdapter<UserAuditState> ADAPTER = new ProtoAdapter_UserAuditState();

  /**
   * Parceling goes through ADAPTER, so the parcel bytes match the protobuf encoding.
   */
  public static final Parcelable.Creator<UserAuditState> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final UserAuditStatus DEFAULT_USER_AUDIT_STATUS = UserAuditStatus.UserAuditUnknown;

  /**
   * Builder defaults only; constructors accept null for both Integer fields.
   */
  public static final Integer DEFAULT_VERSION = 0;

  public static final Integer DEFAULT_RECOVER_CNT = 0;

  public static final AuditType DEFAULT_AUDIT_TYPE = AuditType.AuditTypeUnknown;

  @WireField(
      tag = 1,
      adapter = "edu.drariza.common.UserAuditStatus#ADAPTER"
  )
  public final UserAuditStatus user_audit_status;

  /**
   * A plain INT32: a negative value is sign-extended on the wire, e.g. version -1 costs one tag
   * byte plus ten value bytes, whereas version 3 costs one plus one.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer version;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer recover_cnt;

  @WireField(
      tag = 4,
      adapter = "edu.drariza.common.AuditType#ADAPTER"
  )
  public final AuditType audit_type;

  /**
   * Builds a message with no unknown fields; nothing here replaces nulls with defaults.
   */
  public UserAuditState(UserAuditStatus user_audit_status, Integer version, Integer recover_cnt, AuditType audit_type) {
    this(user_audit_status, version, recover_cnt, audit_type, ByteString.EMPTY);
  }

  public UserAuditState(UserAuditStatus user_audit_status, Integer version, Integer recover_cnt, AuditType audit_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_audit_status = user_audit_status;
    this.version = version;
    this.recover_cnt = recover_cnt;
    this.audit_type = audit_type;
  }

  /**
   * Copies all fields and unknown bytes, so an unedited Builder rebuilds an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_audit_status = user_audit_status;
    builder.version = version;
    builder.recover_cnt = recover_cnt;
    builder.audit_type = audit_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserAuditState)) return false;
    UserAuditState o = (UserAuditState) other;
    // Equality includes unknown bytes, so two states with identical fields but different
    // unrecognised tags compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_audit_status, o.user_audit_status)
        && Internal.equals(version, o.version)
        && Internal.equals(recover_cnt, o.recover_cnt)
        && Internal.equals(audit_type, o.audit_type);
  }

  @Override
  public int hashCode() {
    // The hash is cached; if the mix of unknown bytes and four fields comes to exactly 0, it is
    // recomputed on later calls with the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_audit_status != null ? user_audit_status.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (recover_cnt != null ? recover_cnt.hashCode() : 0);
      result = result * 37 + (audit_type != null ? audit_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_audit_status != null) builder.append(", user_audit_status=").append(user_audit_status);
    if (version != null) builder.append(", version=").append(version);
    if (recover_cnt != null) builder.append(", recover_cnt=").append(recover_cnt);
    if (audit_type != null) builder.append(", audit_type=").append(audit_type);
    // new UserAuditState(null, 3, null, null) gives ", version=3", which the replace turns into
    // "UserAuditState{version=3}"; all-null fields give "UserAuditState{}".
    return builder.replace(0, 2, "UserAuditState{").append('}').toString();
  }

  private static final class ProtoAdapter_UserAuditState extends ProtoAdapter<UserAuditState> {
    ProtoAdapter_UserAuditState() {
      super(FieldEncoding.LENGTH_DELIMITED, UserAuditState.class);
    }

    @Override
    public int encodedSize(UserAuditState value) {
      // Must equal the bytes encode writes: null fields add 0, and the Builder's 0 defaults are
      // non-null, so they are still counted and written.
      return UserAuditStatus.ADAPTER.encodedSizeWithTag(1, value.user_audit_status)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.version)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.recover_cnt)
          + AuditType.ADAPTER.encodedSizeWithTag(4, value.audit_type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserAuditState value) throws IOException {
      UserAuditStatus.ADAPTER.encodeWithTag(writer, 1, value.user_audit_status);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.version);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.recover_cnt);
      AuditType.ADAPTER.encodeWithTag(writer, 4, value.audit_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserAuditState decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag() returns -1; a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.user_audit_status(UserAuditStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unmapped status number leaves user_audit_status at UserAuditUnknown and is kept
              // as an unknown varint for tag 1.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.version(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.recover_cnt(ProtoAdapter.INT32.decode(reader)); break;
          case 4: {
            try {
              builder.audit_type(AuditType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Tag 4 gets the same treatment, so an unmapped number leaves audit_type at
              // AuditTypeUnknown and keeps the raw value for re-encoding.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Unrecognised tags are buffered by the reader and attached below by
            // endMessageAndGetUnknownFields.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserAuditState redact(UserAuditState value) {
      // No field here is a nested message, so only the unknown bytes are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<UserAuditState, Builder> {
    public UserAuditStatus user_audit_status;

    public Integer version;

    public Integer recover_cnt;

    public AuditType audit_type;

    /**
     * Starting from defaults means a decode of an empty byte string yields UserAuditUnknown, 0, 0
     * and AuditTypeUnknown.
     */
    public Builder() {
      user_audit_status = DEFAULT_USER_AUDIT_STATUS;
      version = DEFAULT_VERSION;
      recover_cnt = DEFAULT_RECOVER_CNT;
      audit_type = DEFAULT_AUDIT_TYPE;
    }

    public Builder user_audit_status(UserAuditStatus user_audit_status) {
      this.user_audit_status = user_audit_status;
      return this;
    }

    public Builder version(Integer version) {
      this.version = version;
      return this;
    }

    public Builder recover_cnt(Integer recover_cnt) {
      this.recover_cnt = recover_cnt;
      return this;
    }

    public Builder audit_type(AuditType audit_type) {
      this.audit_type = audit_type;
      return this;
    }

    @Override
    public UserAuditState build() {
      return new UserAuditState(user_audit_status, version, recover_cnt, audit_type, super.buildUnknownFields());
    }
  }
}
