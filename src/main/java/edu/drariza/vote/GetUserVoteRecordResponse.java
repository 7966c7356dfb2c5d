/*
 * Defines the immutable protobuf reply to a vote-record lookup: an ErrNo status with a tip string,
 * a flag for whether the user has submitted, an optional nested UserVoteRecord and a
 * stimulate_content string. The nested adapter encodes tags 1 to 5 in order followed by any
 * unknown bytes. It decodes into a Builder whose constructor pre-fills every field except
 * user_vote_record, and it redacts by delegating the nested record to UserVoteRecord's adapter.
 * Builder, constructors and adapter all end in the six-argument constructor, whose superclass call
 * also registers ADAPTER with AndroidMessage for Parcel support.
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

import edu.drariza.common.ErrNo;

import java.io.IOException;

import okio.ByteString;

public final class GetUserVoteRecordResponse extends AndroidMessage<GetUserVoteRecordResponse, GetUserVoteRecordResponse.Builder> {
  /**
   * Declared ahead of CREATOR because newCreator reads it during static initialization.
   */
  public static final ProtoAdapter<GetUserVoteRecordResponse> ADAPTER = new ProtoAdapter_GetUserVoteRecordResponse();

  public static final Parcelable.Creator<GetUserVoteRecordResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants match the values the Builder constructor sets. user_vote_record has no
   * default and starts null.
   */
  public static final ErrNo DEFAULT_ERR_NO = ErrNo.SUCCESS;

  public static final String DEFAULT_ERR_TIPS = "";

  public static final Boolean DEFAULT_HAS_SUBMITTED = false;

  public static final String DEFAULT_STIMULATE_CONTENT = "";

  @WireField(
      tag = 1,
      adapter = "edu.drariza.common.ErrNo#ADAPTER"
  )
  public final ErrNo err_no;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_tips;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_submitted;

  @WireField(
      tag = 4,
      adapter = "edu.drariza.vote.UserVoteRecord#ADAPTER"
  )
  public final UserVoteRecord user_vote_record;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String stimulate_content;

  public GetUserVoteRecordResponse(ErrNo err_no, String err_tips, Boolean has_submitted, UserVoteRecord user_vote_record, String stimulate_content) {
    this(err_no, err_tips, has_submitted, user_vote_record, stimulate_content, ByteString.EMPTY);
  }

  /**
   * Values are stored exactly as passed, nulls included; only the Builder applies defaults.
   */
  public GetUserVoteRecordResponse(ErrNo err_no, String err_tips, Boolean has_submitted, UserVoteRecord user_vote_record, String stimulate_content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_no = err_no;
    this.err_tips = err_tips;
    this.has_submitted = has_submitted;
    this.user_vote_record = user_vote_record;
    this.stimulate_content = stimulate_content;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.err_no = err_no;
    builder.err_tips = err_tips;
    builder.has_submitted = has_submitted;
    // The nested record is shared by reference with the builder, not copied.
    builder.user_vote_record = user_vote_record;
    builder.stimulate_content = stimulate_content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUserVoteRecordResponse)) return false;
    GetUserVoteRecordResponse o = (GetUserVoteRecordResponse) other;
    // Equality covers unknown fields, and for the nested record it relies on UserVoteRecord's own
    // equals.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(err_no, o.err_no)
        && Internal.equals(err_tips, o.err_tips)
        && Internal.equals(has_submitted, o.has_submitted)
        && Internal.equals(user_vote_record, o.user_vote_record)
        && Internal.equals(stimulate_content, o.stimulate_content);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field and 0 means not yet computed. It folds err_no,
    // err_tips, has_submitted, user_vote_record and stimulate_content in that order as result*37 +
    // field hash, with a null field adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (err_no != null ? err_no.hashCode() : 0);
      result = result * 37 + (err_tips != null ? err_tips.hashCode() : 0);
      result = result * 37 + (has_submitted != null ? has_submitted.hashCode() : 0);
      result = result * 37 + (user_vote_record != null ? user_vote_record.hashCode() : 0);
      result = result * 37 + (stimulate_content != null ? stimulate_content.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_no != null) builder.append(", err_no=").append(err_no);
    if (err_tips != null) builder.append(", err_tips=").append(err_tips);
    if (has_submitted != null) builder.append(", has_submitted=").append(has_submitted);
    if (user_vote_record != null) builder.append(", user_vote_record=").append(user_vote_record);
    if (stimulate_content != null) builder.append(", stimulate_content=").append(stimulate_content);
    // Only non-null fields are printed. A response built from a fresh Builder shows err_no,
    // err_tips, has_submitted and stimulate_content, but omits user_vote_record because it is
    // still null.
    return builder.replace(0, 2, "GetUserVoteRecordResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_GetUserVoteRecordResponse extends ProtoAdapter<GetUserVoteRecordResponse> {
    ProtoAdapter_GetUserVoteRecordResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserVoteRecordResponse.class);
    }

    @Override
    public int encodedSize(GetUserVoteRecordResponse value) {
      // A null field adds no bytes. The nested record's size, including its tag and length prefix,
      // comes from UserVoteRecord.ADAPTER.
      return ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_submitted)
          + UserVoteRecord.ADAPTER.encodedSizeWithTag(4, value.user_vote_record)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.stimulate_content)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUserVoteRecordResponse value) throws IOException {
      ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_submitted);
      UserVoteRecord.ADAPTER.encodeWithTag(writer, 4, value.user_vote_record);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.stimulate_content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserVoteRecordResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // If the varint matches no ErrNo constant, the adapter throws. The raw number is then
            // kept as an unknown varint under tag 1, so re-encoding preserves it, while err_no
            // keeps the Builder's SUCCESS. For an unrecognized number n, the decoded message
            // therefore reports SUCCESS and carries n only in unknownFields.
            try {
              builder.err_no(ErrNo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.err_tips(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.has_submitted(ProtoAdapter.BOOL.decode(reader)); break;
          // If tag 4 appears twice, the later record replaces the earlier one through the setter;
          // the two are not merged.
          case 4: builder.user_vote_record(UserVoteRecord.ADAPTER.decode(reader)); break;
          case 5: builder.stimulate_content(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Unknown fields skipped during the loop are collected here. Any of tags 1 to 5 missing from
      // the input keeps the value the Builder constructor gave it.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetUserVoteRecordResponse redact(GetUserVoteRecordResponse value) {
      Builder builder = value.newBuilder();
      // The nested record is redacted through its own adapter so its redacted fields are cleared,
      // and a null record is left untouched. The top-level fields are kept as they are; only
      // unknown fields are dropped.
      if (builder.user_vote_record != null) builder.user_vote_record = UserVoteRecord.ADAPTER.redact(builder.user_vote_record);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetUserVoteRecordResponse, Builder> {
    public ErrNo err_no;

    public String err_tips;

    public Boolean has_submitted;

    public UserVoteRecord user_vote_record;

    public String stimulate_content;

    /**
     * Defaults are set here rather than at the field declarations. Every new Builder, including
     * the one decode starts from, therefore begins with SUCCESS, empty strings and false, and a
     * null user_vote_record.
     */
    public Builder() {
      err_no = ErrNo.SUCCESS;
      err_tips = "";
      has_submitted = false;
      stimulate_content = "";
    }

    public Builder err_no(ErrNo err_no) {
      this.err_no = err_no;
      return this;
    }

    public Builder err_tips(String err_tips) {
      this.err_tips = err_tips;
      return this;
    }

    public Builder has_submitted(Boolean has_submitted) {
      this.has_submitted = has_submitted;
      return this;
    }

    public Builder user_vote_record(UserVoteRecord user_vote_record) {
      this.user_vote_record = user_vote_record;
      return this;
    }

    public Builder stimulate_content(String stimulate_content) {
      this.stimulate_content = stimulate_content;
      return this;
    }

    @Override
    public GetUserVoteRecordResponse build() {
      // buildUnknownFields returns the bytes collected through addUnknownFields and
      // addUnknownField, so an unrecognized err_no number reaches the built message this way.
      return new GetUserVoteRecordResponse(err_no, err_tips, has_submitted, user_vote_record, stimulate_content, super.buildUnknownFields());
    }
  }
}
