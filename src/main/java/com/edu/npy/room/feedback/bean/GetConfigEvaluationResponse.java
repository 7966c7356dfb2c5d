/*
 * Models a response message that holds an ErrNo result, a tip string, a nested EvaluationConfig
 * and a Boolean flag, and converts to and from protobuf bytes and Android parcels. Instances are
 * immutable. Changes go through newBuilder, which copies every field and the unknown bytes into a
 * mutable Builder, and build then makes a new instance. The nested adapter does the encoding and
 * decoding; its decode fills a fresh Builder tag by tag, so absent fields take the Builder
 * defaults. Each overridden method first asks PatchProxy for a replacement result and runs its own
 * body only when none is supported.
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

import edu.drariza.common.ErrNo;

import java.io.IOException;

import okio.ByteString;

/**
 * Equality, hashing and encoding all include the unknown-field bytes kept by the base message, so
 * fields this class does not model survive a decode followed by a re-encode.
 */
public final class GetConfigEvaluationResponse extends AndroidMessage<GetConfigEvaluationResponse, GetConfigEvaluationResponse.Builder> {

    /**
     * Patch hook handed to every PatchProxy.proxy call in this class; those calls read it, and
     * nothing in this class writes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This one adapter serves wire encoding, the Parcelable creator and the base class; it is
     * declared before CREATOR because CREATOR reads it during static initialisation.
     */
    public static final ProtoAdapter<GetConfigEvaluationResponse> ADAPTER = new ProtoAdapter_GetConfigEvaluationResponse();

    public static final Parcelable.Creator<GetConfigEvaluationResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * Only the Builder constructor applies these defaults; the public constructors store whatever
     * they are given, so a directly built message may hold null where a decoded one holds these
     * values.
     */
    public static final ErrNo DEFAULT_ERR_NO = ErrNo.SUCCESS;

    public static final String DEFAULT_ERR_TIPS = "";

    public static final Boolean DEFAULT_IS_NEED_EVALUATION = false;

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

    /**
     * This field has no default, so it stays null unless tag 3 is present or a caller sets it.
     */
    @WireField(
            tag = 3,
            adapter = "com.edu.npy.room.feedback.bean.EvaluationConfig#ADAPTER"
    )
    public final EvaluationConfig evaluation_config;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_need_evaluation;

    /**
     * Shorthand for a message that has no unknown fields.
     */
    public GetConfigEvaluationResponse(ErrNo err_no, String err_tips, EvaluationConfig evaluation_config, Boolean is_need_evaluation) {
        this(err_no, err_tips, evaluation_config, is_need_evaluation, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given, including null, and the base class keeps unknownFields for
     * equals, hashCode and re-encoding.
     */
    public GetConfigEvaluationResponse(ErrNo err_no, String err_tips, EvaluationConfig evaluation_config, Boolean is_need_evaluation, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.err_no = err_no;
        this.err_tips = err_tips;
        this.evaluation_config = evaluation_config;
        this.is_need_evaluation = is_need_evaluation;
    }

    @Override
    public Builder newBuilder() {
        // When the patch hook supports this call, its result replaces the body below; the same
        // guard opens every overridden method in this file.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13693);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        }
        Builder builder = new Builder();
        builder.err_no = err_no;
        builder.err_tips = err_tips;
        builder.evaluation_config = evaluation_config;
        builder.is_need_evaluation = is_need_evaluation;
        // Copying the unknown bytes means a copy built from this Builder still carries those
        // fields when it is encoded again.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 13694);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (other == this) return true;
        if (!(other instanceof GetConfigEvaluationResponse)) return false;
        GetConfigEvaluationResponse o = (GetConfigEvaluationResponse) other;
        // Unknown bytes are compared first, so two responses with equal modelled fields still
        // differ if their unknown fields differ; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(err_no, o.err_no)
                && Internal.equals(err_tips, o.err_tips)
                && Internal.equals(evaluation_config, o.evaluation_config)
                && Internal.equals(is_need_evaluation, o.is_need_evaluation);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13695);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The hash is cached in the base-class field, where zero means not yet computed. A hash
        // that really comes out as zero is therefore recomputed on each call, and it gives the
        // same value because the fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (err_no != null ? err_no.hashCode() : 0);
            result = result * 37 + (err_tips != null ? err_tips.hashCode() : 0);
            result = result * 37 + (evaluation_config != null ? evaluation_config.hashCode() : 0);
            result = result * 37 + (is_need_evaluation != null ? is_need_evaluation.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13696);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder builder = new StringBuilder();
        if (err_no != null) builder.append(", err_no=").append(err_no);
        if (err_tips != null) builder.append(", err_tips=").append(err_tips);
        if (evaluation_config != null) builder.append(", evaluation_config=").append(evaluation_config);
        if (is_need_evaluation != null) builder.append(", is_need_evaluation=").append(is_need_evaluation);
        // Each present field adds a leading comma and space, and replace swaps the first two
        // characters for the class name. With only err_tips set to x, ", err_tips=x" becomes
        // "GetConfigEvaluationResponse{err_tips=x}"; with every field null, the empty builder
        // gives "GetConfigEvaluationResponse{}".
        return builder.replace(0, 2, "GetConfigEvaluationResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetConfigEvaluationResponse, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ErrNo err_no;

        public String err_tips;

        public EvaluationConfig evaluation_config;

        public Boolean is_need_evaluation;

        /**
         * Starting values match the DEFAULT constants, so decoding bytes without tags 1, 2 or 4
         * yields SUCCESS, an empty tip and false, while evaluation_config starts null.
         */
        public Builder() {
            err_no = DEFAULT_ERR_NO;
            err_tips = DEFAULT_ERR_TIPS;
            is_need_evaluation = DEFAULT_IS_NEED_EVALUATION;
        }

        /**
         * Setters return this for chaining and accept null, which clears the field so that
         * encoding leaves it out.
         */
        public Builder err_no(ErrNo err_no) {
            this.err_no = err_no;
            return this;
        }

        public Builder err_tips(String err_tips) {
            this.err_tips = err_tips;
            return this;
        }

        public Builder evaluation_config(EvaluationConfig evaluation_config) {
            this.evaluation_config = evaluation_config;
            return this;
        }

        public Builder is_need_evaluation(Boolean is_need_evaluation) {
            this.is_need_evaluation = is_need_evaluation;
            return this;
        }

        @Override
        public GetConfigEvaluationResponse build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13697);
            if (proxy.isSupported) {
                return (GetConfigEvaluationResponse) proxy.result;
            }
            // buildUnknownFields gathers the bytes added through addUnknownField or
            // addUnknownFields, including those collected by decode.
            return new GetConfigEvaluationResponse(err_no, err_tips, evaluation_config, is_need_evaluation, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetConfigEvaluationResponse extends ProtoAdapter<GetConfigEvaluationResponse> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_GetConfigEvaluationResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetConfigEvaluationResponse.class);
        }

        @Override
        public int encodedSize(GetConfigEvaluationResponse value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13698);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            // This must count exactly the bytes that encode writes; a null field adds zero because
            // encodedSizeWithTag skips null values, just as encodeWithTag does.
            return ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips)
                    + EvaluationConfig.ADAPTER.encodedSizeWithTag(3, value.evaluation_config)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_need_evaluation)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetConfigEvaluationResponse value) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 13699);
            if (proxy.isSupported) {
                return;
            }
            ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
            EvaluationConfig.ADAPTER.encodeWithTag(writer, 3, value.evaluation_config);
            ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_need_evaluation);
            // The unknown bytes already include their tags, so they are appended raw after the
            // modelled fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetConfigEvaluationResponse decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 13700);
            if (proxy.isSupported) {
                return (GetConfigEvaluationResponse) proxy.result;
            }
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessageAndGetUnknownFields
            // after the loop ends.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up.
                if (tag == -1) {
                    break;
                }
                switch(tag) {
                    case 1:
                        try {
                            builder.err_no(ErrNo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An ErrNo number that this enum does not define is kept as an unknown
                            // varint under tag 1 instead of failing the decode, and err_no keeps
                            // its default SUCCESS.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        // If a tag appears more than once, the later value overwrites the earlier
                        // one, because each case simply calls the setter.
                        builder.err_tips(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.evaluation_config(EvaluationConfig.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.is_need_evaluation(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // The reader reads past unrecognised tags and buffers them, and the
                        // buffered bytes are attached after the loop.
                        reader.readUnknownField(tag);
                        break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public GetConfigEvaluationResponse redact(GetConfigEvaluationResponse value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13701);
            if (proxy.isSupported) {
                return (GetConfigEvaluationResponse) proxy.result;
            }
            Builder builder = value.newBuilder();
            // Only the nested config is redacted, recursively; the scalar fields are kept as they
            // are.
            if (builder.evaluation_config != null) builder.evaluation_config = EvaluationConfig.ADAPTER.redact(builder.evaluation_config);
            // Redaction also drops the unknown bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
