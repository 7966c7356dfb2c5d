/*
 * Holds one response carrying an error code, an error text, a repeated list of ClickerUserAnswer
 * and three string-keyed maps, as an immutable protobuf message built on the Wire runtime.
 * Instances are made through Builder, either by hand or by the nested adapter's decode, and
 * build() turns the builder's mutable collections into immutable copies. The adapter writes and
 * reads the six fields under tags 1 to 6 and carries any other tags along as unknown fields, so
 * they survive a decode and re-encode. Most methods first ask PatchProxy whether a replacement
 * result is available and, if so, return it instead of running their own body.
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

import edu.drariza.common.ErrNo;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class GetUserClickerAnswerListResponse extends AndroidMessage<GetUserClickerAnswerListResponse, GetUserClickerAnswerListResponse.Builder> {
    /**
     * Static hook that every PatchProxy.proxy call in this class receives; the nested adapter and
     * Builder each keep their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final ProtoAdapter<GetUserClickerAnswerListResponse> ADAPTER = new ProtoAdapter_GetUserClickerAnswerListResponse();

    /**
     * Parcelling goes through ADAPTER, so a parcel holds the same protobuf bytes that encode
     * writes.
     */
    public static final Parcelable.Creator<GetUserClickerAnswerListResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * Builder starts from this value, so a decoded message with no tag 1 reports SUCCESS rather
     * than null.
     */
    public static final ErrNo DEFAULT_ERR_NO = ErrNo.SUCCESS;

    public static final String DEFAULT_ERR_TIPS = "";

    /**
     * 错误码ErrNo
     */
    @WireField(
            tag = 1,
            adapter = "edu.drariza.common.ErrNo#ADAPTER"
    )
    public final ErrNo err_no;

    /**
     * 错误信息
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String err_tips;

    /**
     * 用户答案列表
     */
    @WireField(
            tag = 3,
            adapter = "com.edu.npy.answer.ui.bean.ClickerUserAnswer#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ClickerUserAnswer> answer_list;

    /**
     * Maps share one value type with user_answer_map (tag 5) but are kept under a separate tag, so
     * the two are never merged.
     */
    @WireField(
            tag = 4,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.edu.npy.answer.ui.bean.ClickerUserAnswerList#ADAPTER"
    )
    public final Map<String, ClickerUserAnswerList> clicker_answer_map;

    @WireField(
            tag = 5,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.edu.npy.answer.ui.bean.ClickerUserAnswerList#ADAPTER"
    )
    public final Map<String, ClickerUserAnswerList> user_answer_map;

    @WireField(
            tag = 6,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.edu.npy.answer.ui.bean.Clicker#ADAPTER"
    )
    public final Map<String, Clicker> clicker_map;

    /**
     * Convenience form for messages with no unknown fields; it passes ByteString.EMPTY so equals
     * and hashCode treat them like any message with nothing extra.
     */
    public GetUserClickerAnswerListResponse(ErrNo err_no, String err_tips, List<ClickerUserAnswer> answer_list, Map<String, ClickerUserAnswerList> clicker_answer_map, Map<String, ClickerUserAnswerList> user_answer_map, Map<String, Clicker> clicker_map) {
        this(err_no, err_tips, answer_list, clicker_answer_map, user_answer_map, clicker_map, ByteString.EMPTY);
    }

    /**
     * The collections are copied into immutable form, so later changes to a caller's list or maps,
     * or to the Builder that supplied them, never reach this message; err_no and err_tips are
     * stored as given and may be null.
     */
    public GetUserClickerAnswerListResponse(ErrNo err_no, String err_tips, List<ClickerUserAnswer> answer_list, Map<String, ClickerUserAnswerList> clicker_answer_map, Map<String, ClickerUserAnswerList> user_answer_map, Map<String, Clicker> clicker_map, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.err_no = err_no;
        this.err_tips = err_tips;
        this.answer_list = Internal.immutableCopyOf("answer_list", answer_list);
        this.clicker_answer_map = Internal.immutableCopyOf("clicker_answer_map", clicker_answer_map);
        this.user_answer_map = Internal.immutableCopyOf("user_answer_map", user_answer_map);
        this.clicker_map = Internal.immutableCopyOf("clicker_map", clicker_map);
    }

    public Builder newBuilder() {
        // When the proxy reports isSupported, its result is returned and the body below is
        // skipped; the same pattern opens most methods here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12170);
        if (proxyResult.isSupported) {
            return (Builder) proxyResult.result;
        }
        Builder builder = new Builder();
        builder.err_no = err_no;
        builder.err_tips = err_tips;
        // Internal.copyOf yields mutable copies, so editing the returned builder leaves this
        // immutable message untouched.
        builder.answer_list = Internal.copyOf(answer_list);
        builder.clicker_answer_map = Internal.copyOf(clicker_answer_map);
        builder.user_answer_map = Internal.copyOf(user_answer_map);
        builder.clicker_map = Internal.copyOf(clicker_map);
        // Unknown fields are carried over so a message rebuilt from this builder re-encodes the
        // same extra tags.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 12171);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetUserClickerAnswerListResponse)) {
            return false;
        }
        GetUserClickerAnswerListResponse o = (GetUserClickerAnswerListResponse) other;
        // Unknown fields take part in equality, so two messages with the same six fields but
        // different unrecognised tags are not equal; err_no and err_tips go through
        // Internal.equals because they may be null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(err_no, o.err_no)
                && Internal.equals(err_tips, o.err_tips)
                && answer_list.equals(o.answer_list)
                && clicker_answer_map.equals(o.clicker_answer_map)
                && user_answer_map.equals(o.user_answer_map)
                && clicker_map.equals(o.clicker_map);
    }

    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12172);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // The hashCode field caches the result, with 0 meaning not yet computed; a message whose
        // hash really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field; with unknown-field hash 0 and
            // err_no hash 5, the result is 0*37+5=5, then 5*37 plus the err_tips hash, and so on.
            result = result * 37 + (err_no != null ? err_no.hashCode() : 0);
            result = result * 37 + (err_tips != null ? err_tips.hashCode() : 0);
            result = result * 37 + answer_list.hashCode();
            result = result * 37 + clicker_answer_map.hashCode();
            result = result * 37 + user_answer_map.hashCode();
            result = result * 37 + clicker_map.hashCode();
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12173);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Every present part is written with a leading ", ", and the final replace swaps the first
        // two characters for the class-name prefix.
        StringBuilder builder = new StringBuilder();
        if (err_no != null) builder.append(", err_no=").append(err_no);
        if (err_tips != null) builder.append(", err_tips=").append(err_tips);
        if (!answer_list.isEmpty()) builder.append(", answer_list=").append(answer_list);
        if (!clicker_answer_map.isEmpty()) builder.append(", clicker_answer_map=").append(clicker_answer_map);
        if (!user_answer_map.isEmpty()) builder.append(", user_answer_map=").append(user_answer_map);
        if (!clicker_map.isEmpty()) builder.append(", clicker_map=").append(clicker_map);
        // For err_no alone, ", err_no=SUCCESS" becomes
        // "GetUserClickerAnswerListResponse{err_no=SUCCESS}"; with nothing appended, replace
        // clamps its end to the empty length and gives "GetUserClickerAnswerListResponse{}".
        return builder.replace(0, 2, "GetUserClickerAnswerListResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_GetUserClickerAnswerListResponse extends ProtoAdapter<GetUserClickerAnswerListResponse> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Map adapters are built once per adapter instance and reused by encodedSize, encode and
         * decode.
         */
        private final ProtoAdapter<Map<String, ClickerUserAnswerList>> clicker_answer_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ClickerUserAnswerList.ADAPTER);

        private final ProtoAdapter<Map<String, ClickerUserAnswerList>> user_answer_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ClickerUserAnswerList.ADAPTER);

        private final ProtoAdapter<Map<String, Clicker>> clicker_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Clicker.ADAPTER);

        public ProtoAdapter_GetUserClickerAnswerListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetUserClickerAnswerListResponse.class);
        }

        /**
         * The sum must agree field for field with encode, since a length-delimited parent uses
         * this size as the length prefix for the bytes encode writes.
         */
        public int encodedSize(GetUserClickerAnswerListResponse value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12179);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            return ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips)
                    + ClickerUserAnswer.ADAPTER.asRepeated().encodedSizeWithTag(3, value.answer_list)
                    + clicker_answer_map.encodedSizeWithTag(4, value.clicker_answer_map)
                    + user_answer_map.encodedSizeWithTag(5, value.user_answer_map)
                    + clicker_map.encodedSizeWithTag(6, value.clicker_map)
                    + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetUserClickerAnswerListResponse value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 12180).isSupported) {
                return;
            }
            ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
            ClickerUserAnswer.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.answer_list);
            clicker_answer_map.encodeWithTag(writer, 4, value.clicker_answer_map);
            user_answer_map.encodeWithTag(writer, 5, value.user_answer_map);
            clicker_map.encodeWithTag(writer, 6, value.clicker_map);
            // Unknown fields are written last, after tags 1 to 6, as raw bytes.
            writer.writeBytes(value.unknownFields());
        }

        public GetUserClickerAnswerListResponse decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 12181);
            if (proxyResult.isSupported) {
                return (GetUserClickerAnswerListResponse) proxyResult.result;
            }
            // Decoding fills a fresh Builder, so any field absent from the input keeps the
            // Builder's default.
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessageAndGetUnknownFields to
            // close this message and collect its unknown tags.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.err_no(ErrNo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number this build does not know is kept as a varint unknown
                            // field under tag 1, so err_no keeps its previous value while the
                            // number is still re-encoded.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.err_tips(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag 3 occurrence adds one element, so repeated entries accumulate in
                    // wire order.
                    case 3: builder.answer_list.add(ClickerUserAnswer.ADAPTER.decode(reader)); break;
                    // Each tag 4 occurrence decodes one entry and merges it in; a key seen twice
                    // ends with the later value.
                    case 4: builder.clicker_answer_map.putAll(clicker_answer_map.decode(reader)); break;
                    case 5: builder.user_answer_map.putAll(user_answer_map.decode(reader)); break;
                    case 6: builder.clicker_map.putAll(clicker_map.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read past rather than rejected; their bytes come
                        // back through endMessageAndGetUnknownFields below.
                        reader.readUnknownField(tag);
                    }
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        /**
         * Returns a copy whose list and map values are replaced by their own redacted forms and
         * whose unknown fields are dropped; err_no and err_tips pass through unchanged.
         */
        public GetUserClickerAnswerListResponse redact(GetUserClickerAnswerListResponse value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12182);
            if (proxyResult.isSupported) {
                return (GetUserClickerAnswerListResponse) proxyResult.result;
            }
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.answer_list, ClickerUserAnswer.ADAPTER);
            Internal.redactElements(builder.clicker_answer_map, ClickerUserAnswerList.ADAPTER);
            Internal.redactElements(builder.user_answer_map, ClickerUserAnswerList.ADAPTER);
            Internal.redactElements(builder.clicker_map, Clicker.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart of the message; its fields are public and may be set directly, bypassing
     * the element checks done in the setters.
     */
    public static final class Builder extends Message.Builder<GetUserClickerAnswerListResponse, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ErrNo err_no;

        public String err_tips;

        public List<ClickerUserAnswer> answer_list;

        public Map<String, ClickerUserAnswerList> clicker_answer_map;

        public Map<String, ClickerUserAnswerList> user_answer_map;

        public Map<String, Clicker> clicker_map;

        /**
         * Starting from empty mutable collections lets decode add to them directly without null
         * checks.
         */
        public Builder() {
            err_no = DEFAULT_ERR_NO;
            err_tips = DEFAULT_ERR_TIPS;
            answer_list = Internal.newMutableList();
            clicker_answer_map = Internal.newMutableMap();
            user_answer_map = Internal.newMutableMap();
            clicker_map = Internal.newMutableMap();
        }

        /**
         * Accepts null, which is why equals, hashCode and toString test err_no for null.
         */
        public Builder err_no(ErrNo err_no) {
            this.err_no = err_no;
            return this;
        }

        public Builder err_tips(String err_tips) {
            this.err_tips = err_tips;
            return this;
        }

        public Builder answer_list(List<ClickerUserAnswer> answer_list) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{answer_list}, this, changeQuickRedirect, false, 12174);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            // Rejects null elements, then keeps the caller's list itself, so later changes to that
            // list still show up here until build copies it; this replaces the whole list, unlike
            // decode, which appends.
            Internal.checkElementsNotNull(answer_list);
            this.answer_list = answer_list;
            return this;
        }

        public Builder clicker_answer_map(Map<String, ClickerUserAnswerList> clicker_answer_map) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clicker_answer_map}, this, changeQuickRedirect, false, 12175);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            // Same element check and same by-reference storage as answer_list; a new map replaces
            // all earlier entries.
            Internal.checkElementsNotNull(clicker_answer_map);
            this.clicker_answer_map = clicker_answer_map;
            return this;
        }

        public Builder user_answer_map(Map<String, ClickerUserAnswerList> user_answer_map) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{user_answer_map}, this, changeQuickRedirect, false, 12176);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            Internal.checkElementsNotNull(user_answer_map);
            this.user_answer_map = user_answer_map;
            return this;
        }

        public Builder clicker_map(Map<String, Clicker> clicker_map) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clicker_map}, this, changeQuickRedirect, false, 12177);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            Internal.checkElementsNotNull(clicker_map);
            this.clicker_map = clicker_map;
            return this;
        }

        /**
         * The message constructor makes immutable copies, so this builder may be reused or changed
         * after build without affecting what it returned.
         */
        public GetUserClickerAnswerListResponse build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12178);
            if (proxyResult.isSupported) {
                return (GetUserClickerAnswerListResponse) proxyResult.result;
            }
            // buildUnknownFields hands over whatever unknown tags were added through
            // addUnknownField or addUnknownFields.
            return new GetUserClickerAnswerListResponse(err_no, err_tips, answer_list, clicker_answer_map, user_answer_map, clicker_map, super.buildUnknownFields());
        }
    }
}
