/*
 * Defines an immutable Android protobuf message carrying a list of version strings, a resource
 * type enum and a resource source enum. The nested Builder assembles it and the nested adapter
 * converts it to and from wire bytes. Decode fills a fresh Builder tag by tag and calls build, and
 * newBuilder goes the other way by copying a message into a Builder. Unrecognised tags and enum
 * numbers are kept as unknown fields and written back by encode, so they survive a round trip.
 */
package edu.drariza.page;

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

public final class GetCommonResourceRequest extends AndroidMessage<GetCommonResourceRequest, GetCommonResourceRequest.Builder> {
  public static final ProtoAdapter<GetCommonResourceRequest> ADAPTER = new ProtoAdapter_GetCommonResourceRequest();

  public static final Parcelable.Creator<GetCommonResourceRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These match what a new Builder starts with, but the constructors do not apply them, so a
   * message built directly may hold null here.
   */
  public static final CommonResourceType DEFAULT_COMMON_RES_TYPE = CommonResourceType.CommonResourceTypeUnknown;

  public static final CommonResourceSrc DEFAULT_COMMON_RES_SRC = CommonResourceSrc.CommonResourceSrcUnknown;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> version;

  @WireField(
      tag = 2,
      adapter = "edu.drariza.page.CommonResourceType#ADAPTER"
  )
  public final CommonResourceType common_res_type;

  @WireField(
      tag = 3,
      adapter = "edu.drariza.page.CommonResourceSrc#ADAPTER"
  )
  public final CommonResourceSrc common_res_src;

  public GetCommonResourceRequest(List<String> version, CommonResourceType common_res_type,
      CommonResourceSrc common_res_src) {
    this(version, common_res_type, common_res_src, ByteString.EMPTY);
  }

  public GetCommonResourceRequest(List<String> version, CommonResourceType common_res_type,
      CommonResourceSrc common_res_src, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Keeps an unmodifiable copy, so later changes to the caller's list cannot alter this message
    // or its cached hash.
    this.version = Internal.immutableCopyOf("version", version);
    this.common_res_type = common_res_type;
    this.common_res_src = common_res_src;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.version = Internal.copyOf(version);
    builder.common_res_type = common_res_type;
    builder.common_res_src = common_res_src;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetCommonResourceRequest)) return false;
    GetCommonResourceRequest o = (GetCommonResourceRequest) other;
    // Unknown fields count toward equality, so two messages with the same declared fields but
    // different preserved extra bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && version.equals(o.version)
        && Internal.equals(common_res_type, o.common_res_type)
        && Internal.equals(common_res_src, o.common_res_src);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed; this holds
    // because every field is final, and a hash that truly equals 0 is simply recomputed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + version.hashCode();
      result = result * 37 + (common_res_type != null ? common_res_type.hashCode() : 0);
      result = result * 37 + (common_res_src != null ? common_res_src.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!version.isEmpty()) builder.append(", version=").append(version);
    if (common_res_type != null) builder.append(", common_res_type=").append(common_res_type);
    if (common_res_src != null) builder.append(", common_res_src=").append(common_res_src);
    // Each present field was appended with a leading comma and space, and replacing those two
    // characters inserts the class name. For example ", version=[a]" becomes
    // "GetCommonResourceRequest{version=[a]}", and with nothing appended the result is
    // "GetCommonResourceRequest{}".
    return builder.replace(0, 2, "GetCommonResourceRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_GetCommonResourceRequest extends ProtoAdapter<GetCommonResourceRequest> {
    ProtoAdapter_GetCommonResourceRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetCommonResourceRequest.class);
    }

    @Override
    public int encodedSize(GetCommonResourceRequest value) {
      // This must count the same tags and unknown bytes that encode writes; a null enum field adds
      // 0.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.version)
          + CommonResourceType.ADAPTER.encodedSizeWithTag(2, value.common_res_type)
          + CommonResourceSrc.ADAPTER.encodedSizeWithTag(3, value.common_res_src)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCommonResourceRequest value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.version);
      CommonResourceType.ADAPTER.encodeWithTag(writer, 2, value.common_res_type);
      CommonResourceSrc.ADAPTER.encodeWithTag(writer, 3, value.common_res_src);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCommonResourceRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, and the token from beginMessage
      // marks where they end.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence appends one string, so repeated entries keep their wire order.
          case 1: builder.version.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.common_res_type(CommonResourceType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no matching enum constant is kept as an unknown varint under the
              // same tag, so re-encoding writes it back. The field itself stays at its default.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            try {
              builder.common_res_src(CommonResourceSrc.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Skips a tag this class does not know; the reader buffers its bytes for the unknown
            // fields collected below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetCommonResourceRequest redact(GetCommonResourceRequest value) {
      // No field here is marked redacted, so redaction only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetCommonResourceRequest, Builder> {
    public List<String> version;

    public CommonResourceType common_res_type;

    public CommonResourceSrc common_res_src;

    public Builder() {
      // A builder left untouched builds a message with both enums at their Unknown constants and
      // an empty version list rather than null.
      common_res_type = CommonResourceType.CommonResourceTypeUnknown;
      common_res_src = CommonResourceSrc.CommonResourceSrcUnknown;
      version = Internal.newMutableList();
    }

    public Builder version(List<String> version) {
      // Rejects a list holding a null element. The list itself is kept by reference, so later
      // edits by the caller show up until build copies it.
      Internal.checkElementsNotNull(version);
      this.version = version;
      return this;
    }

    public Builder common_res_type(CommonResourceType common_res_type) {
      this.common_res_type = common_res_type;
      return this;
    }

    public Builder common_res_src(CommonResourceSrc common_res_src) {
      this.common_res_src = common_res_src;
      return this;
    }

    @Override
    public GetCommonResourceRequest build() {
      return new GetCommonResourceRequest(version, common_res_type, common_res_src, super.buildUnknownFields());
    }
  }
}
