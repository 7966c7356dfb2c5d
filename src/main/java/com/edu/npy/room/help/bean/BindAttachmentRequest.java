/*
 * Wire protobuf message carrying a room_id, a feedback_id and a repeated list of image URI
 * strings, with its Builder and a ProtoAdapter that sizes, encodes, decodes and redacts it. Most
 * methods first call PatchProxy.proxy with their arguments, the static changeQuickRedirect and a
 * fixed number. When the returned result reports isSupported, that result is returned in place of
 * the method body. Tags 1 to 3 must stay the same in the field annotations and in encodedSize,
 * encode and decode. Any new field must also be added to equals, hashCode, toString, newBuilder
 * and Builder.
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

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class BindAttachmentRequest extends AndroidMessage<BindAttachmentRequest, BindAttachmentRequest.Builder> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static final ProtoAdapter<BindAttachmentRequest> ADAPTER = new ProtoAdapter_BindAttachmentRequest();

  /**
   * Built from ADAPTER, so parceling uses the same protobuf encoding as the adapter.
   */
  public static final Parcelable.Creator<BindAttachmentRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These constants match the empty strings that Builder starts with.
   */
  public static final String DEFAULT_ROOM_ID = "";

  public static final String DEFAULT_FEEDBACK_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String feedback_id;

  /**
   * Repeated: encode writes each element as its own tag-3 entry, and decode appends one element
   * per entry.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> img_uris;

  /**
   * Convenience constructor for a message with no unknown fields.
   */
  public BindAttachmentRequest(String room_id, String feedback_id, List<String> img_uris) {
    this(room_id, feedback_id, img_uris, ByteString.EMPTY);
  }

  public BindAttachmentRequest(String room_id, String feedback_id, List<String> img_uris,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.room_id = room_id;
    this.feedback_id = feedback_id;
    // img_uris goes through Internal.immutableCopyOf, labelled with the field name. The two
    // strings are stored as given and may be null when this constructor is called directly, which
    // is why hashCode and toString check them.
    this.img_uris = Internal.immutableCopyOf("img_uris", img_uris);
  }

  @Override
  public BindAttachmentRequest.Builder newBuilder() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13979);
    if (patchProxyResult.isSupported) {
      return (Builder)patchProxyResult.result;
    } else {
      Builder builder = new Builder();
      builder.room_id = this.room_id;
      builder.feedback_id = this.feedback_id;
      // Goes through Internal.copyOf instead of handing the message's list to the builder
      // directly.
      builder.img_uris = Internal.copyOf(this.img_uris);
      builder.addUnknownFields(this.unknownFields());
      return builder;
    }
  }

  @Override
  public boolean equals(Object other) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 13980);
    if (patchProxyResult.isSupported) {
      return (Boolean)patchProxyResult.result;
    } else if (this == other) {
      return true;
    } else if (!(other instanceof BindAttachmentRequest)) {
      return false;
    } else {
      BindAttachmentRequest o = (BindAttachmentRequest)other;
      // Comparisons short-circuit in order: unknown fields, room_id, feedback_id, then the list
      // with List.equals.
      return !this.unknownFields().equals(o.unknownFields())? false : (!Internal.equals(this.room_id, o.room_id)? false : (!Internal.equals(this.feedback_id, o.feedback_id)? false : this.img_uris.equals(o.img_uris)));
    }
  }

  @Override
  public int hashCode() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13981);
    if (patchProxyResult.isSupported) {
      return (Integer)patchProxyResult.result;
    } else {
      // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a
      // hash that works out to 0 is recomputed on every call.
      int result = this.hashCode;
      if (result == 0) {
        result = this.unknownFields().hashCode();
        // Combined as ((u*37 + r)*37 + f)*37 + i, where u is the unknown fields' hash and a null
        // string counts as 0.
        result = (result * 37 + (this.room_id != null? this.room_id.hashCode() : 0)) * 37 + (this.feedback_id != null? this.feedback_id.hashCode() : 0);
        result = result * 37 + this.img_uris.hashCode();
        this.hashCode = result;
      }

      return result;
    }
  }

  @Override
  public String toString() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13982);
    if (patchProxyResult.isSupported) {
      return (String)patchProxyResult.result;
    } else {
      // Each present field adds ", name=value", and the first ", " is later overwritten by the
      // class prefix.
      StringBuilder builder = new StringBuilder();
      if (this.room_id != null) {
        builder.append(", room_id=").append(this.room_id);
      }

      if (this.feedback_id != null) {
        builder.append(", feedback_id=").append(this.feedback_id);
      }

      if (!this.img_uris.isEmpty()) {
        builder.append(", img_uris=").append(this.img_uris);
      }

      // For example, room_id "r1" with feedback_id null and no images gives ", room_id=r1", which
      // becomes "BindAttachmentRequest{room_id=r1}". With nothing present, the replace acts on an
      // empty builder and the result is "BindAttachmentRequest{}".
      return builder.replace(0, 2, "BindAttachmentRequest{").append('}').toString();
    }
  }

  private static final class ProtoAdapter_BindAttachmentRequest extends ProtoAdapter<BindAttachmentRequest> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProtoAdapter_BindAttachmentRequest() {
      // LENGTH_DELIMITED because an embedded message is written as a length-prefixed byte run.
      super(FieldEncoding.LENGTH_DELIMITED, BindAttachmentRequest.class);
    }

    @Override
    public int encodedSize(BindAttachmentRequest value) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13985);
      // Must equal the number of bytes encode writes: the same three tagged fields plus the raw
      // unknown-field bytes.
      return patchProxyResult.isSupported?(Integer)patchProxyResult.result:ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.feedback_id) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.img_uris) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BindAttachmentRequest value) throws IOException {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 13986);
      if (!patchProxyResult.isSupported) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.feedback_id);
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.img_uris);
        // Unknown fields are written back last, so tags this version does not know survive a
        // decode and re-encode.
        writer.writeBytes(value.unknownFields());
      }
    }

    @Override
    public BindAttachmentRequest decode(ProtoReader reader) throws IOException {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 13987);
      if (patchProxyResult.isSupported) {
        return (BindAttachmentRequest)patchProxyResult.result;
      } else {
        BindAttachmentRequest.Builder builder = new BindAttachmentRequest.Builder();
        // The token from beginMessage must be passed to endMessageAndGetUnknownFields once nextTag
        // returns -1.
        long token = reader.beginMessage();

        while(true) {
          int tag = reader.nextTag();
          if (tag == -1) {
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
          }

          switch(tag) {
            case 1:
              // A repeated tag 1 or 2 overwrites the earlier value, so the last one wins, while
              // tag 3 accumulates.
              builder.room_id(ProtoAdapter.STRING.decode(reader));
              break;
            case 2:
              builder.feedback_id(ProtoAdapter.STRING.decode(reader));
              break;
            case 3:
              builder.img_uris.add(ProtoAdapter.STRING.decode(reader));
              break;
            default:
              // readUnknownField keeps the skipped field, so it is returned by
              // endMessageAndGetUnknownFields and attached to the result.
              reader.readUnknownField(tag);
          }
        }
      }
    }

    @Override
    public BindAttachmentRequest redact(BindAttachmentRequest value) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13988);
      if (patchProxyResult.isSupported) {
        return (BindAttachmentRequest)patchProxyResult.result;
      } else {
        // No field is marked redacted, so only the unknown fields are dropped and all three known
        // fields are kept.
        BindAttachmentRequest.Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class Builder extends Message.Builder<BindAttachmentRequest, BindAttachmentRequest.Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String room_id;

    public String feedback_id;

    public List<String> img_uris;

    /**
     * Defaults are empty strings and an empty mutable list, which decode appends to directly.
     */
    public Builder() {
      this.room_id = "";
      this.feedback_id = "";
      this.img_uris = Internal.newMutableList();
    }

    public BindAttachmentRequest.Builder room_id(String room_id) {
      this.room_id = room_id;
      return this;
    }

    public BindAttachmentRequest.Builder feedback_id(String feedback_id) {
      this.feedback_id = feedback_id;
      return this;
    }

    public BindAttachmentRequest.Builder img_uris(List<String> img_uris) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{img_uris}, this, changeQuickRedirect, false, 13983);
      if (patchProxyResult.isSupported) {
        return (Builder)patchProxyResult.result;
      }
      // Rejects null elements. The list itself is then kept as given, so the builder shares it
      // with the caller until build.
      Internal.checkElementsNotNull(img_uris);
      this.img_uris = img_uris;
      return this;
    }

    @Override
    public BindAttachmentRequest build() {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13984);
      // Passes the builder's current values and its collected unknown fields to the full
      // constructor.
      return patchProxyResult.isSupported?(BindAttachmentRequest)patchProxyResult.result:new BindAttachmentRequest(this.room_id, this.feedback_id, this.img_uris, super.buildUnknownFields());
    }
  }
}
