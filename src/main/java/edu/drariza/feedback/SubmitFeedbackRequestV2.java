/*
 * Defines a protobuf feedback-submission message, encoded and decoded with the Wire library, whose
 * fields are all final. It carries an app id, a room id, problem type ids, a description, image
 * and log URL lists, a record URL, a nested CommonInfo, extra info, a target uid and four enum
 * fields. Instances come from the Builder, from the public constructors, or from ADAPTER.decode,
 * which fills a Builder tag by tag and then calls build. ADAPTER also sizes, writes and redacts
 * messages, and CREATOR reuses it for Android parcels. Fields the adapter does not recognise,
 * including enum numbers with no matching constant, are kept as unknown fields and written back
 * out after the known ones.
 */
package edu.drariza.feedback;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import edu.drariza.common.ClientType;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class SubmitFeedbackRequestV2 extends AndroidMessage<SubmitFeedbackRequestV2, SubmitFeedbackRequestV2.Builder> {
  /**
   * The single adapter for this type: the constructor hands it to the superclass, CREATOR is built
   * from it, and every encode, decode and redact call goes through it.
   */
  public static final ProtoAdapter<SubmitFeedbackRequestV2> ADAPTER = new ProtoAdapter_SubmitFeedbackRequestV2();

  /**
   * Lets the message travel in an Android Parcel by going through ADAPTER rather than writing each
   * field by hand.
   */
  public static final Parcelable.Creator<SubmitFeedbackRequestV2> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ values in the shown code are read only by the Builder constructor, so a message
   * made through the public constructor can still hold nulls where a builder would have put these
   * values.
   */
  public static final Integer DEFAULT_APP_ID = 0;

  public static final String DEFAULT_ROOM_ID = "";

  public static final String DEFAULT_PROBLEM_DESC = "";

  public static final String DEFAULT_RECORD_URL = "";

  public static final String DEFAULT_EXTRA_INFO = "";

  public static final String DEFAULT_TARGET_UID = "";

  /**
   * Unlike the other three enum defaults, a fresh builder starts feedback_type at
   * FeedbackTypeInRoom, not at an Unknown constant.
   */
  public static final FeedbackType DEFAULT_FEEDBACK_TYPE = FeedbackType.FeedbackTypeInRoom;

  public static final FeedbackScene DEFAULT_FEEDBACK_SCENE = FeedbackScene.FeedbackSceneUnknown;

  public static final UploadSourceType DEFAULT_UPLOAD_SOURCE_TYPE = UploadSourceType.UploadSourceTypeUnknown;

  public static final ClientType DEFAULT_CLIENT_TYPE = ClientType.ClientTypeUnknown;

  /**
   * 应用id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer app_id;

  /**
   * 房间信息
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_id;

  /**
   * 问题类型对应的id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> problem_type_id_list;

  /**
   * 问题描述
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String problem_desc;

  /**
   * 问题的图片
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> img_url;

  /**
   * Tag numbers identify fields on the wire, so renumbering any of tags 1 to 14 would make
   * existing encoded data decode into the wrong field; like tags 3 and 5, tag 6 is repeated and
   * collects one string per occurrence when decoding.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> log_url;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String record_url;

  /**
   * 一些通用的属性
   */
  @WireField(
      tag = 8,
      adapter = "edu.drariza.feedback.CommonInfo#ADAPTER"
  )
  public final CommonInfo common_info;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extra_info;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String target_uid;

  @WireField(
      tag = 11,
      adapter = "edu.drariza.feedback.FeedbackType#ADAPTER"
  )
  public final FeedbackType feedback_type;

  @WireField(
      tag = 12,
      adapter = "edu.drariza.feedback.FeedbackScene#ADAPTER"
  )
  public final FeedbackScene feedback_scene;

  @WireField(
      tag = 13,
      adapter = "edu.drariza.feedback.UploadSourceType#ADAPTER"
  )
  public final UploadSourceType upload_source_type;

  /**
   * ClientType is the only enum here taken from the edu.drariza.common package, so its adapter is
   * named by that package in the annotation.
   */
  @WireField(
      tag = 14,
      adapter = "edu.drariza.common.ClientType#ADAPTER"
  )
  public final ClientType client_type;

  /**
   * Delegates with ByteString.EMPTY, so a message built this way carries no unknown fields.
   */
  public SubmitFeedbackRequestV2(Integer app_id, String room_id, List<Integer> problem_type_id_list, String problem_desc, List<String> img_url, List<String> log_url, String record_url, CommonInfo common_info, String extra_info, String target_uid, FeedbackType feedback_type, FeedbackScene feedback_scene, UploadSourceType upload_source_type, ClientType client_type) {
    this(app_id, room_id, problem_type_id_list, problem_desc, img_url, log_url, record_url, common_info, extra_info, target_uid, feedback_type, feedback_scene, upload_source_type, client_type, ByteString.EMPTY);
  }

  public SubmitFeedbackRequestV2(Integer app_id, String room_id, List<Integer> problem_type_id_list, String problem_desc, List<String> img_url, List<String> log_url, String record_url, CommonInfo common_info, String extra_info, String target_uid, FeedbackType feedback_type, FeedbackScene feedback_scene, UploadSourceType upload_source_type, ClientType client_type, ByteString unknownFields) {
    // Registers ADAPTER and the unknown-field bytes with the superclass, which is where
    // unknownFields() later reads them from.
    super(ADAPTER, unknownFields);
    this.app_id = app_id;
    this.room_id = room_id;
    // The three list fields pass through Internal.immutableCopyOf, which is given the field name
    // for use in its error messages; equals, hashCode and toString call methods on these lists
    // without null checks, so they are expected to be non-null.
    this.problem_type_id_list = Internal.immutableCopyOf("problem_type_id_list", problem_type_id_list);
    this.problem_desc = problem_desc;
    this.img_url = Internal.immutableCopyOf("img_url", img_url);
    this.log_url = Internal.immutableCopyOf("log_url", log_url);
    this.record_url = record_url;
    this.common_info = common_info;
    this.extra_info = extra_info;
    this.target_uid = target_uid;
    this.feedback_type = feedback_type;
    this.feedback_scene = feedback_scene;
    this.upload_source_type = upload_source_type;
    this.client_type = client_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.app_id = app_id;
    builder.room_id = room_id;
    builder.problem_type_id_list = Internal.copyOf(problem_type_id_list);
    builder.problem_desc = problem_desc;
    builder.img_url = Internal.copyOf(img_url);
    builder.log_url = Internal.copyOf(log_url);
    builder.record_url = record_url;
    builder.common_info = common_info;
    builder.extra_info = extra_info;
    builder.target_uid = target_uid;
    builder.feedback_type = feedback_type;
    builder.feedback_scene = feedback_scene;
    builder.upload_source_type = upload_source_type;
    builder.client_type = client_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // The identity check is a shortcut; after it, unknown fields are compared first and then each
    // field in tag order, using Internal.equals for single values, where two nulls count as equal.
    if (other == this) return true;
    if (!(other instanceof SubmitFeedbackRequestV2)) return false;
    SubmitFeedbackRequestV2 o = (SubmitFeedbackRequestV2) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(app_id, o.app_id)
        && Internal.equals(room_id, o.room_id)
        && problem_type_id_list.equals(o.problem_type_id_list)
        && Internal.equals(problem_desc, o.problem_desc)
        && img_url.equals(o.img_url)
        && log_url.equals(o.log_url)
        && Internal.equals(record_url, o.record_url)
        && Internal.equals(common_info, o.common_info)
        && Internal.equals(extra_info, o.extra_info)
        && Internal.equals(target_uid, o.target_uid)
        && Internal.equals(feedback_type, o.feedback_type)
        && Internal.equals(feedback_scene, o.feedback_scene)
        && Internal.equals(upload_source_type, o.upload_source_type)
        && Internal.equals(client_type, o.client_type);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with zero meaning not yet computed, so
    // a message whose hash really is zero recomputes it on every call. Each step multiplies by 37
    // and adds the next field's hash, or 0 for null, so the order of the lines decides the value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + problem_type_id_list.hashCode();
      result = result * 37 + (problem_desc != null ? problem_desc.hashCode() : 0);
      result = result * 37 + img_url.hashCode();
      result = result * 37 + log_url.hashCode();
      result = result * 37 + (record_url != null ? record_url.hashCode() : 0);
      result = result * 37 + (common_info != null ? common_info.hashCode() : 0);
      result = result * 37 + (extra_info != null ? extra_info.hashCode() : 0);
      result = result * 37 + (target_uid != null ? target_uid.hashCode() : 0);
      result = result * 37 + (feedback_type != null ? feedback_type.hashCode() : 0);
      result = result * 37 + (feedback_scene != null ? feedback_scene.hashCode() : 0);
      result = result * 37 + (upload_source_type != null ? upload_source_type.hashCode() : 0);
      result = result * 37 + (client_type != null ? client_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null values and non-empty lists are appended, each with a leading ", ". replace(0,
    // 2, ...) then turns the first ", " into the class prefix, so app_id 3 alone gives
    // "SubmitFeedbackRequestV2{app_id=3}". With nothing appended, replace on the empty builder
    // leaves just "SubmitFeedbackRequestV2{}".
    StringBuilder builder = new StringBuilder();
    if (app_id != null) builder.append(", app_id=").append(app_id);
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (!problem_type_id_list.isEmpty()) builder.append(", problem_type_id_list=").append(problem_type_id_list);
    if (problem_desc != null) builder.append(", problem_desc=").append(problem_desc);
    if (!img_url.isEmpty()) builder.append(", img_url=").append(img_url);
    if (!log_url.isEmpty()) builder.append(", log_url=").append(log_url);
    if (record_url != null) builder.append(", record_url=").append(record_url);
    if (common_info != null) builder.append(", common_info=").append(common_info);
    if (extra_info != null) builder.append(", extra_info=").append(extra_info);
    if (target_uid != null) builder.append(", target_uid=").append(target_uid);
    if (feedback_type != null) builder.append(", feedback_type=").append(feedback_type);
    if (feedback_scene != null) builder.append(", feedback_scene=").append(feedback_scene);
    if (upload_source_type != null) builder.append(", upload_source_type=").append(upload_source_type);
    if (client_type != null) builder.append(", client_type=").append(client_type);
    return builder.replace(0, 2, "SubmitFeedbackRequestV2{").append('}').toString();
  }

  private static final class ProtoAdapter_SubmitFeedbackRequestV2 extends ProtoAdapter<SubmitFeedbackRequestV2> {
    public ProtoAdapter_SubmitFeedbackRequestV2() {
      // LENGTH_DELIMITED is the wire encoding used when this message sits inside another message
      // as a field.
      super(FieldEncoding.LENGTH_DELIMITED, SubmitFeedbackRequestV2.class);
    }

    @Override
    public int encodedSize(SubmitFeedbackRequestV2 value) {
      // Must add up to exactly the bytes that encode writes, so any field added to encode needs a
      // matching term here, including the trailing unknown-field byte count.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.app_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_id)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(3, value.problem_type_id_list)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.problem_desc)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.img_url)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.log_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.record_url)
          + CommonInfo.ADAPTER.encodedSizeWithTag(8, value.common_info)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.extra_info)
          + ProtoAdapter.STRING.encodedSizeWithTag(10, value.target_uid)
          + FeedbackType.ADAPTER.encodedSizeWithTag(11, value.feedback_type)
          + FeedbackScene.ADAPTER.encodedSizeWithTag(12, value.feedback_scene)
          + UploadSourceType.ADAPTER.encodedSizeWithTag(13, value.upload_source_type)
          + ClientType.ADAPTER.encodedSizeWithTag(14, value.client_type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmitFeedbackRequestV2 value) throws IOException {
      // Writes the known fields in tag order, using the same adapters and tag numbers as the
      // WireField annotations, then copies the raw unknown-field bytes at the end.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.app_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id);
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 3, value.problem_type_id_list);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.problem_desc);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.img_url);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.log_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.record_url);
      CommonInfo.ADAPTER.encodeWithTag(writer, 8, value.common_info);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.extra_info);
      ProtoAdapter.STRING.encodeWithTag(writer, 10, value.target_uid);
      FeedbackType.ADAPTER.encodeWithTag(writer, 11, value.feedback_type);
      FeedbackScene.ADAPTER.encodeWithTag(writer, 12, value.feedback_scene);
      UploadSourceType.ADAPTER.encodeWithTag(writer, 13, value.upload_source_type);
      ClientType.ADAPTER.encodeWithTag(writer, 14, value.client_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmitFeedbackRequestV2 decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessageAndGetUnknownFields once the
      // loop ends, so that decoding stops at this message's boundary.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, so the loop reads one field per
      // pass in whatever order they arrive.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For single-valued fields, a later occurrence of the same tag overwrites the earlier
          // value in the builder.
          case 1: builder.app_id(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
          // Repeated fields add to the builder's list once for each occurrence, so two tag-3
          // entries holding 4 and 7 decode to the list [4, 7].
          case 3: builder.problem_type_id_list.add(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.problem_desc(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.img_url.add(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.log_url.add(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.record_url(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.common_info(CommonInfo.ADAPTER.decode(reader)); break;
          case 9: builder.extra_info(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.target_uid(ProtoAdapter.STRING.decode(reader)); break;
          case 11: {
            try {
              builder.feedback_type(FeedbackType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number that has no constant is kept as an unknown varint under its own tag
              // rather than dropped, so encoding the message again still writes it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 12: {
            try {
              builder.feedback_scene(FeedbackScene.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 13: {
            try {
              builder.upload_source_type(UploadSourceType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 14: {
            try {
              builder.client_type(ClientType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any tag not listed here is read and skipped; the reader keeps these fields, and
            // endMessageAndGetUnknownFields returns them below.
            reader.readUnknownField(tag);
          }
        }
      }
      // Merges the skipped fields gathered by the reader with any unknown enum values already
      // added in the cases above.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SubmitFeedbackRequestV2 redact(SubmitFeedbackRequestV2 value) {
      // Builds a copy in which only the nested common_info is passed through its own adapter's
      // redact, while every other field keeps its value.
      Builder builder = value.newBuilder();
      if (builder.common_info != null) builder.common_info = CommonInfo.ADAPTER.redact(builder.common_info);
      // Unknown fields are removed from the redacted copy in every case.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Holds mutable public fields with the same names as the message; decode assigns them directly
   * or through the chained setters, and build turns them into a message.
   */
  public static final class Builder extends Message.Builder<SubmitFeedbackRequestV2, Builder> {
    public Integer app_id;

    public String room_id;

    public List<Integer> problem_type_id_list;

    public String problem_desc;

    public List<String> img_url;

    public List<String> log_url;

    public String record_url;

    public CommonInfo common_info;

    public String extra_info;

    public String target_uid;

    public FeedbackType feedback_type;

    public FeedbackScene feedback_scene;

    public UploadSourceType upload_source_type;

    public ClientType client_type;

    /**
     * Starts every field at its DEFAULT_ value and every list as a new empty mutable list, so
     * decode can add to the lists at once. common_info is the only field left null.
     */
    public Builder() {
      app_id = DEFAULT_APP_ID;
      room_id = DEFAULT_ROOM_ID;
      problem_type_id_list = Internal.newMutableList();
      problem_desc = DEFAULT_PROBLEM_DESC;
      img_url = Internal.newMutableList();
      log_url = Internal.newMutableList();
      record_url = DEFAULT_RECORD_URL;
      extra_info = DEFAULT_EXTRA_INFO;
      target_uid = DEFAULT_TARGET_UID;
      feedback_type = DEFAULT_FEEDBACK_TYPE;
      feedback_scene = DEFAULT_FEEDBACK_SCENE;
      upload_source_type = DEFAULT_UPLOAD_SOURCE_TYPE;
      client_type = DEFAULT_CLIENT_TYPE;
    }

    /**
     * 应用id
     */
    public Builder app_id(Integer app_id) {
      this.app_id = app_id;
      return this;
    }

    /**
     * 房间信息
     */
    public Builder room_id(String room_id) {
      this.room_id = room_id;
      return this;
    }

    /**
     * 问题类型对应的id
     */
    public Builder problem_type_id_list(List<Integer> problem_type_id_list) {
      // Elements are checked for null here, but the list is stored as given, and the final copy is
      // made only when build reaches the message constructor.
      Internal.checkElementsNotNull(problem_type_id_list);
      this.problem_type_id_list = problem_type_id_list;
      return this;
    }

    /**
     * 问题描述
     */
    public Builder problem_desc(String problem_desc) {
      this.problem_desc = problem_desc;
      return this;
    }

    /**
     * 问题的图片
     */
    public Builder img_url(List<String> img_url) {
      Internal.checkElementsNotNull(img_url);
      this.img_url = img_url;
      return this;
    }

    public Builder log_url(List<String> log_url) {
      Internal.checkElementsNotNull(log_url);
      this.log_url = log_url;
      return this;
    }

    public Builder record_url(String record_url) {
      this.record_url = record_url;
      return this;
    }

    /**
     * 一些通用的属性
     */
    public Builder common_info(CommonInfo common_info) {
      // The nested message is stored as given, and common_info is the field that redact passes
      // through its own adapter.
      this.common_info = common_info;
      return this;
    }

    public Builder extra_info(String extra_info) {
      this.extra_info = extra_info;
      return this;
    }

    public Builder target_uid(String target_uid) {
      this.target_uid = target_uid;
      return this;
    }

    /**
     * A null here is allowed by the setter, and the encode, equals and hashCode methods above all
     * accept a null field value.
     */
    public Builder feedback_type(FeedbackType feedback_type) {
      this.feedback_type = feedback_type;
      return this;
    }

    public Builder feedback_scene(FeedbackScene feedback_scene) {
      this.feedback_scene = feedback_scene;
      return this;
    }

    public Builder upload_source_type(UploadSourceType upload_source_type) {
      this.upload_source_type = upload_source_type;
      return this;
    }

    public Builder client_type(ClientType client_type) {
      this.client_type = client_type;
      return this;
    }

    @Override
    public SubmitFeedbackRequestV2 build() {
      // Passes the builder's current lists and values to the full constructor together with the
      // unknown fields collected so far, so a builder can be changed and built again.
      return new SubmitFeedbackRequestV2(app_id, room_id, problem_type_id_list, problem_desc, img_url, log_url, record_url, common_info, extra_info, target_uid, feedback_type, feedback_scene, upload_source_type, client_type, super.buildUnknownFields());
    }
  }
}
