/*
 * Defines an immutable protobuf message carrying only an error code and error text, with Parcel
 * support, a protobuf adapter and a mutable builder. Decoding fills a Builder that starts from
 * SUCCESS and an empty string, so a field missing from the bytes comes out as that default rather
 * than null. Unrecognised tags are collected as unknown fields and written back on encode.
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

import okio.ByteString;

public final class UpdateMicrophoneAuthResponse extends AndroidMessage<UpdateMicrophoneAuthResponse, UpdateMicrophoneAuthResponse.Builder> {
  public static final ProtoAdapter<UpdateMicrophoneAuthResponse> ADAPTER = new ProtoAdapter_UpdateMicrophoneAuthResponse();

  /**
   * Parcels carry the ADAPTER encoding, so the parcel format follows encode and decode.
   */
  public static final Parcelable.Creator<UpdateMicrophoneAuthResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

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

  /**
   * Calling a constructor bypasses the Builder defaults; either field may be null here.
   */
  public UpdateMicrophoneAuthResponse(ErrNo err_no, String err_tips) {
    this(err_no, err_tips, ByteString.EMPTY);
  }

  public UpdateMicrophoneAuthResponse(ErrNo err_no, String err_tips, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_no = err_no;
    this.err_tips = err_tips;
  }

  /**
   * The copy includes unknown bytes, keeping a round trip through the Builder lossless.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.err_no = err_no;
    builder.err_tips = err_tips;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateMicrophoneAuthResponse)) return false;
    UpdateMicrophoneAuthResponse o = (UpdateMicrophoneAuthResponse) other;
    // Unknown fields are compared first and must match byte for byte.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_no, o.err_no)
        && Internal.equals(err_tips, o.err_tips);
  }

  @Override
  public int hashCode() {
    // The hash is cached after the first computation; a computed value of 0 is simply recomputed
    // on each later call.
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
    // With err_no null and err_tips "busy", the buffer ", err_tips=busy" becomes
    // "UpdateMicrophoneAuthResponse{err_tips=busy}"; with both null it becomes
    // "UpdateMicrophoneAuthResponse{}".
    return builder.replace(0, 2, "UpdateMicrophoneAuthResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_UpdateMicrophoneAuthResponse extends ProtoAdapter<UpdateMicrophoneAuthResponse> {
    ProtoAdapter_UpdateMicrophoneAuthResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateMicrophoneAuthResponse.class);
    }

    @Override
    public int encodedSize(UpdateMicrophoneAuthResponse value) {
      // Kept in step with encode: a null field adds nothing, but the default empty string still
      // adds two bytes for its tag and zero length.
      return ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateMicrophoneAuthResponse value) throws IOException {
      ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateMicrophoneAuthResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag() reports -1; if a tag repeats, the last value read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.err_no(ErrNo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognised error number keeps err_no at SUCCESS and is stored as an unknown
              // varint for tag 1, so re-encoding writes the original number back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.err_tips(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UpdateMicrophoneAuthResponse redact(UpdateMicrophoneAuthResponse value) {
      // With no nested messages to redact, redaction only drops the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<UpdateMicrophoneAuthResponse, Builder> {
    public ErrNo err_no;

    public String err_tips;

    /**
     * These defaults are why a decoded message without tag 1 or 2 reads as SUCCESS with empty
     * text.
     */
    public Builder() {
      err_no = DEFAULT_ERR_NO;
      err_tips = DEFAULT_ERR_TIPS;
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
    public UpdateMicrophoneAuthResponse build() {
      return new UpdateMicrophoneAuthResponse(err_no, err_tips, super.buildUnknownFields());
    }
  }
}
