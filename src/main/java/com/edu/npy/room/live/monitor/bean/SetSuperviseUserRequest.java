/*
 * Carries a room id and a supervice_user_id string as an immutable Wire protobuf message on tags 1
 * and 2, which CREATOR also lets pass through Android Parcels. Builder.build and the nested
 * adapter's decode both produce instances. encode and encodedSize cover the same two tags in order
 * and append any unknown bytes kept from decoding. Each overridden method first hands the call to
 * PatchProxy with the static changeQuickRedirect and uses the proxy's result when it reports
 * support.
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

import java.io.IOException;

import okio.ByteString;

/**
 * 指定监课的学生
 *
 */
public final class SetSuperviseUserRequest extends AndroidMessage<SetSuperviseUserRequest, SetSuperviseUserRequest.Builder> {
    /**
     * Declared before CREATOR because static initializers run in textual order and newCreator
     * needs a non-null adapter.
     */
    public static final ProtoAdapter<SetSuperviseUserRequest> ADAPTER = new SetSuperviseUserRequest.ProtoAdapter_SetSuperviseUserRequest();

    public static final Parcelable.Creator<SetSuperviseUserRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

    /**
     * These empty-string defaults match the Builder's starting values. The constructors do not
     * substitute them for null.
     */
    public static final String DEFAULT_ROOM_ID = "";

    public static final String DEFAULT_SUPERVICE_USER_ID = "";

    private static final long serialVersionUID = 0L;

    public static ChangeQuickRedirect changeQuickRedirect;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String room_id;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    public final String supervice_user_id;

    /**
     * Passes ByteString.EMPTY, so a request made by hand carries no unknown bytes.
     */
    public SetSuperviseUserRequest(String room_id, String supervice_user_id) {
        this(room_id, supervice_user_id, ByteString.EMPTY);
    }

    public SetSuperviseUserRequest(String room_id, String supervice_user_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.room_id = room_id;
        this.supervice_user_id = supervice_user_id;
    }

    @Override
    public SetSuperviseUserRequest.Builder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15244);
        if (proxy.isSupported) {
            return (SetSuperviseUserRequest.Builder) proxy.result;
        }
        SetSuperviseUserRequest.Builder builder = new SetSuperviseUserRequest.Builder();
        builder.room_id = this.room_id;
        builder.supervice_user_id = this.supervice_user_id;
        // Unknown fields are carried over, so a request rebuilt from this builder still re-encodes
        // tags this class does not model.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 15245);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof SetSuperviseUserRequest)) {
            return false;
        }
        SetSuperviseUserRequest request = (SetSuperviseUserRequest) other;
        // Unknown bytes are compared before the two ids, so requests with equal ids but different
        // unrecognised content compare unequal.
        return !this.unknownFields().equals(request.unknownFields()) ? false : (!Internal.equals(this.room_id, request.room_id) ? false : Internal.equals(this.supervice_user_id, request.supervice_user_id));

    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15246);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int result = this.hashCode;
        // 0 marks the cached hash as not yet computed, so a request whose hash is genuinely 0 is
        // recomputed on each call.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            byte zero = 0;
            String field = this.room_id;
            int roomIdHash;
            if (field != null) {
                roomIdHash = field.hashCode();
            } else {
                roomIdHash = 0;
            }

            field = this.supervice_user_id;
            int superviceUserIdHash = zero;
            if (field != null) {
                superviceUserIdHash = field.hashCode();
            }

            // For example, room_id "a" (hash 97), supervice_user_id null and unknown-fields hash u
            // give (u*37 + 97)*37 + 0 = 1369u + 3589, wrapping on int overflow.
            result = (result * 37 + roomIdHash) * 37 + superviceUserIdHash;
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15247);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Each non-null id is appended with a leading ", ", which the replace below turns into the
        // opening of the output.
        StringBuilder builder = new StringBuilder();
        if (this.room_id != null) {
            builder.append(", room_id=");
            builder.append(this.room_id);
        }
        if (this.supervice_user_id != null) {
            builder.append(", supervice_user_id=");
            builder.append(this.supervice_user_id);
        }
        // With room_id "r1" and supervice_user_id "u2", the buffer ", room_id=r1,
        // supervice_user_id=u2" becomes SetSuperviseUserRequest{room_id=r1, supervice_user_id=u2}.
        // If both are null, the empty buffer yields SetSuperviseUserRequest{}.
        StringBuilder result = builder.replace(0, 2, "SetSuperviseUserRequest{");
        result.append('}');
        return result.toString();
    }

    private static final class ProtoAdapter_SetSuperviseUserRequest extends ProtoAdapter<SetSuperviseUserRequest> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_SetSuperviseUserRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SetSuperviseUserRequest.class);
        }

        @Override
        public int encodedSize(SetSuperviseUserRequest value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15249);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            } else {
                // Must match encode byte for byte: the two string fields plus the retained unknown
                // bytes.
                return ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
                        + ProtoAdapter.STRING.encodedSizeWithTag(2, value.supervice_user_id)
                        + value.unknownFields().size();
            }
        }

        @Override
        public void encode(ProtoWriter writer, SetSuperviseUserRequest value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 15250).isSupported) {
                return;
            }

            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.supervice_user_id);
            // Unknown bytes are written after both ids, in the same order encodedSize counts them.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SetSuperviseUserRequest decode(ProtoReader reader) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 15251);
            if (result.isSupported) {
                return (SetSuperviseUserRequest) result.result;
            }
            SetSuperviseUserRequest.Builder builder = new SetSuperviseUserRequest.Builder();
            long token = reader.beginMessage();
            while (true) {
                // -1 signals the end of this message. Only then are the tags skipped in the
                // default branch gathered and attached as unknown fields.
                int tag = reader.nextTag();
                if (tag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }

                // A tag seen twice overwrites the earlier value, so the last occurrence wins.
                switch(tag) {
                    case 1:
                        builder.room_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.supervice_user_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        reader.readUnknownField(tag);
                        break;
                }
            }
        }

        @Override
        public SetSuperviseUserRequest redact(SetSuperviseUserRequest value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15252);
            if (proxy.isSupported) {
                return (SetSuperviseUserRequest) proxy.result;
            } else {
                // Neither id is redacted; only the unknown fields are dropped.
                SetSuperviseUserRequest.Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    public static final class Builder extends Message.Builder<SetSuperviseUserRequest, SetSuperviseUserRequest.Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String room_id;

        public String supervice_user_id;

        /**
         * Starting from "" means a request built without calling the setters holds empty strings
         * rather than null, so toString lists both ids.
         */
        public Builder() {
            this.room_id = "";
            this.supervice_user_id = "";
        }

        public SetSuperviseUserRequest.Builder room_id(String room_id) {
            this.room_id = room_id;
            return this;
        }

        public SetSuperviseUserRequest.Builder supervice_user_id(String supervice_user_id) {
            this.supervice_user_id = supervice_user_id;
            return this;
        }

        @Override
        public SetSuperviseUserRequest build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15248);
            // buildUnknownFields supplies the bytes gathered by decode or copied in by newBuilder,
            // or none for a fresh builder.
            return proxy.isSupported ? (SetSuperviseUserRequest) proxy.result : new SetSuperviseUserRequest(this.room_id, this.supervice_user_id, this.buildUnknownFields());
        }
    }
}
