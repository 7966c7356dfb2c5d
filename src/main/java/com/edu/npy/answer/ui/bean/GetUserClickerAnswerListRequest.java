/*
 * Builds, compares, prints and converts to and from protobuf bytes a request message with three
 * string fields: room_id, clicker_id and target_uid. Instances are immutable. The nested Builder
 * collects field values and build() creates the message, while the nested adapter turns the
 * message into bytes and back using tags 1, 2 and 3. Each method with logic first calls
 * PatchProxy.proxy with changeQuickRedirect and a fixed id, and returns that result instead of
 * running its own body when it reports isSupported. Unknown fields read from the wire are kept
 * alongside the known ones, so they survive re-encoding.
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

public final class GetUserClickerAnswerListRequest extends AndroidMessage<GetUserClickerAnswerListRequest, GetUserClickerAnswerListRequest.Builder> {
    /**
     * Single adapter used for encoding, decoding and as the codec behind CREATOR. It is assigned
     * in the static block.
     */
    public static final ProtoAdapter<GetUserClickerAnswerListRequest> ADAPTER;

    /**
     * Lets the message travel in an Android Parcel. It is built from ADAPTER, so parcelling goes
     * through the same protobuf bytes.
     */
    public static final Parcelable.Creator<GetUserClickerAnswerListRequest> CREATOR;

    public static ChangeQuickRedirect changeQuickRedirect; // 动态补丁
    private static final long serialVersionUID = 0L; // 序列化版本号

    public static final String DEFAULT_ROOM_ID = "";// 房间号

    public static final String DEFAULT_CLICKER_ID = "";// 互动题id

    public static final String DEFAULT_TARGET_UID = ""; // 查询用户的uid

    /**
     * The tag numbers here must match those used in the adapter's encode, encodedSize and decode.
     * Changing one side alone breaks compatibility with already encoded data.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String room_id;  // 房间号

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String clicker_id; // 互动题id

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String target_uid; // 查询用户的uid

    /**
     * Convenience constructor with no unknown fields. It accepts nulls, unlike the Builder, which
     * defaults each field to an empty string.
     */
    public GetUserClickerAnswerListRequest(String room_id, String clicker_id, String target_uid) {
        this(room_id, clicker_id, target_uid, ByteString.EMPTY);
    }

    /**
     * Builder.build and decode both end in this constructor. unknownFields goes to the superclass,
     * which exposes it through unknownFields().
     */
    public GetUserClickerAnswerListRequest(String room_id, String clicker_id, String target_uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.room_id = room_id;
        this.clicker_id = clicker_id;
        this.target_uid = target_uid;
    }


    /**
     * Copies the three fields and the unknown fields into a fresh Builder, so calling build() on
     * an unmodified builder gives an equal message.
     */
    public GetUserClickerAnswerListRequest.Builder newBuilder() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12161);
        if (patchProxyResult.isSupported) {
            return (GetUserClickerAnswerListRequest.Builder) patchProxyResult.result;
        } else {
            GetUserClickerAnswerListRequest.Builder builder = new GetUserClickerAnswerListRequest.Builder();
            builder.room_id = this.room_id;
            builder.target_uid = this.target_uid;
            builder.clicker_id = this.clicker_id;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }
    }

    /**
     * Two messages are equal only if their unknown fields also match. A message decoded from bytes
     * with an extra tag differs from one built from the same three strings.
     */
    public boolean equals(Object other) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 12162);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof GetUserClickerAnswerListRequest)) {
            return false;
        } else {
            GetUserClickerAnswerListRequest o = (GetUserClickerAnswerListRequest) other;
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.room_id, o.room_id) && Internal.equals(this.clicker_id, o.clicker_id) && Internal.equals(this.target_uid, o.target_uid);
        }
    }

    public int hashCode() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12163);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        } else {
            // The hash is cached in the inherited hashCode field, where 0 means not yet computed.
            // A result that happens to be 0 is therefore recomputed on every call.
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                // Combines the values with the multiplier 37, and a null field adds 0.
                result = result * 37 + (this.room_id != null ? this.room_id.hashCode() : 0);
                result = result * 37 + (this.clicker_id != null ? this.clicker_id.hashCode() : 0);
                result = result * 37 + (this.target_uid != null ? this.target_uid.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }
    }

    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12164);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        } else {
            StringBuilder builder = new StringBuilder();
            if (this.room_id != null) {
                builder.append(", room_id=").append(this.room_id);
            }

            if (this.clicker_id != null) {
                builder.append(", clicker_id=").append(this.clicker_id);
            }

            if (this.target_uid != null) {
                builder.append(", target_uid=").append(this.target_uid);
            }

            // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the
            // first separator for the class name. For example, with only room_id "r1" set, ",
            // room_id=r1" becomes "GetUserClickerAnswerListRequest{room_id=r1}". With all fields
            // null the buffer is empty, the end of the replace is clamped to length 0, and the
            // result is "GetUserClickerAnswerListRequest{}".
            return builder.replace(0, 2, "GetUserClickerAnswerListRequest{").append('}').toString();
        }
    }

    static {
        // ADAPTER must be assigned before CREATOR because newCreator takes it as its argument.
        ADAPTER = new GetUserClickerAnswerListRequest.ProtoAdapter_GetUserClickerAnswerListRequest();
        CREATOR = AndroidMessage.newCreator(ADAPTER);
    }

    /**
     * Protobuf codec for this message, which is length-delimited when nested in another message.
     */
    private static final class ProtoAdapter_GetUserClickerAnswerListRequest extends ProtoAdapter<GetUserClickerAnswerListRequest> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_GetUserClickerAnswerListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetUserClickerAnswerListRequest.class);
        }

        /**
         * The size is the three tagged string sizes plus the raw unknown-field bytes. It must stay
         * in step with what encode writes.
         */
        public int encodedSize(GetUserClickerAnswerListRequest value) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12166);
            return patchProxyResult.isSupported ? (Integer) patchProxyResult.result : ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.clicker_id) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.target_uid) + value.unknownFields().size();
        }

        /**
         * Fields are written in tag order, then the kept unknown bytes are appended unchanged.
         * When the patch result reports isSupported, nothing is written here.
         */
        public void encode(ProtoWriter writer, GetUserClickerAnswerListRequest value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 12167).isSupported) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.clicker_id);
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.target_uid);
                writer.writeBytes(value.unknownFields());
            }
        }

        /**
         * Starts from a Builder, so tags missing from the input keep the empty-string defaults
         * rather than null. A repeated tag overwrites the earlier value.
         */
        public GetUserClickerAnswerListRequest decode(ProtoReader reader) throws IOException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 12168);
            if (patchProxyResult.isSupported) {
                return (GetUserClickerAnswerListRequest) patchProxyResult.result;
            } else {
                GetUserClickerAnswerListRequest.Builder builder = new GetUserClickerAnswerListRequest.Builder();
                long token = reader.beginMessage();

                while (true) {
                    int tag;
                    // nextTag returns -1 at the end of this message's bytes, which ends the loop.
                    // The outer while(true) therefore runs exactly once.
                    while ((tag = reader.nextTag()) != -1) {
                        switch (tag) {
                            case 1:
                                builder.room_id(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 2:
                                builder.clicker_id(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 3:
                                builder.target_uid(ProtoAdapter.STRING.decode(reader));
                                break;
                            default:
                                // Unrecognised tags are not dropped. The reader keeps them and
                                // hands them back in endMessageAndGetUnknownFields.
                                reader.readUnknownField(tag);
                        }
                    }

                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }
            }
        }

        /**
         * Returns a copy with the unknown fields cleared. No field here is marked redacted, so the
         * three strings are kept as they are.
         */
        public GetUserClickerAnswerListRequest redact(GetUserClickerAnswerListRequest value) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12169);
            if (patchProxyResult.isSupported) {
                return (GetUserClickerAnswerListRequest) patchProxyResult.result;
            } else {
                GetUserClickerAnswerListRequest.Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Mutable holder for the three fields. Its setters return this for chaining and do no checks,
     * so null can still be set.
     */
    public static final class Builder extends Message.Builder<GetUserClickerAnswerListRequest, GetUserClickerAnswerListRequest.Builder> {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The empty-string defaults mirror the DEFAULT_ constants, so build() with no setters
         * called gives three empty strings, not nulls.
         */
        public String room_id = "";
        public String target_uid = "";
        public String clicker_id = "";

        public GetUserClickerAnswerListRequest.Builder room_id(String room_id) {
            this.room_id = room_id;
            return this;
        }

        public GetUserClickerAnswerListRequest.Builder target_uid(String target_uid) {
            this.target_uid = target_uid;
            return this;
        }


        public GetUserClickerAnswerListRequest.Builder clicker_id(String clicker_id) {
            this.clicker_id = clicker_id;
            return this;
        }

        /**
         * Passes the fields in constructor order (room_id, clicker_id, target_uid) together with
         * buildUnknownFields(), which holds anything added through addUnknownFields.
         */
        public GetUserClickerAnswerListRequest build() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12165);
            return patchProxyResult.isSupported ? (GetUserClickerAnswerListRequest) patchProxyResult.result : new GetUserClickerAnswerListRequest(this.room_id, this.clicker_id, this.target_uid, this.buildUnknownFields());
        }
    }
}
