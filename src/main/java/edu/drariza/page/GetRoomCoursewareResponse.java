/*
 * Immutable protobuf message, built on the Wire runtime, that carries a result code, error text, a
 * list of Courseware entries and two courseware ids. The nested adapter reads tagged bytes into a
 * Builder and then builds the message; it writes the message back out tag by tag. newBuilder and
 * Builder.build move values between the immutable message and its mutable builder. Fields the
 * decoder does not recognise are kept as unknown fields and written back out on encode, and so are
 * error-code numbers that ErrNo lacks.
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
import java.util.List;

import okio.ByteString;

public final class GetRoomCoursewareResponse extends AndroidMessage<GetRoomCoursewareResponse, GetRoomCoursewareResponse.Builder> {
  /**
   * ADAPTER must be declared before CREATOR because static fields initialise in order and CREATOR
   * passes ADAPTER to newCreator; swapping them would hand newCreator a null adapter.
   */
  public static final ProtoAdapter<GetRoomCoursewareResponse> ADAPTER = new ProtoAdapter_GetRoomCoursewareResponse();

  public static final Parcelable.Creator<GetRoomCoursewareResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Matches the value the Builder starts from, so a decoded message with no tag 1 reports this
   * code.
   */
  public static final ErrNo DEFAULT_ERR_NO = ErrNo.SUCCESS;

  public static final String DEFAULT_ERR_TIPS = "";

  public static final String DEFAULT_DEFAULT_COURSEWARE_ID = "";

  public static final String DEFAULT_CURRENT_COURSEWARE_ID = "";

  /**
   * Tag numbers are the wire contract; changing one makes data encoded under the old number decode
   * into a different field or into unknown fields.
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

  /**
   * Each element is written as its own tag-3 entry, and decode appends one element per tag-3 entry
   * in the order read.
   */
  @WireField(
      tag = 3,
      adapter = "edu.drariza.page.Courseware#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Courseware> courseware_list;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String default_courseware_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String current_courseware_id;

  public GetRoomCoursewareResponse(ErrNo err_no, String err_tips, List<Courseware> courseware_list, String default_courseware_id, String current_courseware_id) {
    this(err_no, err_tips, courseware_list, default_courseware_id, current_courseware_id, ByteString.EMPTY);
  }

  public GetRoomCoursewareResponse(ErrNo err_no, String err_tips, List<Courseware> courseware_list, String default_courseware_id, String current_courseware_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_no = err_no;
    this.err_tips = err_tips;
    // immutableCopyOf snapshots the list into an unmodifiable one, so a builder whose list changes
    // later cannot alter this message; courseware_list is therefore never null here, which equals,
    // hashCode and toString rely on.
    this.courseware_list = Internal.immutableCopyOf("courseware_list", courseware_list);
    this.default_courseware_id = default_courseware_id;
    this.current_courseware_id = current_courseware_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.err_no = err_no;
    builder.err_tips = err_tips;
    // copyOf gives the builder its own mutable list, so adding to builder.courseware_list leaves
    // this message's list untouched.
    builder.courseware_list = Internal.copyOf(courseware_list);
    builder.default_courseware_id = default_courseware_id;
    builder.current_courseware_id = current_courseware_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetRoomCoursewareResponse)) return false;
    GetRoomCoursewareResponse o = (GetRoomCoursewareResponse) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_no, o.err_no)
        && Internal.equals(err_tips, o.err_tips)
        && courseware_list.equals(o.courseware_list)
        && Internal.equals(default_courseware_id, o.default_courseware_id)
        && Internal.equals(current_courseware_id, o.current_courseware_id);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on every call; fields are folded in declaration
    // order with multiplier 37 and nulls count as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (err_no != null ? err_no.hashCode() : 0);
      result = result * 37 + (err_tips != null ? err_tips.hashCode() : 0);
      result = result * 37 + courseware_list.hashCode();
      result = result * 37 + (default_courseware_id != null ? default_courseware_id.hashCode() : 0);
      result = result * 37 + (current_courseware_id != null ? current_courseware_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", " and the replace below swaps those first two characters for the
    // class-name prefix; with every field null and an empty list the builder is empty and the
    // result is "GetRoomCoursewareResponse{}".
    if (err_no != null) builder.append(", err_no=").append(err_no);
    if (err_tips != null) builder.append(", err_tips=").append(err_tips);
    if (!courseware_list.isEmpty()) builder.append(", courseware_list=").append(courseware_list);
    if (default_courseware_id != null) builder.append(", default_courseware_id=").append(default_courseware_id);
    if (current_courseware_id != null) builder.append(", current_courseware_id=").append(current_courseware_id);
    return builder.replace(0, 2, "GetRoomCoursewareResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_GetRoomCoursewareResponse extends ProtoAdapter<GetRoomCoursewareResponse> {
    public ProtoAdapter_GetRoomCoursewareResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetRoomCoursewareResponse.class);
    }

    @Override
    public int encodedSize(GetRoomCoursewareResponse value) {
      // Must agree exactly with encode, because Wire writes this size as the length prefix when
      // the message is nested; null fields add nothing.
      return ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips)
          + Courseware.ADAPTER.asRepeated().encodedSizeWithTag(3, value.courseware_list)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.default_courseware_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.current_courseware_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetRoomCoursewareResponse value) throws IOException {
      ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
      Courseware.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.courseware_list);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.default_courseware_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.current_courseware_id);
      // Unknown fields are appended raw after the known ones, so data from fields this class does
      // not define survives a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetRoomCoursewareResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; fields may arrive in any order, and a
      // repeated single-value tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.err_no(ErrNo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An error-code number missing from ErrNo is kept as a varint unknown field under
              // tag 1 instead of failing the decode, and err_no stays at the builder default
              // SUCCESS.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.err_tips(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.courseware_list.add(Courseware.ADAPTER.decode(reader)); break;
          case 4: builder.default_courseware_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.current_courseware_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // readUnknownField records the field so endMessageAndGetUnknownFields can return it to
            // the builder below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetRoomCoursewareResponse redact(GetRoomCoursewareResponse value) {
      Builder builder = value.newBuilder();
      // Each list element goes through Courseware's own redaction, then all unknown fields are
      // dropped, so the copy holds only known, redacted data.
      Internal.redactElements(builder.courseware_list, Courseware.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetRoomCoursewareResponse, Builder> {
    public ErrNo err_no;

    public String err_tips;

    public List<Courseware> courseware_list;

    public String default_courseware_id;

    public String current_courseware_id;

    public Builder() {
      // Starting from the proto defaults means a decoded message missing a field gets SUCCESS, ""
      // or an empty list rather than null; null only appears when a setter is called with null.
      err_no = ErrNo.SUCCESS;
      err_tips = "";
      default_courseware_id = "";
      current_courseware_id = "";
      courseware_list = Internal.newMutableList();
    }

    public Builder err_no(ErrNo err_no) {
      this.err_no = err_no;
      return this;
    }

    public Builder err_tips(String err_tips) {
      this.err_tips = err_tips;
      return this;
    }

    public Builder courseware_list(List<Courseware> courseware_list) {
      // Rejects a list that contains null elements; the list itself is stored without copying
      // until build snapshots it.
      Internal.checkElementsNotNull(courseware_list);
      this.courseware_list = courseware_list;
      return this;
    }

    public Builder default_courseware_id(String default_courseware_id) {
      this.default_courseware_id = default_courseware_id;
      return this;
    }

    public Builder current_courseware_id(String current_courseware_id) {
      this.current_courseware_id = current_courseware_id;
      return this;
    }

    @Override
    public GetRoomCoursewareResponse build() {
      // buildUnknownFields supplies the unknown data added to this builder, including values
      // decode could not map.
      return new GetRoomCoursewareResponse(err_no, err_tips, courseware_list, default_courseware_id, current_courseware_id, super.buildUnknownFields());
    }
  }
}
