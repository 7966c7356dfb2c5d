/*
 * Immutable protobuf message describing a screenshot by a string img_uri (tag 1) and a
 * ScreenshotType (tag 2), with unrecognized wire data kept as unknown fields. Builder seeds both
 * fields from the DEFAULT_ constants, and build() freezes them into a message; newBuilder reverses
 * that for edits. The private adapter reads and writes the wire form, and CREATOR reuses it for
 * Parcelable transport.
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

import java.io.IOException;

import okio.ByteString;

public final class ScreenshotInfo extends AndroidMessage<ScreenshotInfo, ScreenshotInfo.Builder> {
  public static final ProtoAdapter<ScreenshotInfo> ADAPTER = new ProtoAdapter_ScreenshotInfo();

  public static final Parcelable.Creator<ScreenshotInfo> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_IMG_URI = "";

  /**
   * Builder-only default; a message made through the constructor keeps whatever type is passed,
   * null included.
   */
  public static final ScreenshotType DEFAULT_SCREENSHOT_TYPE = ScreenshotType.ScreenshotTypeFullScreen;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String img_uri;

  @WireField(
      tag = 2,
      adapter = "edu.drariza.mark.ScreenshotType#ADAPTER"
  )
  public final ScreenshotType screenshot_type;

  public ScreenshotInfo(String img_uri, ScreenshotType screenshot_type) {
    this(img_uri, screenshot_type, ByteString.EMPTY);
  }

  /**
   * unknownFields carries bytes for tags outside 1 and 2, taken from decode, so they can be
   * written back unchanged.
   */
  public ScreenshotInfo(String img_uri, ScreenshotType screenshot_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.img_uri = img_uri;
    this.screenshot_type = screenshot_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.img_uri = img_uri;
    builder.screenshot_type = screenshot_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ScreenshotInfo)) return false;
    ScreenshotInfo o = (ScreenshotInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(img_uri, o.img_uri)
        && Internal.equals(screenshot_type, o.screenshot_type);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and stored in the inherited hashCode cache; 0 doubles as the
    // not-yet-computed marker.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (img_uri != null ? img_uri.hashCode() : 0);
      result = result * 37 + (screenshot_type != null ? screenshot_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (img_uri != null) builder.append(", img_uri=").append(img_uri);
    if (screenshot_type != null) builder.append(", screenshot_type=").append(screenshot_type);
    // Drops the ", " before the first present field, e.g. ", img_uri=a.png,
    // screenshot_type=ScreenshotTypeVideoArea" becomes "ScreenshotInfo{img_uri=a.png,
    // screenshot_type=ScreenshotTypeVideoArea}".
    return builder.replace(0, 2, "ScreenshotInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ScreenshotInfo, Builder> {
    public String img_uri;

    public ScreenshotType screenshot_type;

    public Builder() {
      this.img_uri = DEFAULT_IMG_URI;
      this.screenshot_type = DEFAULT_SCREENSHOT_TYPE;
    }

    public Builder img_uri(String img_uri) {
      this.img_uri = img_uri;
      return this;
    }

    public Builder screenshot_type(ScreenshotType screenshot_type) {
      this.screenshot_type = screenshot_type;
      return this;
    }

    @Override
    public ScreenshotInfo build() {
      return new ScreenshotInfo(img_uri, screenshot_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ScreenshotInfo extends ProtoAdapter<ScreenshotInfo> {
    public ProtoAdapter_ScreenshotInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ScreenshotInfo.class);
    }

    @Override
    public int encodedSize(ScreenshotInfo value) {
      // Sizes each field with its tag, plus the stored unknown bytes; this must stay in step with
      // encode or the written length will not match the body.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.img_uri)
          + ScreenshotType.ADAPTER.encodedSizeWithTag(2, value.screenshot_type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ScreenshotInfo value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.img_uri);
      ScreenshotType.ADAPTER.encodeWithTag(writer, 2, value.screenshot_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ScreenshotInfo decode(ProtoReader reader) throws IOException {
      // Fields missing from the input keep the Builder defaults, an empty img_uri and
      // ScreenshotTypeFullScreen, and a repeated tag keeps its last value.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.img_uri(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.screenshot_type(ScreenshotType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Numbers with no ScreenshotType constant, such as 5, are saved as a varint unknown
              // field under tag 2 so the value is re-emitted on encode, while screenshot_type
              // stays at its default.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Collects the tags skipped by readUnknownField and adds them before building.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ScreenshotInfo redact(ScreenshotInfo value) {
      // Only unknown fields are removed; img_uri and screenshot_type come through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
