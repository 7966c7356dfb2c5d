/*
 * Defines the protobuf reply to a clicker answer submission: an ErrNo status, an error tip string
 * and the resulting ClickerUserAnswer. As with other Wire messages, a Builder gathers values and
 * build() makes an immutable instance, while the private ProtoAdapter encodes and decodes them. A
 * decoded reply with no status or tip falls back to ErrNo.SUCCESS and "", so a missing err_no
 * reads as success. Tags it does not model are kept as unknown bytes and re-emitted on encode.
 * Each overridden method first lets PatchProxy supply a replacement result.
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

public final class SubmitClickerAnswerResponse extends AndroidMessage<SubmitClickerAnswerResponse, SubmitClickerAnswerResponse.Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Declared before CREATOR because static fields initialise in order and CREATOR is made from
     * ADAPTER.
     */
    public static final ProtoAdapter<SubmitClickerAnswerResponse> ADAPTER = new ProtoAdapter_SubmitClickerAnswerResponse();

    public static final Parcelable.Creator<SubmitClickerAnswerResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * Success is the default status, so a reply that omits tag 1 still reports success after
     * decoding.
     */
    public static final ErrNo DEFAULT_ERR_NO = ErrNo.SUCCESS;

    public static final String DEFAULT_ERR_TIPS = "";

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
     * answer has no default and stays null when the reply has no tag 3.
     */
    @WireField(
            tag = 3,
            adapter = "com.edu.npy.answer.ui.bean.ClickerUserAnswer#ADAPTER"
    )
    public final ClickerUserAnswer answer;

    public SubmitClickerAnswerResponse(ErrNo err_no, String err_tips, ClickerUserAnswer answer) {
        this(err_no, err_tips, answer, ByteString.EMPTY);
    }

    /**
     * The raw unknown bytes are stored so that re-encoding a decoded reply keeps fields this class
     * does not model.
     */
    public SubmitClickerAnswerResponse(ErrNo err_no, String err_tips, ClickerUserAnswer answer, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.err_no = err_no;
        this.err_tips = err_tips;
        this.answer = answer;
    }

    @Override
    public Builder newBuilder() {
        // When the proxy reports support, its result replaces the copy made below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12205);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        }
        Builder builder = new Builder();
        builder.err_no = err_no;
        builder.err_tips = err_tips;
        builder.answer = answer;
        // Carries unknown bytes over so the rebuilt message equals this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 12206);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (other == this) return true;
        if (!(other instanceof SubmitClickerAnswerResponse)) return false;
        SubmitClickerAnswerResponse o = (SubmitClickerAnswerResponse) other;
        // Unknown bytes take part in equality, so replies differing only in unmodelled fields
        // compare unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(err_no, o.err_no)
                && Internal.equals(err_tips, o.err_tips)
                && Internal.equals(answer, o.answer);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12207);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Uses the inherited hashCode field as a cache, where 0 means not computed yet, so a hash
        // that really is 0 is recomputed each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field hash is added after multiplying the running total by 37; null fields add
            // 0.
            result = result * 37 + (err_no != null ? err_no.hashCode() : 0);
            result = result * 37 + (err_tips != null ? err_tips.hashCode() : 0);
            result = result * 37 + (answer != null ? answer.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12208);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder builder = new StringBuilder();
        if (err_no != null) builder.append(", err_no=").append(err_no);
        if (err_tips != null) builder.append(", err_tips=").append(err_tips);
        if (answer != null) builder.append(", answer=").append(answer);
        // The first two characters are always the ", " before the first printed field, replaced by
        // the class name; a reply with only err_tips "x" prints
        // SubmitClickerAnswerResponse{err_tips=x}.
        return builder.replace(0, 2, "SubmitClickerAnswerResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SubmitClickerAnswerResponse, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ErrNo err_no;

        public String err_tips;

        public ClickerUserAnswer answer;

        /**
         * These starting values are what decode leaves in place when tags 1 or 2 are absent.
         */
        public Builder() {
            err_no = ErrNo.SUCCESS;
            err_tips = "";
        }

        public Builder err_no(ErrNo err_no) {
            this.err_no = err_no;
            return this;
        }

        public Builder err_tips(String err_tips) {
            this.err_tips = err_tips;
            return this;
        }

        public Builder answer(ClickerUserAnswer answer) {
            this.answer = answer;
            return this;
        }

        @Override
        public SubmitClickerAnswerResponse build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12209);
            if (proxy.isSupported) {
                return (SubmitClickerAnswerResponse) proxy.result;
            }
            // Builds without checking fields, so a null passed to a setter stays null.
            return new SubmitClickerAnswerResponse(err_no, err_tips, answer, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SubmitClickerAnswerResponse extends ProtoAdapter<SubmitClickerAnswerResponse> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_SubmitClickerAnswerResponse() {
            // LENGTH_DELIMITED means that, when nested, the reply is written as a length-prefixed
            // block.
            super(FieldEncoding.LENGTH_DELIMITED, SubmitClickerAnswerResponse.class);
        }

        @Override
        public int encodedSize(SubmitClickerAnswerResponse value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12210);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }
            // Must match exactly what encode writes, since the sum is used as the length prefix
            // when this reply is nested.
            return ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips)
                    + ClickerUserAnswer.ADAPTER.encodedSizeWithTag(3, value.answer)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SubmitClickerAnswerResponse value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 12211).isSupported) {
                return;
            }
            // Written in tag order, with preserved unknown bytes last.
            ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
            ClickerUserAnswer.ADAPTER.encodeWithTag(writer, 3, value.answer);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SubmitClickerAnswerResponse decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 12212);
            if (proxy.isSupported) {
                return (SubmitClickerAnswerResponse) proxy.result;
            }
            Builder builder = new Builder();
            // The token from beginMessage closes this message in endMessageAndGetUnknownFields
            // after nextTag returns -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A status number with no ErrNo constant throws
                        // EnumConstantNotFoundException; it is saved as a varint unknown field for
                        // tag 1, and err_no keeps its prior value, which on a fresh builder is
                        // SUCCESS.
                        try {
                            builder.err_no(ErrNo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.err_tips(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.answer(ClickerUserAnswer.ADAPTER.decode(reader));
                        break;
                    default:
                        // The reader keeps the skipped field and returns it as part of the unknown
                        // bytes at the end of the message.
                        reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public SubmitClickerAnswerResponse redact(SubmitClickerAnswerResponse value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12213);
            if (proxy.isSupported) {
                return (SubmitClickerAnswerResponse) proxy.result;
            }
            // Redacts a copy: the nested answer goes through its own adapter's redact, unknown
            // bytes are dropped, and err_no and err_tips are copied unchanged.
            Builder builder = value.newBuilder();
            if (builder.answer != null) builder.answer = ClickerUserAnswer.ADAPTER.redact(builder.answer);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
