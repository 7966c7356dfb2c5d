/*
 * Defines a Wire protobuf message with one optional string, room_id, at tag 1, for use on Android.
 * The nested Builder collects the value, and build() turns it into an immutable message. The
 * private adapter turns messages into bytes and back, decoding through a fresh Builder, and the
 * Parcelable CREATOR is built on that adapter. Bytes for tags the adapter does not know are kept
 * as unknown fields, written back on encode, and counted in equals and hashCode. Each overridden
 * method first asks PatchProxy, and when the result isSupported it returns that result instead of
 * running its own body.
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

public final class GetReviewTextClickerAnswerRequest extends AndroidMessage<GetReviewTextClickerAnswerRequest, GetReviewTextClickerAnswerRequest.Builder> {
    /**
     * Shared codec for this type. It is set once in the static block and passed to every instance
     * through the superclass constructor.
     */
    public static final ProtoAdapter<GetReviewTextClickerAnswerRequest> ADAPTER;
    /**
     * Lets the message cross Android Parcel boundaries by encoding it with ADAPTER.
     */
    public static final Parcelable.Creator<GetReviewTextClickerAnswerRequest> CREATOR;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String DEFAULT_ROOM_ID = "";
    private static final long serialVersionUID = 0;
    /**
     * Written as tag 1. A null value means the field is absent: encodeWithTag writes nothing for
     * it and encodedSizeWithTag counts zero.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String room_id;

    /**
     * Mutable staging object. Its setters return this so calls can be chained, and build()
     * combines the current values with any unknown fields gathered so far.
     */
    public static final class Builder extends Message.Builder<GetReviewTextClickerAnswerRequest, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Starts with the same value as DEFAULT_ROOM_ID, so a message built without calling
         * room_id() carries that value rather than null.
         */
        public String room_id = "";

        /**
         * Accepts null, which gives a message whose room_id is left off the wire and out of
         * toString.
         */
        public Builder room_id(String room_id) {
            this.room_id = room_id;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public GetReviewTextClickerAnswerRequest build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12147);
            if (proxy.isSupported) {
                return (GetReviewTextClickerAnswerRequest) proxy.result;
            }
            return new GetReviewTextClickerAnswerRequest(this.room_id, super.buildUnknownFields());
        }
    }

    /**
     * Uses LENGTH_DELIMITED because the message is embedded in a parent as a run of bytes prefixed
     * by its size. Its encodedSize, encode and decode must all handle the same tags, so a new
     * field has to be added to each of them.
     */
    private static final class ProtoAdapter_GetReviewTextClickerAnswerRequest extends ProtoAdapter<GetReviewTextClickerAnswerRequest> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_GetReviewTextClickerAnswerRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetReviewTextClickerAnswerRequest.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(GetReviewTextClickerAnswerRequest getReviewTextClickerAnswerRequest) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{getReviewTextClickerAnswerRequest}, this, changeQuickRedirect, false, 12148);
            // The size is the tagged room_id bytes (zero when null) plus the raw unknown bytes. It
            // must match exactly what encode writes, or length prefixes in an enclosing message
            // would be wrong.
            return proxy.isSupported ? ((Integer) proxy.result).intValue() : ProtoAdapter.STRING.encodedSizeWithTag(1, getReviewTextClickerAnswerRequest.room_id) + getReviewTextClickerAnswerRequest.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, GetReviewTextClickerAnswerRequest getReviewTextClickerAnswerRequest) throws IOException {
            if (PatchProxy.proxy(new Object[]{protoWriter, getReviewTextClickerAnswerRequest}, this, changeQuickRedirect, false, 12149).isSupported) {
                return;
            }
            // Writes the known field first and then copies the unknown bytes as they are, so
            // fields from a newer schema survive a decode and re-encode.
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, getReviewTextClickerAnswerRequest.room_id);
            protoWriter.writeBytes(getReviewTextClickerAnswerRequest.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public GetReviewTextClickerAnswerRequest decode(ProtoReader protoReader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 12150);
            if (proxy.isSupported) {
                return (GetReviewTextClickerAnswerRequest) proxy.result;
            }
            Builder builder = new Builder();
            // The token returned here is needed by endMessageAndGetUnknownFields to close this
            // same message and return the skipped fields.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag returns -1 once this message's bytes are used up, which ends the loop.
                if (nextTag != -1) {
                    if (nextTag != 1) {
                        // Any other tag is stored rather than dropped. If tag 1 appears twice, the
                        // later value replaces the earlier one through the setter.
                        protoReader.readUnknownField(nextTag);
                    } else {
                        builder.room_id(ProtoAdapter.STRING.decode(protoReader));
                    }
                } else {
                    builder.addUnknownFields(protoReader.endMessageAndGetUnknownFields(beginMessage));
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public GetReviewTextClickerAnswerRequest redact(GetReviewTextClickerAnswerRequest getReviewTextClickerAnswerRequest) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{getReviewTextClickerAnswerRequest}, this, changeQuickRedirect, false, 12151);
            if (proxy.isSupported) {
                return (GetReviewTextClickerAnswerRequest) proxy.result;
            }
            // No field is marked redacted, so room_id is copied unchanged and only the unknown
            // fields are removed.
            Builder newBuilder = getReviewTextClickerAnswerRequest.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    static {
        // ADAPTER must be assigned before any instance is constructed, because the constructor
        // passes it to the superclass. It must also come before CREATOR, which is built from it.
        ProtoAdapter<GetReviewTextClickerAnswerRequest> newMessageAdapter = new ProtoAdapter_GetReviewTextClickerAnswerRequest();
        ADAPTER = newMessageAdapter;
        CREATOR = AndroidMessage.newCreator(newMessageAdapter);
    }

    /**
     * Convenience constructor with no unknown fields. Neither constructor checks room_id for null,
     * and neither applies the Builder default.
     */
    public GetReviewTextClickerAnswerRequest(String str) {
        this(str, ByteString.EMPTY);
    }

    /**
     * The ByteString becomes unknownFields(), which encode writes back out and equals compares.
     */
    public GetReviewTextClickerAnswerRequest(String str, ByteString byteString) {
        super(ADAPTER, byteString);
        this.room_id = str;
    }

    @Override // com.squareup.wire.AndroidMessage, com.squareup.wire.Message
    public Builder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12143);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        }
        // Copies the current value and unknown fields into a fresh Builder, so edits made there
        // leave this immutable message untouched.
        Builder builder = new Builder();
        builder.room_id = this.room_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message, java.lang.Object
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12144);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetReviewTextClickerAnswerRequest)) {
            return false;
        }
        GetReviewTextClickerAnswerRequest getReviewTextClickerAnswerRequest = (GetReviewTextClickerAnswerRequest) obj;
        // Unknown bytes count toward equality. Two requests with the same room_id but different
        // unknown fields are therefore not equal.
        return unknownFields().equals(getReviewTextClickerAnswerRequest.unknownFields()) && Internal.equals(this.room_id, getReviewTextClickerAnswerRequest.room_id);
    }

    @Override // com.squareup.wire.Message, java.lang.Object
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12145);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Caches the hash in the inherited field and uses 0 to mean not yet computed. A hash that
        // really is 0 is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // For an unknown-field hash u and a room_id hash r, the result is 37u + r, with a null
        // room_id counting as 0. Overflow wraps as ordinary int arithmetic.
        int hashCode = (unknownFields().hashCode() * 37) + (this.room_id != null ? this.room_id.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override // java.lang.Object
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12146);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Each present field is written with a leading ", ", and the first two characters are then
        // replaced by the class prefix. For example, room_id "r1" gives ", room_id=r1", which
        // becomes "GetReviewTextClickerAnswerRequest{room_id=r1}". When room_id is null the buffer
        // is empty, replace clamps its end to the length, and the result is
        // "GetReviewTextClickerAnswerRequest{}".
        StringBuilder sb = new StringBuilder();
        if (this.room_id != null) {
            sb.append(", room_id=");
            sb.append(this.room_id);
        }
        StringBuilder replace = sb.replace(0, 2, "GetReviewTextClickerAnswerRequest{");
        replace.append('}');
        return replace.toString();
    }
}
