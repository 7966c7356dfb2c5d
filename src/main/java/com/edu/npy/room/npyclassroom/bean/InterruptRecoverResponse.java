/*
 * Immutable Wire protobuf message holding a result code (err_no, tag 1) and a tip string
 * (err_tips, tag 2), and it keeps any unrecognised bytes as unknown fields. Decoding runs through
 * the nested adapter, which fills a Builder one field at a time and then calls build(). Encoding
 * writes the same two tags and then the unknown bytes. toBuilder() reverses build(), so a message
 * can be copied, edited and rebuilt. Most methods first ask PatchProxy whether a loaded patch
 * handles the call, and if it does they return the patch's result without running their own body.
 */
package com.edu.npy.room.npyclassroom.bean;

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

public final class InterruptRecoverResponse extends AndroidMessage<InterruptRecoverResponse, InterruptRecoverResponse.Builder> {
    /**
     * Single codec for this type; encoding, decoding, redaction and the Parcelable creator all go
     * through it.
     */
    public static final ProtoAdapter<InterruptRecoverResponse> ADAPTER = new ProtoAdapter_InterruptRecoverResponse();
    /**
     * Parcelling is done by the proto adapter, so a parcelled message round-trips through its
     * encoded bytes.
     */
    public static final Parcelable.Creator<InterruptRecoverResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);
    private static final long serialVersionUID = 0L;
    /**
     * Matches the Builder's starting errNo, which is what a decoded message gets when tag 1 is
     * absent.
     */
    public static final ErrNo DEFAULT_ERR_NO = ErrNo.SUCCESS;
    public static final String DEFAULT_ERR_TIPS = "";
    // Robust hotfix hook; a loaded patch may take over the methods below
    public static ChangeQuickRedirect changeQuickRedirect;

    @WireField(adapter = "edu.drariza.common.ErrNo#ADAPTER", tag = 1)
    public final ErrNo err_no;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String err_tips;

    /**
     * Stores both fields exactly as given, and either may be null; only the Builder fills in
     * defaults.
     */
    public InterruptRecoverResponse(ErrNo err_no, String err_tips, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.err_no = err_no;
        this.err_tips = err_tips;
    }

    @Override
    public Builder newBuilder() {
        return toBuilder();
    }

    public Builder toBuilder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15723);
        if (result.isSupported) {
            return (Builder) result.result;
        }
        // Copies both fields and the unknown bytes, so build() on an untouched builder yields a
        // message equal to this one.
        Builder builder = new Builder();
        builder.errNo = this.err_no;
        builder.errTips = this.err_tips;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 15724);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof InterruptRecoverResponse)) {
            return false;
        }
        InterruptRecoverResponse response = (InterruptRecoverResponse) other;
        // Unknown fields count too, so two messages with the same err_no and err_tips but
        // different leftover bytes are not equal.
        if (!unknownFields().equals(response.unknownFields()) || !Internal.equals(err_no, response.err_no) || !Internal.equals(err_tips, response.err_tips)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15725);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // hash that really works out to 0 is recomputed on every call.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            hashCode = unknownFields().hashCode() * 37;
            ErrNo errNo = this.err_no;
            // With unknown-field hash u, err_no hash e and err_tips hash t (null counts as 0), the
            // result is (u*37 + e)*37 + t.
            hashCode = ((hashCode + (errNo != null ? errNo.hashCode() : 0)) * 37) + (this.err_tips != null ? this.err_tips.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15726);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Each present field adds ", name=value", and null fields are skipped.
        StringBuilder sb = new StringBuilder();
        if (this.err_no != null) {
            sb.append(", err_no=");
            sb.append(this.err_no);
        }
        if (this.err_tips != null) {
            sb.append(", err_tips=");
            sb.append(this.err_tips);
        }
        // Replacing the first two characters turns the leading ", " into the class prefix. If both
        // fields are null the builder is empty, the end index is clamped, and the result is just
        // "InterruptRecoverResponse{}".
        StringBuilder replace = sb.replace(0, 2, "InterruptRecoverResponse{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<InterruptRecoverResponse, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ErrNo errNo = ErrNo.SUCCESS;
        public String errTips = "";

        @Override
        public InterruptRecoverResponse build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15727);
            // Unknown fields gathered by addUnknownField(s) are frozen into the message here.
            return result.isSupported ? (InterruptRecoverResponse) result.result : new InterruptRecoverResponse(this.errNo, this.errTips, super.buildUnknownFields());
        }

        public Builder setErrNo(ErrNo errNo) {
            this.errNo = errNo;
            return this;
        }

        public Builder setErrTips(String errTips) {
            this.errTips = errTips;
            return this;
        }
    }

    private static final class ProtoAdapter_InterruptRecoverResponse extends ProtoAdapter<InterruptRecoverResponse> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_InterruptRecoverResponse() {
            // Messages are written as length-delimited fields when they are nested in another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, InterruptRecoverResponse.class);
        }

        @Override
        public int encodedSize(InterruptRecoverResponse value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15728);
            // Must add up to exactly the bytes encode() writes: tag 1, then tag 2, then the raw
            // unknown bytes.
            return result.isSupported ? (Integer) result.result : ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InterruptRecoverResponse value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 15729).isSupported) {
                // Known fields go first in tag order, and the stored unknown bytes are then
                // appended unchanged.
                ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
                writer.writeBytes(value.unknownFields());
            }
        }

        @Override
        public InterruptRecoverResponse decode(ProtoReader reader) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 15730);
            if (result.isSupported) {
                return (InterruptRecoverResponse) result.result;
            }
            Builder builder = new Builder();
            // The token marks where this message ends, so nextTag() stops at its boundary even
            // when it is nested.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // -1 means the message's bytes are used up.
                if (nextTag == -1) {
                    break;
                } else if (nextTag != 1) {
                    if (nextTag != 2) {
                        // Any other tag is skipped, and the reader keeps its bytes so they can be
                        // collected after the loop.
                        reader.readUnknownField(nextTag);
                    } else {
                        builder.setErrTips(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    try {
                        builder.setErrNo(ErrNo.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // keep an unrecognised enum value as an unknown field
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                    }
                }
            }
            // Attaches the skipped tags so that re-encoding keeps them.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            // A tag that never appeared keeps the builder default, so a missing err_tips decodes
            // as "" rather than null.
            return builder.build();
        }

        @Override
        public InterruptRecoverResponse redact(InterruptRecoverResponse value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15731);
            if (result.isSupported) {
                return (InterruptRecoverResponse) result.result;
            }
            // Redaction only drops unknown fields, because neither known field is marked for
            // redaction.
            Builder builder = value.toBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
