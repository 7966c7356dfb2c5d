/*
 * Holds one user's evaluation entry as a protobuf message: a string ID, an integer app id, a room
 * ID, a user ID, an EvaluationType and a nested EvaluationSubmitRecord. Decoding fills a Builder
 * that starts from empty strings, app id 0 and EvaluationType_Unknown, reads tags 1 to 6 in any
 * order, keeps anything else as unknown bytes, and then freezes the result with build. Encoding
 * writes tags 1 to 6 in order followed by the kept unknown bytes, and encodedSize sums the same
 * pieces, so the two must change together. The nested record is sized, written, read and redacted
 * through its own ADAPTER. Apart from the constructors and Builder setters, each method first lets
 * PatchProxy take the call and returns its result if it does.
 */
package com.edu.npy.room.feedback.bean;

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

/**
 * 用户评价详情
 */
public final class UserEvaluationRecord extends AndroidMessage<UserEvaluationRecord, UserEvaluationRecord.Builder> {

    // Robust hot-patch hook; when a patch is installed it handles the call instead
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Declared before CREATOR, which reads it while the class initialises; reversing the order
     * would hand CREATOR a null adapter.
     */
    public static final ProtoAdapter<UserEvaluationRecord> ADAPTER = new ProtoAdapter_UserEvaluationRecord();

    private static final long serialVersionUID = 0L;

    /**
     * Parcels carry the same protobuf bytes ADAPTER produces.
     */
    public static final Parcelable.Creator<UserEvaluationRecord> CREATOR = AndroidMessage.newCreator(ADAPTER);

    public static final String DEFAULT_EVALUATION_ID = "";

    /**
     * The Builder reads this constant for app_id, while the other Builder defaults are written
     * there as literals, so a change here reaches only app_id.
     */
    public static final Integer DEFAULT_APP_ID = 0;

    public static final String DEFAULT_ROOM_ID = "";

    public static final String DEFAULT_USER_ID = "";

    /**
     * The constructors never apply these defaults; only a new Builder starts from these values.
     */
    public static final EvaluationType DEFAULT_EVALUATION_TYPE = EvaluationType.EvaluationType_Unknown;

    /**
     * 评价消息ID
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String evaluation_id;

    /**
     * Boxed Integer so the field can be null, in which case the INT32 adapter writes nothing for
     * tag 2.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer app_id;

    /**
     * Tag numbers fix each field's place on the wire and must not change once bytes exist in that
     * format.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String room_id;

    /**
     * 用户ID
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    /**
     * 用户提交的评价类型
     */
    @WireField(
            tag = 5,
            adapter = "com.edu.npy.room.feedback.bean.EvaluationType#ADAPTER"
    )
    public final EvaluationType evaluation_type;

    /**
     * Has no default and no Builder starting value, so it stays null when tag 6 is absent, and
     * encode then writes nothing for it.
     */
    @WireField(
            tag = 6,
            adapter = "com.edu.npy.room.feedback.bean.EvaluationSubmitRecord#ADAPTER"
    )
    public final EvaluationSubmitRecord evaluation_submit_record;

    /**
     * Use this when there are no unknown bytes to keep; it passes an empty ByteString.
     */
    public UserEvaluationRecord(String evaluation_id, Integer app_id, String room_id, String user_id, EvaluationType evaluation_type, EvaluationSubmitRecord evaluation_submit_record) {
        this(evaluation_id, app_id, room_id, user_id, evaluation_type, evaluation_submit_record, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given, null included; defaults are applied only through the Builder.
     */
    public UserEvaluationRecord(String evaluation_id, Integer app_id, String room_id, String user_id, EvaluationType evaluation_type, EvaluationSubmitRecord evaluation_submit_record, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.evaluation_id = evaluation_id;
        this.app_id = app_id;
        this.room_id = room_id;
        this.user_id = user_id;
        this.evaluation_type = evaluation_type;
        this.evaluation_submit_record = evaluation_submit_record;
    }

    /**
     * Copies all six fields and the unknown bytes, so build on an untouched copy returns an equal
     * message; the nested record is shared, not copied.
     */
    @Override
    public Builder newBuilder() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13740);
        if (proxyResult.isSupported) {
            return (Builder) proxyResult.result;
        }
        Builder builder = new Builder();
        builder.evaluation_id = evaluation_id;
        builder.app_id = app_id;
        builder.room_id = room_id;
        builder.user_id = user_id;
        builder.evaluation_type = evaluation_type;
        builder.evaluation_submit_record = evaluation_submit_record;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 13741);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (other == this) return true;
        if (!(other instanceof UserEvaluationRecord)) return false;
        UserEvaluationRecord o = (UserEvaluationRecord) other;
        // Unknown bytes count toward equality, and the nested record is compared through its own
        // equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(evaluation_id, o.evaluation_id)
                && Internal.equals(app_id, o.app_id)
                && Internal.equals(room_id, o.room_id)
                && Internal.equals(user_id, o.user_id)
                && Internal.equals(evaluation_type, o.evaluation_type)
                && Internal.equals(evaluation_submit_record, o.evaluation_submit_record);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13742);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // hash that truly comes out as 0 is recomputed each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 in wrapping int arithmetic; with unknown-bytes hash u,
            // evaluation_id null and app_id 5, the first two steps give u*37*37 + 5.
            result = result * 37 + (evaluation_id != null ? evaluation_id.hashCode() : 0);
            result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
            result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (evaluation_type != null ? evaluation_type.hashCode() : 0);
            result = result * 37 + (evaluation_submit_record != null ? evaluation_submit_record.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13743);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder builder = new StringBuilder();
        if (evaluation_id != null) builder.append(", evaluation_id=").append(evaluation_id);
        if (app_id != null) builder.append(", app_id=").append(app_id);
        if (room_id != null) builder.append(", room_id=").append(room_id);
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (evaluation_type != null) builder.append(", evaluation_type=").append(evaluation_type);
        if (evaluation_submit_record != null) builder.append(", evaluation_submit_record=").append(evaluation_submit_record);
        // Each present field is prefixed with ", ", and this swaps the leading two characters for
        // the class name, so app_id 7 alone gives "UserEvaluationRecord{app_id=7}", and all-null
        // fields give "UserEvaluationRecord{}".
        return builder.replace(0, 2, "UserEvaluationRecord{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UserEvaluationRecord, Builder> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String evaluation_id;

        public Integer app_id;

        public String room_id;

        public String user_id;

        public EvaluationType evaluation_type;

        public EvaluationSubmitRecord evaluation_submit_record;

        /**
         * These starting values mean decoded messages missing a tag read as "", 0 or
         * EvaluationType_Unknown instead of null; evaluation_submit_record is left null.
         */
        public Builder() {
            evaluation_id = "";
            app_id = DEFAULT_APP_ID;
            room_id = "";
            user_id = "";
            evaluation_type = EvaluationType.EvaluationType_Unknown;
        }

        public Builder evaluation_id(String evaluation_id) {
            this.evaluation_id = evaluation_id;
            return this;
        }

        public Builder app_id(Integer app_id) {
            this.app_id = app_id;
            return this;
        }

        public Builder room_id(String room_id) {
            this.room_id = room_id;
            return this;
        }

        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder evaluation_type(EvaluationType evaluation_type) {
            this.evaluation_type = evaluation_type;
            return this;
        }

        public Builder evaluation_submit_record(EvaluationSubmitRecord evaluation_submit_record) {
            this.evaluation_submit_record = evaluation_submit_record;
            return this;
        }

        @Override
        public UserEvaluationRecord build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13744);
            if (proxyResult.isSupported) {
                return (UserEvaluationRecord) proxyResult.result;
            }
            // buildUnknownFields gathers the bytes added through addUnknownField and
            // addUnknownFields so they survive into the built message.
            return new UserEvaluationRecord(evaluation_id, app_id, room_id, user_id, evaluation_type, evaluation_submit_record, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserEvaluationRecord extends ProtoAdapter<UserEvaluationRecord> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_UserEvaluationRecord() {
            super(FieldEncoding.LENGTH_DELIMITED, UserEvaluationRecord.class);
        }

        @Override
        public int encodedSize(UserEvaluationRecord value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13745);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
            // Must equal exactly what encode writes; each null field contributes 0, and the nested
            // record's size includes its tag and length prefix.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.evaluation_id)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.app_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.room_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.user_id)
                    + EvaluationType.ADAPTER.encodedSizeWithTag(5, value.evaluation_type)
                    + EvaluationSubmitRecord.ADAPTER.encodedSizeWithTag(6, value.evaluation_submit_record)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserEvaluationRecord value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 13746).isSupported) {
                return;
            }
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.evaluation_id);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.app_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.room_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.user_id);
            EvaluationType.ADAPTER.encodeWithTag(writer, 5, value.evaluation_type);
            EvaluationSubmitRecord.ADAPTER.encodeWithTag(writer, 6, value.evaluation_submit_record);
            // Unknown bytes are written last, after all known tags, so a decode-then-encode round
            // trip keeps fields this class does not know.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserEvaluationRecord decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 13747);
            if (proxyResult.isSupported) {
                return (UserEvaluationRecord) proxyResult.result;
            }
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.evaluation_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.app_id(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.room_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.user_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        // An EvaluationType number with no matching constant is kept as a varint
                        // unknown field, leaving evaluation_type at EvaluationType_Unknown from
                        // the Builder.
                        try {
                            builder.evaluation_type(EvaluationType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 6:
                        // If tag 6 appears twice, the second decoded record replaces the first
                        // through the setter rather than being merged into it.
                        builder.evaluation_submit_record(EvaluationSubmitRecord.ADAPTER.decode(reader));
                        break;
                    default:
                        // Skipped fields are gathered by the reader and returned at
                        // endMessageAndGetUnknownFields.
                        reader.readUnknownField(tag);
                }
            }
            // Must run after the loop, using the token from beginMessage, to close this message
            // and collect the skipped fields.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public UserEvaluationRecord redact(UserEvaluationRecord value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13748);
            if (proxyResult.isSupported)
                return (UserEvaluationRecord) proxyResult.result;
            Builder builder = value.newBuilder();
            // Redacts the nested record with its own adapter before rebuilding, so its redaction
            // rules apply too; a null record is left as is.
            if (builder.evaluation_submit_record != null)
                builder.evaluation_submit_record = EvaluationSubmitRecord.ADAPTER.redact(builder.evaluation_submit_record);
            // Unknown bytes are dropped from the redacted copy, because their contents are not
            // known.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
