/*
 * Holds a response made of an error number, an error tip string and a list of ProblemType entries,
 * and converts it to and from protobuf bytes and Android parcels. Instances are immutable. The
 * nested Builder collects field values. The adapter's decode reads tags 1 to 3 into a Builder and
 * calls build, and encode writes the same three tags followed by any unknown fields kept from
 * decoding. The Builder starts from SUCCESS, an empty string and an empty list, so decoded
 * messages get those values for absent fields. The public constructors store err_no and err_tips
 * as given, null included.
 */
package edu.drariza.devicedetect;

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
import java.util.List;

import okio.ByteString;

public final class GetProblemTypeListResponse extends AndroidMessage<GetProblemTypeListResponse, GetProblemTypeListResponse.Builder> {
  public static final ProtoAdapter<GetProblemTypeListResponse> ADAPTER = new ProtoAdapter_GetProblemTypeListResponse();

  /**
   * Static fields initialize in declaration order, so ADAPTER must stay above this line; CREATOR
   * is built from it, which makes parceling use the same protobuf encoding.
   */
  public static final Parcelable.Creator<GetProblemTypeListResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Only the Builder uses this; the constructors do not put it in place of a null err_no.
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
      adapter = "edu.drariza.devicedetect.ProblemType#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ProblemType> problem_type_list;

  public GetProblemTypeListResponse(ErrNo err_no, String err_tips,
      List<ProblemType> problem_type_list) {
    this(err_no, err_tips, problem_type_list, ByteString.EMPTY);
  }

  public GetProblemTypeListResponse(ErrNo err_no, String err_tips,
      List<ProblemType> problem_type_list, ByteString unknownFields) {
    // unknownFields holds fields whose tags the decoder did not recognize, so that encode can
    // write them back.
    super(ADAPTER, unknownFields);
    this.err_no = err_no;
    this.err_tips = err_tips;
    this.problem_type_list = Internal.immutableCopyOf("problem_type_list", problem_type_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.err_no = err_no;
    builder.err_tips = err_tips;
    builder.problem_type_list = Internal.copyOf(problem_type_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetProblemTypeListResponse)) return false;
    GetProblemTypeListResponse o = (GetProblemTypeListResponse) other;
    // Unknown fields take part in equality, so a message decoded with extra tags differs from one
    // with the same three known fields; the list is compared without a null check, unlike the
    // other two fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_no, o.err_no)
        && Internal.equals(err_tips, o.err_tips)
        && problem_type_list.equals(o.problem_type_list);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field where 0 means not yet computed; each step multiplies by 37 and
    // adds the next field's hash, a null field adding 0, and if the total happens to be 0 it is
    // simply recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (err_no != null ? err_no.hashCode() : 0);
      result = result * 37 + (err_tips != null ? err_tips.hashCode() : 0);
      result = result * 37 + problem_type_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_no != null) builder.append(", err_no=").append(err_no);
    if (err_tips != null) builder.append(", err_tips=").append(err_tips);
    if (!problem_type_list.isEmpty()) builder.append(", problem_type_list=").append(problem_type_list);
    // Each present field was appended with a leading ', ', and replace(0, 2, ...) turns the first
    // one into the class name, so ', err_tips=x' becomes 'GetProblemTypeListResponse{err_tips=x}';
    // with nothing appended the result is 'GetProblemTypeListResponse{}'.
    return builder.replace(0, 2, "GetProblemTypeListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetProblemTypeListResponse, Builder> {
    public ErrNo err_no;

    public String err_tips;

    public List<ProblemType> problem_type_list;

    public Builder() {
      err_no = GetProblemTypeListResponse.DEFAULT_ERR_NO;
      err_tips = GetProblemTypeListResponse.DEFAULT_ERR_TIPS;
      problem_type_list = Internal.newMutableList();
    }

    public Builder err_no(ErrNo err_no) {
      this.err_no = err_no;
      return this;
    }

    public Builder err_tips(String err_tips) {
      this.err_tips = err_tips;
      return this;
    }

    public Builder problem_type_list(List<ProblemType> problem_type_list) {
      Internal.checkElementsNotNull(problem_type_list);
      // The caller's list itself is kept, not copied, so changes the caller makes before build
      // still show up; elements are checked for null first.
      this.problem_type_list = problem_type_list;
      return this;
    }

    @Override
    public GetProblemTypeListResponse build() {
      // buildUnknownFields gathers what was added through addUnknownField and addUnknownFields,
      // which decode uses for unrecognized tags and enum numbers.
      return new GetProblemTypeListResponse(err_no, err_tips, problem_type_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetProblemTypeListResponse extends ProtoAdapter<GetProblemTypeListResponse> {
    public ProtoAdapter_GetProblemTypeListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetProblemTypeListResponse.class);
    }

    @Override
    public int encodedSize(GetProblemTypeListResponse value) {
      // Must add up exactly what encode writes, tags 1 to 3 plus the raw unknown bytes, or a
      // length prefix taken from it would not match the output.
      return ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips)
          + ProblemType.ADAPTER.asRepeated().encodedSizeWithTag(3, value.problem_type_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetProblemTypeListResponse value) throws IOException {
      ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
      ProblemType.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.problem_type_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetProblemTypeListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; tags may come in any order, and a repeated
      // tag 1 or 2 overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.err_no(ErrNo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An err_no number with no ErrNo constant is kept as an unknown varint field so it
              // survives re-encoding, while builder.err_no keeps its previous value, SUCCESS
              // unless an earlier tag 1 set another.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            builder.err_tips(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            // Each tag 3 record adds one element to the Builder's initial mutable list, in wire
            // order.
            builder.problem_type_list.add(ProblemType.ADAPTER.decode(reader));
            break;
          }
          default: {
            // The reader records the skipped field so endMessageAndGetUnknownFields can return it
            // after the loop.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetProblemTypeListResponse redact(GetProblemTypeListResponse value) {
      Builder builder = value.newBuilder();
      // Only list elements are redacted, through ProblemType's adapter; err_no and err_tips stay
      // as they are and unknown fields are dropped.
      Internal.redactElements(builder.problem_type_list, ProblemType.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
