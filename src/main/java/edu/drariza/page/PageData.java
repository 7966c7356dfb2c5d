/*
 * Immutable Wire protobuf message describing one page: the id of the courseware it belongs to, its
 * own id, a page type, a version number and three optional nested payloads for file, board and
 * widget data. Decoding fills a Builder tag by tag and then freezes it with build. Encoding writes
 * each non-null field under its tag, followed by any unknown fields kept from decoding. Page-type
 * numbers that PageType lacks are kept as unknown fields rather than rejected, and redaction
 * recurses into the nested payloads.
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

import edu.drariza.board.BoardData;

import java.io.IOException;

import okio.ByteString;

public final class PageData extends AndroidMessage<PageData, PageData.Builder> {
  /**
   * Declared before CREATOR because CREATOR passes ADAPTER to newCreator during static
   * initialisation; reordering would hand it null.
   */
  public static final ProtoAdapter<PageData> ADAPTER = new ProtoAdapter_PageData();

  public static final Parcelable.Creator<PageData> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_COURSEWARE_ID = "";

  public static final String DEFAULT_PAGE_ID = "";

  public static final PageType DEFAULT_PAGE_TYPE = PageType.PageTypeUnknown;

  /**
   * Boxed, so a hand-built message can carry a null version, while a decoded message without tag 6
   * gets 0 from the Builder.
   */
  public static final Integer DEFAULT_VERSION = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String courseware_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String page_id;

  @WireField(
      tag = 3,
      adapter = "edu.drariza.page.PageType#ADAPTER"
  )
  public final PageType page_type;

  /**
   * The three nested payloads have no default and stay null when absent; a null payload adds
   * nothing to the encoded size and encode skips it.
   */
  @WireField(
      tag = 4,
      adapter = "edu.drariza.page.FileData#ADAPTER"
  )
  public final FileData file_data;

  @WireField(
      tag = 5,
      adapter = "edu.drariza.board.BoardData#ADAPTER"
  )
  public final BoardData board_data;

  /**
   * INT32 uses varint encoding, so a negative version takes ten bytes on the wire.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer version;

  @WireField(
      tag = 7,
      adapter = "edu.drariza.page.PageWidgetData#ADAPTER"
  )
  public final PageWidgetData widget_data;

  public PageData(String courseware_id, String page_id, PageType page_type, FileData file_data, BoardData board_data, Integer version, PageWidgetData widget_data) {
    this(courseware_id, page_id, page_type, file_data, board_data, version, widget_data, ByteString.EMPTY);
  }

  public PageData(String courseware_id, String page_id, PageType page_type, FileData file_data, BoardData board_data, Integer version, PageWidgetData widget_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.courseware_id = courseware_id;
    this.page_id = page_id;
    this.page_type = page_type;
    this.file_data = file_data;
    this.board_data = board_data;
    this.version = version;
    this.widget_data = widget_data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.courseware_id = courseware_id;
    builder.page_id = page_id;
    builder.page_type = page_type;
    // The builder receives the same nested message references as this message, so changing a
    // payload means setting a new reference on the builder.
    builder.file_data = file_data;
    builder.board_data = board_data;
    builder.version = version;
    builder.widget_data = widget_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PageData)) return false;
    PageData o = (PageData) other;
    // Nested payloads are compared with their own equals, so distinct but equal payload objects
    // still make two pages equal; unknown fields also take part.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(courseware_id, o.courseware_id)
        && Internal.equals(page_id, o.page_id)
        && Internal.equals(page_type, o.page_type)
        && Internal.equals(file_data, o.file_data)
        && Internal.equals(board_data, o.board_data)
        && Internal.equals(version, o.version)
        && Internal.equals(widget_data, o.widget_data);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 meaning not yet computed, so a true hash of 0
    // is recomputed on each call; nulls count as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (courseware_id != null ? courseware_id.hashCode() : 0);
      result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
      result = result * 37 + (page_type != null ? page_type.hashCode() : 0);
      result = result * 37 + (file_data != null ? file_data.hashCode() : 0);
      result = result * 37 + (board_data != null ? board_data.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (widget_data != null ? widget_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds a ", name=value" part, and the leading ", " is replaced by the
    // prefix; a message with courseware_id "c1" and all other fields null prints
    // "PageData{courseware_id=c1}".
    if (courseware_id != null) builder.append(", courseware_id=").append(courseware_id);
    if (page_id != null) builder.append(", page_id=").append(page_id);
    if (page_type != null) builder.append(", page_type=").append(page_type);
    if (file_data != null) builder.append(", file_data=").append(file_data);
    if (board_data != null) builder.append(", board_data=").append(board_data);
    if (version != null) builder.append(", version=").append(version);
    if (widget_data != null) builder.append(", widget_data=").append(widget_data);
    return builder.replace(0, 2, "PageData{").append('}').toString();
  }

  private static final class ProtoAdapter_PageData extends ProtoAdapter<PageData> {
    public ProtoAdapter_PageData() {
      super(FieldEncoding.LENGTH_DELIMITED, PageData.class);
    }

    @Override
    public int encodedSize(PageData value) {
      // Must match what encode writes, since Wire uses this size as the length prefix when the
      // page is nested in another message.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.courseware_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.page_id)
          + PageType.ADAPTER.encodedSizeWithTag(3, value.page_type)
          + FileData.ADAPTER.encodedSizeWithTag(4, value.file_data)
          + BoardData.ADAPTER.encodedSizeWithTag(5, value.board_data)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.version)
          + PageWidgetData.ADAPTER.encodedSizeWithTag(7, value.widget_data)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PageData value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.courseware_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.page_id);
      PageType.ADAPTER.encodeWithTag(writer, 3, value.page_type);
      FileData.ADAPTER.encodeWithTag(writer, 4, value.file_data);
      BoardData.ADAPTER.encodeWithTag(writer, 5, value.board_data);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.version);
      PageWidgetData.ADAPTER.encodeWithTag(writer, 7, value.widget_data);
      // Unknown fields are written last and raw, which lets fields this class does not define pass
      // through a decode and re-encode unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PageData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; fields are applied in the order
      // they arrive, and a repeated tag replaces the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.courseware_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.page_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              builder.page_type(PageType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A page-type number that PageType does not define is kept as a varint unknown field
              // under tag 3, and page_type keeps the builder default PageTypeUnknown.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A second tag-4 entry replaces the first FileData rather than combining with it; tags 5
          // and 7 behave the same way.
          case 4: builder.file_data(FileData.ADAPTER.decode(reader)); break;
          case 5: builder.board_data(BoardData.ADAPTER.decode(reader)); break;
          case 6: builder.version(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.widget_data(PageWidgetData.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public PageData redact(PageData value) {
      Builder builder = value.newBuilder();
      // Each nested payload goes through its own adapter's redaction only when it is present, and
      // the unknown fields are dropped after that.
      if (builder.file_data != null) builder.file_data = FileData.ADAPTER.redact(builder.file_data);
      if (builder.board_data != null) builder.board_data = BoardData.ADAPTER.redact(builder.board_data);
      if (builder.widget_data != null) builder.widget_data = PageWidgetData.ADAPTER.redact(builder.widget_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<PageData, Builder> {
    public String courseware_id;

    public String page_id;

    public PageType page_type;

    public FileData file_data;

    public BoardData board_data;

    public Integer version;

    public PageWidgetData widget_data;

    /**
     * Scalar fields start at their proto defaults so decoded messages missing them get "",
     * PageTypeUnknown or 0; the nested payloads are left null.
     */
    public Builder() {
      courseware_id = "";
      page_id = "";
      page_type = PageType.PageTypeUnknown;
      version = 0;
    }

    public Builder courseware_id(String courseware_id) {
      this.courseware_id = courseware_id;
      return this;
    }

    public Builder page_id(String page_id) {
      this.page_id = page_id;
      return this;
    }

    public Builder page_type(PageType page_type) {
      this.page_type = page_type;
      return this;
    }

    public Builder file_data(FileData file_data) {
      this.file_data = file_data;
      return this;
    }

    public Builder board_data(BoardData board_data) {
      this.board_data = board_data;
      return this;
    }

    public Builder version(Integer version) {
      this.version = version;
      return this;
    }

    public Builder widget_data(PageWidgetData widget_data) {
      this.widget_data = widget_data;
      return this;
    }

    @Override
    public PageData build() {
      // buildUnknownFields hands over the unknown data collected on this builder, including
      // page-type numbers kept by decode.
      return new PageData(courseware_id, page_id, page_type, file_data, board_data, version, widget_data, super.buildUnknownFields());
    }
  }
}
