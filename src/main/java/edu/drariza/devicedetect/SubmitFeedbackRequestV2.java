/*
 * An immutable protobuf message built on the Wire runtime, with fourteen fields carrying tags 1 to
 * 14 and a nested Builder that holds mutable copies of those fields. Callers fill a Builder and
 * call build(). The constructor copies the three repeated lists into unmodifiable lists, so a
 * built instance never holds a null list. The private ProtoAdapter writes the fields to the wire
 * in tag order and reads them back into a fresh Builder. Enum values it does not recognise become
 * unknown fields, and every unknown field is kept and written back out on re-encoding. CREATOR,
 * derived from ADAPTER, lets instances travel as Android Parcelables.
 */
package edu.drariza.devicedetect;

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
     * Shared encoder and decoder for this message. The superclass constructor, equals-free
     * serialization and CREATOR all route through this one instance.
     */
    public static final ProtoAdapter<SubmitFeedbackRequestV2> ADAPTER;

    /**
     * Parcelable factory built from ADAPTER, so parcelling reuses the protobuf encoding rather
     * than writing fields by hand.
     */
    public static final Parcelable.Creator<SubmitFeedbackRequestV2> CREATOR;

    /**
     * The DEFAULT_ constants mirror the initial values that Builder assigns to its own fields.
     * Builder does not reference these constants, so a change to a default has to be made in both
     * places to keep them in agreement.
     */
    public static final Integer DEFAULT_APP_ID = 0;

    public static final ClientType DEFAULT_CLIENT_TYPE = ClientType.ClientTypeUnknown;

    public static final String DEFAULT_EXTRA_INFO = "";

    public static final FeedbackScene DEFAULT_FEEDBACK_SCENE = FeedbackScene.FeedbackSceneUnknown;

    public static final FeedbackType DEFAULT_FEEDBACK_TYPE = FeedbackType.FeedbackTypeInRoom;

    public static final String DEFAULT_PROBLEM_DESC = "";

    public static final String DEFAULT_RECORD_URL = "";

    public static final String DEFAULT_ROOM_ID = "";

    public static final String DEFAULT_TARGET_UID = "";

    public static final UploadSourceType DEFAULT_UPLOAD_SOURCE_TYPE = UploadSourceType.UploadSourceTypeUnknown;

    private static final long serialVersionUID = 0L;

    /**
     * Nested message field. It is the only field that redact() processes recursively, and the only
     * Builder field that starts as null.
     */
    @WireField(adapter = "edu.drariza.devicedetect.CommonInfo#ADAPTER", tag = 8)
    public final CommonInfo common_info;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer app_id;

    @WireField(adapter = "edu.drariza.common.ClientType#ADAPTER", tag = 14)
    public final ClientType client_type;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String extra_info;

    @WireField(adapter = "edu.drariza.devicedetect.FeedbackScene#ADAPTER", tag = 12)
    public final FeedbackScene feedback_scene;

    @WireField(adapter = "edu.drariza.devicedetect.FeedbackType#ADAPTER", tag = 11)
    public final FeedbackType feedback_type;

    /**
     * Repeated fields, like the other two lists, are copied into unmodifiable lists by the
     * constructor. equals, hashCode and toString therefore call list methods on them without null
     * checks.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 5)
    public final List<String> img_url;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 6)
    public final List<String> log_url;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REPEATED, tag = 3)
    public final List<Integer> problem_type_id_list;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String problem_desc;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String record_url;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String room_id;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    public final String target_uid;

    @WireField(adapter = "edu.drariza.devicedetect.UploadSourceType#ADAPTER", tag = 13)
    public final UploadSourceType upload_source_type;

    static {
        // ADAPTER has to be assigned before CREATOR, because newCreator captures the adapter it is
        // given. Both are ready before any instance exists, since the constructor hands ADAPTER to
        // the superclass.
        ADAPTER = new ProtoAdapter_SubmitFeedbackRequestV2();
        CREATOR = AndroidMessage.newCreator(ADAPTER);
    }

    /**
     * Convenience constructor for messages that carry no unknown fields. It delegates with an
     * empty ByteString.
     */
    public SubmitFeedbackRequestV2(Integer app_id, String room_id, List<Integer> problem_type_id_list, String problem_desc, List<String> img_url, List<String> log_url, String record_url, CommonInfo common_info, String extra_info, String target_uid, FeedbackType feedback_type, FeedbackScene feedback_scene, UploadSourceType upload_source_type, ClientType client_type) {
        this(app_id, room_id, problem_type_id_list, problem_desc, img_url, log_url, record_url, common_info, extra_info, target_uid, feedback_type, feedback_scene, upload_source_type, client_type, ByteString.EMPTY);
    }

    public SubmitFeedbackRequestV2(Integer app_id, String room_id, List<Integer> problem_type_id_list, String problem_desc, List<String> img_url, List<String> log_url, String record_url, CommonInfo common_info, String extra_info, String target_uid, FeedbackType feedback_type, FeedbackScene feedback_scene, UploadSourceType upload_source_type, ClientType client_type, ByteString unknownFields) {
        // The superclass keeps the adapter and the raw unknown-field bytes. Those bytes take part
        // in equals, hashCode, encoding and newBuilder.
        super(ADAPTER, unknownFields);
        this.app_id = app_id;
        this.room_id = room_id;
        // Copying here means later edits to the caller's or builder's list cannot change this
        // message.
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

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SubmitFeedbackRequestV2)) {
            return false;
        }
        SubmitFeedbackRequestV2 o = (SubmitFeedbackRequestV2) other;
        // Lists are compared with equals directly because the constructor guarantees they are
        // non-null. Scalar, enum and nested fields go through the null-safe Internal.equals.
        // Unknown fields count too, so two messages differing only in unrecognised data are not
        // equal.
        if (!(unknownFields().equals(o.unknownFields()) && Internal.equals(this.app_id, o.app_id) && Internal.equals(this.room_id, o.room_id) && this.problem_type_id_list.equals(o.problem_type_id_list) && Internal.equals(this.problem_desc, o.problem_desc) && this.img_url.equals(o.img_url) && this.log_url.equals(o.log_url) && Internal.equals(this.record_url, o.record_url) && Internal.equals(this.common_info, o.common_info) && Internal.equals(this.extra_info, o.extra_info) && Internal.equals(this.target_uid, o.target_uid) && Internal.equals(this.feedback_type, o.feedback_type) && Internal.equals(this.feedback_scene, o.feedback_scene) && Internal.equals(this.upload_source_type, o.upload_source_type) && Internal.equals(this.client_type, o.client_type))) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hashCode field inherited from Message caches the result, with 0 meaning "not yet
        // computed". A message whose computed hash is exactly 0 is therefore recomputed on every
        // call, which gives the same value each time.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each field is folded in with a multiplier of 37, in the order unknown fields, app_id,
        // room_id, problem_type_id_list and onwards. Reordering the terms changes every hash. A
        // null field contributes 0. For example, with unknown-field hash u, app_id hash a and a
        // null room_id, this line gives ((u*37 + a)*37 + 0)*37.
        int result2 = ((((unknownFields().hashCode() * 37) + (this.app_id != null ? this.app_id.hashCode() : 0)) * 37) + (this.room_id != null ? this.room_id.hashCode() : 0)) * 37;
        // The list hash is added to the partial result from the previous line before the next
        // multiply, so the accumulation order is unchanged even though it is split across lines.
        int hashCode = this.problem_type_id_list.hashCode();
        int hashCode2 = ((((((((hashCode + result2) * 37) + (this.problem_desc != null ? this.problem_desc.hashCode() : 0)) * 37) + this.img_url.hashCode()) * 37) + this.log_url.hashCode()) * 37) + (this.record_url != null ? this.record_url.hashCode() : 0);
        int result3 = (((((((((((((hashCode2 * 37) + (this.common_info != null ? this.common_info.hashCode() : 0)) * 37) + (this.extra_info != null ? this.extra_info.hashCode() : 0)) * 37) + (this.target_uid != null ? this.target_uid.hashCode() : 0)) * 37) + (this.feedback_type != null ? this.feedback_type.hashCode() : 0)) * 37) + (this.feedback_scene != null ? this.feedback_scene.hashCode() : 0)) * 37) + (this.upload_source_type != null ? this.upload_source_type.hashCode() : 0)) * 37) + (this.client_type != null ? this.client_type.hashCode() : 0);
        this.hashCode = result3;
        return result3;
    }

    public String toString() {
        // Each present field is appended with a leading ", ". A null scalar or an empty list is
        // skipped. Empty strings are not null, so a message built with Builder defaults prints
        // entries such as "room_id=".
        StringBuilder builder = new StringBuilder();
        if (this.app_id != null) {
            builder.append(", app_id=");
            builder.append(this.app_id);
        }
        if (this.room_id != null) {
            builder.append(", room_id=");
            builder.append(this.room_id);
        }
        if (!this.problem_type_id_list.isEmpty()) {
            builder.append(", problem_type_id_list=");
            builder.append(this.problem_type_id_list);
        }
        if (this.problem_desc != null) {
            builder.append(", problem_desc=");
            builder.append(this.problem_desc);
        }
        if (!this.img_url.isEmpty()) {
            builder.append(", img_url=");
            builder.append(this.img_url);
        }
        if (!this.log_url.isEmpty()) {
            builder.append(", log_url=");
            builder.append(this.log_url);
        }
        if (this.record_url != null) {
            builder.append(", record_url=");
            builder.append(this.record_url);
        }
        if (this.common_info != null) {
            builder.append(", common_info=");
            builder.append(this.common_info);
        }
        if (this.extra_info != null) {
            builder.append(", extra_info=");
            builder.append(this.extra_info);
        }
        if (this.target_uid != null) {
            builder.append(", target_uid=");
            builder.append(this.target_uid);
        }
        if (this.feedback_type != null) {
            builder.append(", feedback_type=");
            builder.append(this.feedback_type);
        }
        if (this.feedback_scene != null) {
            builder.append(", feedback_scene=");
            builder.append(this.feedback_scene);
        }
        if (this.upload_source_type != null) {
            builder.append(", upload_source_type=");
            builder.append(this.upload_source_type);
        }
        if (this.client_type != null) {
            builder.append(", client_type=");
            builder.append(this.client_type);
        }
        // Swaps the first ", " for the type name and an opening brace. For example, ", app_id=5"
        // becomes "SubmitFeedbackRequestV2{app_id=5}". When nothing was appended, replace clamps
        // the end index to the empty length and the result is "SubmitFeedbackRequestV2{}".
        StringBuilder replace = builder.replace(0, 2, "SubmitFeedbackRequestV2{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Produces a Builder pre-filled from this message. Lists are copied into mutable lists so
     * edits through the builder leave this instance untouched. The nested common_info is shared by
     * reference.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.app_id = this.app_id;
        builder.room_id = this.room_id;
        builder.problem_type_id_list = Internal.copyOf(this.problem_type_id_list);
        builder.problem_desc = this.problem_desc;
        builder.img_url = Internal.copyOf(this.img_url);
        builder.log_url = Internal.copyOf(this.log_url);
        builder.record_url = this.record_url;
        builder.common_info = this.common_info;
        builder.extra_info = this.extra_info;
        builder.target_uid = this.target_uid;
        builder.feedback_type = this.feedback_type;
        builder.feedback_scene = this.feedback_scene;
        builder.upload_source_type = this.upload_source_type;
        builder.client_type = this.client_type;
        // Carries over the unknown bytes, so rebuilding without changes reproduces the same wire
        // content.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_SubmitFeedbackRequestV2 extends ProtoAdapter<SubmitFeedbackRequestV2> {
        public ProtoAdapter_SubmitFeedbackRequestV2() {
            // Declares the message as length-delimited, which is how it is framed when it appears
            // as a field inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, SubmitFeedbackRequestV2.class);
        }

        public int encodedSize(SubmitFeedbackRequestV2 value) {
            // Must agree byte-for-byte with encode(). Each term includes its tag, and a null field
            // contributes nothing. Repeated terms sum every element, so an empty list adds 0. The
            // trailing unknownFields size accounts for bytes that encode() writes verbatim at the
            // end.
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

        /**
         * Writes fields in ascending tag order, then appends the stored unknown-field bytes
         * unchanged. Null scalar fields are not written, so a null set through the Builder is
         * simply absent from the output.
         */
        public void encode(ProtoWriter writer, SubmitFeedbackRequestV2 value) throws IOException {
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
            // Unknown data always goes last, after every known field, regardless of where it
            // appeared in the decoded input.
            writer.writeBytes(value.unknownFields());
        }

        public SubmitFeedbackRequestV2 decode(ProtoReader reader) throws IOException {
            // Decoding starts from a fresh Builder. Any field absent from the input keeps the
            // Builder default, not null. For example, a message with no tag 4 decodes with
            // problem_desc equal to "".
            Builder builder = new Builder();
            // The token marks this message's bounds. It must be passed back to
            // endMessageAndGetUnknownFields once the loop ends.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // A tag of -1 means the reader reached the end of this message's bytes.
                if (nextTag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // For singular fields each occurrence overwrites the previous value, so
                        // when a tag repeats the last one read wins.
                        builder.app_id(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.room_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        // For repeated fields each occurrence appends, so three tag-3 entries with
                        // values 4, 7 and 4 yield the list [4, 7, 4], duplicates included.
                        builder.problem_type_id_list.add(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.problem_desc(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.img_url.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.log_url.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.record_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.common_info(CommonInfo.ADAPTER.decode(reader));
                        break;
                    case 9:
                        builder.extra_info(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 10:
                        builder.target_uid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 11:
                        // A numeric value with no matching FeedbackType constant is not dropped.
                        // It is stored as an unknown varint under tag 11, and feedback_type keeps
                        // its Builder default of FeedbackTypeInRoom. Re-encoding writes the number
                        // back out through the unknown bytes. Cases 12 to 14 treat their enums the
                        // same way.
                        try {
                            builder.feedback_type(FeedbackType.ADAPTER.decode(reader));
                            break;
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 12:
                        try {
                            builder.feedback_scene(FeedbackScene.ADAPTER.decode(reader));
                            break;
                        } catch (EnumConstantNotFoundException e2) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e2.value);
                            break;
                        }
                    case 13:
                        try {
                            builder.upload_source_type(UploadSourceType.ADAPTER.decode(reader));
                            break;
                        } catch (EnumConstantNotFoundException e3) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e3.value);
                            break;
                        }
                    case 14:
                        try {
                            builder.client_type(ClientType.ADAPTER.decode(reader));
                            break;
                        } catch (EnumConstantNotFoundException e4) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e4.value);
                            break;
                        }
                    default:
                        // Any tag outside 1 to 14 is read and recorded by the reader, so it
                        // surfaces in the unknown fields collected below.
                        reader.readUnknownField(tag);
                        break;
                }
            }
            // Combines the reader's collected unknown fields with those added for unrecognised
            // enum values, then builds the immutable message.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        /**
         * Returns a copy with the nested common_info passed through its own adapter's redact and
         * with all unknown fields removed. Every other field is copied unchanged.
         */
        public SubmitFeedbackRequestV2 redact(SubmitFeedbackRequestV2 value) {
            Builder builder = value.newBuilder();
            if (builder.common_info != null) {
                builder.common_info = CommonInfo.ADAPTER.redact(builder.common_info);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart of the message. The public fields may be assigned directly, and build()
     * snapshots them into a new instance. One builder can call build() several times, and each
     * result holds its own list copies.
     */
    public static final class Builder extends Message.Builder<SubmitFeedbackRequestV2, Builder> {
        /**
         * Left null by default, unlike every other field here. A message built without setting it
         * omits tag 8 when encoded.
         */
        public CommonInfo common_info;

        public Integer app_id = Integer.valueOf(0);

        public ClientType client_type = ClientType.ClientTypeUnknown;

        public String extra_info = "";

        public FeedbackScene feedback_scene = FeedbackScene.FeedbackSceneUnknown;

        public FeedbackType feedback_type = FeedbackType.FeedbackTypeInRoom;

        /**
         * Starts as an empty mutable list so that decode() can add elements one at a time without
         * a null check.
         */
        public List<String> img_url = Internal.newMutableList();

        public List<String> log_url = Internal.newMutableList();

        public List<Integer> problem_type_id_list = Internal.newMutableList();

        public String problem_desc = "";

        public String record_url = "";

        public String room_id = "";

        public String target_uid = "";

        public UploadSourceType upload_source_type = UploadSourceType.UploadSourceTypeUnknown;

        public Builder app_id(Integer app_id) {
            this.app_id = app_id;
            return this;
        }

        public Builder room_id(String room_id) {
            this.room_id = room_id;
            return this;
        }

        /**
         * Rejects a list containing null elements before storing it. The list itself is stored as
         * given, not copied, until build() copies it. Changes made to it by the caller before
         * build() are therefore visible in the built message.
         */
        public Builder problem_type_id_list(List<Integer> problem_type_id_list) {
            Internal.checkElementsNotNull(problem_type_id_list);
            this.problem_type_id_list = problem_type_id_list;
            return this;
        }

        public Builder problem_desc(String problem_desc) {
            this.problem_desc = problem_desc;
            return this;
        }

        /**
         * Same element check and deferred copy as problem_type_id_list.
         */
        public Builder img_url(List<String> img_url) {
            Internal.checkElementsNotNull(img_url);
            this.img_url = img_url;
            return this;
        }

        /**
         * Same element check and deferred copy as the other list setters.
         */
        public Builder log_url(List<String> log_url) {
            Internal.checkElementsNotNull(log_url);
            this.log_url = log_url;
            return this;
        }

        public Builder record_url(String record_url) {
            this.record_url = record_url;
            return this;
        }

        public Builder common_info(CommonInfo common_info) {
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
         * Enum setters accept any value, including null. A null here leaves tag 11 out of the
         * encoded output.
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

        /**
         * Passes every field plus the accumulated unknown-field bytes to the full constructor.
         * That constructor makes the immutable list copies, so the builder stays reusable after
         * this call.
         */
        public SubmitFeedbackRequestV2 build() {
            return new SubmitFeedbackRequestV2(this.app_id, this.room_id, this.problem_type_id_list, this.problem_desc, this.img_url, this.log_url, this.record_url, this.common_info, this.extra_info, this.target_uid, this.feedback_type, this.feedback_scene, this.upload_source_type, this.client_type, buildUnknownFields());
        }
    }
}
