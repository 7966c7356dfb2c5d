/*
 * Wire protobuf message holding an ErrNo result code and an error tip string, with its Builder and
 * a ProtoAdapter that sizes, encodes, decodes and redacts it. Most methods first call
 * PatchProxy.proxy with their arguments, the static changeQuickRedirect and a fixed number, and
 * return that result instead of running the body when it reports isSupported. Decoded messages
 * start from Builder defaults, so a missing err_no reads as ErrNo.SUCCESS and a missing err_tips
 * as an empty string. Tags 1 and 2 must match across the annotations, encodedSize, encode and
 * decode.
 */
package com.edu.npy.room.help.bean;

import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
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

public final class BindAttachmentResponse extends AndroidMessage<BindAttachmentResponse, BindAttachmentResponse.Builder> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static final ProtoAdapter<BindAttachmentResponse> ADAPTER = new ProtoAdapter_BindAttachmentResponse();

  /**
   * Parceling reuses ADAPTER's protobuf encoding.
   */
  public static final Parcelable.Creator<BindAttachmentResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Same value Builder starts with, so a decoded response with no tag 1 reports SUCCESS.
   */
  public static final ErrNo DEFAULT_ERR_NO = ErrNo.SUCCESS;

  public static final String DEFAULT_ERR_TIPS = "";

  /**
   * Encoded through ErrNo.ADAPTER, so the wire value is the enum's protobuf number.
   */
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

  public BindAttachmentResponse(ErrNo err_no, String err_tips) {
    this(err_no, err_tips, ByteString.EMPTY);
  }

  /**
   * Both fields are stored as given and may be null here, which is why hashCode and toString check
   * them.
   */
  public BindAttachmentResponse(ErrNo err_no, String err_tips, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_no = err_no;
    this.err_tips = err_tips;
  }

  @Override
  public BindAttachmentResponse.Builder newBuilder() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13989);
    if (patchProxyResult.isSupported) {
      return (Builder)patchProxyResult.result;
    } else {
      // Fresh builder seeded with this message's values and unknown fields, so build reproduces an
      // equal message.
      Builder builder = new Builder();
      builder.err_no = this.err_no;
      builder.err_tips = this.err_tips;
      builder.addUnknownFields(this.unknownFields());
      return builder;
    }
  }

  @Override
  public boolean equals(Object other) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 13990);
    if (patchProxyResult.isSupported) {
      return (Boolean)patchProxyResult.result;
    } else if (this == other) {
      return true;
    } else if (!(other instanceof BindAttachmentResponse)) {
      return false;
    } else {
      BindAttachmentResponse o = (BindAttachmentResponse)other;
      // Compares the unknown fields first, then err_no and err_tips with null-tolerant
      // Internal.equals.
      return !this.unknownFields().equals(o.unknownFields())? false : (!Internal.equals(this.err_no, o.err_no)? false : Internal.equals(this.err_tips, o.err_tips));
    }
  }

  @Override
  public int hashCode() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13991);
    if (patchProxyResult.isSupported) {
      return (Integer)patchProxyResult.result;
    } else {
      // A cached 0 means not yet computed, so a hash that really is 0 is recomputed on every call.
      int result = this.hashCode;
      if (result == 0) {
        result = this.unknownFields().hashCode();
        result = result * 37 + (this.err_no != null? this.err_no.hashCode() : 0);
        // Combined as (u*37 + e)*37 + t, where a null field counts as 0.
        result = result * 37 + (this.err_tips != null? this.err_tips.hashCode() : 0);
        this.hashCode = result;
      }

      return result;
    }
  }

  @Override
  public String toString() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13992);
    if (patchProxyResult.isSupported) {
      return (String)patchProxyResult.result;
    } else {
      StringBuilder builder = new StringBuilder();
      if (this.err_no != null) {
        builder.append(", err_no=").append(this.err_no);
      }

      if (this.err_tips != null) {
        builder.append(", err_tips=").append(this.err_tips);
      }

      // For example, err_no SUCCESS and err_tips "" become ", err_no=SUCCESS, err_tips=" (err_no
      // printed by its toString), and the leading ", " is replaced to give
      // "BindAttachmentResponse{err_no=SUCCESS, err_tips=}".
      return builder.replace(0, 2, "BindAttachmentResponse{").append('}').toString();
    }
  }

  private static final class ProtoAdapter_BindAttachmentResponse extends ProtoAdapter<BindAttachmentResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProtoAdapter_BindAttachmentResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, BindAttachmentResponse.class);
    }

    @Override
    public int encodedSize(BindAttachmentResponse value) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13994);
      // Has to match encode byte for byte: both tagged fields plus the length of the raw unknown
      // fields.
      return patchProxyResult.isSupported?(Integer)patchProxyResult.result:ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BindAttachmentResponse value) throws IOException {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 13995);
      if (!patchProxyResult.isSupported) {
        ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
        // Unknown fields go last, so unrecognised tags from the sender survive a round trip.
        writer.writeBytes(value.unknownFields());
      }
    }

    @Override
    public BindAttachmentResponse decode(ProtoReader reader) throws IOException {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 13996);
      if (patchProxyResult.isSupported) {
        return (BindAttachmentResponse)patchProxyResult.result;
      } else {
        BindAttachmentResponse.Builder builder = new BindAttachmentResponse.Builder();
        // Loops over tags until nextTag returns -1, then closes the message with this token.
        long token = reader.beginMessage();

        while(true) {
          int tag = reader.nextTag();
          if (tag == -1) {
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
          }

          switch(tag) {
            case 1:
              // A number that ErrNo does not define raises EnumConstantNotFoundException. The raw
              // value is then kept as an unknown varint under tag 1, and err_no keeps whatever the
              // builder already held, SUCCESS by default.
              try {
                builder.err_no(ErrNo.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
              }
              break;
            case 2:
              // A repeated tag 2 overwrites the earlier value, so the last one wins.
              builder.err_tips(ProtoAdapter.STRING.decode(reader));
              break;
            default:
              // Unrecognised tags are kept so that endMessageAndGetUnknownFields returns them.
              reader.readUnknownField(tag);
          }
        }
      }
    }

    @Override
    public BindAttachmentResponse redact(BindAttachmentResponse value) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13997);
      if (patchProxyResult.isSupported) {
        return (BindAttachmentResponse)patchProxyResult.result;
      } else {
        BindAttachmentResponse.Builder builder = value.newBuilder();
        // No field is marked redacted, so only the unknown fields are removed.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class Builder extends Message.Builder<BindAttachmentResponse, BindAttachmentResponse.Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ErrNo err_no;

    public String err_tips;

    /**
     * Defaults match DEFAULT_ERR_NO and DEFAULT_ERR_TIPS.
     */
    public Builder() {
      this.err_no = ErrNo.SUCCESS;
      this.err_tips = "";
    }

    public BindAttachmentResponse.Builder err_no(ErrNo err_no) {
      this.err_no = err_no;
      return this;
    }

    public BindAttachmentResponse.Builder err_tips(String err_tips) {
      this.err_tips = err_tips;
      return this;
    }

    @Override
    public BindAttachmentResponse build() {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13993);
      // Builds from the current field values plus the unknown fields collected by addUnknownField
      // or addUnknownFields.
      return patchProxyResult.isSupported?(BindAttachmentResponse)patchProxyResult.result:new BindAttachmentResponse(this.err_no, this.err_tips, super.buildUnknownFields());
    }
  }
}
