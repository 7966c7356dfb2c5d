/*
 * Holds the layout of one block of text as an immutable Wire protobuf message. It carries a
 * repeated list of TextLine slices (tag 1), a Position for the area (tag 2) and three int32 values
 * (tags 3 to 5). Instances come from the constructor or the nested Builder. ProtoAdapter_TextArea
 * turns them into and out of protobuf bytes, and CREATOR reuses that adapter so the message can
 * also travel as an Android Parcelable. Every overridden method and the list setter first ask
 * PatchProxy whether a replacement is registered under changeQuickRedirect; if so, they return its
 * result instead of running the body.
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

import edu.drariza.common.Position;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class TextArea extends AndroidMessage<TextArea, TextArea.Builder> {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * This is the single shared codec for encoding, decoding and redaction. It is declared before
   * CREATOR because static fields initialise in order, so newCreator must receive an adapter that
   * is already set.
   */
  public static final ProtoAdapter<TextArea> ADAPTER = new ProtoAdapter_TextArea();

  public static final Parcelable.Creator<TextArea> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Only the Builder applies these defaults, so a decoded message that lacks tags 3 to 5 reports
   * 0. The public constructor keeps whatever it is given, including null.
   */
  public static final Integer DEFAULT_REALWIDTH = 0;

  public static final Integer DEFAULT_FONT_SIZE = 0;

  public static final Integer DEFAULT_LINE_HEIGHT = 0;

  /**
   * 行的切片信息
   */
  @WireField(
      tag = 1,
      adapter = "com.edu.npy.answer.ui.bean.TextLine#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TextLine> text_lines;

  /**
   * 实际的文字区域
   */
  @WireField(
      tag = 2,
      adapter = "edu.drariza.common.Position#ADAPTER"
  )
  public final Position text_area;

  /**
   * 真实宽度
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer realWidth;

  /**
   * 字号
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer font_size;

  /**
   * 行高
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer line_height;

  /**
   * Passing an empty ByteString means encoding appends no extra bytes after the known tags.
   */
  public TextArea(List<TextLine> text_lines, Position text_area, Integer realWidth,
      Integer font_size, Integer line_height) {
    this(text_lines, text_area, realWidth, font_size, line_height, ByteString.EMPTY);
  }

  public TextArea(List<TextLine> text_lines, Position text_area, Integer realWidth,
      Integer font_size, Integer line_height, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is stored as an immutable copy, so later edits to the caller's or the builder's
    // list never reach this message.
    this.text_lines = Internal.immutableCopyOf("text_lines", text_lines);
    this.text_area = text_area;
    this.realWidth = realWidth;
    this.font_size = font_size;
    this.line_height = line_height;
  }

  @Override
  public Builder newBuilder() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12217);
    if (proxyResult.isSupported) {
      return (Builder)proxyResult.result;
    } else {
      Builder builder = new Builder();
      // Internal.copyOf gives the builder a mutable list, so lines can be added or removed without
      // touching this immutable instance.
      builder.text_lines = Internal.copyOf(this.text_lines);
      builder.text_area = this.text_area;
      builder.realWidth = this.realWidth;
      builder.font_size = this.font_size;
      builder.line_height = this.line_height;
      // Unknown fields are carried over, so a message rebuilt from this builder still re-encodes
      // tags this class does not define.
      builder.addUnknownFields(this.unknownFields());
      return builder;
    }
  }

  @Override
  public boolean equals(Object other) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 12218);
    if (proxyResult.isSupported) {
      return (Boolean)proxyResult.result;
    } else if (other == this) {
      return true;
    } else if (!(other instanceof TextArea)) {
      return false;
    } else {
      TextArea o = (TextArea)other;
      // Two messages are equal only when their unknown fields match, their line lists hold equal
      // lines in the same order, and all four single fields match.
      return !this.unknownFields().equals(o.unknownFields()) || !this.text_lines.equals(o.text_lines) || !Internal.equals(this.text_area, o.text_area) || !Internal.equals(this.realWidth, o.realWidth) || !Internal.equals(this.font_size, o.font_size) || !Internal.equals(this.line_height, o.line_height) ? false : true;
    }
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12219);
    if (proxyResult.isSupported) {
      return (Integer)proxyResult.result;
    } else {
      // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
      // message whose hash really comes out as 0 recomputes it on each call, which gives the same
      // answer because every field is final.
      int result = this.hashCode;
      if (result == 0) {
        result = this.unknownFields().hashCode();
        // Each step multiplies by 37 and adds the next field's hash, with null counting as 0, so
        // field order matters. For example, an unknown-field hash of 1 and an empty list (hash 1)
        // give 1*37+1 = 38 before text_area is mixed in.
        result = result * 37 + this.text_lines.hashCode();
        result = result * 37 + (this.text_area != null ? this.text_area.hashCode() : 0);
        result = result * 37 + (this.realWidth != null ? this.realWidth.hashCode() : 0);
        result = result * 37 + (this.font_size != null ? this.font_size.hashCode() : 0);
        result = result * 37 + (this.line_height != null ? this.line_height.hashCode() : 0);
        this.hashCode = result;
      }

      return result;
    }
  }

  @Override
  public String toString() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12220);
    if (proxyResult.isSupported) {
      return (String)proxyResult.result;
    } else {
      StringBuilder builder = new StringBuilder();
      // Empty lists and null fields are left out of the text entirely.
      if (!this.text_lines.isEmpty()) {
        builder.append(", text_lines=");
        builder.append(this.text_lines);
      }

      if (this.text_area != null) {
        builder.append(", text_area=");
        builder.append(this.text_area);
      }

      if (this.realWidth != null) {
        builder.append(", realWidth=");
        builder.append(this.realWidth);
      }

      if (this.font_size != null) {
        builder.append(", font_size=");
        builder.append(this.font_size);
      }

      if (this.line_height != null) {
        builder.append(", line_height=");
        builder.append(this.line_height);
      }

      // Every appended part starts with ", ", so replacing the first two characters swaps that
      // leading separator for the class prefix. With nothing appended, the replace range clamps to
      // the empty buffer and the result is "TextArea{}".
      return builder.replace(0, 2, "TextArea{").append('}').toString();
    }
  }

  private static final class ProtoAdapter_TextArea extends ProtoAdapter<TextArea> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProtoAdapter_TextArea() {
      // LENGTH_DELIMITED means this message is written as a length-prefixed field when nested
      // inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, TextArea.class);
    }

    @Override
    public int encodedSize(TextArea value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12223);
      // The size must equal exactly what encode writes: the same five tags through the same
      // adapters, plus the raw unknown-field bytes. Any difference would corrupt the length prefix
      // used when this message is nested.
      return proxyResult.isSupported ? (Integer)proxyResult.result : TextLine.ADAPTER.asRepeated().encodedSizeWithTag(1, value.text_lines) + Position.ADAPTER.encodedSizeWithTag(2, value.text_area) + ProtoAdapter.INT32.encodedSizeWithTag(3, value.realWidth) + ProtoAdapter.INT32.encodedSizeWithTag(4, value.font_size) + ProtoAdapter.INT32.encodedSizeWithTag(5, value.line_height) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TextArea value) throws IOException {
      if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 12224).isSupported) {
        TextLine.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.text_lines);
        Position.ADAPTER.encodeWithTag(writer, 2, value.text_area);
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.realWidth);
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.font_size);
        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.line_height);
        // Unknown fields are written last, after the known tags, so bytes for tags this class does
        // not define survive a decode-encode round trip.
        writer.writeBytes(value.unknownFields());
      }
    }

    @Override
    public TextArea decode(ProtoReader reader) throws IOException {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 12225);
      if (proxyResult.isSupported) {
        return (TextArea)proxyResult.result;
      } else {
        Builder builder = new Builder();
        // The token must be handed back to endMessageAndGetUnknownFields so the reader can close
        // this message's bounds and return the skipped fields.
        long token = reader.beginMessage();

        while(true) {
          int tag = reader.nextTag();
          // A tag of -1 means the message bytes are used up. Only tags actually seen overwrite the
          // builder defaults, so missing int fields come back as 0 and a missing text_area as
          // null.
          if (tag == -1) {
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
          }

          switch(tag) {
            case 1:
              // Tag 1 is repeated, so each occurrence appends one TextLine; three tag-1 entries
              // yield a three-element list in wire order.
              builder.text_lines.add(TextLine.ADAPTER.decode(reader));
              break;
            case 2:
              // For the single fields, a later occurrence of the same tag replaces the earlier
              // value here.
              builder.text_area(Position.ADAPTER.decode(reader));
              break;
            case 3:
              builder.realWidth(ProtoAdapter.INT32.decode(reader));
              break;
            case 4:
              builder.font_size(ProtoAdapter.INT32.decode(reader));
              break;
            case 5:
              builder.line_height(ProtoAdapter.INT32.decode(reader));
              break;
            default:
              // Unrecognised tags are buffered by the reader and returned as unknown fields at the
              // end, instead of failing the decode.
              reader.readUnknownField(tag);
          }
        }
      }
    }

    @Override
    public TextArea redact(TextArea value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12226);
      if (proxyResult.isSupported) {
        return (TextArea)proxyResult.result;
      } else {
        Builder builder = value.newBuilder();
        // Each TextLine is passed through its own adapter's redact. The int fields are kept as
        // they are, since this adapter does not change them.
        Internal.redactElements(builder.text_lines, TextLine.ADAPTER);
        // The Position is redacted only when present, so a null area stays null.
        if (builder.text_area != null) {
          builder.text_area = Position.ADAPTER.redact(builder.text_area);
        }

        // Unknown fields are dropped outright, so a redacted message carries only the known tags.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * This is the mutable counterpart used by newBuilder and decode. Its fields are public so decode
   * can append to text_lines directly.
   */
  public static final class Builder extends Message.Builder<TextArea, Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<TextLine> text_lines;

    public Position text_area;

    public Integer realWidth;

    public Integer font_size;

    public Integer line_height;

    /**
     * A fresh builder holds 0 for the three ints and an empty mutable list, so build() on it gives
     * a message with no lines, a null text_area and zeros.
     */
    public Builder() {
      this.realWidth = TextArea.DEFAULT_REALWIDTH;
      this.font_size = TextArea.DEFAULT_FONT_SIZE;
      this.line_height = TextArea.DEFAULT_LINE_HEIGHT;
      this.text_lines = Internal.newMutableList();
    }

    /**
     * 行的切片信息
     */
    public Builder text_lines(List<TextLine> text_lines) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text_lines}, this, changeQuickRedirect, false, 12221);
      if (proxyResult.isSupported) {
        return (Builder)proxyResult.result;
      } else {
        // Throws when the list holds a null element. The list itself is kept by reference until
        // build() copies it, so changes made to it before build() are included.
        Internal.checkElementsNotNull(text_lines);
        this.text_lines = text_lines;
        return this;
      }
    }

    /**
     * 实际的文字区域
     */
    public Builder text_area(Position text_area) {
      // Unlike the list setter, the plain setters skip the PatchProxy check and accept null, which
      // clears the field.
      this.text_area = text_area;
      return this;
    }

    /**
     * 真实宽度
     */
    public Builder realWidth(Integer realWidth) {
      this.realWidth = realWidth;
      return this;
    }

    /**
     * 字号
     */
    public Builder font_size(Integer font_size) {
      this.font_size = font_size;
      return this;
    }

    /**
     * 行高
     */
    public Builder line_height(Integer line_height) {
      this.line_height = line_height;
      return this;
    }

    @Override
    public TextArea build() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12222);
      // Each call makes a new immutable message from the current builder state plus any collected
      // unknown fields, so the builder can keep being used afterwards.
      return proxyResult.isSupported ? (TextArea)proxyResult.result : new TextArea(this.text_lines, this.text_area, this.realWidth, this.font_size, this.line_height, super.buildUnknownFields());
    }
  }
}
