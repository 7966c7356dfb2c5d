/*
 * Carries the answer to a feedback-status query: an ErrNo code, an error text, a FeedbackStatus
 * and a claiming user's name, as an immutable protobuf message that can also travel in Android
 * parcels. A response is made either through the constructors, which store arguments as given, or
 * through the Builder, which starts at the DEFAULT_ values and is what decode fills in. ADAPTER
 * encodes tags 1 to 4 in order and then the retained unknown bytes. When decoding, it routes enum
 * numbers it cannot map on tags 1 and 3 into those unknown bytes instead of failing. CREATOR
 * reuses ADAPTER for parcels, and equality and hashing include the unknown bytes.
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

import edu.drariza.common.ErrNo;
import edu.drariza.common.FeedbackStatus;

import java.io.IOException;

import okio.ByteString;

public final class GetFeedbackStatusResponse extends AndroidMessage<GetFeedbackStatusResponse, GetFeedbackStatusResponse.Builder> {
    /**
     * Must be initialised before CREATOR, which is built from it, and before any instance, since
     * each constructor passes it to the superclass.
     */
    public static final ProtoAdapter<GetFeedbackStatusResponse> ADAPTER = new ProtoAdapter_GetFeedbackStatusResponse();

    public static final Parcelable.Creator<GetFeedbackStatusResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0;

    /**
     * With this default, a decoded response that lacks tag 1 reads as SUCCESS.
     */
    public static final ErrNo DEFAULT_ERR_NO = ErrNo.SUCCESS;

    public static final String DEFAULT_ERR_TIPS = "";

    public static final FeedbackStatus DEFAULT_FEEDBACK_STATUS = FeedbackStatus.FeedbackStatusUnknown;

    public static final String DEFAULT_CLAIM_USER_NAME = "";

    /**
     * 错误码
     */
    @WireField(
            tag = 1,
            adapter = "edu.drariza.common.ErrNo#ADAPTER",
            label = WireField.Label.OPTIONAL
    )
    public final ErrNo err_no;

    /**
     * 错误信息
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OPTIONAL
    )
    public final String err_tips;

    /**
     * Tag 3 uses the FeedbackStatus enum adapter. In decode, an unmapped number leaves this field
     * at FeedbackStatusUnknown.
     */
    @WireField(
            tag = 3,
            adapter = "edu.drariza.common.FeedbackStatus#ADAPTER",
            label = WireField.Label.OPTIONAL
    )
    public final FeedbackStatus feedback_status;

    /**
     * 被认领的人
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OPTIONAL
    )
    public final String claim_user_name;

    /**
     * Keeps no unknown bytes. A null argument is stored as null, not replaced by a default.
     */
    public GetFeedbackStatusResponse(ErrNo err_no, String err_tips, FeedbackStatus feedback_status, String claim_user_name) {
        this(err_no, err_tips, feedback_status, claim_user_name, ByteString.EMPTY);
    }

    /**
     * unknownFields keeps the raw bytes of tags this class did not recognise, so re-encoding
     * reproduces them.
     */
    public GetFeedbackStatusResponse(ErrNo err_no, String err_tips, FeedbackStatus feedback_status, String claim_user_name, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.err_no = err_no;
        this.err_tips = err_tips;
        this.feedback_status = feedback_status;
        this.claim_user_name = claim_user_name;
    }

    @Override
    public Builder newBuilder() {
        // Copies all four fields and the unknown bytes, so building the builder unchanged gives a
        // message equal to this one.
        GetFeedbackStatusResponse.Builder builder = new GetFeedbackStatusResponse.Builder();
        builder.err_no = err_no;
        builder.err_tips = err_tips;
        builder.feedback_status = feedback_status;
        builder.claim_user_name = claim_user_name;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetFeedbackStatusResponse)) return false;
        GetFeedbackStatusResponse o = (GetFeedbackStatusResponse) other;
        // Unknown bytes are compared first. Two responses with the same four fields are unequal if
        // their unrecognised tags differ.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(err_no, o.err_no) && Internal.equals(err_tips, o.err_tips) && Internal.equals(feedback_status, o.feedback_status) && Internal.equals(claim_user_name, o.claim_user_name);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // genuine hash of 0 is recomputed each time. Each field is folded in with a multiplier of
        // 37, and a null field adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (err_no != null ? err_no.hashCode() : 0);
            result = result * 37 + (err_tips != null ? err_tips.hashCode() : 0);
            result = result * 37 + (feedback_status != null ? feedback_status.hashCode() : 0);
            result = result * 37 + (claim_user_name != null ? claim_user_name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (err_no != null) builder.append(", err_no=").append(err_no);
        if (err_tips != null) builder.append(", err_tips=").append(err_tips);
        if (feedback_status != null) builder.append(", feedback_status=").append(feedback_status);
        if (claim_user_name != null) builder.append(", claim_user_name=").append(claim_user_name);
        // replace(0, 2, ...) overwrites the leading ", " of the first present field. If every
        // field is null the buffer is empty and the output is just GetFeedbackStatusResponse{}.
        return builder.replace(0, 2, "GetFeedbackStatusResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetFeedbackStatusResponse, GetFeedbackStatusResponse.Builder> {
        public ErrNo err_no;

        public String err_tips;

        public FeedbackStatus feedback_status;

        public String claim_user_name;

        public Builder() {
            // Because decode starts from these values, a response whose tag 1 is missing, or holds
            // an ErrNo number this build does not define, reports SUCCESS. In the second case the
            // raw number goes to the unknown bytes.
            err_no = ErrNo.SUCCESS;
            err_tips = "";
            feedback_status = FeedbackStatus.FeedbackStatusUnknown;
            claim_user_name = "";
        }

        /**
         * 错误码
         */
        public Builder err_no(ErrNo err_no) {
            this.err_no = err_no;
            return this;
        }

        /**
         * 错误信息
         */
        public Builder err_tips(String err_tips) {
            this.err_tips = err_tips;
            return this;
        }

        public Builder feedback_status(FeedbackStatus feedback_status) {
            this.feedback_status = feedback_status;
            return this;
        }

        /**
         * 被认领的人
         */
        public Builder claim_user_name(String claim_user_name) {
            this.claim_user_name = claim_user_name;
            return this;
        }

        @Override
        public GetFeedbackStatusResponse build() {
            // buildUnknownFields returns the bytes collected by addUnknownField and
            // addUnknownFields during decode or newBuilder.
            return new GetFeedbackStatusResponse(err_no, err_tips, feedback_status, claim_user_name, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetFeedbackStatusResponse extends ProtoAdapter<GetFeedbackStatusResponse> {
        public ProtoAdapter_GetFeedbackStatusResponse() {
            // LENGTH_DELIMITED because an embedded message is written as a byte length followed by
            // its contents.
            super(FieldEncoding.LENGTH_DELIMITED, GetFeedbackStatusResponse.class);
        }

        @Override
        public int encodedSize(GetFeedbackStatusResponse value) {
            // Must use the same adapters and tags as encode, since this sum becomes the length
            // prefix of the message. For example, a claim_user_name of "ab" under tag 4 costs one
            // key byte, one length byte and two content bytes, which is 4 bytes.
            return ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips) + FeedbackStatus.ADAPTER.encodedSizeWithTag(3, value.feedback_status) + ProtoAdapter.STRING.encodedSizeWithTag(4, value.claim_user_name) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetFeedbackStatusResponse value) throws IOException {
            ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
            FeedbackStatus.ADAPTER.encodeWithTag(writer, 3, value.feedback_status);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.claim_user_name);
            // Unknown bytes are appended after the four known tags, exactly as decode kept them.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetFeedbackStatusResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at the end of this message. A repeated tag
            // overwrites the earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.err_no(ErrNo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An ErrNo number that the enum lacks is stored as a varint unknown
                            // field under tag 1. err_no keeps SUCCESS, and the number is written
                            // back on re-encode.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.err_tips(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: {
                        try {
                            builder.feedback_status(FeedbackStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Same handling for tag 3: an undefined FeedbackStatus number is kept
                            // in the unknown bytes, and feedback_status stays at
                            // FeedbackStatusUnknown.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 4: builder.claim_user_name(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // The reader skips and buffers any other tag, to be returned when the
                        // message ends.
                        reader.readUnknownField(tag);
                    }
                }
            }
            // Has to run after the loop, because the token from beginMessage closes this message's
            // bounds and releases the buffered unknown tags.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public GetFeedbackStatusResponse redact(GetFeedbackStatusResponse value) {
            // Removes only the unknown bytes. err_no, err_tips, feedback_status and
            // claim_user_name are kept as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
