/*
 * An immutable Wire protobuf message describing a vote, with an id, a type, right options, an
 * option count, option labels and a change flag. ProtoAdapter_Vote turns wire bytes into a
 * Builder, and Builder.build() produces the Vote. The constructor freezes both lists, and
 * newBuilder() reverses this by copying them back into mutable lists. Fields the reader does not
 * recognise are kept as unknownFields and written back out on encode. The same ADAPTER also backs
 * Parcelable through CREATOR.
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
import java.util.List;

import okio.ByteString;

public final class Vote extends AndroidMessage<Vote, Vote.Builder> {
  /**
   * ADAPTER must stay declared above CREATOR, because static fields initialise in textual order
   * and newCreator would otherwise receive null.
   */
  public static final ProtoAdapter<Vote> ADAPTER = new ProtoAdapter_Vote();

  public static final Parcelable.Creator<Vote> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_VOTE_ID = "";

  public static final VoteType DEFAULT_VOTE_TYPE = VoteType.VoteTypeUnknown;

  public static final Integer DEFAULT_OPTION_CNT = 0;

  public static final Boolean DEFAULT_ENABLE_CHANGE = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vote_id;

  @WireField(
      tag = 2,
      adapter = "edu.drariza.vote.VoteType#ADAPTER"
  )
  public final VoteType vote_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> right_options;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer option_cnt;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> option_list;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean enable_change;

  public Vote(String vote_id, VoteType vote_type, List<Integer> right_options, Integer option_cnt,
      List<String> option_list, Boolean enable_change) {
    this(vote_id, vote_type, right_options, option_cnt, option_list, enable_change, ByteString.EMPTY);
  }

  public Vote(String vote_id, VoteType vote_type, List<Integer> right_options, Integer option_cnt,
      List<String> option_list, Boolean enable_change, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vote_id = vote_id;
    this.vote_type = vote_type;
    // Both lists are frozen copies, so later edits to a Builder's list never reach an already
    // built message.
    this.right_options = Internal.immutableCopyOf("right_options", right_options);
    this.option_cnt = option_cnt;
    this.option_list = Internal.immutableCopyOf("option_list", option_list);
    this.enable_change = enable_change;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vote_id = vote_id;
    builder.vote_type = vote_type;
    // Mutable copies let the returned builder add to the lists without touching this message.
    builder.right_options = Internal.copyOf(right_options);
    builder.option_cnt = option_cnt;
    builder.option_list = Internal.copyOf(option_list);
    builder.enable_change = enable_change;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Vote)) return false;
    Vote o = (Vote) other;
    // Unknown fields take part in equality, so two votes that differ only in unrecognised wire
    // bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vote_id, o.vote_id)
        && Internal.equals(vote_type, o.vote_type)
        && right_options.equals(o.right_options)
        && Internal.equals(option_cnt, o.option_cnt)
        && option_list.equals(o.option_list)
        && Internal.equals(enable_change, o.enable_change);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose hash genuinely works out to 0 is therefore recomputed on every call. Each
    // field folds in as result*37 plus its hash, and a null field contributes 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (vote_id != null ? vote_id.hashCode() : 0);
      result = result * 37 + (vote_type != null ? vote_type.hashCode() : 0);
      result = result * 37 + right_options.hashCode();
      result = result * 37 + (option_cnt != null ? option_cnt.hashCode() : 0);
      result = result * 37 + option_list.hashCode();
      result = result * 37 + (enable_change != null ? enable_change.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (vote_id != null) builder.append(", vote_id=").append(vote_id);
    if (vote_type != null) builder.append(", vote_type=").append(vote_type);
    if (!right_options.isEmpty()) builder.append(", right_options=").append(right_options);
    if (option_cnt != null) builder.append(", option_cnt=").append(option_cnt);
    if (!option_list.isEmpty()) builder.append(", option_list=").append(option_list);
    if (enable_change != null) builder.append(", enable_change=").append(enable_change);
    return builder.replace(0, 2, "Vote{").append('}').toString();
  }

  private static final class ProtoAdapter_Vote extends ProtoAdapter<Vote> {
    public ProtoAdapter_Vote() {
      // A Vote travels as a length-delimited nested message when embedded in another message.
      super(FieldEncoding.LENGTH_DELIMITED, Vote.class);
    }

    @Override
    public int encodedSize(Vote value) {
      // The sum must match byte for byte what encode writes: the tagged size of each field plus
      // the raw length of the unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.vote_id)
          + VoteType.ADAPTER.encodedSizeWithTag(2, value.vote_type)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(3, value.right_options)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.option_cnt)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.option_list)
          + ProtoAdapter.BOOL.encodedSizeWithTag(6, value.enable_change)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Vote value) throws IOException {
      // Fields are written in tag order 1 to 6, and the preserved unknown bytes are appended last.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vote_id);
      VoteType.ADAPTER.encodeWithTag(writer, 2, value.vote_type);
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 3, value.right_options);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.option_cnt);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.option_list);
      ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.enable_change);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Vote decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes of this message are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.vote_id(ProtoAdapter.STRING.decode(reader)); break;
          // A number with no matching VoteType constant does not fail the decode. It is stored as
          // an unknown varint under tag 2, so re-encoding the message keeps it, while vote_type
          // keeps its builder default.
          case 2: {
            try {
              builder.vote_type(VoteType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each occurrence of tag 3 appends one value, so the values accumulate in wire order.
          // Tag 5 behaves the same way.
          case 3: builder.right_options.add(ProtoAdapter.INT32.decode(reader)); break;
          // For singular fields, a repeated tag simply overwrites the earlier value, so the last
          // one wins.
          case 4: builder.option_cnt(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.option_list.add(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.enable_change(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognised tags are consumed here, and the reader gathers their bytes for
            // endMessageAndGetUnknownFields.
            reader.readUnknownField(tag);
          }
        }
      }
      // The token from beginMessage has to be handed back here to close this nested message
      // correctly.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public Vote redact(Vote value) {
      // Redaction only drops unknown fields, because no known field is marked for removal.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Vote, Builder> {
    public String vote_id;

    public VoteType vote_type;

    public List<Integer> right_options;

    public Integer option_cnt;

    public List<String> option_list;

    public Boolean enable_change;

    /**
     * Because the builder starts from defaults rather than null, a decoded message with no tag 4
     * gets option_cnt 0, and a missing tag 1 gives an empty vote_id. Values passed straight to the
     * constructor can still be null.
     */
    public Builder() {
      vote_id = DEFAULT_VOTE_ID;
      vote_type = DEFAULT_VOTE_TYPE;
      option_cnt = DEFAULT_OPTION_CNT;
      enable_change = DEFAULT_ENABLE_CHANGE;
      right_options = Internal.newMutableList();
      option_list = Internal.newMutableList();
    }

    public Builder vote_id(String vote_id) {
      this.vote_id = vote_id;
      return this;
    }

    public Builder vote_type(VoteType vote_type) {
      this.vote_type = vote_type;
      return this;
    }

    public Builder right_options(List<Integer> right_options) {
      // Null elements are rejected up front. The list itself is kept by reference until build()
      // copies it.
      Internal.checkElementsNotNull(right_options);
      this.right_options = right_options;
      return this;
    }

    public Builder option_cnt(Integer option_cnt) {
      this.option_cnt = option_cnt;
      return this;
    }

    public Builder option_list(List<String> option_list) {
      Internal.checkElementsNotNull(option_list);
      this.option_list = option_list;
      return this;
    }

    public Builder enable_change(Boolean enable_change) {
      this.enable_change = enable_change;
      return this;
    }

    @Override
    public Vote build() {
      // Unknown fields gathered by addUnknownField or addUnknownFields are attached to the new
      // message.
      return new Vote(vote_id, vote_type, right_options, option_cnt, option_list, enable_change, super.buildUnknownFields());
    }
  }
}
