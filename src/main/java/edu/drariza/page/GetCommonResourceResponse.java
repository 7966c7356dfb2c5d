/*
 * Defines an immutable Android protobuf reply holding an error code, an error message and a map
 * from string keys to StringList values. A Builder assembles it and a nested adapter converts it
 * to and from wire bytes. Decoding fills a Builder tag by tag and builds the message; the map is
 * sent as one tag-3 entry per key and read back into the builder's map. Unrecognised tags and enum
 * numbers are kept as unknown fields and re-emitted on encode.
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

import edu.drariza.common.ErrNo;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class GetCommonResourceResponse extends AndroidMessage<GetCommonResourceResponse, GetCommonResourceResponse.Builder> {
  public static final ProtoAdapter<GetCommonResourceResponse> ADAPTER = new ProtoAdapter_GetCommonResourceResponse();

  public static final Parcelable.Creator<GetCommonResourceResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These match the Builder defaults, but the constructors do not apply them, so err_no and
   * err_tips may be null on a directly built message.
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
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "edu.drariza.page.StringList#ADAPTER"
  )
  public final Map<String, StringList> common_res_urls;

  public GetCommonResourceResponse(ErrNo err_no, String err_tips,
      Map<String, StringList> common_res_urls) {
    this(err_no, err_tips, common_res_urls, ByteString.EMPTY);
  }

  public GetCommonResourceResponse(ErrNo err_no, String err_tips,
      Map<String, StringList> common_res_urls, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_no = err_no;
    this.err_tips = err_tips;
    // Keeps an unmodifiable copy, so later edits to the caller's map leave this message and its
    // cached hash unchanged.
    this.common_res_urls = Internal.immutableCopyOf("common_res_urls", common_res_urls);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.err_no = err_no;
    builder.err_tips = err_tips;
    builder.common_res_urls = Internal.copyOf(common_res_urls);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetCommonResourceResponse)) return false;
    GetCommonResourceResponse o = (GetCommonResourceResponse) other;
    // Map equality is by entries, independent of insertion order, and unknown fields must match
    // too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_no, o.err_no)
        && Internal.equals(err_tips, o.err_tips)
        && common_res_urls.equals(o.common_res_urls);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (err_no != null ? err_no.hashCode() : 0);
      result = result * 37 + (err_tips != null ? err_tips.hashCode() : 0);
      // The hash is computed once from the unknown fields, the two error fields and the map, with
      // 0 meaning not yet computed.
      result = result * 37 + common_res_urls.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_no != null) builder.append(", err_no=").append(err_no);
    if (err_tips != null) builder.append(", err_tips=").append(err_tips);
    if (!common_res_urls.isEmpty()) builder.append(", common_res_urls=").append(common_res_urls);
    return builder.replace(0, 2, "GetCommonResourceResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_GetCommonResourceResponse extends ProtoAdapter<GetCommonResourceResponse> {
    /**
     * Encodes each map entry as its own length-delimited entry message under the field tag, with
     * the key as field 1 and the value as field 2.
     */
    private final ProtoAdapter<Map<String, StringList>> common_res_urls = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, StringList.ADAPTER);

    ProtoAdapter_GetCommonResourceResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetCommonResourceResponse.class);
    }

    @Override
    public int encodedSize(GetCommonResourceResponse value) {
      return ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips)
          + common_res_urls.encodedSizeWithTag(3, value.common_res_urls)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCommonResourceResponse value) throws IOException {
      ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
      common_res_urls.encodeWithTag(writer, 3, value.common_res_urls);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCommonResourceResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.err_no(ErrNo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An error number unknown to ErrNo is kept as an unknown varint on tag 1 so it is
              // written back on re-encode, while err_no keeps its SUCCESS default.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.err_tips(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-3 occurrence decodes to a single entry and putAll merges it, so a key that
          // appears twice keeps the later value. For example, entries (a,[x]) then (a,[y]) leave
          // a→[y].
          case 3: builder.common_res_urls.putAll(common_res_urls.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetCommonResourceResponse redact(GetCommonResourceResponse value) {
      Builder builder = value.newBuilder();
      // Map values are StringList messages, so each is replaced with its own redacted form before
      // this message's unknown fields are cleared.
      Internal.redactElements(builder.common_res_urls, StringList.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetCommonResourceResponse, Builder> {
    public ErrNo err_no;

    public String err_tips;

    public Map<String, StringList> common_res_urls;

    public Builder() {
      // An untouched builder yields SUCCESS, an empty tip and an empty mutable map, so decode can
      // putAll into common_res_urls right away.
      err_no = ErrNo.SUCCESS;
      err_tips = "";
      common_res_urls = Internal.newMutableMap();
    }

    public Builder err_no(ErrNo err_no) {
      this.err_no = err_no;
      return this;
    }

    public Builder err_tips(String err_tips) {
      this.err_tips = err_tips;
      return this;
    }

    public Builder common_res_urls(Map<String, StringList> common_res_urls) {
      // Rejects null keys or values. The caller's map is kept by reference until build takes a
      // copy.
      Internal.checkElementsNotNull(common_res_urls);
      this.common_res_urls = common_res_urls;
      return this;
    }

    @Override
    public GetCommonResourceResponse build() {
      return new GetCommonResourceResponse(err_no, err_tips, common_res_urls, super.buildUnknownFields());
    }
  }
}
