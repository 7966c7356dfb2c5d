/*
 * Immutable Wire protobuf message holding a user's id, name, two group names, a room role (tags
 * 1–5) and three nested messages (tags 11–13). Values are gathered in the nested Builder and fixed
 * by build, which calls the full constructor. The private adapter in ADAPTER encodes and decodes
 * the wire form, and CREATOR reuses that adapter for Android parcels. Decoding fills a fresh
 * Builder tag by tag, so a field missing from the input keeps the Builder's default rather than
 * null. Tags this class does not know are kept as unknown fields and written back on encode.
 */
package edu.drariza.stage;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import edu.drariza.common.UserAwardAttr;
import edu.drariza.common.UserRoomRole;

import java.io.IOException;

import okio.ByteString;

public final class OnMicUser extends AndroidMessage<OnMicUser, OnMicUser.Builder> {
  /**
   * Shared codec for this type; CREATOR is built from it, so the parcel form and the wire form use
   * the same encoding.
   */
  public static final ProtoAdapter<OnMicUser> ADAPTER = new ProtoAdapter_OnMicUser();

  public static final Parcelable.Creator<OnMicUser> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_USER_NAME = "";

  public static final String DEFAULT_GROUP_NAME = "";

  /**
   * Matches the role the Builder starts with, so a decoded message with no tag 4 reports this
   * value.
   */
  public static final UserRoomRole DEFAULT_ROLE = UserRoomRole.UserRoomRoleUnknown;

  public static final String DEFAULT_GROUP_SHORT_NAME = "";

  /**
   * Scalar fields take tags 1 to 5. The Builder starts them at the DEFAULT_ values, but the
   * constructors accept null, and a null field is left out of the encoding.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_name;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String group_name;

  @WireField(
      tag = 4,
      adapter = "edu.drariza.common.UserRoomRole#ADAPTER"
  )
  public final UserRoomRole role;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String group_short_name;

  /**
   * Nested messages use tags 11 to 13 and start as null in the Builder, so they stay absent unless
   * they are set or decoded.
   */
  @WireField(
      tag = 11,
      adapter = "edu.drariza.stage.EquipInfo#ADAPTER"
  )
  public final EquipInfo equip_info;

  @WireField(
      tag = 12,
      adapter = "edu.drariza.stage.UpMicInfo#ADAPTER"
  )
  public final UpMicInfo up_mic_info;

  @WireField(
      tag = 13,
      adapter = "edu.drariza.common.UserAwardAttr#ADAPTER"
  )
  public final UserAwardAttr award_attr;

  /**
   * For callers with no unknown fields to keep; it passes an empty byte string.
   */
  public OnMicUser(String user_id, String user_name, String group_name, UserRoomRole role,
      String group_short_name, EquipInfo equip_info, UpMicInfo up_mic_info,
      UserAwardAttr award_attr) {
    this(user_id, user_name, group_name, role, group_short_name, equip_info, up_mic_info, award_attr, ByteString.EMPTY);
  }

  /**
   * Stores every argument as given and substitutes no defaults, so only the Builder turns a
   * missing value into an empty string or the unknown role.
   */
  public OnMicUser(String user_id, String user_name, String group_name, UserRoomRole role,
      String group_short_name, EquipInfo equip_info, UpMicInfo up_mic_info,
      UserAwardAttr award_attr, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.user_name = user_name;
    this.group_name = group_name;
    this.role = role;
    this.group_short_name = group_short_name;
    this.equip_info = equip_info;
    this.up_mic_info = up_mic_info;
    this.award_attr = award_attr;
  }

  /**
   * Copies every field and the retained unknown bytes into a new Builder, so calling build on an
   * unchanged copy gives a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.user_name = user_name;
    builder.group_name = group_name;
    builder.role = role;
    builder.group_short_name = group_short_name;
    builder.equip_info = equip_info;
    builder.up_mic_info = up_mic_info;
    builder.award_attr = award_attr;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields are compared too, so two messages with the same known fields but different
   * retained unknown tags are not equal; Internal.equals counts two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OnMicUser)) return false;
    OnMicUser o = (OnMicUser) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(user_name, o.user_name)
        && Internal.equals(group_name, o.group_name)
        && Internal.equals(role, o.role)
        && Internal.equals(group_short_name, o.group_short_name)
        && Internal.equals(equip_info, o.equip_info)
        && Internal.equals(up_mic_info, o.up_mic_info)
        && Internal.equals(award_attr, o.award_attr);
  }

  /**
   * The cached hashCode field treats 0 as not yet computed, so a message whose real hash is 0 is
   * recomputed on every call; caching works because every field is final.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running total by 37 before adding the next field's hash, so field
      // order matters and a null field adds 0.
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
      result = result * 37 + (group_name != null ? group_name.hashCode() : 0);
      result = result * 37 + (role != null ? role.hashCode() : 0);
      result = result * 37 + (group_short_name != null ? group_short_name.hashCode() : 0);
      result = result * 37 + (equip_info != null ? equip_info.hashCode() : 0);
      result = result * 37 + (up_mic_info != null ? up_mic_info.hashCode() : 0);
      result = result * 37 + (award_attr != null ? award_attr.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each present field is written with a leading comma and space, and replace then swaps the first
   * two characters for the header. If every field is null the buffer is empty, replace clamps its
   * end to length 0, and the result is OnMicUser{}.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (user_name != null) builder.append(", user_name=").append(user_name);
    if (group_name != null) builder.append(", group_name=").append(group_name);
    if (role != null) builder.append(", role=").append(role);
    if (group_short_name != null) builder.append(", group_short_name=").append(group_short_name);
    if (equip_info != null) builder.append(", equip_info=").append(equip_info);
    if (up_mic_info != null) builder.append(", up_mic_info=").append(up_mic_info);
    if (award_attr != null) builder.append(", award_attr=").append(award_attr);
    return builder.replace(0, 2, "OnMicUser{").append('}').toString();
  }

  /**
   * Mutable staging object: its public fields can be assigned directly or through the chaining
   * setters, and none of them are validated.
   */
  public static final class Builder extends Message.Builder<OnMicUser, Builder> {
    public String user_id;

    public String user_name;

    public String group_name;

    public UserRoomRole role;

    public String group_short_name;

    public EquipInfo equip_info;

    public UpMicInfo up_mic_info;

    public UserAwardAttr award_attr;

    /**
     * Scalar fields start at the DEFAULT_ values, so a decoded message with no tag 1 has an empty
     * user_id instead of null; the nested message fields start as null.
     */
    public Builder() {
      this.user_id = "";
      this.user_name = "";
      this.group_name = "";
      this.role = UserRoomRole.UserRoomRoleUnknown;
      this.group_short_name = "";
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder user_name(String user_name) {
      this.user_name = user_name;
      return this;
    }

    public Builder group_name(String group_name) {
      this.group_name = group_name;
      return this;
    }

    public Builder role(UserRoomRole role) {
      this.role = role;
      return this;
    }

    public Builder group_short_name(String group_short_name) {
      this.group_short_name = group_short_name;
      return this;
    }

    public Builder equip_info(EquipInfo equip_info) {
      this.equip_info = equip_info;
      return this;
    }

    public Builder up_mic_info(UpMicInfo up_mic_info) {
      this.up_mic_info = up_mic_info;
      return this;
    }

    public Builder award_attr(UserAwardAttr award_attr) {
      this.award_attr = award_attr;
      return this;
    }

    /**
     * Attaches any unknown fields gathered through addUnknownField or addUnknownFields, including
     * those collected by the adapter's decode.
     */
    @Override
    public OnMicUser build() {
      return new OnMicUser(user_id, user_name, group_name, role, group_short_name, equip_info, up_mic_info, award_attr, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OnMicUser extends ProtoAdapter<OnMicUser> {
    /**
     * LENGTH_DELIMITED because this message is embedded in a parent as a length-prefixed run of
     * bytes.
     */
    public ProtoAdapter_OnMicUser() {
      super(FieldEncoding.LENGTH_DELIMITED, OnMicUser.class);
    }

    /**
     * Must count exactly what encode writes. Wire uses this figure as the length prefix when the
     * message is nested, so a mismatch corrupts the output; null fields count 0.
     */
    @Override
    public int encodedSize(OnMicUser value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_name)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.group_name)
          + UserRoomRole.ADAPTER.encodedSizeWithTag(4, value.role)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.group_short_name)
          + EquipInfo.ADAPTER.encodedSizeWithTag(11, value.equip_info)
          + UpMicInfo.ADAPTER.encodedSizeWithTag(12, value.up_mic_info)
          + UserAwardAttr.ADAPTER.encodedSizeWithTag(13, value.award_attr)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OnMicUser value) throws IOException {
      // Known fields are written in ascending tag order and encodeWithTag skips nulls; the
      // retained unknown bytes are then appended exactly as stored.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_name);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.group_name);
      UserRoomRole.ADAPTER.encodeWithTag(writer, 4, value.role);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.group_short_name);
      EquipInfo.ADAPTER.encodeWithTag(writer, 11, value.equip_info);
      UpMicInfo.ADAPTER.encodeWithTag(writer, 12, value.up_mic_info);
      UserAwardAttr.ADAPTER.encodeWithTag(writer, 13, value.award_attr);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OnMicUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be handed to endMessageAndGetUnknownFields after the loop, which returns
      // the unknown fields read in between.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A scalar tag that appears twice
      // overwrites the earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.user_name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.group_name(ProtoAdapter.STRING.decode(reader)); break;
          case 4: {
            // An enum number with no UserRoomRole constant, such as 99, throws instead of giving a
            // value. The raw number is stored as an unknown varint under tag 4 so re-encoding
            // keeps it, and role keeps its earlier value, which is UserRoomRoleUnknown when tag 4
            // appeared only once.
            try {
              builder.role(UserRoomRole.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.group_short_name(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.equip_info(EquipInfo.ADAPTER.decode(reader)); break;
          case 12: builder.up_mic_info(UpMicInfo.ADAPTER.decode(reader)); break;
          case 13: builder.award_attr(UserAwardAttr.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are consumed so the read position stays aligned; the reader
            // buffers their bytes and returns them when the message ends.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Works on a copy, so the original message is unchanged. Only the three nested messages pass
     * through their adapters' redact; the scalar fields are copied as they are, and unknown fields
     * are dropped.
     */
    @Override
    public OnMicUser redact(OnMicUser value) {
      Builder builder = value.newBuilder();
      if (builder.equip_info != null) builder.equip_info = EquipInfo.ADAPTER.redact(builder.equip_info);
      if (builder.up_mic_info != null) builder.up_mic_info = UpMicInfo.ADAPTER.redact(builder.up_mic_info);
      if (builder.award_attr != null) builder.award_attr = UserAwardAttr.ADAPTER.redact(builder.award_attr);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
