/*
 * Defines an immutable protobuf message that carries three string identifiers (a room, a vote and
 * a target user) to ask for one user's vote record. Instances come from the constructors, from the
 * Builder, or from the nested adapter's decode, which fills a Builder tag by tag. encode and
 * encodedSize walk the same tags 1 to 3 in order and then append any unknown fields unchanged. The
 * same adapter is handed to AndroidMessage so the message can pass through a Parcel as encoded
 * bytes.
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

import java.io.IOException;

import okio.ByteString;

public final class GetUserVoteRecordRequest extends AndroidMessage<GetUserVoteRecordRequest, GetUserVoteRecordRequest.Builder> {
  /**
   * ADAPTER must stay declared before CREATOR, because static initializers run top to bottom and
   * newCreator would otherwise receive null.
   */
  public static final ProtoAdapter<GetUserVoteRecordRequest> ADAPTER = new ProtoAdapter_GetUserVoteRecordRequest();

  public static final Parcelable.Creator<GetUserVoteRecordRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ROOM_ID = "";

  public static final String DEFAULT_VOTE_ID = "";

  public static final String DEFAULT_TARGET_UID = "";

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
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String target_uid;

  public GetUserVoteRecordRequest(String room_id, String vote_id, String target_uid) {
    // Shorthand with no unknown fields. Values are stored as given, so a null stays null here,
    // while the Builder starts each field at the empty string.
    this(room_id, vote_id, target_uid, ByteString.EMPTY);
  }

  public GetUserVoteRecordRequest(String room_id, String vote_id, String target_uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.room_id = room_id;
    this.vote_id = vote_id;
    this.target_uid = target_uid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.room_id = room_id;
    builder.vote_id = vote_id;
    builder.target_uid = target_uid;
    // Copying unknownFields into the builder lets a rebuilt message re-encode fields that this
    // class has no tag for.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUserVoteRecordRequest)) return false;
    GetUserVoteRecordRequest o = (GetUserVoteRecordRequest) other;
    // Unknown fields take part in equality, so two requests with the same three strings but
    // different unrecognized bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(vote_id, o.vote_id)
        && Internal.equals(target_uid, o.target_uid);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a
    // message whose hash really is 0 recomputes it on every call. The value is ((u*37 + r)*37 +
    // v)*37 + t, where u is the unknown-field hash, r, v and t are the three string hashes, and a
    // null string counts as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (vote_id != null ? vote_id.hashCode() : 0);
      result = result * 37 + (target_uid != null ? target_uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (vote_id != null) builder.append(", vote_id=").append(vote_id);
    if (target_uid != null) builder.append(", target_uid=").append(target_uid);
    // Each present field was prefixed with ", ", so replacing the first two characters swaps that
    // leading separator for the class name. With every field null the buffer is empty, replace
    // only inserts, and the result is GetUserVoteRecordRequest{}.
    return builder.replace(0, 2, "GetUserVoteRecordRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_GetUserVoteRecordRequest extends ProtoAdapter<GetUserVoteRecordRequest> {
    ProtoAdapter_GetUserVoteRecordRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserVoteRecordRequest.class);
    }

    @Override
    public int encodedSize(GetUserVoteRecordRequest value) {
      // This must agree with encode byte for byte, since it is used to size the output written by
      // encode.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.vote_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.target_uid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUserVoteRecordRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vote_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.target_uid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserVoteRecordRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. Tags other than 1 to 3 are skipped by
      // readUnknownField and kept by the reader for endMessageAndGetUnknownFields. A tag that
      // appears twice overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.vote_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.target_uid(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // This must run after the loop and use the token from beginMessage. A tag absent from the
      // input leaves the Builder's empty-string start value in place.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetUserVoteRecordRequest redact(GetUserVoteRecordRequest value) {
      // No field is marked for redaction, so redacting only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetUserVoteRecordRequest, Builder> {
    /**
     * All three builder fields start as empty strings, so build() with no setter calls yields ""
     * rather than null for each.
     */
    public String room_id = "";

    public String vote_id = "";

    public String target_uid = "";

    public Builder room_id(String room_id) {
      this.room_id = room_id;
      return this;
    }

    public Builder vote_id(String vote_id) {
      this.vote_id = vote_id;
      return this;
    }

    public Builder target_uid(String target_uid) {
      this.target_uid = target_uid;
      return this;
    }

    @Override
    public GetUserVoteRecordRequest build() {
      // buildUnknownFields returns whatever addUnknownFields gathered, whether from newBuilder or
      // from decode.
      return new GetUserVoteRecordRequest(room_id, vote_id, target_uid, super.buildUnknownFields());
    }
  }
}
