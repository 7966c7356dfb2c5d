/*
 * Carries audit metadata as an immutable Wire protobuf message that also moves through Android
 * parcels: two warning-tip strings, an audit role, logical message and media types, an audit uid
 * and a user name. Builder fields start at empty strings and the Unknown enum constants, and
 * build() freezes them into this class. The private adapter writes tags 1 to 7 and then any kept
 * unknown bytes; decoding runs the reverse path into a fresh Builder and keeps unrecognised enum
 * numbers as unknown fields. redact() copies all seven fields unchanged and drops only the unknown
 * bytes.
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

public final class AuditInfo extends AndroidMessage<AuditInfo, AuditInfo.Builder> {
  public static final ProtoAdapter<AuditInfo> ADAPTER = new ProtoAdapter_AuditInfo();

  public static final Parcelable.Creator<AuditInfo> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults match the Builder's starting values, so a message made through the Builder has
   * empty strings and Unknown constants, not null, for fields never set.
   */
  public static final String DEFAULT_STU_WARN_TIPS = "";

  public static final String DEFAULT_TEA_WARN_TIPS = "";

  public static final UserRoomRole DEFAULT_AUDIT_ROLE = UserRoomRole.UserRoomRoleUnknown;

  public static final MessageType DEFAULT_MESSAGE_TYPE = MessageType.MessageTypeUnknown;

  public static final MediaType DEFAULT_MEDIA_TYPE = MediaType.MediaTypeUnknown;

  public static final String DEFAULT_AUDIT_UID = "";

  public static final String DEFAULT_USER_NAME = "";

  /**
   * 学生提示
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String stu_warn_tips;

  /**
   * 老师提示
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tea_warn_tips;

  /**
   * 审核角色
   */
  @WireField(
      tag = 3,
      adapter = "edu.drariza.common.UserRoomRole#ADAPTER"
  )
  public final UserRoomRole audit_role;

  /**
   * 逻辑消息类型
   */
  @WireField(
      tag = 4,
      adapter = "edu.drariza.common.MessageType#ADAPTER"
  )
  public final MessageType message_type;

  /**
   * 媒体类型
   */
  @WireField(
      tag = 5,
      adapter = "edu.drariza.common.MediaType#ADAPTER"
  )
  public final MediaType media_type;

  /**
   * 审核用户id
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audit_uid;

  /**
   * 用户昵称
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_name;

  /**
   * Shortcut with no unknown bytes. Arguments may be null here, and a null field is then left out
   * of the encoding and of toString.
   */
  public AuditInfo(String stu_warn_tips, String tea_warn_tips, UserRoomRole audit_role,
      MessageType message_type, MediaType media_type,
      String audit_uid, String user_name) {
    this(stu_warn_tips, tea_warn_tips, audit_role, message_type, media_type, audit_uid, user_name, ByteString.EMPTY);
  }

  public AuditInfo(String stu_warn_tips, String tea_warn_tips, UserRoomRole audit_role,
      MessageType message_type, MediaType media_type,
      String audit_uid, String user_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.stu_warn_tips = stu_warn_tips;
    this.tea_warn_tips = tea_warn_tips;
    this.audit_role = audit_role;
    this.message_type = message_type;
    this.media_type = media_type;
    this.audit_uid = audit_uid;
    this.user_name = user_name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.stu_warn_tips = stu_warn_tips;
    builder.tea_warn_tips = tea_warn_tips;
    builder.audit_role = audit_role;
    builder.message_type = message_type;
    builder.media_type = media_type;
    builder.audit_uid = audit_uid;
    builder.user_name = user_name;
    // Unknown bytes go along, so rebuilding from this Builder keeps data this class does not
    // recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AuditInfo)) return false;
    AuditInfo o = (AuditInfo) other;
    // All seven fields and the unknown bytes must match. Strings are compared null-safely, so a
    // null field and an empty string are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(stu_warn_tips, o.stu_warn_tips)
        && Internal.equals(tea_warn_tips, o.tea_warn_tips)
        && Internal.equals(audit_role, o.audit_role)
        && Internal.equals(message_type, o.message_type)
        && Internal.equals(media_type, o.media_type)
        && Internal.equals(audit_uid, o.audit_uid)
        && Internal.equals(user_name, o.user_name);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the superclass, where 0 means not computed. Each step multiplies by 37
    // and adds the next field's hash, or 0 for null: unknown-bytes hash h followed by
    // stu_warn_tips hash s gives h*37+s. Int overflow wraps silently.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (stu_warn_tips != null ? stu_warn_tips.hashCode() : 0);
      result = result * 37 + (tea_warn_tips != null ? tea_warn_tips.hashCode() : 0);
      result = result * 37 + (audit_role != null ? audit_role.hashCode() : 0);
      result = result * 37 + (message_type != null ? message_type.hashCode() : 0);
      result = result * 37 + (media_type != null ? media_type.hashCode() : 0);
      result = result * 37 + (audit_uid != null ? audit_uid.hashCode() : 0);
      result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (stu_warn_tips != null) builder.append(", stu_warn_tips=").append(stu_warn_tips);
    if (tea_warn_tips != null) builder.append(", tea_warn_tips=").append(tea_warn_tips);
    if (audit_role != null) builder.append(", audit_role=").append(audit_role);
    if (message_type != null) builder.append(", message_type=").append(message_type);
    if (media_type != null) builder.append(", media_type=").append(media_type);
    if (audit_uid != null) builder.append(", audit_uid=").append(audit_uid);
    if (user_name != null) builder.append(", user_name=").append(user_name);
    // The leading ", " of the first present field becomes "AuditInfo{". Builder defaults are empty
    // strings rather than null, so a built message lists those fields even when empty, e.g.
    // "AuditInfo{stu_warn_tips=, tea_warn_tips=, ...".
    return builder.replace(0, 2, "AuditInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_AuditInfo extends ProtoAdapter<AuditInfo> {
    public ProtoAdapter_AuditInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, AuditInfo.class);
    }

    @Override
    public int encodedSize(AuditInfo value) {
      // Must match encode byte for byte. Only null fields add 0, so defaults still cost space: an
      // empty stu_warn_tips adds 2 bytes, one for tag 1 and one for length 0, and an Unknown enum
      // adds one tag byte plus one varint byte for 0.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.stu_warn_tips)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.tea_warn_tips)
          + UserRoomRole.ADAPTER.encodedSizeWithTag(3, value.audit_role)
          + MessageType.ADAPTER.encodedSizeWithTag(4, value.message_type)
          + MediaType.ADAPTER.encodedSizeWithTag(5, value.media_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.audit_uid)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.user_name)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AuditInfo value) throws IOException {
      // Written in tag order 1 to 7. Nulls are skipped, but non-null defaults such as empty
      // strings and the Unknown enum constants are written.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stu_warn_tips);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tea_warn_tips);
      UserRoomRole.ADAPTER.encodeWithTag(writer, 3, value.audit_role);
      MessageType.ADAPTER.encodeWithTag(writer, 4, value.message_type);
      MediaType.ADAPTER.encodeWithTag(writer, 5, value.media_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.audit_uid);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.user_name);
      // Kept unknown bytes are re-emitted unchanged after all known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AuditInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. A singular tag seen twice keeps the last value, and tags
      // never seen leave the Builder defaults in place.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.stu_warn_tips(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.tea_warn_tips(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              builder.audit_role(UserRoomRole.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number missing from UserRoomRole is stored as a varint under tag 3, so it
              // survives re-encoding while audit_role keeps its default.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            try {
              builder.message_type(MessageType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The same fallback for message types keeps the number under tag 4.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: {
            try {
              builder.media_type(MediaType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The same fallback for media types keeps the number under tag 5.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.audit_uid(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.user_name(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are skipped and buffered by the reader until the loop ends.
            reader.readUnknownField(tag);
          }
        }
      }
      // The reader's buffered unknowns come after the enum fallbacks added in the loop, which
      // fixes their order on re-encoding.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public AuditInfo redact(AuditInfo value) {
      // None of the seven fields is marked for redaction, so every value passes through unchanged,
      // audit_uid and user_name included; only the copy's unknown bytes are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<AuditInfo, Builder> {
    public String stu_warn_tips;

    public String tea_warn_tips;

    public UserRoomRole audit_role;

    public MessageType message_type;

    public MediaType media_type;

    public String audit_uid;

    public String user_name;

    /**
     * With these non-null starting values, decode and new Builder().build() yield null only for
     * fields a caller explicitly sets to null.
     */
    public Builder() {
      stu_warn_tips = "";
      tea_warn_tips = "";
      audit_role = UserRoomRole.UserRoomRoleUnknown;
      message_type = MessageType.MessageTypeUnknown;
      media_type = MediaType.MediaTypeUnknown;
      audit_uid = "";
      user_name = "";
    }

    /**
     * 学生提示
     */
    public Builder stu_warn_tips(String stu_warn_tips) {
      this.stu_warn_tips = stu_warn_tips;
      return this;
    }

    /**
     * 老师提示
     */
    public Builder tea_warn_tips(String tea_warn_tips) {
      this.tea_warn_tips = tea_warn_tips;
      return this;
    }

    /**
     * 审核角色
     */
    public Builder audit_role(UserRoomRole audit_role) {
      this.audit_role = audit_role;
      return this;
    }

    /**
     * 逻辑消息类型
     */
    public Builder message_type(MessageType message_type) {
      this.message_type = message_type;
      return this;
    }

    /**
     * 媒体类型
     */
    public Builder media_type(MediaType media_type) {
      this.media_type = media_type;
      return this;
    }

    /**
     * 审核用户id
     */
    public Builder audit_uid(String audit_uid) {
      this.audit_uid = audit_uid;
      return this;
    }

    /**
     * 用户昵称
     */
    public Builder user_name(String user_name) {
      this.user_name = user_name;
      return this;
    }

    @Override
    public AuditInfo build() {
      // buildUnknownFields collects the bytes added through addUnknownField and addUnknownFields,
      // including decode's enum fallbacks.
      return new AuditInfo(stu_warn_tips, tea_warn_tips, audit_role, message_type, media_type, audit_uid, user_name, super.buildUnknownFields());
    }
  }
}
