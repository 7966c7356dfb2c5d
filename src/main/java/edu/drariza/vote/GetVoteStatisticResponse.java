/*
 * Defines the immutable reply to a vote-statistic request: an error code, an error tip string and
 * an optional nested VoteStatistic, encoded by Wire under tags 1 to 3. The nested Builder starts
 * with a SUCCESS code and an empty tip but no statistic. Its build() freezes those values with any
 * collected unknown fields. The private adapter writes the three fields and reads them back into a
 * fresh Builder, keeping unrecognised tags and enum numbers as unknown fields. Its redact hands
 * the nested message to VoteStatistic's adapter.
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

public final class GetVoteStatisticResponse extends AndroidMessage<GetVoteStatisticResponse, GetVoteStatisticResponse.Builder> {
  /**
   * Shared codec used by the constructor, CREATOR and all encoding. It is declared before CREATOR
   * so it is already set when CREATOR is built.
   */
  public static final ProtoAdapter<GetVoteStatisticResponse> ADAPTER = new ProtoAdapter_GetVoteStatisticResponse();

  public static final Parcelable.Creator<GetVoteStatisticResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These match the Builder constructor's starting values. vote_statistic has no default and stays
   * null when tag 3 is absent.
   */
  public static final ErrNo DEFAULT_ERR_NO = ErrNo.SUCCESS;

  public static final String DEFAULT_ERR_TIPS = "";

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
      adapter = "edu.drariza.vote.VoteStatistic#ADAPTER"
  )
  public final VoteStatistic vote_statistic;

  public GetVoteStatisticResponse(ErrNo err_no, String err_tips, VoteStatistic vote_statistic) {
    this(err_no, err_tips, vote_statistic, ByteString.EMPTY);
  }

  public GetVoteStatisticResponse(ErrNo err_no, String err_tips, VoteStatistic vote_statistic,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_no = err_no;
    this.err_tips = err_tips;
    this.vote_statistic = vote_statistic;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.err_no = err_no;
    builder.err_tips = err_tips;
    builder.vote_statistic = vote_statistic;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetVoteStatisticResponse)) return false;
    GetVoteStatisticResponse o = (GetVoteStatisticResponse) other;
    // Unknown bytes count toward equality. The nested statistic is compared with its own equals,
    // and null matches only null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_no, o.err_no)
        && Internal.equals(err_tips, o.err_tips)
        && Internal.equals(vote_statistic, o.vote_statistic);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed. For unknown-field
    // hash u, err_no hash 3 and both other fields null, the result is ((u*37+3)*37)*37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (err_no != null ? err_no.hashCode() : 0);
      result = result * 37 + (err_tips != null ? err_tips.hashCode() : 0);
      result = result * 37 + (vote_statistic != null ? vote_statistic.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_no != null) builder.append(", err_no=").append(err_no);
    if (err_tips != null) builder.append(", err_tips=").append(err_tips);
    if (vote_statistic != null) builder.append(", vote_statistic=").append(vote_statistic);
    // Drops the leading ", " of the first present field, so an all-null response prints as
    // GetVoteStatisticResponse{}.
    return builder.replace(0, 2, "GetVoteStatisticResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetVoteStatisticResponse, Builder> {
    public ErrNo err_no;

    public String err_tips;

    public VoteStatistic vote_statistic;

    /**
     * vote_statistic is left null here, unlike the other two fields.
     */
    public Builder() {
      err_no = ErrNo.SUCCESS;
      err_tips = "";
    }

    public Builder err_no(ErrNo err_no) {
      this.err_no = err_no;
      return this;
    }

    public Builder err_tips(String err_tips) {
      this.err_tips = err_tips;
      return this;
    }

    public Builder vote_statistic(VoteStatistic vote_statistic) {
      this.vote_statistic = vote_statistic;
      return this;
    }

    @Override
    public GetVoteStatisticResponse build() {
      // Builds with whatever is set, a null vote_statistic included; no field is checked.
      return new GetVoteStatisticResponse(err_no, err_tips, vote_statistic, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetVoteStatisticResponse extends ProtoAdapter<GetVoteStatisticResponse> {
    public ProtoAdapter_GetVoteStatisticResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetVoteStatisticResponse.class);
    }

    @Override
    public int encodedSize(GetVoteStatisticResponse value) {
      // Sums the same three tags that encode writes, plus the raw unknown bytes. The two methods
      // must stay in step or the length prefix will be wrong.
      return ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips)
          + VoteStatistic.ADAPTER.encodedSizeWithTag(3, value.vote_statistic)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetVoteStatisticResponse value) throws IOException {
      ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
      VoteStatistic.ADAPTER.encodeWithTag(writer, 3, value.vote_statistic);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetVoteStatisticResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.err_no(ErrNo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            builder.err_tips(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            // The nested message is read by VoteStatistic's own adapter; a later tag 3 replaces an
            // earlier one.
            builder.vote_statistic(VoteStatistic.ADAPTER.decode(reader));
            break;
          }
          default: {
            // Unrecognised tags are captured by the reader and attached through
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
    public GetVoteStatisticResponse redact(GetVoteStatisticResponse value) {
      Builder builder = value.newBuilder();
      // Redacts the nested message with its own adapter so its field rules apply. A null statistic
      // is left as it is.
      if (builder.vote_statistic != null) builder.vote_statistic = VoteStatistic.ADAPTER.redact(builder.vote_statistic);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
