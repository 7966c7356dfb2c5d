/*
 * Wire protocol-buffer message for a quiz submission. It carries room and quiz identifiers, the
 * user's answer, a scene enum, a submit-type enum and an elapsed time in milliseconds. Instances
 * are immutable: the nested Builder starts from the declared defaults, collects values, and
 * build() fixes them together with any unknown fields. The private adapter writes fields under
 * tags 1 to 6 and decodes them back through a Builder. CREATOR builds Android parceling on top of
 * that same adapter.
 */
package edu.drariza.quiz;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import edu.drariza.common.InteractiveScene;

import java.io.IOException;

import okio.ByteString;

public final class SubmitQuizRequest extends AndroidMessage<SubmitQuizRequest, SubmitQuizRequest.Builder> {
    public static final ProtoAdapter<SubmitQuizRequest> ADAPTER = new ProtoAdapter_SubmitQuizRequest();

    /**
     * Must stay below ADAPTER, because static fields initialize in textual order; placed above it,
     * newCreator would receive a null adapter.
     */
    public static final Parcelable.Creator<SubmitQuizRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are applied only by the Builder constructor, so a message created directly
     * through a constructor can still hold nulls in any field.
     */
    public static final String DEFAULT_ROOM_ID = "";

    public static final String DEFAULT_QUIZ_ID = "";

    public static final InteractiveScene DEFAULT_SCENE = InteractiveScene.InteractiveSceneUnknown;

    public static final SubmitQuizType DEFAULT_SUBMIT_TYPE = SubmitQuizType.SubmitQuizTypeUnknown;

    public static final Long DEFAULT_COST_TIME_MS = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String room_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String quiz_id;

    /**
     * Has no default, so it stays null unless set; redact recurses into this field only.
     */
    @WireField(
            tag = 3,
            adapter = "edu.drariza.quiz.UserQuizAnswer#ADAPTER"
    )
    public final UserQuizAnswer user_quiz_answer;

    @WireField(
            tag = 4,
            adapter = "edu.drariza.common.InteractiveScene#ADAPTER"
    )
    public final InteractiveScene scene;

    @WireField(
            tag = 5,
            adapter = "edu.drariza.quiz.SubmitQuizType#ADAPTER"
    )
    public final SubmitQuizType submit_type;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long cost_time_ms;

    public SubmitQuizRequest(String room_id, String quiz_id, UserQuizAnswer user_quiz_answer,
                             InteractiveScene scene, SubmitQuizType submit_type, Long cost_time_ms) {
        // Supplies ByteString.EMPTY, so a message built this way carries no unknown fields.
        this(room_id, quiz_id, user_quiz_answer, scene, submit_type, cost_time_ms, ByteString.EMPTY);
    }

    public SubmitQuizRequest(String room_id, String quiz_id, UserQuizAnswer user_quiz_answer,
                             InteractiveScene scene, SubmitQuizType submit_type, Long cost_time_ms,
                             ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.room_id = room_id;
        this.quiz_id = quiz_id;
        this.user_quiz_answer = user_quiz_answer;
        this.scene = scene;
        this.submit_type = submit_type;
        this.cost_time_ms = cost_time_ms;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field plus the unknown fields, so build() on an untouched copy yields a
        // message equal to this one; the Builder constructor's defaults are overwritten.
        Builder builder = new Builder();
        builder.room_id = room_id;
        builder.quiz_id = quiz_id;
        builder.user_quiz_answer = user_quiz_answer;
        builder.scene = scene;
        builder.submit_type = submit_type;
        builder.cost_time_ms = cost_time_ms;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SubmitQuizRequest)) return false;
        SubmitQuizRequest o = (SubmitQuizRequest) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different unrecognized bytes compare unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(room_id, o.room_id)
                && Internal.equals(quiz_id, o.quiz_id)
                && Internal.equals(user_quiz_answer, o.user_quiz_answer)
                && Internal.equals(scene, o.scene)
                && Internal.equals(submit_type, o.submit_type)
                && Internal.equals(cost_time_ms, o.cost_time_ms);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose real hash is 0 therefore recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash (0 for null), so swapping
            // room_id and quiz_id values changes the result.
            result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
            result = result * 37 + (quiz_id != null ? quiz_id.hashCode() : 0);
            result = result * 37 + (user_quiz_answer != null ? user_quiz_answer.hashCode() : 0);
            result = result * 37 + (scene != null ? scene.hashCode() : 0);
            result = result * 37 + (submit_type != null ? submit_type.hashCode() : 0);
            result = result * 37 + (cost_time_ms != null ? cost_time_ms.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field is appended with a leading ", " so that the first separator can be
        // cut off afterwards.
        if (room_id != null) builder.append(", room_id=").append(room_id);
        if (quiz_id != null) builder.append(", quiz_id=").append(quiz_id);
        if (user_quiz_answer != null) builder.append(", user_quiz_answer=").append(user_quiz_answer);
        if (scene != null) builder.append(", scene=").append(scene);
        if (submit_type != null) builder.append(", submit_type=").append(submit_type);
        if (cost_time_ms != null) builder.append(", cost_time_ms=").append(cost_time_ms);
        // Swaps the leading two characters for the class prefix: with only quiz_id "q1" set, ",
        // quiz_id=q1" becomes "SubmitQuizRequest{quiz_id=q1}". With nothing set, the builder is
        // empty, replace clamps its end to the length, and the result is "SubmitQuizRequest{}".
        return builder.replace(0, 2, "SubmitQuizRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_SubmitQuizRequest extends ProtoAdapter<SubmitQuizRequest> {
        ProtoAdapter_SubmitQuizRequest() {
            // LENGTH_DELIMITED because an embedded message of this type is written as a
            // length-prefixed byte block.
            super(FieldEncoding.LENGTH_DELIMITED, SubmitQuizRequest.class);
        }

        @Override
        public int encodedSize(SubmitQuizRequest value) {
            // Must equal exactly what encode writes: the sum of each tagged field's size, where
            // Wire counts a null field as 0, plus the raw unknown bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.quiz_id)
                    + UserQuizAnswer.ADAPTER.encodedSizeWithTag(3, value.user_quiz_answer)
                    + InteractiveScene.ADAPTER.encodedSizeWithTag(4, value.scene)
                    + SubmitQuizType.ADAPTER.encodedSizeWithTag(5, value.submit_type)
                    + ProtoAdapter.INT64.encodedSizeWithTag(6, value.cost_time_ms)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SubmitQuizRequest value) throws IOException {
            // Fields are written in tag order, and the unknown bytes are then appended verbatim,
            // so fields this class does not recognize survive a decode and re-encode.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.quiz_id);
            UserQuizAnswer.ADAPTER.encodeWithTag(writer, 3, value.user_quiz_answer);
            InteractiveScene.ADAPTER.encodeWithTag(writer, 4, value.scene);
            SubmitQuizType.ADAPTER.encodeWithTag(writer, 5, value.submit_type);
            ProtoAdapter.INT64.encodeWithTag(writer, 6, value.cost_time_ms);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SubmitQuizRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessageAndGetUnknownFields;
            // nextTag returns -1 once the message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.quiz_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.user_quiz_answer(UserQuizAnswer.ADAPTER.decode(reader)); break;
                    case 4: {
                        // An integer with no matching enum constant does not fail the decode; it
                        // is kept as an unknown varint under the same tag. For example, an
                        // unrecognized scene number leaves scene at the Builder default
                        // InteractiveSceneUnknown while the number is preserved for re-encoding.
                        try {
                            builder.scene(InteractiveScene.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 5: {
                        try {
                            builder.submit_type(SubmitQuizType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 6: builder.cost_time_ms(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // Unrecognized tags are consumed here so decoding can continue; the reader
                        // collects them and hands them back at the end of the message.
                        reader.readUnknownField(tag);
                    }
                }
            }
            // Combines the reader's unknown fields with those added by the enum fallbacks before
            // building.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public SubmitQuizRequest redact(SubmitQuizRequest value) {
            // Starts from a full copy, replaces the nested answer with its own redacted form, and
            // drops all unknown fields; the other fields pass through unchanged.
            Builder builder = value.newBuilder();
            if (builder.user_quiz_answer != null)
                builder.user_quiz_answer = UserQuizAnswer.ADAPTER.redact(builder.user_quiz_answer);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<SubmitQuizRequest, Builder> {
        public String room_id;

        public String quiz_id;

        public UserQuizAnswer user_quiz_answer;

        public InteractiveScene scene;

        public SubmitQuizType submit_type;

        public Long cost_time_ms;

        /**
         * Preloads the defaults so unset fields encode as empty string, unknown enum or 0;
         * user_quiz_answer starts null.
         */
        public Builder() {
            room_id = DEFAULT_ROOM_ID;
            quiz_id = DEFAULT_QUIZ_ID;
            scene = DEFAULT_SCENE;
            submit_type = DEFAULT_SUBMIT_TYPE;
            cost_time_ms = DEFAULT_COST_TIME_MS;
        }

        /**
         * Each setter returns this for chaining and accepts null, which replaces the default.
         */
        public Builder room_id(String room_id) {
            this.room_id = room_id;
            return this;
        }

        public Builder quiz_id(String quiz_id) {
            this.quiz_id = quiz_id;
            return this;
        }

        public Builder user_quiz_answer(UserQuizAnswer user_quiz_answer) {
            this.user_quiz_answer = user_quiz_answer;
            return this;
        }

        public Builder scene(InteractiveScene scene) {
            this.scene = scene;
            return this;
        }

        public Builder submit_type(SubmitQuizType submit_type) {
            this.submit_type = submit_type;
            return this;
        }

        public Builder cost_time_ms(Long cost_time_ms) {
            this.cost_time_ms = cost_time_ms;
            return this;
        }

        @Override
        public SubmitQuizRequest build() {
            // buildUnknownFields gathers everything added through addUnknownField and
            // addUnknownFields, including the enum fallbacks from decode.
            return new SubmitQuizRequest(room_id, quiz_id, user_quiz_answer, scene, submit_type, cost_time_ms, super.buildUnknownFields());
        }
    }
}
