/*
 * Holds the reply to a performance-mode update: an ErrNo result code and an err_tips string,
 * readable and writable as a Wire protobuf message and passable as an Android Parcelable. Encoding
 * goes through ADAPTER, which writes tags 1 and 2 and then any unknown bytes; decoding fills a
 * Builder and ends with buildResponse. toBuilder copies a message back into a Builder for edits.
 * Each method that calls PatchProxy.proxy returns the proxy's result whenever isSupported is set,
 * and otherwise runs its own body.
 */
package com.edu.npy.room.bean;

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

public final class UpdatePerformanceModeResponse extends AndroidMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ADAPTER has to come before CREATOR, since static fields initialise top to bottom and CREATOR
     * is built from ADAPTER.
     */
    public static final ProtoAdapter<UpdatePerformanceModeResponse> ADAPTER = new ProtoAdapter_UpdatePerformanceModeResponse();
    public static final Parcelable.Creator<UpdatePerformanceModeResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);
    private static final long serialVersionUID = 0;
    /**
     * These match the Builder's initial errNo and errTips, but the constructor does not fall back
     * to them when given null.
     */
    public static final ErrNo DEFAULT_ERR_NO = ErrNo.SUCCESS;
    public static final String DEFAULT_ERR_TIPS = "";
    /**
     * Field numbers 1 and 2 identify the fields in encoded bytes and must stay stable for existing
     * data.
     */
    @WireField(adapter = "edu.drariza.common.ErrNo#ADAPTER", tag = 1)
    public final ErrNo err_no;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String err_tips;

    private static final class ProtoAdapter_UpdatePerformanceModeResponse extends ProtoAdapter<UpdatePerformanceModeResponse> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_UpdatePerformanceModeResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, UpdatePerformanceModeResponse.class);
        }

        @Override
        public int encodedSize(UpdatePerformanceModeResponse updatePerformanceModeResponse) {
            // Delegates to sizeOf so a proxied size is honoured here as well.
            return sizeOf(updatePerformanceModeResponse);
        }

        public int sizeOf(UpdatePerformanceModeResponse updatePerformanceModeResponse) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{updatePerformanceModeResponse}, this, changeQuickRedirect, false, 13554);
            // Sums the tagged sizes of err_no and err_tips with the raw unknown-field length, and
            // Wire sizes a null field as 0. This total must equal the bytes that encode writes.
            return proxy.isSupported ? ((Integer) proxy.result).intValue() : ErrNo.ADAPTER.encodedSizeWithTag(1, updatePerformanceModeResponse.err_no) + ProtoAdapter.STRING.encodedSizeWithTag(2, updatePerformanceModeResponse.err_tips) + updatePerformanceModeResponse.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, UpdatePerformanceModeResponse updatePerformanceModeResponse) throws IOException {
            if (PatchProxy.proxy(new Object[]{protoWriter, updatePerformanceModeResponse}, this, changeQuickRedirect, false, 13555).isSupported) {
                return;
            }
            ErrNo.ADAPTER.encodeWithTag(protoWriter, 1, updatePerformanceModeResponse.err_no);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, updatePerformanceModeResponse.err_tips);
            // Unknown bytes are appended after the known fields without change, keeping fields
            // added elsewhere intact through a decode and re-encode.
            protoWriter.writeBytes(updatePerformanceModeResponse.unknownFields());
        }

        public UpdatePerformanceModeResponse decode(ProtoReader protoReader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 13556);
            if (proxy.isSupported) {
                return (UpdatePerformanceModeResponse) proxy.result;
            }
            Builder builder = new Builder();
            // The value from beginMessage is needed at the end to close the message and read its
            // unknown fields.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag returns -1 once the message is exhausted, which ends the loop.
                if (nextTag != -1) {
                    if (nextTag != 1) {
                        if (nextTag != 2) {
                            // Tags other than 1 and 2 are left to the reader, which stores them as
                            // unknown fields.
                            protoReader.readUnknownField(nextTag);
                        } else {
                            builder.setErrTips(ProtoAdapter.STRING.decode(protoReader));
                        }
                    } else {
                        try {
                            builder.setErrNo(ErrNo.ADAPTER.decode(protoReader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An error number with no ErrNo constant is not set on the builder, so
                            // errNo keeps its default, normally SUCCESS. The raw number is kept as
                            // a varint unknown field under tag 1 and is written back out on
                            // re-encode.
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf(e.value));
                        }
                    }
                } else {
                    // Fields missing from the input keep the Builder's defaults, so err_no becomes
                    // SUCCESS and err_tips becomes "" instead of null.
                    builder.addUnknownFields(protoReader.endMessageAndGetUnknownFields(beginMessage));
                    return builder.buildResponse();
                }
            }
        }

        public UpdatePerformanceModeResponse redact(UpdatePerformanceModeResponse updatePerformanceModeResponse) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{updatePerformanceModeResponse}, this, changeQuickRedirect, false, 13557);
            if (proxy.isSupported) {
                return (UpdatePerformanceModeResponse) proxy.result;
            }
            // Clears only the unknown fields; err_no and err_tips are kept as they are.
            Builder builder = updatePerformanceModeResponse.toBuilder();
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }

    @Override // com.squareup.wire.Message
    public Message.Builder newBuilder() {
        return toBuilder();
    }

    /**
     * Values are stored as passed, null included; the superclass holds the unknown bytes.
     */
    public UpdatePerformanceModeResponse(ErrNo errNo, String errTips, ByteString byteString) {
        super(ADAPTER, byteString);
        this.err_no = errNo;
        this.err_tips = errTips;
    }

    public Builder toBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13549);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        }
        Builder builder = new Builder();
        builder.errNo = this.err_no;
        builder.errTips = this.err_tips;
        // With unknown fields carried over, rebuilding from toBuilder gives a message equal to the
        // original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13550);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UpdatePerformanceModeResponse)) {
            return false;
        }
        UpdatePerformanceModeResponse updatePerformanceModeResponse = (UpdatePerformanceModeResponse) obj;
        // Unknown fields take part in equality, and Internal.equals lets null match null.
        return unknownFields().equals(updatePerformanceModeResponse.unknownFields()) && Internal.equals(this.err_no, updatePerformanceModeResponse.err_no) && Internal.equals(this.err_tips, updatePerformanceModeResponse.err_tips);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13551);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A cached value of 0 means not yet computed, so a true hash of 0 is recomputed each time.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // The result is (u*37 + e)*37 + t, with 0 for a null field. For example, u=2, e=5, t=7
        // gives (74+5)*37+7 = 2930.
        int hashCode = unknownFields().hashCode() * 37;
        ErrNo errNo = this.err_no;
        int i2 = 0;
        int hashCode2 = (hashCode + (errNo != null ? errNo.hashCode() : 0)) * 37;
        String str = this.err_tips;
        if (str != null) {
            i2 = str.hashCode();
        }
        int i3 = hashCode2 + i2;
        this.hashCode = i3;
        return i3;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13552);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        if (this.err_no != null) {
            sb.append(", err_no=");
            sb.append(this.err_no);
        }
        if (this.err_tips != null) {
            sb.append(", err_tips=");
            sb.append(this.err_tips);
        }
        // The first two characters are replaced to drop the leading ", ", so err_no SUCCESS alone
        // prints UpdatePerformanceModeResponse{err_no=SUCCESS}. With both fields null the end
        // index is clamped to the empty length, giving UpdatePerformanceModeResponse{}.
        StringBuilder replace = sb.replace(0, 2, "UpdatePerformanceModeResponse{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * New builders start from SUCCESS and "", which are also the values a decode leaves for
         * absent tags.
         */
        public ErrNo errNo = ErrNo.SUCCESS;
        public String errTips = "";

        public Builder setErrNo(ErrNo errNo) {
            this.errNo = errNo;
            return this;
        }

        public Builder setErrTips(String errTips) {
            this.errTips = errTips;
            return this;
        }

        public UpdatePerformanceModeResponse buildResponse() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 13553);
            if (proxy.isSupported) {
                return (UpdatePerformanceModeResponse) proxy.result;
            }
            // buildUnknownFields returns the unknown fields collected on this builder and passes
            // them to the new message.
            return new UpdatePerformanceModeResponse(this.errNo, this.errTips, super.buildUnknownFields());
        }

        @Override // com.squareup.wire.Message.Builder
        public Message build() {
            return buildResponse();
        }
    }
}
