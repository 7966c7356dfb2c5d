/*
 * Holds four optional pieces of chat metadata (a group_info message, a chat Honor, a list of
 * common Honor values and a static role enum) as an immutable Wire protobuf message that can also
 * travel through Android parcels. Values are gathered in the nested Builder and frozen by build().
 * The private adapter turns messages into bytes as tags 1 to 4 followed by any unknown bytes kept
 * from decoding, and reads them back the same way. newBuilder() copies a message back into a
 * Builder, and redact() works on that copy, passing nested values through their own redaction and
 * dropping unknown fields.
 */
package edu.drariza.chat;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import edu.drariza.common.EvStaticRole;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class ExtraInfo extends AndroidMessage<ExtraInfo, ExtraInfo.Builder> {
  public static final ProtoAdapter<ExtraInfo> ADAPTER = new ProtoAdapter_ExtraInfo();

  /**
   * Parcels carry the protobuf bytes produced by ADAPTER, so parceling and wire encoding always
   * agree on the format.
   */
  public static final Parcelable.Creator<ExtraInfo> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Same value the Builder starts from, so a message built or decoded without tag 4 holds this
   * constant rather than null.
   */
  public static final EvStaticRole DEFAULT_EV_STATIC_ROLE = EvStaticRole.EvStaticRoleUnknown;

  @WireField(
      tag = 1,
      adapter = "edu.drariza.chat.GroupInfo#ADAPTER"
  )
  public final GroupInfo group_info;

  @WireField(
      tag = 2,
      adapter = "edu.drariza.chat.Honor#ADAPTER"
  )
  public final Honor honor;

  @WireField(
      tag = 3,
      adapter = "edu.drariza.common.Honor#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<edu.drariza.common.Honor> honors;

  @WireField(
      tag = 4,
      adapter = "edu.drariza.common.EvStaticRole#ADAPTER"
  )
  public final EvStaticRole ev_static_role;

  public ExtraInfo(GroupInfo group_info, Honor honor, List<edu.drariza.common.Honor> honors,
      EvStaticRole ev_static_role) {
    this(group_info, honor, honors, ev_static_role, ByteString.EMPTY);
  }

  public ExtraInfo(GroupInfo group_info, Honor honor, List<edu.drariza.common.Honor> honors,
      EvStaticRole ev_static_role, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.group_info = group_info;
    this.honor = honor;
    // The caller's list is copied into an immutable list, so later changes to it do not reach this
    // message and honors is never null here; equals, hashCode and toString rely on that by calling
    // honors methods without a null check.
    this.honors = Internal.immutableCopyOf("honors", honors);
    this.ev_static_role = ev_static_role;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.group_info = group_info;
    builder.honor = honor;
    // Mutable copy, so Builder edits, including redact's in-place element redaction, never touch
    // this message's immutable list.
    builder.honors = Internal.copyOf(honors);
    builder.ev_static_role = ev_static_role;
    // Carrying unknown bytes over means a round trip through the Builder keeps fields this class
    // does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExtraInfo)) return false;
    ExtraInfo o = (ExtraInfo) other;
    // Unknown bytes count toward equality, so two messages with identical known fields but
    // different unrecognised data are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(group_info, o.group_info)
        && Internal.equals(honor, o.honor)
        && honors.equals(o.honors)
        && Internal.equals(ev_static_role, o.ev_static_role);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the result and 0 means not yet computed, so a message whose hash
    // happens to come out as 0 is recomputed on each call; the fields are immutable, so the answer
    // never changes.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (group_info != null ? group_info.hashCode() : 0);
      result = result * 37 + (honor != null ? honor.hashCode() : 0);
      result = result * 37 + honors.hashCode();
      result = result * 37 + (ev_static_role != null ? ev_static_role.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (group_info != null) builder.append(", group_info=").append(group_info);
    if (honor != null) builder.append(", honor=").append(honor);
    if (!honors.isEmpty()) builder.append(", honors=").append(honors);
    if (ev_static_role != null) builder.append(", ev_static_role=").append(ev_static_role);
    // Each present field is prefixed with ", " and replacing the first two characters swaps that
    // leading separator for the class prefix, e.g. only honor set gives "ExtraInfo{honor=...}".
    // With nothing set the buffer is empty, replace only inserts the prefix, and the result is
    // "ExtraInfo{}".
    return builder.replace(0, 2, "ExtraInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_ExtraInfo extends ProtoAdapter<ExtraInfo> {
    public ProtoAdapter_ExtraInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ExtraInfo.class);
    }

    @Override
    public int encodedSize(ExtraInfo value) {
      // Must sum exactly what encode writes: null singular fields add 0, the repeated field adds
      // one tagged entry per element, and the kept unknown bytes add their raw length.
      return GroupInfo.ADAPTER.encodedSizeWithTag(1, value.group_info)
          + Honor.ADAPTER.encodedSizeWithTag(2, value.honor)
          + edu.drariza.common.Honor.ADAPTER.asRepeated().encodedSizeWithTag(3, value.honors)
          + EvStaticRole.ADAPTER.encodedSizeWithTag(4, value.ev_static_role)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExtraInfo value) throws IOException {
      // Fields go out in tag order; encodeWithTag skips null values, while a non-null role is
      // written even when it is the unknown constant.
      GroupInfo.ADAPTER.encodeWithTag(writer, 1, value.group_info);
      Honor.ADAPTER.encodeWithTag(writer, 2, value.honor);
      edu.drariza.common.Honor.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.honors);
      EvStaticRole.ADAPTER.encodeWithTag(writer, 4, value.ev_static_role);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExtraInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A singular tag seen twice keeps the last
      // value, while each tag 3 appends to honors.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.group_info(GroupInfo.ADAPTER.decode(reader)); break;
          case 2: builder.honor(Honor.ADAPTER.decode(reader)); break;
          case 3: builder.honors.add(edu.drariza.common.Honor.ADAPTER.decode(reader)); break;
          case 4: {
            try {
              builder.ev_static_role(EvStaticRole.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A role number missing from EvStaticRole is kept as a varint unknown field under
              // tag 4 instead of failing the decode, so re-encoding preserves it while
              // ev_static_role keeps its default.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Unrecognised tags are skipped here but recorded by the reader for retrieval after
            // the loop.
            reader.readUnknownField(tag);
          }
        }
      }
      // Reader-recorded unknowns are appended after any enum fallbacks added inside the loop, so
      // those fallbacks come first when the message is re-encoded.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ExtraInfo redact(ExtraInfo value) {
      // Redaction works on a Builder copy, leaving the passed message unchanged.
      Builder builder = value.newBuilder();
      if (builder.group_info != null) builder.group_info = GroupInfo.ADAPTER.redact(builder.group_info);
      if (builder.honor != null) builder.honor = Honor.ADAPTER.redact(builder.honor);
      // Redacts each element in place inside the builder's own list copy.
      Internal.redactElements(builder.honors, edu.drariza.common.Honor.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<ExtraInfo, Builder> {
    public GroupInfo group_info;

    public Honor honor;

    public List<edu.drariza.common.Honor> honors;

    public EvStaticRole ev_static_role;

    /**
     * Starting values: the unknown role, and an empty mutable list that decode appends to
     * directly.
     */
    public Builder() {
      ev_static_role = EvStaticRole.EvStaticRoleUnknown;
      honors = Internal.newMutableList();
    }

    public Builder group_info(GroupInfo group_info) {
      this.group_info = group_info;
      return this;
    }

    public Builder honor(Honor honor) {
      this.honor = honor;
      return this;
    }

    /**
     * Rejects a list containing null elements; the list is stored as given, and build() later
     * makes the immutable copy.
     */
    public Builder honors(List<edu.drariza.common.Honor> honors) {
      Internal.checkElementsNotNull(honors);
      this.honors = honors;
      return this;
    }

    public Builder ev_static_role(EvStaticRole ev_static_role) {
      this.ev_static_role = ev_static_role;
      return this;
    }

    @Override
    public ExtraInfo build() {
      // buildUnknownFields gathers everything added through addUnknownField and addUnknownFields,
      // including decode's enum fallbacks.
      return new ExtraInfo(group_info, honor, honors, ev_static_role, super.buildUnknownFields());
    }
  }
}
