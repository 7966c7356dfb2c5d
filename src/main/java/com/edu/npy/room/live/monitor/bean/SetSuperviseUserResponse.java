/*
 * Carries a result code (err_no, tag 1) and message text (err_tips, tag 2) as an immutable Wire
 * protobuf message, which can also be passed between Android components as a Parcelable through
 * CREATOR. Builder creates new values, starting from ErrNo.SUCCESS and an empty string, and
 * newBuilder() followed by build() produces changed copies. The nested adapter converts instances
 * to bytes and back, keeping unrecognised tags and unrecognised enum numbers as unknown fields, so
 * decoding and then re-encoding loses nothing. Apart from constructors and builder setters, each
 * method first calls PatchProxy.proxy and, when the result reports isSupported, returns that
 * result instead of running its own body.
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

public final class SetSuperviseUserResponse extends AndroidMessage<SetSuperviseUserResponse, SetSuperviseUserResponse.Builder> {
    public static final ProtoAdapter<SetSuperviseUserResponse> ADAPTER;
    public static final Parcelable.Creator<SetSuperviseUserResponse> CREATOR;
    /**
     * Only the Builder applies these defaults; the constructors store whatever they receive, null
     * included, so a directly constructed message can hold a null err_no or err_tips.
     */
    public static final ErrNo DEFAULT_ERR_NO;
    public static final String DEFAULT_ERR_TIPS = "";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "edu.drariza.common.ErrNo#ADAPTER",
            tag = 1
    )
    public final ErrNo err_no;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String err_tips;

    public SetSuperviseUserResponse(ErrNo err_no, String err_tips) {
        this(err_no, err_tips, ByteString.EMPTY);
    }

    public SetSuperviseUserResponse(ErrNo err_no, String err_tips, ByteString unknownFields) {
        // ADAPTER goes to the superclass, which uses it for encoding and parcelling; the static
        // block has set it before any instance can be built.
        super(ADAPTER, unknownFields);
        this.err_no = err_no;
        this.err_tips = err_tips;
    }

    public SetSuperviseUserResponse.Builder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15253);
        if (proxy.isSupported) {
            return (SetSuperviseUserResponse.Builder) proxy.result;
        } else {
            SetSuperviseUserResponse.Builder builder = new SetSuperviseUserResponse.Builder();
            builder.err_no = this.err_no;
            builder.err_tips = this.err_tips;
            // Because unknown fields are copied, a message changed through the builder and rebuilt
            // still re-encodes tags this class does not know.
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }
    }

    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 15254);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof SetSuperviseUserResponse)) {
            return false;
        } else {
            SetSuperviseUserResponse o = (SetSuperviseUserResponse) other;
            // Unknown fields are compared first, then each field with a null-tolerant comparison,
            // so two messages with equal fields but different unknown bytes are not equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.err_no, o.err_no) ? false : Internal.equals(this.err_tips, o.err_tips));
        }
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15255);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        } else {
            // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed;
            // a message whose hash really works out to 0 is simply recomputed on each call.
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                // Each step multiplies by 37 and adds the next field's hash, with null counting as
                // 0: with unknown-field hash U, err_no hash E and err_tips hash T the result is
                // (U*37+E)*37+T, wrapping silently on int overflow.
                result = result * 37 + (this.err_no != null ? this.err_no.hashCode() : 0);
                result = result * 37 + (this.err_tips != null ? this.err_tips.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15256);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            // Each present field is written with a leading ", ", and the replace below swaps those
            // first two characters for the class name: null err_no and err_tips "ok" give
            // SetSuperviseUserResponse{err_tips=ok}, and with both null the empty builder still
            // yields SetSuperviseUserResponse{}.
            StringBuilder builder = new StringBuilder();
            if (this.err_no != null) {
                builder.append(", err_no=").append(this.err_no);
            }

            if (this.err_tips != null) {
                builder.append(", err_tips=").append(this.err_tips);
            }

            return builder.replace(0, 2, "SetSuperviseUserResponse{").append('}').toString();
        }
    }

    static {
        ADAPTER = new ProtoAdapter_SetSuperviseUserResponse();
        // ADAPTER must be assigned before CREATOR, which is built from it.
        CREATOR = AndroidMessage.newCreator(ADAPTER);
        DEFAULT_ERR_NO = ErrNo.SUCCESS;
    }

    public static final class Builder extends Message.Builder<SetSuperviseUserResponse, SetSuperviseUserResponse.Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ErrNo err_no;
        public String err_tips;

        public Builder() {
            // Since decode starts from a new Builder, a decoded message reports SUCCESS or an
            // empty string for any field missing from the bytes.
            this.err_no = SetSuperviseUserResponse.DEFAULT_ERR_NO;
            this.err_tips = "";
        }

        public SetSuperviseUserResponse.Builder err_no(ErrNo err_no) {
            this.err_no = err_no;
            return this;
        }

        public SetSuperviseUserResponse.Builder err_tips(String err_tips) {
            this.err_tips = err_tips;
            return this;
        }

        public SetSuperviseUserResponse build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15257);
            // Unknown fields gathered through addUnknownField and addUnknownFields are attached
            // here, so the tags decode saved reach the message.
            return proxy.isSupported ? (SetSuperviseUserResponse) proxy.result : new SetSuperviseUserResponse(this.err_no, this.err_tips, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SetSuperviseUserResponse extends ProtoAdapter<SetSuperviseUserResponse> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_SetSuperviseUserResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, SetSuperviseUserResponse.class);
        }

        public int encodedSize(SetSuperviseUserResponse value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15258);
            // Must match exactly the bytes encode writes: tag 1, tag 2, then the raw unknown-field
            // bytes.
            return proxy.isSupported ? (Integer) proxy.result : ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SetSuperviseUserResponse value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 15259).isSupported) {
                ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
                writer.writeBytes(value.unknownFields());
            }
        }

        public SetSuperviseUserResponse decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 15260);
            if (proxy.isSupported) {
                return (SetSuperviseUserResponse) proxy.result;
            } else {
                SetSuperviseUserResponse.Builder builder = new SetSuperviseUserResponse.Builder();
                // The token marks where this message started and must be handed back to
                // endMessageAndGetUnknownFields to close it.
                long token = reader.beginMessage();

                while (true) {
                    int tag = reader.nextTag();
                    // -1 means the message has no more fields, so everything collected so far
                    // becomes the result.
                    if (tag == -1) {
                        builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            try {
                                // A tag seen twice overwrites the earlier value, so the last
                                // occurrence wins.
                                builder.err_no(ErrNo.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // A number with no ErrNo constant is kept under tag 1 as a VARINT
                                // unknown field, and err_no keeps its previous value, which is the
                                // SUCCESS default if the tag appeared only once.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        case 2:
                            builder.err_tips(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // The reader reads and keeps any other tag, and
                            // endMessageAndGetUnknownFields returns it later.
                            reader.readUnknownField(tag);
                    }
                }
            }
        }

        public SetSuperviseUserResponse redact(SetSuperviseUserResponse value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15261);
            if (proxy.isSupported) {
                return (SetSuperviseUserResponse) proxy.result;
            } else {
                SetSuperviseUserResponse.Builder builder = value.newBuilder();
                // Redaction here only drops unknown fields; err_no and err_tips pass through
                // unchanged.
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
