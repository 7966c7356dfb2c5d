/*
 * Immutable protocol buffer response holding an error number and an error tip string, encoded with
 * Wire and passable through Android Parcels. A Builder starting at SUCCESS and an empty tip
 * produces instances, and the nested adapter's decode fills such a Builder field by field.
 * Encoding writes tag 1, tag 2, then any unknown bytes kept from decoding, so unrecognized data
 * survives a round trip.
 */
package edu.drariza.mark;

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

public final class UploadScreenshotResponse extends AndroidMessage<UploadScreenshotResponse, UploadScreenshotResponse.Builder> {
  public static final ProtoAdapter<UploadScreenshotResponse> ADAPTER = new ProtoAdapter_UploadScreenshotResponse();

  public static final Parcelable.Creator<UploadScreenshotResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These match the Builder's starting values; the constructors do not substitute them for null.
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

  public UploadScreenshotResponse(ErrNo err_no, String err_tips) {
    this(err_no, err_tips, ByteString.EMPTY);
  }

  public UploadScreenshotResponse(ErrNo err_no, String err_tips, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_no = err_no;
    this.err_tips = err_tips;
  }

  @Override
  public Builder newBuilder() {
    UploadScreenshotResponse.Builder builder = new UploadScreenshotResponse.Builder();
    builder.err_no = err_no;
    builder.err_tips = err_tips;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UploadScreenshotResponse)) return false;
    UploadScreenshotResponse o = (UploadScreenshotResponse) other;
    // Unknown fields count toward equality, and a null field equals only null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_no, o.err_no)
        && Internal.equals(err_tips, o.err_tips);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field, 0 meaning not computed; each step multiplies by 37 and null
    // fields add 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (err_no != null ? err_no.hashCode() : 0);
      result = result * 37 + (err_tips != null ? err_tips.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_no != null) builder.append(", err_no=").append(err_no);
    if (err_tips != null) builder.append(", err_tips=").append(err_tips);
    // The leading ", " of the first appended field is overwritten by the class prefix; with both
    // fields null the output is "UploadScreenshotResponse{}".
    return builder.replace(0, 2, "UploadScreenshotResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UploadScreenshotResponse, Builder> {
    public ErrNo err_no;

    public String err_tips;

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

    @Override
    public UploadScreenshotResponse build() {
      return new UploadScreenshotResponse(err_no, err_tips, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UploadScreenshotResponse extends ProtoAdapter<UploadScreenshotResponse> {
    public ProtoAdapter_UploadScreenshotResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, UploadScreenshotResponse.class);
    }

    @Override
    public int encodedSize(UploadScreenshotResponse value) {
      // Must total what encode writes, unknown bytes included, since the size is used to frame the
      // message.
      return ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UploadScreenshotResponse value) throws IOException {
      ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadScreenshotResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // -1 marks the end of this message; a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.err_no(ErrNo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An error number missing from ErrNo leaves err_no at its earlier value, SUCCESS if
              // none, and is kept as an unknown varint under tag 1, so it is re-encoded unchanged.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.err_tips(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Consumed and buffered by the reader; endMessageAndGetUnknownFields returns these
            // bytes after the loop.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UploadScreenshotResponse redact(UploadScreenshotResponse value) {
      // Redaction here only drops unknown fields; err_no and err_tips are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
