/*
 * Holds the reply to a feedback-status query as an immutable Wire protobuf message with four
 * fields: an ErrNo result code (tag 1), an error tip string (tag 2), a FeedbackStatus (tag 3) and
 * a claim user name (tag 4). The nested adapter encodes the fields in tag order, followed by any
 * preserved unknown bytes. It decodes by filling a Builder whose starting values equal the
 * DEFAULT_ constants, so absent tags come back as SUCCESS, FeedbackStatusUnknown and empty
 * strings. Enum numbers that ErrNo or FeedbackStatus cannot map become unknown varint fields
 * rather than failing the decode. Each overridden method first lets PatchProxy supply a
 * substituted result.
 */
package com.edu.npy.room.help.bean;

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

import edu.drariza.common.ErrNo;
import edu.drariza.common.FeedbackStatus;

import java.io.IOException;

import okio.ByteString;

public final class GetFeedbackStatusResponse extends AndroidMessage<GetFeedbackStatusResponse, GetFeedbackStatusResponse.Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the one codec shared by the class. Because it is declared above CREATOR, static
     * initialisation creates it before CREATOR is built from it.
     */
    public static final ProtoAdapter<GetFeedbackStatusResponse> ADAPTER = new ProtoAdapter_GetFeedbackStatusResponse();
    public static final Parcelable.Creator<GetFeedbackStatusResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);
    private static final long serialVersionUID = 0;
    /**
     * A response whose bytes carry no tag 1 decodes with err_no equal to this value, because the
     * Builder starts from it.
     */
    public static final ErrNo DEFAULT_ERR_NO = ErrNo.SUCCESS;
    public static final FeedbackStatus DEFAULT_FEEDBACK_STATUS = FeedbackStatus.FeedbackStatusUnknown;
    public static final String DEFAULT_ERR_TIPS = "";
    public static final String DEFAULT_CLAIM_USER_NAME = "";
    /**
     * Declaration order differs from tag order, but the bytes follow encode, which writes tags 1
     * through 4 in sequence.
     */
    @WireField(adapter = "edu.drariza.common.ErrNo#ADAPTER", tag = 1)
    public final ErrNo err_no;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String claim_user_name;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String err_tips;
    @WireField(adapter = "edu.drariza.common.FeedbackStatus#ADAPTER", tag = 3)
    public final FeedbackStatus feedback_status;

    public GetFeedbackStatusResponse(ErrNo errNo, String errTips, FeedbackStatus feedbackStatus, String claimUserName) {
        this(errNo, errTips, feedbackStatus, claimUserName, ByteString.EMPTY);
    }

    public GetFeedbackStatusResponse(ErrNo errNo, String errTips, FeedbackStatus feedbackStatus, String claimUserName, ByteString byteString) {
        // The unknown bytes go to the superclass and come back from unknownFields(). None of the
        // four values is null-checked; a null one is left out of encoding and of toString.
        super(ADAPTER, byteString);
        this.err_no = errNo;
        this.err_tips = errTips;
        this.feedback_status = feedbackStatus;
        this.claim_user_name = claimUserName;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 14008);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The comparison includes unknown fields, so responses with identical known fields but
        // different unknown bytes compare unequal; Internal.equals lets two nulls match.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetFeedbackStatusResponse)) {
            return false;
        }
        GetFeedbackStatusResponse getFeedbackStatusResponse = (GetFeedbackStatusResponse) obj;
        if (unknownFields().equals(getFeedbackStatusResponse.unknownFields()) && Internal.equals(this.err_no, getFeedbackStatusResponse.err_no) && Internal.equals(this.err_tips, getFeedbackStatusResponse.err_tips) && Internal.equals(this.feedback_status, getFeedbackStatusResponse.feedback_status) && Internal.equals(this.claim_user_name, getFeedbackStatusResponse.claim_user_name)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14009);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash
        // that truly equals 0 is rebuilt on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Folds five values with factor 37. With all four fields null, for example, this reduces
        // to unknownFields().hashCode() × 37⁴ = × 1874161, with int overflow wrapping silently.
        int hashCode = (((((((unknownFields().hashCode() * 37) + (this.err_no != null ? this.err_no.hashCode() : 0)) * 37) + (this.err_tips != null ? this.err_tips.hashCode() : 0)) * 37) + (this.feedback_status != null ? this.feedback_status.hashCode() : 0)) * 37) + (this.claim_user_name != null ? this.claim_user_name.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14010);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Each non-null field adds ", name=value". For example, err_no SUCCESS and err_tips "x"
        // give ", err_no=SUCCESS, err_tips=x", where the enum prints through its toString.
        StringBuilder sb = new StringBuilder();
        if (this.err_no != null) {
            sb.append(", err_no=");
            sb.append(this.err_no);
        }
        if (this.err_tips != null) {
            sb.append(", err_tips=");
            sb.append(this.err_tips);
        }
        if (this.feedback_status != null) {
            sb.append(", feedback_status=");
            sb.append(this.feedback_status);
        }
        if (this.claim_user_name != null) {
            sb.append(", claim_user_name=");
            sb.append(this.claim_user_name);
        }
        // Replaces the leading ", " with the class prefix. On an empty buffer, when all fields are
        // null, replace from 0 still works and yields "GetFeedbackStatusResponse{}".
        StringBuilder replace = sb.replace(0, 2, "GetFeedbackStatusResponse{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Converts between GetFeedbackStatusResponse and protobuf bytes. encodedSize must match encode
     * exactly, because enclosing messages use the size as the length prefix.
     */
    private static final class ProtoAdapter_GetFeedbackStatusResponse extends ProtoAdapter<GetFeedbackStatusResponse> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_GetFeedbackStatusResponse() {
            // LENGTH_DELIMITED marks this message as written as a length-prefixed block when it is
            // nested.
            super(FieldEncoding.LENGTH_DELIMITED, GetFeedbackStatusResponse.class);
        }

        @Override
        public int encodedSize(GetFeedbackStatusResponse getFeedbackStatusResponse) {
            // A supported PatchProxy result replaces the size computed below; the other adapter
            // methods open with the same guard.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{getFeedbackStatusResponse}, this, changeQuickRedirect, false, 14012);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            // A null field adds 0, and unknown bytes count at their raw length because encode
            // copies them verbatim.
            return ErrNo.ADAPTER.encodedSizeWithTag(1, getFeedbackStatusResponse.err_no) + ProtoAdapter.STRING.encodedSizeWithTag(2, getFeedbackStatusResponse.err_tips) + FeedbackStatus.ADAPTER.encodedSizeWithTag(3, getFeedbackStatusResponse.feedback_status) + ProtoAdapter.STRING.encodedSizeWithTag(4, getFeedbackStatusResponse.claim_user_name) + getFeedbackStatusResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, GetFeedbackStatusResponse getFeedbackStatusResponse) throws IOException {
            if (PatchProxy.proxy(new Object[]{protoWriter, getFeedbackStatusResponse}, this, changeQuickRedirect, false, 14013).isSupported) {
                return;
            }
            // Writes tags 1 to 4 in order, skipping null values, and then the unknown bytes
            // exactly as they were received.
            ErrNo.ADAPTER.encodeWithTag(protoWriter, 1, getFeedbackStatusResponse.err_no);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, getFeedbackStatusResponse.err_tips);
            FeedbackStatus.ADAPTER.encodeWithTag(protoWriter, 3, getFeedbackStatusResponse.feedback_status);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, getFeedbackStatusResponse.claim_user_name);
            protoWriter.writeBytes(getFeedbackStatusResponse.unknownFields());
        }

        @Override
        public GetFeedbackStatusResponse decode(ProtoReader protoReader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 14014);
            if (proxy.isSupported) {
                return (GetFeedbackStatusResponse) proxy.result;
            }
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessageAndGetUnknownFields to
            // finish reading this message.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                // -1 signals the end of this message; if a tag appears twice, the later value
                // overwrites the earlier one in the builder.
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    if (nextTag != 1) {
                        if (nextTag != 2) {
                            if (nextTag != 3) {
                                if (nextTag != 4) {
                                    // Tags outside 1–4 are buffered by the reader and returned
                                    // when the message ends, so they survive re-encoding.
                                    protoReader.readUnknownField(nextTag);
                                } else {
                                    builder.claim_user_name(ProtoAdapter.STRING.decode(protoReader));
                                }
                            } else {
                                try {
                                    builder.feedback_status(FeedbackStatus.ADAPTER.decode(protoReader));
                                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                    // An unmapped FeedbackStatus number is kept as a varint
                                    // unknown field under tag 3, while feedback_status stays
                                    // FeedbackStatusUnknown.
                                    builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                                }
                            }
                        } else {
                            builder.err_tips(ProtoAdapter.STRING.decode(protoReader));
                        }
                    } else {
                        try {
                            // If the number has no ErrNo constant, the catch below stores it as an
                            // unknown varint under tag 1. err_no then keeps its starting value
                            // SUCCESS, so callers reading only err_no see SUCCESS for such a code.
                            builder.err_no(ErrNo.ADAPTER.decode(protoReader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e2) {
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e2.value);
                        }
                    }
                } else {
                    // Unknown fields are attached once the loop ends, so build() includes all of
                    // them.
                    builder.addUnknownFields(protoReader.endMessageAndGetUnknownFields(beginMessage));
                    return builder.build();
                }
            }
        }

        @Override
        public GetFeedbackStatusResponse redact(GetFeedbackStatusResponse getFeedbackStatusResponse) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{getFeedbackStatusResponse}, this, changeQuickRedirect, false, 14015);
            if (proxy.isSupported) {
                return (GetFeedbackStatusResponse) proxy.result;
            }
            // No field is annotated as redacted, so the copy keeps all four values and loses only
            // the unknown fields.
            Builder newBuilder = getFeedbackStatusResponse.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * A mutable staging object; its starting values match the DEFAULT_ constants, which is how
     * decode yields defaults for missing tags.
     */
    public static final class Builder extends Message.Builder<GetFeedbackStatusResponse, Builder> {
        public String claim_user_name = "";
        public ErrNo err_no = ErrNo.SUCCESS;
        public String err_tips = "";
        public FeedbackStatus feedback_status = FeedbackStatus.FeedbackStatusUnknown;

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Each setter stores its argument as given, null included, and returns this for chaining.
         */
        public Builder err_no(ErrNo errNo) {
            this.err_no = errNo;
            return this;
        }

        public Builder err_tips(String errTips) {
            this.err_tips = errTips;
            return this;
        }

        public Builder feedback_status(FeedbackStatus feedbackStatus) {
            this.feedback_status = feedbackStatus;
            return this;
        }

        public Builder claim_user_name(String claimUserName) {
            this.claim_user_name = claimUserName;
            return this;
        }

        @Override
        public GetFeedbackStatusResponse build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14011);
            if (proxy.isSupported) {
                return (GetFeedbackStatusResponse) proxy.result;
            }
            ErrNo errNo = this.err_no;
            String str = this.err_tips;
            FeedbackStatus feedbackStatus = this.feedback_status;
            String str2 = this.claim_user_name;
            // Picks up every field added through addUnknownField or addUnknownFields, such as the
            // unmapped enum numbers kept during decode.
            ByteString buildUnknownFields = super.buildUnknownFields();
            // Each call creates a fresh immutable response, so the same builder can be built more
            // than once.
            return new GetFeedbackStatusResponse(errNo, str, feedbackStatus, str2, buildUnknownFields);
        }
    }

    @Override
    public Builder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14007);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        }
        Builder builder = new Builder();
        builder.err_no = this.err_no;
        builder.err_tips = this.err_tips;
        builder.feedback_status = this.feedback_status;
        builder.claim_user_name = this.claim_user_name;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

}
