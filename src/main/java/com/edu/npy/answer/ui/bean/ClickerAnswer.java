/*
 * Immutable Wire protobuf message with one string field, text_answer, under tag 1, plus its binary
 * adapter, builder and Parcelable creator, following the same pattern as Clicker. A value is made
 * either by Builder.build or by decode, which fills a fresh Builder from the bytes. encode writes
 * text_answer and then any retained unknown bytes, and encodedSize must add up to exactly that.
 * Every overridden method first checks PatchProxy and returns its result instead of running the
 * body when it reports isSupported.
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

import java.io.IOException;

import okio.ByteString;

public final class ClickerAnswer extends AndroidMessage<ClickerAnswer, ClickerAnswer.Builder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The one adapter used both for binary encoding and, through CREATOR, for Parcel contents.
     */
    public static final ProtoAdapter<ClickerAnswer> ADAPTER = new ProtoAdapter_ClickerAnswer();

    public static final Parcelable.Creator<ClickerAnswer> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;
    /**
     * Builder starting value, so decoding input that lacks tag 1 yields "" rather than null.
     */
    public static final String DEFAULT_TEXT_ANSWER = "";
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text_answer;

    public ClickerAnswer(String text_answer) {
        this(text_answer, ByteString.EMPTY);
    }

    /**
     * No null check: a null text_answer is allowed here, and encode then writes only the unknown
     * bytes.
     */
    public ClickerAnswer(String text_answer, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.text_answer = text_answer;
    }

    @Override

    public Builder newBuilder() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12094);
        if (proxyResult.isSupported) {
            return (Builder) proxyResult.result;
        }
        Builder builder = new Builder();
        builder.text_answer = text_answer;
        // Carrying the unknown fields makes newBuilder().build() equal to the original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 12095);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (other == this) return true;
        if (!(other instanceof ClickerAnswer)) return false;
        ClickerAnswer o = (ClickerAnswer) other;
        // Equality also compares unknown fields, so matching text_answer values alone are not
        // enough.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(text_answer, o.text_answer);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12096);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // A cached value of 0 is treated as not yet computed. The result is unknown-fields hash *
        // 37 + text hash, with null adding 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (text_answer != null ? text_answer.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12097);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder builder = new StringBuilder();
        if (text_answer != null) builder.append(", text_answer=").append(text_answer);
        // The leading ", " is replaced by the prefix. For example, text_answer "B" gives
        // "ClickerAnswer{text_answer=B}", and a null text_answer gives "ClickerAnswer{}", because
        // replace clamps its end to the empty length.
        return builder.replace(0, 2, "ClickerAnswer{").append('}').toString();
    }

    private static final class ProtoAdapter_ClickerAnswer extends ProtoAdapter<ClickerAnswer> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_ClickerAnswer() {
            super(FieldEncoding.LENGTH_DELIMITED, ClickerAnswer.class);
        }

        @Override
        public int encodedSize(ClickerAnswer value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12099);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            // Must match encode byte for byte, since it serves as the length prefix when this
            // message is nested. A null text_answer contributes 0.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.text_answer)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ClickerAnswer value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 12100).isSupported) {
                return;
            }
            // encodeWithTag skips a null value. The unknown bytes are written after tag 1 so they
            // survive a decode and re-encode round trip.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text_answer);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ClickerAnswer decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 12101);
            if (proxyResult.isSupported) {
                return (ClickerAnswer) proxyResult.result;
            }
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reading stops when nextTag returns -1. If tag 1 repeats, the last string wins
            // because each one overwrites the builder field.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.text_answer(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is skipped here and kept by the reader as unknown data.
                        reader.readUnknownField(tag);
                        break;
                }
            }
            // Closes the message begun with this token and attaches the skipped tags as unknown
            // fields.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public ClickerAnswer redact(ClickerAnswer value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12102);
            if (proxyResult.isSupported) {
                return (ClickerAnswer) proxyResult.result;
            }
            // text_answer is not marked redacted, so the only thing removed is the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ClickerAnswer, Builder> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String text_answer;

        public Builder() {
            text_answer = DEFAULT_TEXT_ANSWER;
        }

        public Builder text_answer(String text_answer) {
            this.text_answer = text_answer;
            return this;
        }

        @Override
        public ClickerAnswer build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12098);
            if (proxyResult.isSupported) {
                return (ClickerAnswer) proxyResult.result;
            }
            // No validation: whatever text_answer holds, null included, goes into the message with
            // the accumulated unknown fields.
            return new ClickerAnswer(text_answer, super.buildUnknownFields());
        }
    }
}
