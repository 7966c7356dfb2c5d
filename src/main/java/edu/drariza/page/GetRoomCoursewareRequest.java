/*
 * Defines an immutable Android protobuf request made of a room id string, an image choice enum and
 * a boxed admin flag. A Builder assembles it and a nested adapter converts it to and from wire
 * bytes. Decode fills a Builder tag by tag and builds, and newBuilder copies a message back into a
 * Builder. Unknown tags and unknown enum numbers are retained as unknown fields so they survive
 * re-encoding.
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

import okio.ByteString;

public final class GetRoomCoursewareRequest extends AndroidMessage<GetRoomCoursewareRequest, GetRoomCoursewareRequest.Builder> {
  public static final ProtoAdapter<GetRoomCoursewareRequest> ADAPTER = new ProtoAdapter_GetRoomCoursewareRequest();

  public static final Parcelable.Creator<GetRoomCoursewareRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These match what a new Builder starts with, but the constructors do not apply them, so fields
   * of a directly built message may be null.
   */
  public static final String DEFAULT_ROOM_ID = "";

  public static final SpecifyImg DEFAULT_SPECIFY_IMG = SpecifyImg.SpecifyImgUnknown;

  public static final Boolean DEFAULT_IS_ADMIN = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_id;

  @WireField(
      tag = 2,
      adapter = "edu.drariza.page.SpecifyImg#ADAPTER"
  )
  public final SpecifyImg specify_img;

  /**
   * Boxed Boolean, so null (absent) is distinct from false; a null value is skipped on encode.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_admin;

  public GetRoomCoursewareRequest(String room_id, SpecifyImg specify_img, Boolean is_admin) {
    this(room_id, specify_img, is_admin, ByteString.EMPTY);
  }

  public GetRoomCoursewareRequest(String room_id, SpecifyImg specify_img, Boolean is_admin,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Fields are stored as given, with no copying or null checks.
    this.room_id = room_id;
    this.specify_img = specify_img;
    this.is_admin = is_admin;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.room_id = room_id;
    builder.specify_img = specify_img;
    builder.is_admin = is_admin;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetRoomCoursewareRequest)) return false;
    GetRoomCoursewareRequest o = (GetRoomCoursewareRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(specify_img, o.specify_img)
        && Internal.equals(is_admin, o.is_admin);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (specify_img != null ? specify_img.hashCode() : 0);
      // The hash is cached after first use, with 0 meaning not yet computed; each null field
      // contributes 0 before the next multiply by 37.
      result = result * 37 + (is_admin != null ? is_admin.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (specify_img != null) builder.append(", specify_img=").append(specify_img);
    if (is_admin != null) builder.append(", is_admin=").append(is_admin);
    // For example, with only room_id "r1" set, ", room_id=r1" becomes
    // "GetRoomCoursewareRequest{room_id=r1}" once the leading comma and space are replaced.
    return builder.replace(0, 2, "GetRoomCoursewareRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_GetRoomCoursewareRequest extends ProtoAdapter<GetRoomCoursewareRequest> {
    ProtoAdapter_GetRoomCoursewareRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetRoomCoursewareRequest.class);
    }

    @Override
    public int encodedSize(GetRoomCoursewareRequest value) {
      // Null fields add nothing, while non-null ones are counted even at their defaults, so a
      // message from an untouched Builder still writes all three tags. This sum must stay in step
      // with encode.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
          + SpecifyImg.ADAPTER.encodedSizeWithTag(2, value.specify_img)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_admin)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetRoomCoursewareRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
      SpecifyImg.ADAPTER.encodeWithTag(writer, 2, value.specify_img);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_admin);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetRoomCoursewareRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A later occurrence of tag 1 or 3 overwrites the earlier one, so the last value read
          // wins.
          case 1: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.specify_img(SpecifyImg.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A specify_img number missing from SpecifyImg is kept as an unknown varint on tag 2
              // and re-emitted on encode, while the field stays at SpecifyImgUnknown.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.is_admin(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognised tags are buffered by the reader and returned by
            // endMessageAndGetUnknownFields below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetRoomCoursewareRequest redact(GetRoomCoursewareRequest value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so only unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetRoomCoursewareRequest, Builder> {
    public String room_id;

    public SpecifyImg specify_img;

    public Boolean is_admin;

    public Builder() {
      // These defaults mean a message decoded from empty bytes has an empty room_id,
      // SpecifyImgUnknown and is_admin false rather than null.
      room_id = "";
      specify_img = SpecifyImg.SpecifyImgUnknown;
      is_admin = false;
    }

    public Builder room_id(String room_id) {
      this.room_id = room_id;
      return this;
    }

    public Builder specify_img(SpecifyImg specify_img) {
      this.specify_img = specify_img;
      return this;
    }

    public Builder is_admin(Boolean is_admin) {
      this.is_admin = is_admin;
      return this;
    }

    @Override
    public GetRoomCoursewareRequest build() {
      // Unknown fields collected during decode or copied by newBuilder are passed into the message
      // here.
      return new GetRoomCoursewareRequest(room_id, specify_img, is_admin, super.buildUnknownFields());
    }
  }
}
