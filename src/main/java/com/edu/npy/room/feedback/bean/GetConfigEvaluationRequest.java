/*
 * Request message carrying a room id string and an EvaluationType, encoded with Wire protobuf as
 * field 1 string and field 2 enum varint, and also passable as an Android Parcelable. Messages
 * come from the constructors or from the Builder, which starts from "" and EvaluationType_Unknown;
 * newBuilder copies a message back for editing. Decoding walks the tags through a Builder and
 * keeps unrecognised tags and enum numbers with no constant as unknown fields, so re-encoding
 * writes them out again. Most methods first ask PatchProxy, through changeQuickRedirect, for a
 * replacement result and return it when isSupported is true.
 */
package com.edu.npy.room.feedback.bean;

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

public final class GetConfigEvaluationRequest extends AndroidMessage<GetConfigEvaluationRequest, GetConfigEvaluationRequest.Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ProtoAdapter<GetConfigEvaluationRequest> ADAPTER = new ProtoAdapter_GetConfigEvaluationRequest();
    /**
     * Parcelling goes through ADAPTER, so a parcel holds the same bytes as the protobuf encoding.
     */
    public static final Parcelable.Creator<GetConfigEvaluationRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);
    /**
     * Matches the Builder default, so a decoded request lacking tag 2 gets EvaluationType_Unknown
     * rather than null.
     */
    public static final EvaluationType DEFAULT_EVALUATION_TYPE = EvaluationType.EvaluationType_Unknown;
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_ROOM_ID = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String room_id;

    /**
     * Encoded through EvaluationType.ADAPTER, which writes the constant's getValue number as a
     * varint.
     */
    @WireField(
            adapter = "com.edu.npy.room.feedback.bean.EvaluationType#ADAPTER",
            tag = 2
    )
    public final EvaluationType evaluation_type;

    public GetConfigEvaluationRequest(String room_id, EvaluationType evaluation_type) {
        this(room_id, evaluation_type, ByteString.EMPTY);
    }

    /**
     * unknownFields keeps raw bytes for tags this class does not handle, including enum numbers
     * that had no matching constant.
     */
    public GetConfigEvaluationRequest(String room_id, EvaluationType evaluation_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.room_id = room_id;
        this.evaluation_type = evaluation_type;
    }

    /**
     * Copies room_id, evaluation_type and the unknown fields, so build() on the result reproduces
     * an equal request.
     */
    public Builder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13684);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        } else {
            Builder builder = new Builder();
            builder.room_id = this.room_id;
            builder.evaluation_type = this.evaluation_type;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }
    }

    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 13685);
        if (proxy.isSupported) {
            return (boolean) ((Boolean) proxy.result);
        } else if (other == this) {
            return true;
        } else if (!(other instanceof GetConfigEvaluationRequest)) {
            return false;
        } else {
            GetConfigEvaluationRequest o = (GetConfigEvaluationRequest) other;
            // Unknown fields are compared too, so a request that kept an unmatched enum number
            // differs from one that did not, even when room_id and evaluation_type match.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.room_id, o.room_id) && Internal.equals(this.evaluation_type, o.evaluation_type);
        }
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13686);
        if (proxy.isSupported) {
            return (int) ((Integer) proxy.result);
        } else {
            // The result is cached in the inherited hashCode field, with 0 meaning not yet
            // computed. The enum part uses Enum.hashCode, which is identity-based, so the value
            // can differ between processes.
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + (this.room_id != null ? this.room_id.hashCode() : 0);
                result = result * 37 + (this.evaluation_type != null ? this.evaluation_type.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13687);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            // With room_id "r1" and EvaluationType_User this builds ", room_id=r1,
            // evaluation_type=EvaluationType_User", and replace turns it into
            // "GetConfigEvaluationRequest{room_id=r1, evaluation_type=EvaluationType_User}"; the
            // enum prints its constant name.
            StringBuilder builder = new StringBuilder();
            if (this.room_id != null) {
                builder.append(", room_id=");
                builder.append(this.room_id);
            }

            if (this.evaluation_type != null) {
                builder.append(", evaluation_type=");
                builder.append(this.evaluation_type);
            }

            return builder.replace(0, 2, "GetConfigEvaluationRequest{").append('}').toString();
        }
    }

    public static final class Builder extends Message.Builder<GetConfigEvaluationRequest, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String room_id;
        public EvaluationType evaluation_type;

        /**
         * These defaults are what decode starts from, so any field absent from the bytes keeps
         * them.
         */
        public Builder() {
            this.room_id = "";
            this.evaluation_type = EvaluationType.EvaluationType_Unknown;
        }

        public Builder room_id(String room_id) {
            this.room_id = room_id;
            return this;
        }

        public Builder evaluation_type(EvaluationType evaluation_type) {
            this.evaluation_type = evaluation_type;
            return this;
        }

        public GetConfigEvaluationRequest build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13688);
            // Unknown fields added during decode, including unmatched enum numbers, are carried
            // into the built request.
            return proxy.isSupported ? (GetConfigEvaluationRequest) proxy.result : new GetConfigEvaluationRequest(this.room_id, this.evaluation_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetConfigEvaluationRequest extends ProtoAdapter<GetConfigEvaluationRequest> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_GetConfigEvaluationRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetConfigEvaluationRequest.class);
        }

        public int encodedSize(GetConfigEvaluationRequest value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13689);
            // A null room_id or evaluation_type adds zero bytes, which matches encode skipping it;
            // the enum size depends on its varint number.
            return proxy.isSupported ? (int) ((Integer) proxy.result) : ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id) + EvaluationType.ADAPTER.encodedSizeWithTag(2, value.evaluation_type) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetConfigEvaluationRequest value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 13690).isSupported) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
                // A null evaluation_type writes nothing; an enum number kept in unknownFields is
                // written by the next line instead.
                EvaluationType.ADAPTER.encodeWithTag(writer, 2, value.evaluation_type);
                writer.writeBytes(value.unknownFields());
            }
        }

        public GetConfigEvaluationRequest decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 13691);
            if (proxy.isSupported) {
                return (GetConfigEvaluationRequest) proxy.result;
            } else {
                Builder builder = new Builder();
                // The token must be passed back to endMessageAndGetUnknownFields when the tags run
                // out (-1), which closes the message and returns the skipped bytes.
                long token = reader.beginMessage();

                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            builder.room_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            // For a number with no constant, such as 7, the adapter throws. The
                            // catch stores 7 as an unknown varint under tag 2, so evaluation_type
                            // keeps its earlier value (EvaluationType_Unknown by default), yet
                            // re-encoding still emits 7.
                            try {
                                builder.evaluation_type(EvaluationType.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, Long.valueOf(e.value));
                            }
                            break;
                        default:
                            // Any other tag is consumed and buffered by the reader, then attached
                            // to the builder at the end of the message.
                            reader.readUnknownField(tag);
                    }
                }
            }
        }

        public GetConfigEvaluationRequest redact(GetConfigEvaluationRequest value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13692);
            if (proxy.isSupported) {
                return (GetConfigEvaluationRequest) proxy.result;
            } else {
                // Clearing unknown fields also discards any unmatched evaluation_type number saved
                // during decode, while room_id and evaluation_type stay as they are.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
