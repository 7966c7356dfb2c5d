/*
 * Wire protobuf message with no declared fields, so an instance holds only the unknown-field bytes
 * it was decoded or built with. The nested adapter decodes bytes into an instance through a
 * Builder, writes those bytes back unchanged and reports their size. equals, hashCode and toString
 * all rest on the same unknown fields. Every method first asks PatchProxy whether a hot patch
 * handles it and, if so, returns the patch result instead of running its own body.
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

import java.io.IOException;

import okio.ByteString;

public final class GetViolationConfigRequest extends AndroidMessage<GetViolationConfigRequest, GetViolationConfigRequest.Builder> {
    /**
     * Single shared codec; CREATOR below is built from it, so it must be initialized first.
     */
    public static final ProtoAdapter<GetViolationConfigRequest> ADAPTER = new ProtoAdapter_GetViolationConfigRequest();
    /**
     * Parceling goes through ADAPTER, so a parcel carries the proto encoding rather than Java
     * fields.
     */
    public static final Parcelable.Creator<GetViolationConfigRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);
    private static final long serialVersionUID = 0L;
    public static ChangeQuickRedirect changeQuickRedirect;

    public GetViolationConfigRequest() {
        // With no fields to set, a fresh request is just an empty unknown-field buffer, and
        // encoding it yields zero bytes.
        this(ByteString.EMPTY);
    }

    public GetViolationConfigRequest(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    public Builder newBuilder() {
        return this.toBuilder();
    }

    public GetViolationConfigRequest.Builder toBuilder() {
        // The last argument is this method's own patch id; a supported patch result is cast to the
        // return type and used as is.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15695);
        if (proxy.isSupported) {
            return (GetViolationConfigRequest.Builder) proxy.result;
        } else {
            GetViolationConfigRequest.Builder builder = new GetViolationConfigRequest.Builder();
            // Unknown fields are the whole content, so carrying them over is what lets build()
            // reproduce an equal message.
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }
    }

    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 15696);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof GetViolationConfigRequest)) {
            return false;
        } else {
            GetViolationConfigRequest o = (GetViolationConfigRequest) other;
            // With no declared fields, two requests are equal exactly when their retained unknown
            // bytes match.
            return this.unknownFields().equals(o.unknownFields());
        }
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15697);
        return proxy.isSupported ? (Integer) proxy.result : this.unknownFields().hashCode();
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15698);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            StringBuilder builder = new StringBuilder();
            // The buffer is empty here, so replace has nothing to remove and simply inserts the
            // name; the result is always "GetViolationConfigRequest{}".
            builder.replace(0, 2, "GetViolationConfigRequest{");
            builder.append('}');
            return builder.toString();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetViolationConfigRequest, GetViolationConfigRequest.Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Builder() {
        }

        public GetViolationConfigRequest build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15699);
            // buildUnknownFields gathers whatever addUnknownFields collected, such as the bytes
            // kept by decode.
            return proxy.isSupported ? (GetViolationConfigRequest) proxy.result : new GetViolationConfigRequest(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetViolationConfigRequest extends ProtoAdapter<GetViolationConfigRequest> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_GetViolationConfigRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetViolationConfigRequest.class);
        }

        public int encodedSize(GetViolationConfigRequest value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15700);
            // Must agree with encode: both count only the unknown bytes, so 5 retained bytes give
            // a size of 5.
            return proxy.isSupported ? (Integer) proxy.result : value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetViolationConfigRequest value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 15701).isSupported) {
                writer.writeBytes(value.unknownFields());
            }
        }

        public GetViolationConfigRequest decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 15702);
            if (proxy.isSupported) {
                return (GetViolationConfigRequest) proxy.result;
            } else {
                GetViolationConfigRequest.Builder builder = new GetViolationConfigRequest.Builder();
                // The token marks where this message's length-delimited body ends and must be
                // passed back to endMessageAndGetUnknownFields.
                long token = reader.beginMessage();

                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    // Every tag is unknown to this message; reading it through readUnknownField
                    // keeps its bytes so they survive a decode and re-encode.
                    reader.readUnknownField(tag);
                }

                builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                return builder.build();
            }
        }

        public GetViolationConfigRequest redact(GetViolationConfigRequest value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15703);
            if (proxy.isSupported) {
                return (GetViolationConfigRequest) proxy.result;
            } else {
                GetViolationConfigRequest.Builder builder = value.toBuilder();
                // There are no fields to mask, so redaction only drops the unknown bytes, leaving
                // an empty request.
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
