/*
 * Models a reply that carries an error code, an error tip string and a UserLocalInfo payload as an
 * immutable Wire protobuf message, which CREATOR also lets travel through Android Parcels.
 * Instances come from Builder.build or from the nested adapter's decode, which reads tags 1 to 3
 * into a Builder. encode and encodedSize walk the same three tags in the same order and then
 * append any unknown bytes kept from decoding. Each overridden method first offers the call to
 * PatchProxy with the static changeQuickRedirect and returns the proxy's result when it reports
 * support, running its own body only otherwise.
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
import edu.drariza.common.UserLocalInfo;

import java.io.IOException;

import okio.ByteString;

public final class GetUserLocalInfoResponse extends AndroidMessage<GetUserLocalInfoResponse, GetUserLocalInfoResponse.Builder> {
    /**
     * The single codec for this type: the constructor hands it to the superclass and CREATOR is
     * built from it, so it must be assigned before either is used.
     */
    public static final ProtoAdapter<GetUserLocalInfoResponse> ADAPTER;
    public static final Parcelable.Creator<GetUserLocalInfoResponse> CREATOR;
    /**
     * Same value the Builder starts from, so a response built without setting err_no reports
     * SUCCESS.
     */
    public static final ErrNo DEFAULT_ERR_NO;
    public static final String DEFAULT_ERR_TIPS = "";
    private static final long serialVersionUID = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag 1: decode turns a numeric code that ErrNo does not know into an unknown field instead of
     * failing, so this field may keep its builder value while the raw number rides in
     * unknownFields.
     */
    @WireField(
        tag = 1,
        adapter = "edu.drariza.common.ErrNo#ADAPTER"
    )
    public final ErrNo err_no;
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String err_tips;
    @WireField(
        tag = 3,
        adapter = "edu.drariza.common.UserLocalInfo#ADAPTER"
    )
    public final UserLocalInfo local_info;

    static {
        // ADAPTER is assigned first because newCreator on the next line needs a non-null adapter.
        ADAPTER = new GetUserLocalInfoResponse.ProtoAdapter_GetUserLocalInfoResponse();
        CREATOR = AndroidMessage.newCreator(ADAPTER);
        DEFAULT_ERR_NO = ErrNo.SUCCESS;
    }

    /**
     * Starts with no unknown fields. Values are stored as given, so a null argument stays null
     * rather than taking a DEFAULT_ constant.
     */
    public GetUserLocalInfoResponse(ErrNo err_no, String err_tips, UserLocalInfo local_info) {
        this(err_no, err_tips, local_info, ByteString.EMPTY);
    }

    public GetUserLocalInfoResponse(ErrNo err_no, String err_tips, UserLocalInfo local_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.err_no = err_no;
        this.err_tips = err_tips;
        this.local_info = local_info;
    }

    @Override
    public GetUserLocalInfoResponse.Builder newBuilder() {
        // When the redirect reports the call as supported, its result replaces the builder
        // assembled below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15235);
        if (proxy.isSupported) {
            return (GetUserLocalInfoResponse.Builder) proxy.result;
        }
        GetUserLocalInfoResponse.Builder builder = new GetUserLocalInfoResponse.Builder();
        builder.err_no = this.err_no;
        builder.err_tips = this.err_tips;
        builder.local_info = this.local_info;
        // Keeps bytes from unrecognised tags, so a message rebuilt from this builder re-encodes
        // them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 15236);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (other == this) {
            return true;
        } else if (!(other instanceof GetUserLocalInfoResponse)) {
            return false;
        } else {
            GetUserLocalInfoResponse response = (GetUserLocalInfoResponse) other;
            // Unknown fields are compared first, so two responses with identical known fields but
            // different unrecognised bytes are unequal.
            return !this.unknownFields().equals(response.unknownFields()) ? false : (!Internal.equals(this.err_no, response.err_no) ? false : (!Internal.equals(this.err_tips, response.err_tips) ? false : Internal.equals(this.local_info, response.local_info)));
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15237);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else {
            // The hash is cached in the inherited hashCode field, where 0 means not yet computed,
            // so a message whose hash really is 0 recomputes it on every call.
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                int localInfoHash = 0;
                ErrNo errNo = this.err_no;
                int errNoHash;
                if (errNo != null) {
                    errNoHash = errNo.hashCode();
                } else {
                    errNoHash = 0;
                }

                String errTips = this.err_tips;
                int errTipsHash;
                if (errTips != null) {
                    errTipsHash = errTips.hashCode();
                } else {
                    errTipsHash = 0;
                }

                UserLocalInfo localInfo = this.local_info;
                if (localInfo != null) {
                    localInfoHash = localInfo.hashCode();
                }

                // Null fields contribute 0. With unknown-fields hash u, err_no hash a, err_tips ""
                // (hash 0) and no local_info, the result is ((u*37 + a)*37 + 0)*37 + 0 =
                // 1369*(u*37 + a), wrapping on int overflow.
                result = ((result * 37 + errNoHash) * 37 + errTipsHash) * 37 + localInfoHash;
                this.hashCode = result;
            }

            return result;
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15238);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            // Each present field is appended with a leading ", ", and the replace below swaps
            // those first two characters for the type name and brace.
            StringBuilder builder = new StringBuilder();
            if (this.err_no != null) {
                builder.append(", err_no=");
                builder.append(this.err_no);
            }

            if (this.err_tips != null) {
                builder.append(", err_tips=");
                builder.append(this.err_tips);
            }

            if (this.local_info != null) {
                builder.append(", local_info=");
                builder.append(this.local_info);
            }

            // With only err_tips "x" set, the buffer ", err_tips=x" becomes
            // GetUserLocalInfoResponse{err_tips=x}. With every field null the buffer is empty,
            // replace clamps its end to length 0, and the result is GetUserLocalInfoResponse{}.
            StringBuilder result = builder.replace(0, 2, "GetUserLocalInfoResponse{");
            result.append('}');
            return result.toString();
        }
    }

    private static final class ProtoAdapter_GetUserLocalInfoResponse extends ProtoAdapter<GetUserLocalInfoResponse> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_GetUserLocalInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetUserLocalInfoResponse.class);
        }

        @Override
        public int encodedSize(GetUserLocalInfoResponse value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15240);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            } else {
                int errNoSize = ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no);
                ProtoAdapter<String> stringAdapter = ProtoAdapter.STRING;
                ProtoAdapter<UserLocalInfo> localInfoAdapter = UserLocalInfo.ADAPTER;
                // Must agree byte for byte with encode, covering the same three tags plus the raw
                // unknown bytes, because code that embeds this message relies on the size it
                // reports.
                return errNoSize + stringAdapter.encodedSizeWithTag(2, value.err_tips) + localInfoAdapter.encodedSizeWithTag(3, value.local_info) + value.unknownFields().size();
            }
        }

        @Override
        public void encode(ProtoWriter writer, GetUserLocalInfoResponse value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 15241).isSupported) {
                return;
            }
            ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
            UserLocalInfo.ADAPTER.encodeWithTag(writer, 3, value.local_info);
            // Unknown bytes go last, after the known tags, exactly as encodedSize counts them.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetUserLocalInfoResponse decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 15242);
            if (proxy.isSupported) {
                return (GetUserLocalInfoResponse) proxy.result;
            } else {
                GetUserLocalInfoResponse.Builder builder = new GetUserLocalInfoResponse.Builder();
                long token = reader.beginMessage();

                while (true) {
                    while (true) {
                        // nextTag returns -1 at the end of this message. Tags skipped through
                        // readUnknownField are gathered by the reader and attached to the builder
                        // only at that point.
                        int tag = reader.nextTag();
                        if (tag == -1) {
                            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                            return builder.build();
                        }

                        // A tag seen twice overwrites the earlier value through its setter, so the
                        // last occurrence wins, including for local_info.
                        if (tag != 1) {
                            if (tag != 2) {
                                if (tag != 3) {
                                    reader.readUnknownField(tag);
                                } else {
                                    builder.local_info(UserLocalInfo.ADAPTER.decode(reader));
                                }
                            } else {
                                builder.err_tips(ProtoAdapter.STRING.decode(reader));
                            }
                        } else {
                            try {
                                builder.err_no(ErrNo.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // An unrecognised ErrNo number is stored as an unknown varint
                                // under tag 1. err_no then keeps its current builder value
                                // (SUCCESS unless set earlier), but re-encoding still emits the
                                // original number.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, Long.valueOf(e.value));
                            }
                        }
                    }
                }
            }
        }

        @Override
        public GetUserLocalInfoResponse redact(GetUserLocalInfoResponse value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15243);
            if (proxy.isSupported) {
                return (GetUserLocalInfoResponse) proxy.result;
            } else {
                // Keeps err_no and err_tips unchanged, redacts only the nested local_info through
                // its own adapter, and then drops all unknown fields.
                GetUserLocalInfoResponse.Builder builder = value.newBuilder();
                if (builder.local_info != null) {
                    builder.local_info = UserLocalInfo.ADAPTER.redact(builder.local_info);
                }

                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    public static final class Builder extends Message.Builder<GetUserLocalInfoResponse, GetUserLocalInfoResponse.Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A response built without any setter gets SUCCESS and an empty tip, while local_info
         * stays null.
         */
        public ErrNo err_no = ErrNo.SUCCESS;
        public String err_tips = "";
        public UserLocalInfo local_info;

        public Builder() {
        }

        public GetUserLocalInfoResponse.Builder err_no(ErrNo err_no) {
            this.err_no = err_no;
            return this;
        }

        public GetUserLocalInfoResponse.Builder err_tips(String err_tips) {
            this.err_tips = err_tips;
            return this;
        }

        public GetUserLocalInfoResponse.Builder local_info(UserLocalInfo local_info) {
            this.local_info = local_info;
            return this;
        }

        @Override
        public GetUserLocalInfoResponse build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15239);
            // buildUnknownFields gathers the bytes added through addUnknownField(s), such as those
            // from decode or newBuilder.
            return proxy.isSupported ? (GetUserLocalInfoResponse) proxy.result : new GetUserLocalInfoResponse(this.err_no, this.err_tips, this.local_info, this.buildUnknownFields());
        }
    }
}
