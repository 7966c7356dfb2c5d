/*
 * Defines a Wire protobuf message that carries an error code under tag 1 and an error tip string
 * under tag 2. The nested adapter sizes, encodes and decodes instances. Fields it does not
 * recognise are kept as unknown-field bytes, so they survive a decode and re-encode. The Builder
 * collects values, either during decoding or set by hand, and build() turns them into an immutable
 * instance. Every overridden method first asks PatchProxy whether a patch handles the call, and if
 * one does, returns the patch's result instead of running its own body.
 */
package com.edu.npy.room.live.monitor.bean;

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

public final class UploadUserLocalInfoResponse extends AndroidMessage<UploadUserLocalInfoResponse, UploadUserLocalInfoResponse.Builder> {
    /**
     * Shared static hook passed into every PatchProxy.proxy call of the outer class; the nested
     * adapter and Builder each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ProtoAdapter<UploadUserLocalInfoResponse> ADAPTER = new ProtoAdapter_UploadUserLocalInfoResponse();
    /**
     * Parcelable support is created from ADAPTER, so parceling uses the same protobuf bytes as
     * encode and decode.
     */
    public static final Parcelable.Creator<UploadUserLocalInfoResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);
    private static final long serialVersionUID = 0;
    /**
     * These match the values a fresh Builder starts with, so a message built without calling any
     * setter carries SUCCESS and an empty tip.
     */
    public static final ErrNo DEFAULT_ERR_NO = ErrNo.SUCCESS;
    public static final String DEFAULT_ERR_TIPS = "";
    /**
     * Tags 1 and 2 are the wire identity of the two fields; encodedSize, encode and decode
     * hard-code the same numbers, so a change must touch all of them together.
     */
    @WireField(adapter = "edu.drariza.common.ErrNo#ADAPTER", tag = 1)
    public final ErrNo err_no;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String err_tips;

    private static final class ProtoAdapter_UploadUserLocalInfoResponse extends ProtoAdapter<UploadUserLocalInfoResponse> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_UploadUserLocalInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, UploadUserLocalInfoResponse.class);
        }

        @Override
        public int encodedSize(UploadUserLocalInfoResponse value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15276);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            // The size is the tagged size of each field plus the raw unknown-field bytes,
            // mirroring exactly what encode writes, so the two methods must stay in step.
            int errNoSize = ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no);
            int errTipsSize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips);
            return errNoSize + errTipsSize + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UploadUserLocalInfoResponse value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 15277).isSupported) {
                return;
            }
            // Fields are written in tag order, then the preserved unknown bytes are appended
            // unchanged so data this build does not understand is passed on.
            ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UploadUserLocalInfoResponse decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 15278);
            if (proxyResult.isSupported) {
                return (UploadUserLocalInfoResponse) proxyResult.result;
            }
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessageAndGetUnknownFields to
            // close this message and collect the skipped fields.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // nextTag returns -1 at the end of the message; any tag other than 1 or 2 is
                // skipped and recorded as unknown rather than causing a failure.
                if (nextTag != -1) {
                    if (tag != 1) {
                        if (tag != 2) {
                            reader.readUnknownField(tag);
                        } else {
                            // A repeated tag 2 overwrites the earlier tip, so the last occurrence
                            // wins.
                            builder.err_tips(ProtoAdapter.STRING.decode(reader));
                        }
                    } else {
                        // An enum number this build does not know, say 57, is kept as an unknown
                        // varint under tag 1 instead of being dropped, and err_no keeps whatever
                        // it held before (SUCCESS by default).
                        try {
                            builder.err_no(ErrNo.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                    }
                } else {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }
            }
        }

        @Override
        public UploadUserLocalInfoResponse redact(UploadUserLocalInfoResponse value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15279);
            if (proxyResult.isSupported) {
                return (UploadUserLocalInfoResponse) proxyResult.result;
            }
            // Neither field is marked for redaction, so err_no and err_tips are kept and only the
            // unknown-field bytes are stripped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable collector used by decode and by callers; setters return this for chaining and accept
     * null, which build() passes through without any check.
     */
    public static final class Builder extends Message.Builder<UploadUserLocalInfoResponse, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ErrNo err_no;
        public String err_tips;

        public Builder() {
            this.err_no = ErrNo.SUCCESS;
            this.err_tips = "";
        }

        public Builder err_no(ErrNo err_no) {
            this.err_no = err_no;
            return this;
        }

        public Builder err_tips(String err_tips) {
            this.err_tips = err_tips;
            return this;
        }

        @Override
        public UploadUserLocalInfoResponse build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15275);
            if (proxyResult.isSupported) {
                return (UploadUserLocalInfoResponse) proxyResult.result;
            }
            // Moves the unknown bytes gathered through addUnknownField and addUnknownFields into
            // the new message alongside the two field values.
            return new UploadUserLocalInfoResponse(this.err_no, this.err_tips, super.buildUnknownFields());
        }
    }

    /**
     * Convenience constructor for messages that carry no unknown fields.
     */
    public UploadUserLocalInfoResponse(ErrNo err_no, String err_tips) {
        this(err_no, err_tips, ByteString.EMPTY);
    }

    public UploadUserLocalInfoResponse(ErrNo err_no, String err_tips, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.err_no = err_no;
        this.err_tips = err_tips;
    }

    @Override
    public Builder newBuilder() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15271);
        if (proxyResult.isSupported) {
            return (Builder) proxyResult.result;
        }
        // Copies both fields and the unknown bytes, so building the returned Builder unchanged
        // gives a message equal to this one.
        Builder builder = new Builder();
        builder.err_no = this.err_no;
        builder.err_tips = this.err_tips;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 15272);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof UploadUserLocalInfoResponse)) {
            return false;
        }
        UploadUserLocalInfoResponse o = (UploadUserLocalInfoResponse) other;
        // Equality also covers the unknown bytes, so two messages with the same fields but
        // different unrecognised data are not equal; Internal.equals treats two nulls as equal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.err_no, o.err_no) || !Internal.equals(this.err_tips, o.err_tips)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15273);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose hash really is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i = 0;
        // The hash is (U * 37 + E) * 37 + T, where U, E and T are the hashes of the unknown bytes,
        // err_no and err_tips, with 0 for a null field. For example, U=1, E=2 and T=3 give (37 +
        // 2) * 37 + 3 = 1446.
        int hashCode = ((unknownFields().hashCode() * 37) + (this.err_no != null ? this.err_no.hashCode() : 0)) * 37;
        if (this.err_tips != null) {
            i = this.err_tips.hashCode();
        }
        result = hashCode + i;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15274);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Each non-null field is appended with a leading ", ", and the first two characters are
        // then replaced by the class-name prefix, giving UploadUserLocalInfoResponse{err_no=...,
        // err_tips=...}. With both fields null the builder is empty, and replace still yields
        // UploadUserLocalInfoResponse{}.
        StringBuilder builder = new StringBuilder();
        if (this.err_no != null) {
            builder.append(", err_no=");
            builder.append(this.err_no);
        }
        if (this.err_tips != null) {
            builder.append(", err_tips=");
            builder.append(this.err_tips);
        }
        return builder.replace(0, 2, "UploadUserLocalInfoResponse{").append('}').toString();
    }
}
