/*
 * Carries a room identifier (room_id, tag 1) and a nested UserLocalInfo message (local_info, tag
 * 2) as an immutable Wire protobuf message, which can also be passed between Android components as
 * a Parcelable through CREATOR. Builder starts room_id at an empty string and local_info at null,
 * and newBuilder() copies a message back into a Builder for changes. The nested adapter converts
 * to and from bytes, hands local_info to UserLocalInfo.ADAPTER and keeps unrecognised tags as
 * unknown fields. Apart from constructors and builder setters, each method first calls
 * PatchProxy.proxy and returns that result instead when it reports isSupported.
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

import edu.drariza.common.UserLocalInfo;

import java.io.IOException;

import okio.ByteString;

public final class UploadUserLocalInfoRequest extends AndroidMessage<UploadUserLocalInfoRequest, UploadUserLocalInfoRequest.Builder> {
    public static final ProtoAdapter<UploadUserLocalInfoRequest> ADAPTER;
    public static final Parcelable.Creator<UploadUserLocalInfoRequest> CREATOR;
    public static final String DEFAULT_ROOM_ID = "";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 0;
    /**
     * Declared before room_id but carries tag 2; encode and encodedSize follow tag order, not
     * declaration order.
     */
    @WireField(
            adapter = "edu.drariza.common.UserLocalInfo#ADAPTER",
            tag = 2
    )
    public final UserLocalInfo local_info;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String room_id;

    public UploadUserLocalInfoRequest(String room_id, UserLocalInfo local_info) {
        this(room_id, local_info, ByteString.EMPTY);
    }

    /**
     * No defaults are applied here: a null room_id or local_info is stored as given, unlike the
     * Builder's empty-string room_id.
     */
    public UploadUserLocalInfoRequest(String room_id, UserLocalInfo local_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.room_id = room_id;
        this.local_info = local_info;
    }

    public UploadUserLocalInfoRequest.Builder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15262);
        if (proxy.isSupported) {
            return (UploadUserLocalInfoRequest.Builder) proxy.result;
        } else {
            UploadUserLocalInfoRequest.Builder builder = new UploadUserLocalInfoRequest.Builder();
            builder.room_id = this.room_id;
            // The builder receives the same UserLocalInfo instance, not a copy.
            builder.local_info = this.local_info;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }
    }

    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 15263);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof UploadUserLocalInfoRequest)) {
            return false;
        } else {
            UploadUserLocalInfoRequest o = (UploadUserLocalInfoRequest) other;
            // Compares unknown fields, then room_id, then local_info, stopping at the first
            // difference; local_info relies on UserLocalInfo's own equals.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.room_id, o.room_id) ? false : Internal.equals(this.local_info, o.local_info));
        }
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15264);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        } else {
            // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed,
            // and is built as (U*37+R)*37+L from the unknown-field, room_id and local_info hashes,
            // with null counting as 0.
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + (this.room_id != null ? this.room_id.hashCode() : 0);
                result = result * 37 + (this.local_info != null ? this.local_info.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15265);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            // The leading ", " of the first present field is swapped for the class name below, so
            // room_id "r1" with a null local_info prints UploadUserLocalInfoRequest{room_id=r1}.
            StringBuilder builder = new StringBuilder();
            if (this.room_id != null) {
                builder.append(", room_id=").append(this.room_id);
            }

            if (this.local_info != null) {
                builder.append(", local_info=").append(this.local_info);
            }

            return builder.replace(0, 2, "UploadUserLocalInfoRequest{").append('}').toString();
        }
    }

    static {
        // CREATOR is made from ADAPTER, so ADAPTER is assigned first.
        ADAPTER = new ProtoAdapter_UploadUserLocalInfoRequest();
        CREATOR = AndroidMessage.newCreator(ADAPTER);
    }

    public static final class Builder extends Message.Builder<UploadUserLocalInfoRequest, UploadUserLocalInfoRequest.Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public UserLocalInfo local_info;
        public String room_id;

        public Builder() {
            // local_info has no default and stays null unless set, so a message decoded without
            // tag 2 holds a null local_info.
            this.room_id = "";
        }

        public UploadUserLocalInfoRequest.Builder room_id(String room_id) {
            this.room_id = room_id;
            return this;
        }

        public UploadUserLocalInfoRequest.Builder local_info(UserLocalInfo local_info) {
            this.local_info = local_info;
            return this;
        }

        public UploadUserLocalInfoRequest build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15266);
            // Unknown fields collected by decode are attached here.
            return proxy.isSupported ? (UploadUserLocalInfoRequest) proxy.result : new UploadUserLocalInfoRequest(this.room_id, this.local_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UploadUserLocalInfoRequest extends ProtoAdapter<UploadUserLocalInfoRequest> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_UploadUserLocalInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, UploadUserLocalInfoRequest.class);
        }

        public int encodedSize(UploadUserLocalInfoRequest value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15267);
            // Must match the bytes encode writes: room_id, then the nested local_info, then the
            // raw unknown bytes.
            return proxy.isSupported ? (Integer) proxy.result : ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id) + UserLocalInfo.ADAPTER.encodedSizeWithTag(2, value.local_info) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, UploadUserLocalInfoRequest value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 15268).isSupported) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
                UserLocalInfo.ADAPTER.encodeWithTag(writer, 2, value.local_info);
                // Unknown fields go last, as raw bytes that already hold their tags.
                writer.writeBytes(value.unknownFields());
            }
        }

        public UploadUserLocalInfoRequest decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 15269);
            if (proxy.isSupported) {
                return (UploadUserLocalInfoRequest) proxy.result;
            } else {
                UploadUserLocalInfoRequest.Builder builder = new UploadUserLocalInfoRequest.Builder();
                // The token must be passed back to endMessageAndGetUnknownFields once tag -1
                // signals the end of this message.
                long token = reader.beginMessage();

                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            // Neither field is an enum, so no enum handling is needed here; a
                            // repeated tag overwrites the earlier value.
                            builder.room_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            // Its own adapter decodes the nested message from the reader's current
                            // position.
                            builder.local_info(UserLocalInfo.ADAPTER.decode(reader));
                            break;
                        default:
                            // The reader keeps unrecognised tags and returns them with the unknown
                            // fields at the end.
                            reader.readUnknownField(tag);
                    }
                }
            }
        }

        public UploadUserLocalInfoRequest redact(UploadUserLocalInfoRequest value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15270);
            if (proxy.isSupported) {
                return (UploadUserLocalInfoRequest) proxy.result;
            } else {
                UploadUserLocalInfoRequest.Builder builder = value.newBuilder();
                // Redaction recurses into local_info through its adapter and is skipped when
                // local_info is absent.
                if (builder.local_info != null) {
                    builder.local_info = UserLocalInfo.ADAPTER.redact(builder.local_info);
                }

                // Unknown fields are then dropped before the copy is rebuilt, while room_id passes
                // through unchanged.
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
