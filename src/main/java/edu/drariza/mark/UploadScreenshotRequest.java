/*
 * Immutable protocol buffer message carrying a room id, a screenshot way, a list of image URIs, a
 * unique id and a list of screenshot metadata entries, with Wire binary encoding and Android
 * Parcelable support. Instances come from the Builder's build or from the nested adapter's decode,
 * which fills a Builder tag by tag. Encoding writes tags 1 to 5 in order, then the unknown-field
 * bytes kept from decoding, so data this class does not know survives a round trip. newBuilder
 * copies a message back into a Builder, and redact uses that copy to redact screenshots and drop
 * unknown fields.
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
import java.util.List;

import okio.ByteString;

public final class UploadScreenshotRequest extends AndroidMessage<UploadScreenshotRequest, UploadScreenshotRequest.Builder> {
  /**
   * Declared before CREATOR because static fields initialize in text order and CREATOR is built
   * from this adapter.
   */
  public static final ProtoAdapter<UploadScreenshotRequest> ADAPTER = new ProtoAdapter_UploadScreenshotRequest();

  public static final Parcelable.Creator<UploadScreenshotRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants match the Builder's starting values; the constructors do not apply
   * them, so a null argument stays null.
   */
  public static final String DEFAULT_ROOM_ID = "";

  public static final ScreenshotWay DEFAULT_WAY = ScreenshotWay.ScreenshotWayUnknown;

  public static final String DEFAULT_UNIQ_ID = "";

  /**
   * 房间 Id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_id;

  /**
   * 截屏方式
   */
  @WireField(
      tag = 2,
      adapter = "edu.drariza.mark.ScreenshotWay#ADAPTER"
  )
  public final ScreenshotWay way;

  /**
   * 截图 uri
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> img_uris;

  /**
   * 唯一ID
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String uniq_id;

  /**
   * 截屏元数据
   */
  @WireField(
      tag = 5,
      adapter = "edu.drariza.mark.ScreenshotInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ScreenshotInfo> screenshots;

  public UploadScreenshotRequest(String room_id, ScreenshotWay way, List<String> img_uris, String uniq_id, List<ScreenshotInfo> screenshots) {
    this(room_id, way, img_uris, uniq_id, screenshots, ByteString.EMPTY);
  }

  public UploadScreenshotRequest(String room_id, ScreenshotWay way, List<String> img_uris, String uniq_id, List<ScreenshotInfo> screenshots, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.room_id = room_id;
    this.way = way;
    // Stored as immutable copies, so later changes to the caller's lists, such as a Builder's, do
    // not reach the message.
    this.img_uris = Internal.immutableCopyOf("img_uris", img_uris);
    this.uniq_id = uniq_id;
    this.screenshots = Internal.immutableCopyOf("screenshots", screenshots);
  }

  @Override
  public Builder newBuilder() {
    UploadScreenshotRequest.Builder builder = new UploadScreenshotRequest.Builder();
    builder.room_id = room_id;
    builder.way = way;
    // Mutable copies are needed because the message's lists are immutable and builder users,
    // redact among them, change these lists in place.
    builder.img_uris = Internal.copyOf(img_uris);
    builder.uniq_id = uniq_id;
    builder.screenshots = Internal.copyOf(screenshots);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UploadScreenshotRequest)) return false;
    UploadScreenshotRequest o = (UploadScreenshotRequest) other;
    // Unknown fields take part in equality, so equal known fields with different preserved bytes
    // are not equal; the lists are never null after construction.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(way, o.way)
        && img_uris.equals(o.img_uris)
        && Internal.equals(uniq_id, o.uniq_id)
        && screenshots.equals(o.screenshots);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, 0 meaning not yet computed; each step multiplies by
    // 37 and null fields add 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (way != null ? way.hashCode() : 0);
      result = result * 37 + img_uris.hashCode();
      result = result * 37 + (uniq_id != null ? uniq_id.hashCode() : 0);
      result = result * 37 + screenshots.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (way != null) builder.append(", way=").append(way);
    if (!img_uris.isEmpty()) builder.append(", img_uris=").append(img_uris);
    if (uniq_id != null) builder.append(", uniq_id=").append(uniq_id);
    if (!screenshots.isEmpty()) builder.append(", screenshots=").append(screenshots);
    // Every appended field starts with ", ", and the first two characters become the class prefix:
    // room_id "r1" alone gives ", room_id=r1", then "UploadScreenshotRequest{room_id=r1}".
    return builder.replace(0, 2, "UploadScreenshotRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UploadScreenshotRequest, Builder> {
    public String room_id;

    public ScreenshotWay way;

    public List<String> img_uris;

    public String uniq_id;

    public List<ScreenshotInfo> screenshots;

    /**
     * Empty mutable lists let decode append repeated elements directly.
     */
    public Builder() {
      room_id = "";
      way = ScreenshotWay.ScreenshotWayUnknown;
      img_uris = Internal.newMutableList();
      uniq_id = "";
      screenshots = Internal.newMutableList();
    }

    /**
     * 房间 Id
     */
    public Builder room_id(String room_id) {
      this.room_id = room_id;
      return this;
    }

    /**
     * 截屏方式
     */
    public Builder way(ScreenshotWay way) {
      this.way = way;
      return this;
    }

    /**
     * 截图 uri
     */
    public Builder img_uris(List<String> img_uris) {
      // Throws on a null element; the list is kept as given, not copied, until build copies it.
      Internal.checkElementsNotNull(img_uris);
      this.img_uris = img_uris;
      return this;
    }

    /**
     * 唯一ID
     */
    public Builder uniq_id(String uniq_id) {
      this.uniq_id = uniq_id;
      return this;
    }

    /**
     * 截屏元数据
     */
    public Builder screenshots(List<ScreenshotInfo> screenshots) {
      Internal.checkElementsNotNull(screenshots);
      this.screenshots = screenshots;
      return this;
    }

    @Override
    public UploadScreenshotRequest build() {
      return new UploadScreenshotRequest(room_id, way, img_uris, uniq_id, screenshots, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UploadScreenshotRequest extends ProtoAdapter<UploadScreenshotRequest> {
    public ProtoAdapter_UploadScreenshotRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, UploadScreenshotRequest.class);
    }

    @Override
    public int encodedSize(UploadScreenshotRequest value) {
      // Must total exactly what encode writes, raw unknown bytes included; Wire skips a null field
      // in both.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
          + ScreenshotWay.ADAPTER.encodedSizeWithTag(2, value.way)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.img_uris)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.uniq_id)
          + ScreenshotInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.screenshots)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UploadScreenshotRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
      ScreenshotWay.ADAPTER.encodeWithTag(writer, 2, value.way);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.img_uris);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.uniq_id);
      ScreenshotInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.screenshots);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadScreenshotRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at this message's end; a repeated scalar tag keeps the last value,
      // while tags 3 and 5 append one element per occurrence, in wire order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.way(ScreenshotWay.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A way number with no ScreenshotWay constant leaves way at its earlier value, the
              // default if none, and is kept as an unknown varint under tag 2 so re-encoding still
              // emits it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.img_uris.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.uniq_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.screenshots.add(ScreenshotInfo.ADAPTER.decode(reader)); break;
          default: {
            // Consumed and buffered by the reader; endMessageAndGetUnknownFields returns these
            // bytes below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UploadScreenshotRequest redact(UploadScreenshotRequest value) {
      Builder builder = value.newBuilder();
      // Redacts each screenshot entry in place, which needs the mutable copy from newBuilder;
      // other known fields stay unchanged.
      Internal.redactElements(builder.screenshots, ScreenshotInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
