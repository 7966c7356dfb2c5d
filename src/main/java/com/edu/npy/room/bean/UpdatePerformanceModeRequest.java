/*
 * Holds a request to change a user's performance mode in a room: a room id, a UserPerformanceMode
 * and a target uid, readable and writable as a Wire protobuf message and passable as an Android
 * Parcelable. ADAPTER writes tags 1 to 3 and then any unknown bytes, and it decodes by filling a
 * Builder and calling buildRequest. To change a message, call toBuilder, set values and build
 * again. Each method that calls PatchProxy.proxy returns the proxy's result whenever isSupported
 * is set, and otherwise runs its own body.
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

import edu.drariza.common.UserPerformanceMode;

import java.io.IOException;

import okio.ByteString;

public final class UpdatePerformanceModeRequest extends AndroidMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ADAPTER must be declared before CREATOR, because static initializers run in textual order
     * and newCreator would otherwise receive null.
     */
    public static final ProtoAdapter<UpdatePerformanceModeRequest> ADAPTER = new ProtoAdapter_UpdatePerformanceModeRequest();
    public static final Parcelable.Creator<UpdatePerformanceModeRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);
    private static final long serialVersionUID = 0;
    /**
     * These defaults equal the Builder's starting values, but the constructor does not apply them,
     * so a directly constructed message may hold nulls.
     */
    public static final String DEFAULT_ROOM_ID = "";
    public static final UserPerformanceMode DEFAULT_USER_PERFORMANCE_MODE = UserPerformanceMode.UserPerformanceModeNormal;
    public static final String DEFAULT_TARGET_UID = "";
    /**
     * Tags 1 to 3 are what goes on the wire, so changing a tag breaks compatibility with bytes
     * written under the old numbering.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String room_id;
    @WireField(adapter = "edu.drariza.common.UserPerformanceMode#ADAPTER", tag = 2)
    public final UserPerformanceMode user_performance_mode;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String target_uid;

    /**
     * Declared LENGTH_DELIMITED so that when this message is nested in another, it is written with
     * a length prefix.
     */
    private static final class ProtoAdapter_UpdatePerformanceModeRequest extends ProtoAdapter<UpdatePerformanceModeRequest> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_UpdatePerformanceModeRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, UpdatePerformanceModeRequest.class);
        }

        @Override
        public int encodedSize(UpdatePerformanceModeRequest updatePerformanceModeRequest) {
            // Routes through sizeOf so that a proxied sizeOf result is also used for encodedSize.
            return sizeOf(updatePerformanceModeRequest);
        }

        public int sizeOf(UpdatePerformanceModeRequest updatePerformanceModeRequest) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{updatePerformanceModeRequest}, this, changeQuickRedirect, false, 13545);
            // Adds each field's tagged size to the raw unknown-field bytes, and Wire counts a null
            // field as 0. This sum must match what encode writes, or length prefixes in enclosing
            // messages will be wrong.
            return proxy.isSupported ? ((Integer) proxy.result).intValue() : ProtoAdapter.STRING.encodedSizeWithTag(1, updatePerformanceModeRequest.room_id) + UserPerformanceMode.ADAPTER.encodedSizeWithTag(2, updatePerformanceModeRequest.user_performance_mode) + ProtoAdapter.STRING.encodedSizeWithTag(3, updatePerformanceModeRequest.target_uid) + updatePerformanceModeRequest.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, UpdatePerformanceModeRequest updatePerformanceModeRequest) throws IOException {
            if (PatchProxy.proxy(new Object[]{protoWriter, updatePerformanceModeRequest}, this, changeQuickRedirect, false, 13546).isSupported) {
                return;
            }
            // Fields are written in tag order, and the unknown bytes go last and unchanged, so
            // fields this class does not know survive a decode and re-encode.
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, updatePerformanceModeRequest.room_id);
            UserPerformanceMode.ADAPTER.encodeWithTag(protoWriter, 2, updatePerformanceModeRequest.user_performance_mode);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, updatePerformanceModeRequest.target_uid);
            protoWriter.writeBytes(updatePerformanceModeRequest.unknownFields());
        }

        public UpdatePerformanceModeRequest decode(ProtoReader protoReader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 13547);
            if (proxy.isSupported) {
                return (UpdatePerformanceModeRequest) proxy.result;
            }
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessageAndGetUnknownFields to
            // close the same message.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // A tag of -1 means the message has no more fields.
                if (nextTag != -1) {
                    if (nextTag != 1) {
                        if (nextTag != 2) {
                            if (nextTag != 3) {
                                // Unrecognised tags are buffered by the reader and collected when
                                // the message ends.
                                protoReader.readUnknownField(nextTag);
                            } else {
                                builder.setTargetUid(ProtoAdapter.STRING.decode(protoReader));
                            }
                        } else {
                            try {
                                builder.setUserPerformanceMode(UserPerformanceMode.ADAPTER.decode(protoReader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // A number with no UserPerformanceMode constant leaves the
                                // builder's mode unchanged, normally UserPerformanceModeNormal.
                                // The raw number is kept as a varint unknown field under tag 2, so
                                // it is written back out on re-encode.
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf(e.value));
                            }
                        }
                    } else {
                        // If a tag repeats in the stream, the later value overwrites the earlier
                        // one.
                        builder.setRoomId(ProtoAdapter.STRING.decode(protoReader));
                    }
                } else {
                    // Tags absent from the input keep the Builder's defaults, so a decoded message
                    // has "" and UserPerformanceModeNormal rather than null.
                    builder.addUnknownFields(protoReader.endMessageAndGetUnknownFields(beginMessage));
                    return builder.buildRequest();
                }
            }
        }

        public UpdatePerformanceModeRequest redact(UpdatePerformanceModeRequest updatePerformanceModeRequest) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{updatePerformanceModeRequest}, this, changeQuickRedirect, false, 13548);
            if (proxy.isSupported) {
                return (UpdatePerformanceModeRequest) proxy.result;
            }
            // Only unknown fields are dropped; room id, mode and target uid are passed through
            // unchanged.
            Builder builder = updatePerformanceModeRequest.toBuilder();
            builder.clearUnknownFields();
            return builder.buildRequest();
        }
    }

    @Override // com.squareup.wire.Message
    public Message.Builder newBuilder() {
        return toBuilder();
    }

    /**
     * Stores the arguments as given, nulls included; the superclass keeps the unknown-field bytes.
     */
    public UpdatePerformanceModeRequest(String roomId, UserPerformanceMode userPerformanceMode, String targetUid, ByteString byteString) {
        super(ADAPTER, byteString);
        this.room_id = roomId;
        this.user_performance_mode = userPerformanceMode;
        this.target_uid = targetUid;
    }

    public Builder toBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13540);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        }
        Builder builder = new Builder();
        builder.roomId = this.room_id;
        builder.userPerformanceMode = this.user_performance_mode;
        builder.targetUid = this.target_uid;
        // Copying the unknown fields means that toBuilder followed by buildRequest gives an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13541);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UpdatePerformanceModeRequest)) {
            return false;
        }
        UpdatePerformanceModeRequest updatePerformanceModeRequest = (UpdatePerformanceModeRequest) obj;
        // Internal.equals treats two nulls as equal. Because unknown fields are compared too, two
        // messages with the same three fields but different unknown bytes are not equal.
        return unknownFields().equals(updatePerformanceModeRequest.unknownFields()) && Internal.equals(this.room_id, updatePerformanceModeRequest.room_id) && Internal.equals(this.user_performance_mode, updatePerformanceModeRequest.user_performance_mode) && Internal.equals(this.target_uid, updatePerformanceModeRequest.target_uid);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13542);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that really is 0 is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // The result is ((u*37 + r)*37 + m)*37 + t, with 0 for a null field. For example, u=1,
        // r=2, m=3, t=4 gives ((37+2)*37+3)*37+4 = 53506.
        int hashCode = unknownFields().hashCode() * 37;
        String str = this.room_id;
        int i2 = 0;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 37;
        UserPerformanceMode userPerformanceMode = this.user_performance_mode;
        int hashCode3 = (hashCode2 + (userPerformanceMode != null ? userPerformanceMode.hashCode() : 0)) * 37;
        String str2 = this.target_uid;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        int i3 = hashCode3 + i2;
        this.hashCode = i3;
        return i3;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13543);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        if (this.room_id != null) {
            sb.append(", room_id=");
            sb.append(this.room_id);
        }
        if (this.user_performance_mode != null) {
            sb.append(", user_performance_mode=");
            sb.append(this.user_performance_mode);
        }
        if (this.target_uid != null) {
            sb.append(", target_uid=");
            sb.append(this.target_uid);
        }
        // Replacing the first two characters removes the ", " before the first field that was
        // printed, so room_id "r1" alone gives UpdatePerformanceModeRequest{room_id=r1}. If every
        // field is null the builder is empty, the end index is clamped, and the result is
        // UpdatePerformanceModeRequest{}.
        StringBuilder replace = sb.replace(0, 2, "UpdatePerformanceModeRequest{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * A fresh Builder starts at the declared defaults, and its setters accept null without
         * checking.
         */
        public String roomId = "";
        public UserPerformanceMode userPerformanceMode = UserPerformanceMode.UserPerformanceModeNormal;
        public String targetUid = "";

        public Builder setRoomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setUserPerformanceMode(UserPerformanceMode userPerformanceMode) {
            this.userPerformanceMode = userPerformanceMode;
            return this;
        }

        public Builder setTargetUid(String targetUid) {
            this.targetUid = targetUid;
            return this;
        }

        public UpdatePerformanceModeRequest buildRequest() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 13544);
            if (proxy.isSupported) {
                return (UpdatePerformanceModeRequest) proxy.result;
            }
            // buildUnknownFields gathers the unknown fields added through addUnknownField and
            // addUnknownFields.
            return new UpdatePerformanceModeRequest(this.roomId, this.userPerformanceMode, this.targetUid, super.buildUnknownFields());
        }

        @Override // com.squareup.wire.Message.Builder
        public Message build() {
            return buildRequest();
        }
    }
}
