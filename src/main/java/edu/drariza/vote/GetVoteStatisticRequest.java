/*
 * Defines an immutable protocol-buffer request message with six fields: a room id, a vote id, a
 * user-details enum, a statistic display dimension, a list of group ids and an interactive scene,
 * using Wire for the binary form. Callers fill the nested Builder, whose constructor seeds
 * empty-string and Unknown-enum defaults. Its build() freezes those values along with any
 * collected unknown fields. The private adapter writes the fields under tags 1 to 6 and decodes by
 * filling a fresh Builder, so bytes and messages always pass through Builder and build(). Equality
 * and hashing cover the six fields plus the unknown-field bytes.
 */
package edu.drariza.vote;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import edu.drariza.common.DisplayDimension;
import edu.drariza.common.InteractiveScene;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class GetVoteStatisticRequest extends AndroidMessage<GetVoteStatisticRequest, GetVoteStatisticRequest.Builder> {
  /**
   * Single shared codec used by the constructor's super call, by CREATOR and by every encode and
   * decode. It is declared before CREATOR so it is already set when CREATOR is initialised.
   */
  public static final ProtoAdapter<GetVoteStatisticRequest> ADAPTER = new ProtoAdapter_GetVoteStatisticRequest();

  /**
   * Parcelable support built on ADAPTER, so an instance sent through an Android Parcel is carried
   * in its protobuf form.
   */
  public static final Parcelable.Creator<GetVoteStatisticRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults match the values the Builder constructor assigns, so a field absent from the
   * wire decodes to them.
   */
  public static final String DEFAULT_ROOM_ID = "";

  public static final String DEFAULT_VOTE_ID = "";

  public static final UserDetails DEFAULT_USER_DETAILS = UserDetails.UserDetailsUnknown;

  public static final DisplayDimension DEFAULT_STATISTIC_DIMENSION = DisplayDimension.DisplayDimensionUnknown;

  public static final InteractiveScene DEFAULT_INTERACTIVE_SCENE = InteractiveScene.InteractiveSceneUnknown;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vote_id;

  @WireField(
      tag = 3,
      adapter = "edu.drariza.vote.UserDetails#ADAPTER"
  )
  public final UserDetails user_details;

  @WireField(
      tag = 4,
      adapter = "edu.drariza.common.DisplayDimension#ADAPTER"
  )
  public final DisplayDimension statistic_dimension;

  /**
   * Repeated field: each occurrence of tag 5 on the wire becomes one list element, in arrival
   * order.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> group_ids;

  @WireField(
      tag = 6,
      adapter = "edu.drariza.common.InteractiveScene#ADAPTER"
  )
  public final InteractiveScene interactive_scene;

  /**
   * For code that builds values directly rather than decoding them; the message carries no unknown
   * fields.
   */
  public GetVoteStatisticRequest(String room_id, String vote_id, UserDetails user_details, DisplayDimension statistic_dimension, List<String> group_ids, InteractiveScene interactive_scene) {
    this(room_id, vote_id, user_details, statistic_dimension, group_ids, interactive_scene, ByteString.EMPTY);
  }

  public GetVoteStatisticRequest(String room_id, String vote_id, UserDetails user_details, DisplayDimension statistic_dimension, List<String> group_ids, InteractiveScene interactive_scene, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.room_id = room_id;
    this.vote_id = vote_id;
    this.user_details = user_details;
    this.statistic_dimension = statistic_dimension;
    // Kept as an immutable copy, so the caller's or builder's list can change afterwards without
    // altering this message. The other fields are stored exactly as given, null included.
    this.group_ids = Internal.immutableCopyOf("group_ids", group_ids);
    this.interactive_scene = interactive_scene;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.room_id = room_id;
    builder.vote_id = vote_id;
    builder.user_details = user_details;
    builder.statistic_dimension = statistic_dimension;
    // Gives the builder a mutable copy, since the message's own list is immutable and the builder
    // may add to it.
    builder.group_ids = Internal.copyOf(group_ids);
    builder.interactive_scene = interactive_scene;
    // Carries unknown fields over, so a round trip through the builder keeps data this code could
    // not parse.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetVoteStatisticRequest)) return false;
    GetVoteStatisticRequest o = (GetVoteStatisticRequest) other;
    // Unknown-field bytes take part, so two messages with identical known fields but different
    // unrecognised data are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(vote_id, o.vote_id)
        && Internal.equals(user_details, o.user_details)
        && Internal.equals(statistic_dimension, o.statistic_dimension)
        && group_ids.equals(o.group_ids)
        && Internal.equals(interactive_scene, o.interactive_scene);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed. A hash that
    // truly works out to 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0. For
      // example, a running value of 1 and a room_id hash of 5 give 1*37+5 = 42; a vote_id hash of
      // 2 then gives 42*37+2 = 1556.
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (vote_id != null ? vote_id.hashCode() : 0);
      result = result * 37 + (user_details != null ? user_details.hashCode() : 0);
      result = result * 37 + (statistic_dimension != null ? statistic_dimension.hashCode() : 0);
      result = result * 37 + group_ids.hashCode();
      result = result * 37 + (interactive_scene != null ? interactive_scene.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (vote_id != null) builder.append(", vote_id=").append(vote_id);
    if (user_details != null) builder.append(", user_details=").append(user_details);
    if (statistic_dimension != null) builder.append(", statistic_dimension=").append(statistic_dimension);
    // An empty list is left out, just as null fields are.
    if (!group_ids.isEmpty()) builder.append(", group_ids=").append(group_ids);
    if (interactive_scene != null) builder.append(", interactive_scene=").append(interactive_scene);
    // Every appended part starts with ", ", so replacing the first two characters with the prefix
    // yields e.g. GetVoteStatisticRequest{room_id=r1, vote_id=v2}. With nothing appended the
    // result is GetVoteStatisticRequest{}.
    return builder.replace(0, 2, "GetVoteStatisticRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetVoteStatisticRequest, Builder> {
    public String room_id;

    public String vote_id;

    public UserDetails user_details;

    public DisplayDimension statistic_dimension;

    public List<String> group_ids;

    public InteractiveScene interactive_scene;

    /**
     * Starts from the same defaults as the DEFAULT_ constants and a mutable group_ids list, so
     * decode can append to the list directly. Fields never set build with these defaults rather
     * than null.
     */
    public Builder() {
      room_id = "";
      vote_id = "";
      user_details = UserDetails.UserDetailsUnknown;
      statistic_dimension = DisplayDimension.DisplayDimensionUnknown;
      interactive_scene = InteractiveScene.InteractiveSceneUnknown;
      group_ids = Internal.newMutableList();
    }

    public Builder room_id(String room_id) {
      this.room_id = room_id;
      return this;
    }

    public Builder vote_id(String vote_id) {
      this.vote_id = vote_id;
      return this;
    }

    public Builder user_details(UserDetails user_details) {
      this.user_details = user_details;
      return this;
    }

    public Builder statistic_dimension(DisplayDimension statistic_dimension) {
      this.statistic_dimension = statistic_dimension;
      return this;
    }

    /**
     * Rejects null elements but keeps the passed list itself, and build() makes the immutable
     * copy. Changes to that list before build() therefore still show up.
     */
    public Builder group_ids(List<String> group_ids) {
      Internal.checkElementsNotNull(group_ids);
      this.group_ids = group_ids;
      return this;
    }

    public Builder interactive_scene(InteractiveScene interactive_scene) {
      this.interactive_scene = interactive_scene;
      return this;
    }

    @Override
    public GetVoteStatisticRequest build() {
      // Unknown fields gathered through addUnknownField or addUnknownFields are packed into bytes
      // here and kept with the message.
      return new GetVoteStatisticRequest(room_id, vote_id, user_details, statistic_dimension, group_ids, interactive_scene, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetVoteStatisticRequest extends ProtoAdapter<GetVoteStatisticRequest> {
    public ProtoAdapter_GetVoteStatisticRequest() {
      // LENGTH_DELIMITED because an embedded message is written as a length prefix followed by its
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, GetVoteStatisticRequest.class);
    }

    @Override
    public int encodedSize(GetVoteStatisticRequest value) {
      // Must add up exactly the fields encode writes, under the same tags, or the length prefix
      // will disagree with the bytes actually written.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.vote_id)
          + UserDetails.ADAPTER.encodedSizeWithTag(3, value.user_details)
          + DisplayDimension.ADAPTER.encodedSizeWithTag(4, value.statistic_dimension)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.group_ids)
          + InteractiveScene.ADAPTER.encodedSizeWithTag(6, value.interactive_scene)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetVoteStatisticRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vote_id);
      UserDetails.ADAPTER.encodeWithTag(writer, 3, value.user_details);
      DisplayDimension.ADAPTER.encodeWithTag(writer, 4, value.statistic_dimension);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.group_ids);
      InteractiveScene.ADAPTER.encodeWithTag(writer, 6, value.interactive_scene);
      // Unknown fields are written last, so data kept by decode survives re-encoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetVoteStatisticRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. Tags may arrive in any order, and a
      // repeated single-value tag overwrites the earlier value through its setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.room_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            builder.vote_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            try {
              builder.user_details(UserDetails.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            try {
              builder.statistic_dimension(DisplayDimension.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: {
            // Appends rather than replaces, collecting every occurrence of tag 5.
            builder.group_ids.add(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 6: {
            try {
              builder.interactive_scene(InteractiveScene.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Tags outside 1 to 6 are recorded by the reader and come back from
            // endMessageAndGetUnknownFields below.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetVoteStatisticRequest redact(GetVoteStatisticRequest value) {
      // No field here is marked for redaction, so only the unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
