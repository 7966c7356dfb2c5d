/*
 * Holds a boolean result paired with an ErrorCode, and converts it to and from protobuf bytes and
 * Android parcels. The nested Builder starts at false and ErrorCodeUnknown. The adapter's decode
 * fills it from tags 1 and 2 and calls build, and encode writes the two tags followed by any
 * unknown fields kept from decoding. The public constructors store values as given, so result or
 * error_code may be null there. After decoding a message that omits them, they hold the Builder
 * defaults instead.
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

import java.io.IOException;

import okio.ByteString;

public final class HighCameraResult extends AndroidMessage<HighCameraResult, HighCameraResult.Builder> {
  public static final ProtoAdapter<HighCameraResult> ADAPTER = new ProtoAdapter_HighCameraResult();

  /**
   * Built from ADAPTER, which is initialized first because it is declared first, so parcels carry
   * the protobuf encoding.
   */
  public static final Parcelable.Creator<HighCameraResult> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Boxed so the Builder can start from it; decoding a message without tag 1 yields false rather
   * than null.
   */
  public static final Boolean DEFAULT_RESULT = false;

  public static final ErrorCode DEFAULT_ERROR_CODE = ErrorCode.ErrorCodeUnknown;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean result;

  @WireField(
      tag = 2,
      adapter = "edu.drariza.devicedetect.ErrorCode#ADAPTER"
  )
  public final ErrorCode error_code;

  public HighCameraResult(Boolean result, ErrorCode error_code) {
    this(result, error_code, ByteString.EMPTY);
  }

  public HighCameraResult(Boolean result, ErrorCode error_code, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
    this.error_code = error_code;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.error_code = error_code;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HighCameraResult)) return false;
    HighCameraResult o = (HighCameraResult) other;
    // Unknown fields count toward equality, so a decoded message with extra tags is not equal to
    // one built with the same two values.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(result, o.result)
        && Internal.equals(error_code, o.error_code);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The local int result shadows the Boolean field, so the field has to be read as this.result
      // here; the total is cached in hashCode, with 0 meaning not yet computed.
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      result = result * 37 + (error_code != null ? error_code.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (result != null) builder.append(", result=").append(result);
    if (error_code != null) builder.append(", error_code=").append(error_code);
    // Strips the leading ', ' of the first present field; for result true and error_code null the
    // output is 'HighCameraResult{result=true}', and with both null it is 'HighCameraResult{}'.
    return builder.replace(0, 2, "HighCameraResult{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<HighCameraResult, Builder> {
    public Boolean result;

    public ErrorCode error_code;

    public Builder() {
      result = HighCameraResult.DEFAULT_RESULT;
      error_code = HighCameraResult.DEFAULT_ERROR_CODE;
    }

    public Builder result(Boolean result) {
      this.result = result;
      return this;
    }

    public Builder error_code(ErrorCode error_code) {
      this.error_code = error_code;
      return this;
    }

    @Override
    public HighCameraResult build() {
      return new HighCameraResult(result, error_code, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HighCameraResult extends ProtoAdapter<HighCameraResult> {
    public ProtoAdapter_HighCameraResult() {
      super(FieldEncoding.LENGTH_DELIMITED, HighCameraResult.class);
    }

    @Override
    public int encodedSize(HighCameraResult value) {
      // Must equal what encode writes: tag 1, tag 2, then the raw unknown bytes.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.result)
          + ErrorCode.ADAPTER.encodedSizeWithTag(2, value.error_code)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HighCameraResult value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.result);
      ErrorCode.ADAPTER.encodeWithTag(writer, 2, value.error_code);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HighCameraResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.result(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          case 2: {
            try {
              builder.error_code(ErrorCode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An error code number with no ErrorCode constant is kept as an unknown varint field
              // for re-encoding, and error_code keeps its previous value, ErrorCodeUnknown unless
              // an earlier tag 2 set another.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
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
    public HighCameraResult redact(HighCameraResult value) {
      Builder builder = value.newBuilder();
      // Neither field is redacted; only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
