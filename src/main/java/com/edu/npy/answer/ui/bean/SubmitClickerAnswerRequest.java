/*
 * Defines the protobuf request that submits an answer for a clicker: a room id, a clicker id, a
 * nested ClickerAnswer and a SubmitClickerType, all held in immutable fields. A mutable Builder
 * collects values, and build() freezes them into a new instance. The private ProtoAdapter turns
 * instances into wire bytes and back. Decoding fills a fresh Builder, so absent strings come out
 * as "" and an absent type as SubmitTypeUnknown. Fields it does not recognise are kept as unknown
 * bytes and written back out unchanged on encode. Every overridden method first asks PatchProxy
 * whether to return a substituted result instead of running its own body.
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

public final class SubmitClickerAnswerRequest extends AndroidMessage<SubmitClickerAnswerRequest, SubmitClickerAnswerRequest.Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * ADAPTER must be declared before CREATOR, because static fields initialise in order and
     * CREATOR is built from ADAPTER; the constructor also hands it to the superclass as this
     * message's codec.
     */
    public static final ProtoAdapter<SubmitClickerAnswerRequest> ADAPTER = new ProtoAdapter_SubmitClickerAnswerRequest();

    /**
     * Parcelling goes through ADAPTER, so an instance crosses an Android Parcel as its encoded
     * protobuf bytes.
     */
    public static final Parcelable.Creator<SubmitClickerAnswerRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * These DEFAULT_ constants hold the same values the Builder constructor assigns, so the two
     * should be kept in step when a default changes.
     */
    public static final String DEFAULT_ROOM_ID = "";

    public static final String DEFAULT_CLICKER_ID = "";

    public static final SubmitClickerType DEFAULT_SUBMIT_TYPE = SubmitClickerType.SubmitTypeUnknown;

    /**
     * Tag numbers identify fields on the wire; changing one breaks compatibility with any peer
     * that still uses the old number.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String room_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String clicker_id;

    /**
     * Unlike the other fields, answer has no default and stays null when the message carries no
     * tag 3.
     */
    @WireField(
            tag = 3,
            adapter = "com.edu.npy.answer.ui.bean.ClickerAnswer#ADAPTER"
    )
    public final ClickerAnswer answer;

    @WireField(
            tag = 4,
            adapter = "com.edu.npy.answer.ui.bean.SubmitClickerType#ADAPTER"
    )
    public final SubmitClickerType submit_type;

    /**
     * Convenience form for messages built in code, which have no unknown fields to carry.
     */
    public SubmitClickerAnswerRequest(String room_id, String clicker_id, ClickerAnswer answer, SubmitClickerType submit_type) {
        this(room_id, clicker_id, answer, submit_type, ByteString.EMPTY);
    }

    /**
     * unknownFields holds raw bytes of tags this class does not model; keeping them lets a decode
     * followed by an encode reproduce the input.
     */
    public SubmitClickerAnswerRequest(String room_id, String clicker_id, ClickerAnswer answer, SubmitClickerType submit_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.room_id = room_id;
        this.clicker_id = clicker_id;
        this.answer = answer;
        this.submit_type = submit_type;
    }

    @Override
    public Builder newBuilder() {
        // If the proxy reports the call as supported, its result is returned and the copy below is
        // skipped; the same check opens every overridden method here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12196);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        }
        Builder builder = new Builder();
        builder.room_id = room_id;
        builder.clicker_id = clicker_id;
        builder.answer = answer;
        builder.submit_type = submit_type;
        // Copying unknown fields means newBuilder().build() gives a message equal to this one, not
        // a stripped copy.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 12197);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (other == this) return true;
        if (!(other instanceof SubmitClickerAnswerRequest)) return false;
        SubmitClickerAnswerRequest o = (SubmitClickerAnswerRequest) other;
        // Two messages with the same modelled fields but different unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(room_id, o.room_id)
                && Internal.equals(clicker_id, o.clicker_id)
                && Internal.equals(answer, o.answer)
                && Internal.equals(submit_type, o.submit_type);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12198);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // hash that truly works out to 0 is therefore recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash, so
            // the same values in different fields give different results; a null field adds 0.
            result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
            result = result * 37 + (clicker_id != null ? clicker_id.hashCode() : 0);
            result = result * 37 + (answer != null ? answer.hashCode() : 0);
            result = result * 37 + (submit_type != null ? submit_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12199);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        StringBuilder builder = new StringBuilder();
        if (room_id != null) builder.append(", room_id=").append(room_id);
        if (clicker_id != null) builder.append(", clicker_id=").append(clicker_id);
        if (answer != null) builder.append(", answer=").append(answer);
        if (submit_type != null) builder.append(", submit_type=").append(submit_type);
        // Each field is prefixed with ", ", so replacing the first two characters with the class
        // name removes the leading separator; with only room_id "r1" set this yields
        // SubmitClickerAnswerRequest{room_id=r1}, and with every field null the empty buffer
        // becomes SubmitClickerAnswerRequest{}.
        return builder.replace(0, 2, "SubmitClickerAnswerRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SubmitClickerAnswerRequest, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String room_id;

        public String clicker_id;

        public ClickerAnswer answer;

        public SubmitClickerType submit_type;

        /**
         * Starting values match the DEFAULT_ constants; answer is left null.
         */
        public Builder() {
            room_id = "";
            clicker_id = "";
            submit_type = SubmitClickerType.SubmitTypeUnknown;
        }

        public Builder room_id(String room_id) {
            this.room_id = room_id;
            return this;
        }

        public Builder clicker_id(String clicker_id) {
            this.clicker_id = clicker_id;
            return this;
        }

        public Builder answer(ClickerAnswer answer) {
            this.answer = answer;
            return this;
        }

        public Builder submit_type(SubmitClickerType submit_type) {
            this.submit_type = submit_type;
            return this;
        }

        @Override
        public SubmitClickerAnswerRequest build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12200);
            if (proxy.isSupported) {
                return (SubmitClickerAnswerRequest) proxy.result;
            }
            // No field is checked here, so a null set through a setter reaches the message as
            // null.
            return new SubmitClickerAnswerRequest(room_id, clicker_id, answer, submit_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SubmitClickerAnswerRequest extends ProtoAdapter<SubmitClickerAnswerRequest> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_SubmitClickerAnswerRequest() {
            // LENGTH_DELIMITED marks that, when nested in another message, this one is written as
            // a length-prefixed byte block.
            super(FieldEncoding.LENGTH_DELIMITED, SubmitClickerAnswerRequest.class);
        }

        @Override
        public int encodedSize(SubmitClickerAnswerRequest value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12201);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }
            // Sums the tagged size of each field plus the raw unknown bytes; it must agree with
            // what encode writes, since callers use it to size the length prefix.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.clicker_id)
                    + ClickerAnswer.ADAPTER.encodedSizeWithTag(3, value.answer)
                    + SubmitClickerType.ADAPTER.encodedSizeWithTag(4, value.submit_type)
                    + value.unknownFields().size();
        }


        @Override
        public void encode(ProtoWriter writer, SubmitClickerAnswerRequest value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 12202).isSupported) {
                return;
            }
            // Fields are written in tag order, and the preserved unknown bytes are appended last.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.clicker_id);
            ClickerAnswer.ADAPTER.encodeWithTag(writer, 3, value.answer);
            SubmitClickerType.ADAPTER.encodeWithTag(writer, 4, value.submit_type);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SubmitClickerAnswerRequest decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 12203);
            if (proxy.isSupported) {
                return (SubmitClickerAnswerRequest) proxy.result;
            }
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessageAndGetUnknownFields once
            // nextTag returns -1 at the end of this message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.room_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.clicker_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.answer(ClickerAnswer.ADAPTER.decode(reader));
                        break;
                    case 4:
                        // An enum number with no constant here throws
                        // EnumConstantNotFoundException; the catch stores the raw number as a
                        // varint unknown field, so a later encode still emits it, while
                        // submit_type keeps its prior value.
                        try {
                            builder.submit_type(SubmitClickerType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    default:
                        // Skips the field but records it in the reader, which returns it to the
                        // builder through endMessageAndGetUnknownFields.
                        reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public SubmitClickerAnswerRequest redact(SubmitClickerAnswerRequest value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12204);
            if (proxy.isSupported) {
                return (SubmitClickerAnswerRequest) proxy.result;
            }
            // Redaction works on a copy: it redacts the nested answer through its own adapter and
            // drops unknown fields, but keeps the other fields as they are.
            Builder builder = value.newBuilder();
            if (builder.answer != null) builder.answer = ClickerAnswer.ADAPTER.redact(builder.answer);
            builder.clearUnknownFields();
            return builder.build();
        }


    }
}
