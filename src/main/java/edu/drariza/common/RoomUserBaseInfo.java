/*
 * Carries three strings, a UserRoomRole, a Group, a Boolean flag, a repeated list of Group and a
 * UserExtraInfo as an immutable Wire protobuf message that can also be passed through Android
 * Parcels. Builder fills in defaults and build hands its values to the constructor, which copies
 * the list into an unmodifiable one. The nested adapter writes the fields in tag order followed by
 * any unknown bytes. Its decode fills a Builder field by field, keeping unrecognised tags and
 * unrecognised role numbers as unknown fields. Its redact strips those unknown fields and redacts
 * the nested messages.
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
import java.util.List;

import okio.ByteString;

public final class RoomUserBaseInfo extends AndroidMessage<RoomUserBaseInfo, RoomUserBaseInfo.Builder> {
  public static final ProtoAdapter<RoomUserBaseInfo> ADAPTER = new ProtoAdapter_RoomUserBaseInfo();

  public static final Parcelable.Creator<RoomUserBaseInfo> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults match what a new Builder starts with. A message built without setting these
   * fields therefore holds empty strings, UserRoomRoleUnknown and false rather than null.
   */
  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_USER_NAME = "";

  public static final String DEFAULT_AVATAR_URL = "";

  public static final UserRoomRole DEFAULT_ROLE = UserRoomRole.UserRoomRoleUnknown;

  public static final Boolean DEFAULT_NEED_GROUP = false;

  /**
   * A null value here can still come through the public constructor or a builder setter, and
   * equals, hashCode and toString each check for it.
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
  public final String avatar_url;

  @WireField(
      tag = 4,
      adapter = "edu.drariza.common.UserRoomRole#ADAPTER"
  )
  public final UserRoomRole role;

  @WireField(
      tag = 5,
      adapter = "edu.drariza.common.Group#ADAPTER"
  )
  public final Group group;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean need_group;

  /**
   * equals, hashCode and toString use this list without a null check, so a built message must hold
   * a list here, even an empty one.
   */
  @WireField(
      tag = 7,
      adapter = "edu.drariza.common.Group#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Group> lead_group_list;

  @WireField(
      tag = 8,
      adapter = "edu.drariza.common.UserExtraInfo#ADAPTER"
  )
  public final UserExtraInfo user_extra_info;

  public RoomUserBaseInfo(String user_id, String user_name, String avatar_url, UserRoomRole role,
      Group group, Boolean need_group, List<Group> lead_group_list,
      UserExtraInfo user_extra_info) {
    this(user_id, user_name, avatar_url, role, group, need_group, lead_group_list, user_extra_info, ByteString.EMPTY);
  }

  public RoomUserBaseInfo(String user_id, String user_name, String avatar_url, UserRoomRole role,
      Group group, Boolean need_group, List<Group> lead_group_list, UserExtraInfo user_extra_info,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.user_name = user_name;
    this.avatar_url = avatar_url;
    this.role = role;
    this.group = group;
    this.need_group = need_group;
    // Copying into an unmodifiable list means later changes to the builder's list do not reach
    // this message.
    this.lead_group_list = Internal.immutableCopyOf("lead_group_list", lead_group_list);
    this.user_extra_info = user_extra_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.user_name = user_name;
    builder.avatar_url = avatar_url;
    builder.role = role;
    builder.group = group;
    builder.need_group = need_group;
    // Gives the builder its own mutable copy, so adding to or redacting the builder's list leaves
    // this message's list unchanged.
    builder.lead_group_list = Internal.copyOf(lead_group_list);
    builder.user_extra_info = user_extra_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomUserBaseInfo)) return false;
    RoomUserBaseInfo o = (RoomUserBaseInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(user_name, o.user_name)
        && Internal.equals(avatar_url, o.avatar_url)
        && Internal.equals(role, o.role)
        && Internal.equals(group, o.group)
        && Internal.equals(need_group, o.need_group)
        && lead_group_list.equals(o.lead_group_list)
        && Internal.equals(user_extra_info, o.user_extra_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Cached in the inherited hashCode field with 0 meaning not yet computed, so a hash that
    // really is 0 is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
      result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
      result = result * 37 + (role != null ? role.hashCode() : 0);
      result = result * 37 + (group != null ? group.hashCode() : 0);
      result = result * 37 + (need_group != null ? need_group.hashCode() : 0);
      // No null check here, because the list is always expected; an empty list still contributes
      // its own hash.
      result = result * 37 + lead_group_list.hashCode();
      result = result * 37 + (user_extra_info != null ? user_extra_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (user_name != null) builder.append(", user_name=").append(user_name);
    if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
    if (role != null) builder.append(", role=").append(role);
    if (group != null) builder.append(", group=").append(group);
    if (need_group != null) builder.append(", need_group=").append(need_group);
    // An empty list is left out, in the same way a null field is.
    if (!lead_group_list.isEmpty()) builder.append(", lead_group_list=").append(lead_group_list);
    if (user_extra_info != null) builder.append(", user_extra_info=").append(user_extra_info);
    // Drops the leading ", " of the first part. A message built from an untouched Builder prints
    // as "RoomUserBaseInfo{user_id=, user_name=, avatar_url=, role=UserRoomRoleUnknown,
    // need_group=false}" because the strings default to empty rather than null.
    return builder.replace(0, 2, "RoomUserBaseInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_RoomUserBaseInfo extends ProtoAdapter<RoomUserBaseInfo> {
    public ProtoAdapter_RoomUserBaseInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomUserBaseInfo.class);
    }

    @Override
    public int encodedSize(RoomUserBaseInfo value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_name)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_url)
          + UserRoomRole.ADAPTER.encodedSizeWithTag(4, value.role)
          + Group.ADAPTER.encodedSizeWithTag(5, value.group)
          + ProtoAdapter.BOOL.encodedSizeWithTag(6, value.need_group)
          + Group.ADAPTER.asRepeated().encodedSizeWithTag(7, value.lead_group_list)
          + UserExtraInfo.ADAPTER.encodedSizeWithTag(8, value.user_extra_info)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomUserBaseInfo value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_name);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_url);
      UserRoomRole.ADAPTER.encodeWithTag(writer, 4, value.role);
      Group.ADAPTER.encodeWithTag(writer, 5, value.group);
      ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.need_group);
      Group.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.lead_group_list);
      UserExtraInfo.ADAPTER.encodeWithTag(writer, 8, value.user_extra_info);
      // Unknown fields are written last, after all known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomUserBaseInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.user_name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
          // A role number with no UserRoomRole constant raises EnumConstantNotFoundException. That
          // number is stored as an unknown varint under tag 4 so re-encoding writes it back.
          // Meanwhile role keeps its earlier value, which is UserRoomRoleUnknown from the builder
          // if nothing else set it.
          case 4: {
            try {
              builder.role(UserRoomRole.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.group(Group.ADAPTER.decode(reader)); break;
          case 6: builder.need_group(ProtoAdapter.BOOL.decode(reader)); break;
          // Each occurrence of tag 7 appends one Group, so the list keeps wire order and
          // duplicates are kept.
          case 7: builder.lead_group_list.add(Group.ADAPTER.decode(reader)); break;
          case 8: builder.user_extra_info(UserExtraInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Adds the fields skipped by readUnknownField to any unrecognised role already stored above.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RoomUserBaseInfo redact(RoomUserBaseInfo value) {
      // The strings, role and need_group are copied unchanged, and only the nested messages are
      // redacted. Unknown fields are dropped, including an unrecognised role number kept under tag
      // 4.
      Builder builder = value.newBuilder();
      if (builder.group != null) builder.group = Group.ADAPTER.redact(builder.group);
      // Replaces each element of the builder's list with its redacted form. The original message's
      // list is untouched because newBuilder gave the builder a copy.
      Internal.redactElements(builder.lead_group_list, Group.ADAPTER);
      if (builder.user_extra_info != null) builder.user_extra_info = UserExtraInfo.ADAPTER.redact(builder.user_extra_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<RoomUserBaseInfo, Builder> {
    public String user_id;

    public String user_name;

    public String avatar_url;

    public UserRoomRole role;

    public Group group;

    public Boolean need_group;

    public List<Group> lead_group_list;

    public UserExtraInfo user_extra_info;

    /**
     * Sets every field except group and user_extra_info to its DEFAULT_ value, and starts an empty
     * mutable list that decode appends to.
     */
    public Builder() {
      user_id = "";
      user_name = "";
      avatar_url = "";
      role = UserRoomRole.UserRoomRoleUnknown;
      need_group = false;
      lead_group_list = Internal.newMutableList();
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder user_name(String user_name) {
      this.user_name = user_name;
      return this;
    }

    public Builder avatar_url(String avatar_url) {
      this.avatar_url = avatar_url;
      return this;
    }

    public Builder role(UserRoomRole role) {
      this.role = role;
      return this;
    }

    public Builder group(Group group) {
      this.group = group;
      return this;
    }

    public Builder need_group(Boolean need_group) {
      this.need_group = need_group;
      return this;
    }

    public Builder lead_group_list(List<Group> lead_group_list) {
      // Rejects null elements up front. The list itself is stored as given and only copied when
      // build passes it to the constructor.
      Internal.checkElementsNotNull(lead_group_list);
      this.lead_group_list = lead_group_list;
      return this;
    }

    public Builder user_extra_info(UserExtraInfo user_extra_info) {
      this.user_extra_info = user_extra_info;
      return this;
    }

    @Override
    public RoomUserBaseInfo build() {
      // Each build copies the list into the new message, so the builder can be changed or reused
      // without affecting messages already built.
      return new RoomUserBaseInfo(user_id, user_name, avatar_url, role, group, need_group, lead_group_list, user_extra_info, super.buildUnknownFields());
    }
  }
}
