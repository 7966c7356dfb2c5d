/*
 * Defines an immutable protobuf message with four optional fields: a string id, a 64-bit begin
 * time in milliseconds, a ClickerType and a 32-bit version. It also defines the wire codec and a
 * mutable Builder for that message. Decoding runs through ProtoAdapter_ClickerFsm, which fills a
 * Builder tag by tag and then calls build. Encoding and size calculation read fields 1 to 4 in
 * order and then append any unknown fields kept from an earlier decode. Most methods first ask
 * PatchProxy whether a replacement is supported, and if so they return its result instead of
 * running their own body.
 */
package com.edu.npy.answer.ui.bean;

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

import java.io.IOException;

import okio.ByteString;

public final class ClickerFsm extends AndroidMessage<ClickerFsm, ClickerFsm.Builder> {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Single shared codec: the constructor hands it to the base message, and CREATOR uses it so
   * Android parcels carry the encoded bytes.
   */
  public static final ProtoAdapter<ClickerFsm> ADAPTER = new ProtoAdapter_ClickerFsm();

  public static final Parcelable.Creator<ClickerFsm> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are applied only by the Builder constructor; the public constructors store
   * whatever they are given, including null.
   */
  public static final String DEFAULT_CLICKER_ID = "";

  public static final Long DEFAULT_BEGIN_TIME_MS = 0L;

  public static final ClickerType DEFAULT_CLICKER_TYPE = ClickerType.ClickerTypeUnknown;

  public static final Integer DEFAULT_TEXT_REVIEW_VERSION = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String clicker_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long begin_time_ms;

  /**
   * 展示类型
   */
  @WireField(
      tag = 3,
      adapter = "com.edu.npy.answer.ui.bean.ClickerType#ADAPTER"
  )
  public final ClickerType clicker_type;

  /**
   * 文本点评活动配置version
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer text_review_version;

  /**
   * Convenience form for messages built in code, which start with no retained unknown fields.
   */
  public ClickerFsm(String clicker_id, Long begin_time_ms, ClickerType clicker_type,
      Integer text_review_version) {
    this(clicker_id, begin_time_ms, clicker_type, text_review_version, ByteString.EMPTY);
  }

  public ClickerFsm(String clicker_id, Long begin_time_ms, ClickerType clicker_type,
      Integer text_review_version, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.clicker_id = clicker_id;
    this.begin_time_ms = begin_time_ms;
    this.clicker_type = clicker_type;
    this.text_review_version = text_review_version;
  }

  @Override
  public Builder newBuilder() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12103);
    if (proxyResult.isSupported) {
      return (ClickerFsm.Builder) proxyResult.result;
    } else {
      Builder builder = new Builder();
      builder.clicker_id = this.clicker_id;
      builder.begin_time_ms = this.begin_time_ms;
      builder.clicker_type = this.clicker_type;
      builder.text_review_version = this.text_review_version;
      // Copying the unknown fields keeps tags this class does not know through a newBuilder/build
      // round trip.
      builder.addUnknownFields(this.unknownFields());
      return builder;
    }
  }

  @Override
  public boolean equals(Object other) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 12104);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    } else if (other == this) {
      return true;
    } else if (!(other instanceof ClickerFsm)) {
      return false;
    } else {
      ClickerFsm o = (ClickerFsm)other;
      // Unknown fields take part in equality, so two messages with equal known fields but
      // different retained unknown bytes are not equal.
      return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.clicker_id, o.clicker_id) && Internal.equals(this.begin_time_ms, o.begin_time_ms) && Internal.equals(this.clicker_type, o.clicker_type) && Internal.equals(this.text_review_version, o.text_review_version);
    }
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12105);
    if (proxyResult.isSupported) {
      return (Integer) proxyResult.result;
    } else {
      // The hash is cached in the base message's field, with 0 meaning not yet computed; a message
      // whose real hash is 0 is recomputed on every call.
      int result = this.hashCode;
      if (result == 0) {
        result = this.unknownFields().hashCode();
        // Each step is result*37 plus the field hash, with 0 for null; for example, with empty
        // unknown fields and all four fields null, the result stays the ByteString hash times 37
        // four times.
        result = result * 37 + (this.clicker_id != null ? this.clicker_id.hashCode() : 0);
        result = result * 37 + (this.begin_time_ms != null ? this.begin_time_ms.hashCode() : 0);
        result = result * 37 + (this.clicker_type != null ? this.clicker_type.hashCode() : 0);
        result = result * 37 + (this.text_review_version != null ? this.text_review_version.hashCode() : 0);
        this.hashCode = result;
      }

      return result;
    }
  }

  @Override
  public String toString() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12106);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    } else {
      StringBuilder builder = new StringBuilder();
      if (this.clicker_id != null) {
        builder.append(", clicker_id=");
        builder.append(this.clicker_id);
      }

      if (this.begin_time_ms != null) {
        builder.append(", begin_time_ms=");
        builder.append(this.begin_time_ms);
      }

      if (this.clicker_type != null) {
        builder.append(", clicker_type=");
        builder.append(this.clicker_type);
      }

      if (this.text_review_version != null) {
        builder.append(", text_review_version=");
        builder.append(this.text_review_version);
      }

      // Every appended part starts with ", ", and that leading pair is replaced by the opening
      // text. For example, only clicker_id "a" gives ", clicker_id=a", which becomes
      // "ClickerFsm{clicker_id=a}". With all fields null the builder is empty and the result is
      // "ClickerFsm{}".
      return builder.replace(0, 2, "ClickerFsm{").append('}').toString();
    }
  }

  private static final class ProtoAdapter_ClickerFsm extends ProtoAdapter<ClickerFsm> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProtoAdapter_ClickerFsm() {
      super(FieldEncoding.LENGTH_DELIMITED, ClickerFsm.class);
    }

    @Override
    public int encodedSize(ClickerFsm value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12108);
      if (proxyResult.isSupported) {
        return (Integer) proxyResult.result;
      } else {
        // Must use the same tags and adapters as encode, in the same set, so the size reported
        // matches the bytes actually written.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.clicker_id) + ProtoAdapter.INT64.encodedSizeWithTag(2, value.begin_time_ms) + ClickerType.ADAPTER.encodedSizeWithTag(3, value.clicker_type) + ProtoAdapter.INT32.encodedSizeWithTag(4, value.text_review_version) + value.unknownFields().size();
      }
    }

    @Override
    public void encode(ProtoWriter writer, ClickerFsm value) throws IOException {
      if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 12109).isSupported) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.clicker_id);
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.begin_time_ms);
        ClickerType.ADAPTER.encodeWithTag(writer, 3, value.clicker_type);
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.text_review_version);
        // Retained unknown fields are written back as raw bytes after the known ones, so fields
        // from a newer schema survive decode then encode.
        writer.writeBytes(value.unknownFields());
      }
    }

    @Override
    public ClickerFsm decode(ProtoReader reader) throws IOException {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 12110);
      if (proxyResult.isSupported) {
        return (ClickerFsm) proxyResult.result;
      } else {
        Builder builder = new Builder();
        // The token must be passed back to endMessageAndGetUnknownFields to close this message and
        // collect what readUnknownField buffered.
        long token = reader.beginMessage();

        while(true) {
          int tag = reader.nextTag();
          // A tag of -1 marks the end of this message; only then are unknown fields attached and
          // the message built.
          if (tag == -1) {
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
          }

          switch(tag) {
            case 1:
              // Each setter overwrites the previous value, so when a tag appears twice, the last
              // occurrence wins.
              builder.clicker_id(ProtoAdapter.STRING.decode(reader));
              break;
            case 2:
              builder.begin_time_ms(ProtoAdapter.INT64.decode(reader));
              break;
            case 3:
              // A number with no ClickerType constant is kept as an unknown varint field under tag
              // 3 instead of failing the decode. clicker_type then keeps the Builder default,
              // ClickerTypeUnknown.
              try {
                builder.clicker_type(ClickerType.ADAPTER.decode(reader));
              } catch (EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
              }
              break;
            case 4:
              builder.text_review_version(ProtoAdapter.INT32.decode(reader));
              break;
            default:
              // Any other tag is buffered as an unknown field for the call that ends the message.
              reader.readUnknownField(tag);
          }
        }
      }
    }

    @Override
    public ClickerFsm redact(ClickerFsm value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12111);
      if (proxyResult.isSupported) {
        return (ClickerFsm) proxyResult.result;
      } else {
        // None of the fields is marked redacted, so all four known values are kept and only the
        // unknown fields are dropped.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Public mutable fields start at the class defaults, so a decoded message missing a tag carries
   * the default rather than null.
   */
  public static final class Builder extends Message.Builder<ClickerFsm, Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String clicker_id;

    public Long begin_time_ms;

    public ClickerType clicker_type;

    public Integer text_review_version;

    public Builder() {
      this.clicker_id = ClickerFsm.DEFAULT_CLICKER_ID;
      this.begin_time_ms = ClickerFsm.DEFAULT_BEGIN_TIME_MS;
      this.clicker_type = ClickerFsm.DEFAULT_CLICKER_TYPE;
      this.text_review_version = ClickerFsm.DEFAULT_TEXT_REVIEW_VERSION;
    }

    public Builder clicker_id(String clicker_id) {
      this.clicker_id = clicker_id;
      return this;
    }

    public Builder begin_time_ms(Long begin_time_ms) {
      this.begin_time_ms = begin_time_ms;
      return this;
    }

    public Builder clicker_type(ClickerType clicker_type) {
      this.clicker_type = clicker_type;
      return this;
    }

    public Builder text_review_version(Integer text_review_version) {
      this.text_review_version = text_review_version;
      return this;
    }

    @Override
    public ClickerFsm build() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12107);
      if (proxyResult.isSupported) {
        return (ClickerFsm) proxyResult.result;
      } else {
        // buildUnknownFields gathers what addUnknownField and addUnknownFields collected,
        // including enum values that could not be mapped.
        return new ClickerFsm(this.clicker_id, this.begin_time_ms, this.clicker_type, this.text_review_version, this.buildUnknownFields());
      }
    }
  }
}
