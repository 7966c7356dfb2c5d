/*
 * Defines a Wire protobuf reply with an ErrNo status at tag 1, a string err_tips at tag 2 and a
 * nested TextClickerReviewAnswer message at tag 3. The Builder gathers the values and build()
 * freezes them into an immutable message. The private adapter sizes, writes and reads the three
 * tags in that order, and the Parcelable CREATOR is built on it. Decoding goes through a new
 * Builder, so a tag missing from the bytes keeps the Builder's default, and unknown tags are saved
 * and written back on encode. Each overridden method first defers to PatchProxy and returns its
 * result when isSupported.
 */
package com.edu.npy.answer.ui.bean;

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

import java.io.IOException;

import okio.ByteString;

public final class GetReviewTextClickerAnswerResponse extends AndroidMessage<GetReviewTextClickerAnswerResponse, GetReviewTextClickerAnswerResponse.Builder> {
    public static final ProtoAdapter<GetReviewTextClickerAnswerResponse> ADAPTER;
    public static final Parcelable.Creator<GetReviewTextClickerAnswerResponse> CREATOR;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String DEFAULT_ERR_TIPS = "";
    /**
     * This is the value the Builder starts err_no with, so a reply decoded without tag 1 reports
     * SUCCESS.
     */
    public static final ErrNo DEFAULT_ERR_NO = ErrNo.SUCCESS;
    private static final long serialVersionUID = 0;
    /**
     * Enum field sent as a varint. A null value leaves tag 1 out of the output and adds nothing to
     * the size.
     */
    @WireField(adapter = "edu.drariza.common.ErrNo#ADAPTER", tag = 1)
    public final ErrNo err_no;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String err_tips;
    /**
     * Nested message written length-delimited by its own ADAPTER. Unlike the two fields above, it
     * has no default and stays null unless it is set.
     */
    @WireField(adapter = "com.edu.npy.answer.ui.bean.TextClickerReviewAnswer#ADAPTER", tag = 3)
    public final TextClickerReviewAnswer review_answers;

    public static final class Builder extends Message.Builder<GetReviewTextClickerAnswerResponse, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The defaults live here and not in the message constructors. Only messages made by a
         * Builder or by decoding get them; the public constructors store whatever they are given,
         * null included.
         */
        public ErrNo err_no = ErrNo.SUCCESS;
        public String err_tips = "";
        public TextClickerReviewAnswer review_answers;

        public Builder err_no(ErrNo errNo) {
            this.err_no = errNo;
            return this;
        }

        public Builder err_tips(String str) {
            this.err_tips = str;
            return this;
        }

        public Builder review_answers(TextClickerReviewAnswer textClickerReviewAnswer) {
            this.review_answers = textClickerReviewAnswer;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public GetReviewTextClickerAnswerResponse build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12156);
            if (proxy.isSupported) {
                return (GetReviewTextClickerAnswerResponse) proxy.result;
            }
            return new GetReviewTextClickerAnswerResponse(this.err_no, this.err_tips, this.review_answers, super.buildUnknownFields());
        }
    }

    /**
     * Adapter for the whole reply. Tags 1 to 3 must stay aligned across encodedSize, encode,
     * decode and redact, since a field missing from any one of them breaks round trips or length
     * prefixes.
     */
    private static final class ProtoAdapter_GetReviewTextClickerAnswerResponse extends ProtoAdapter<GetReviewTextClickerAnswerResponse> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_GetReviewTextClickerAnswerResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetReviewTextClickerAnswerResponse.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(GetReviewTextClickerAnswerResponse getReviewTextClickerAnswerResponse) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{getReviewTextClickerAnswerResponse}, this, changeQuickRedirect, false, 12157);
            // Adds the tagged size of each field (zero for a null one) and the raw unknown bytes.
            // The total has to equal what encode emits, because a parent message uses it as the
            // length prefix.
            return proxy.isSupported ? ((Integer) proxy.result).intValue() : ErrNo.ADAPTER.encodedSizeWithTag(1, getReviewTextClickerAnswerResponse.err_no) + ProtoAdapter.STRING.encodedSizeWithTag(2, getReviewTextClickerAnswerResponse.err_tips) + TextClickerReviewAnswer.ADAPTER.encodedSizeWithTag(3, getReviewTextClickerAnswerResponse.review_answers) + getReviewTextClickerAnswerResponse.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, GetReviewTextClickerAnswerResponse getReviewTextClickerAnswerResponse) throws IOException {
            if (PatchProxy.proxy(new Object[]{protoWriter, getReviewTextClickerAnswerResponse}, this, changeQuickRedirect, false, 12158).isSupported) {
                return;
            }
            // Writes the fields in tag order 1, 2, 3 and then the saved unknown bytes, so a decode
            // followed by encode keeps fields this code does not understand.
            ErrNo.ADAPTER.encodeWithTag(protoWriter, 1, getReviewTextClickerAnswerResponse.err_no);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, getReviewTextClickerAnswerResponse.err_tips);
            TextClickerReviewAnswer.ADAPTER.encodeWithTag(protoWriter, 3, getReviewTextClickerAnswerResponse.review_answers);
            protoWriter.writeBytes(getReviewTextClickerAnswerResponse.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public GetReviewTextClickerAnswerResponse decode(ProtoReader protoReader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 12159);
            if (proxy.isSupported) {
                return (GetReviewTextClickerAnswerResponse) proxy.result;
            }
            Builder builder = new Builder();
            // The token returned here is needed by endMessageAndGetUnknownFields to close this
            // message and collect the bytes of skipped tags.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // A value of -1 marks the end of this message. The nested checks route tags 1, 2
                // and 3, and send any other tag to the unknown-field store.
                if (nextTag != -1) {
                    if (nextTag != 1) {
                        if (nextTag != 2) {
                            if (nextTag != 3) {
                                protoReader.readUnknownField(nextTag);
                            } else {
                                // Delegates to the nested adapter, which reads the sub-message. If
                                // tag 3 appears twice, the later value replaces the earlier one
                                // through the setter rather than merging with it.
                                builder.review_answers(TextClickerReviewAnswer.ADAPTER.decode(protoReader));
                            }
                        } else {
                            builder.err_tips(ProtoAdapter.STRING.decode(protoReader));
                        }
                    } else {
                        try {
                            // A number that matches no ErrNo constant throws
                            // EnumConstantNotFoundException. The catch keeps that raw number among
                            // the unknown fields as a varint under tag 1, and err_no keeps the
                            // Builder's SUCCESS default.
                            builder.err_no(ErrNo.ADAPTER.decode(protoReader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf(e.value));
                        }
                    }
                } else {
                    // Adds the bytes of the tags skipped by readUnknownField. Enum numbers caught
                    // above were already added directly to the builder.
                    builder.addUnknownFields(protoReader.endMessageAndGetUnknownFields(beginMessage));
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public GetReviewTextClickerAnswerResponse redact(GetReviewTextClickerAnswerResponse getReviewTextClickerAnswerResponse) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{getReviewTextClickerAnswerResponse}, this, changeQuickRedirect, false, 12160);
            if (proxy.isSupported) {
                return (GetReviewTextClickerAnswerResponse) proxy.result;
            }
            Builder newBuilder = getReviewTextClickerAnswerResponse.newBuilder();
            // The nested message is passed through its own adapter's redact, so whatever that
            // adapter strips is removed from it as well. err_no and err_tips pass through
            // unchanged.
            if (newBuilder.review_answers != null) {
                newBuilder.review_answers = TextClickerReviewAnswer.ADAPTER.redact(newBuilder.review_answers);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    static {
        // ADAPTER must be set before any instance exists, because the constructors hand it to the
        // superclass. CREATOR depends on it, so it comes second.
        ProtoAdapter<GetReviewTextClickerAnswerResponse> newMessageAdapter = new ProtoAdapter_GetReviewTextClickerAnswerResponse();
        ADAPTER = newMessageAdapter;
        CREATOR = AndroidMessage.newCreator(newMessageAdapter);
    }

    /**
     * Skips the Builder, so no defaults apply. Passing null for errNo gives a message whose err_no
     * is null rather than SUCCESS.
     */
    public GetReviewTextClickerAnswerResponse(ErrNo errNo, String str, TextClickerReviewAnswer textClickerReviewAnswer) {
        this(errNo, str, textClickerReviewAnswer, ByteString.EMPTY);
    }

    /**
     * The ByteString becomes unknownFields(), which encode writes back and equals and hashCode
     * include.
     */
    public GetReviewTextClickerAnswerResponse(ErrNo errNo, String str, TextClickerReviewAnswer textClickerReviewAnswer, ByteString byteString) {
        super(ADAPTER, byteString);
        this.err_no = errNo;
        this.err_tips = str;
        this.review_answers = textClickerReviewAnswer;
    }

    @Override // com.squareup.wire.AndroidMessage, com.squareup.wire.Message
    public Builder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12152);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        }
        // Copies each field and the unknown bytes into a fresh Builder. Changing the builder later
        // does not affect this message.
        Builder builder = new Builder();
        builder.err_no = this.err_no;
        builder.err_tips = this.err_tips;
        builder.review_answers = this.review_answers;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message, java.lang.Object
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12153);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetReviewTextClickerAnswerResponse)) {
            return false;
        }
        GetReviewTextClickerAnswerResponse getReviewTextClickerAnswerResponse = (GetReviewTextClickerAnswerResponse) obj;
        // Compares the unknown bytes first and then each field with the null-tolerant
        // Internal.equals, so two null err_tips are equal. A difference in unknown bytes alone
        // makes the messages unequal.
        return unknownFields().equals(getReviewTextClickerAnswerResponse.unknownFields()) && Internal.equals(this.err_no, getReviewTextClickerAnswerResponse.err_no) && Internal.equals(this.err_tips, getReviewTextClickerAnswerResponse.err_tips) && Internal.equals(this.review_answers, getReviewTextClickerAnswerResponse.review_answers);
    }

    @Override // com.squareup.wire.Message, java.lang.Object
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12154);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The hash is cached with 0 meaning not yet computed. A genuine hash of 0 is recomputed on
        // every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Folds the fields in tag order, multiplying the running total by 37 before each addition
        // and counting null as 0. With an unknown-field hash u and field hashes a, b and c, the
        // result is ((37u + a) * 37 + b) * 37 + c, which is 50653u + 1369a + 37b + c, wrapping on
        // int overflow.
        int hashCode = unknownFields().hashCode();
        ErrNo errNo = this.err_no;
        int i2 = 0;
        int hashCode2 = ((hashCode * 37) + (errNo != null ? errNo.hashCode() : 0)) * 37;
        String str = this.err_tips;
        int hashCode3 = (hashCode2 + (str != null ? str.hashCode() : 0)) * 37;
        TextClickerReviewAnswer textClickerReviewAnswer = this.review_answers;
        if (textClickerReviewAnswer != null) {
            i2 = textClickerReviewAnswer.hashCode();
        }
        int i3 = hashCode3 + i2;
        this.hashCode = i3;
        return i3;
    }

    @Override // java.lang.Object
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12155);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Each non-null field is appended with a leading ", ", and the first two characters are
        // then replaced by the class prefix. With only err_tips set to "x", the buffer ",
        // err_tips=x" becomes "GetReviewTextClickerAnswerResponse{err_tips=x}". review_answers is
        // printed through its own toString.
        StringBuilder sb = new StringBuilder();
        if (this.err_no != null) {
            sb.append(", err_no=");
            sb.append(this.err_no);
        }
        if (this.err_tips != null) {
            sb.append(", err_tips=");
            sb.append(this.err_tips);
        }
        if (this.review_answers != null) {
            sb.append(", review_answers=");
            sb.append(this.review_answers);
        }
        StringBuilder replace = sb.replace(0, 2, "GetReviewTextClickerAnswerResponse{");
        replace.append('}');
        return replace.toString();
    }
}
