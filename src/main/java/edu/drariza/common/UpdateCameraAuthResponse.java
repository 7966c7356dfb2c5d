/*
 * Defines an immutable protobuf response that holds an ErrNo code under tag 1 and a tips string
 * under tag 2. It is built on the Wire runtime and can be passed as an Android Parcelable. Builder
 * starts from SUCCESS and an empty string, so a decoded response without tag 1 reads as success.
 * The nested adapter writes the known fields and then the preserved unknown bytes, and its decode
 * fills a Builder tag by tag before building. ErrNo numbers without a matching constant, and tags
 * this class does not know, survive as unknown fields.
 */
package edu.drariza.common;

import android.os.Parcelable;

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

public final class UpdateCameraAuthResponse extends AndroidMessage<UpdateCameraAuthResponse, UpdateCameraAuthResponse.Builder> {
    /**
     * Declared before CREATOR so it is already set when CREATOR is built from it; the superclass
     * constructor also receives it.
     */
    public static final ProtoAdapter<UpdateCameraAuthResponse> ADAPTER = new ProtoAdapter_UpdateCameraAuthResponse();

    public static final Parcelable.Creator<UpdateCameraAuthResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * Matches the Builder's starting value, so a response whose encoding has no tag 1 decodes to
     * SUCCESS.
     */
    public static final ErrNo DEFAULT_ERR_NO = ErrNo.SUCCESS;

    public static final String DEFAULT_ERR_TIPS = "";

    /**
     * 错误码
     */
    @WireField(
            tag = 1,
            adapter = "edu.drariza.common.ErrNo#ADAPTER"
    )
    public final ErrNo err_no;

    /**
     * 错误提示
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String err_tips;

    /**
     * Convenience constructor that attaches no unknown fields.
     */
    public UpdateCameraAuthResponse(ErrNo err_no, String err_tips) {
        this(err_no, err_tips, ByteString.EMPTY);
    }

    /**
     * Accepts nulls as given; a null field is simply left out of the encoding and of toString.
     */
    public UpdateCameraAuthResponse(ErrNo err_no, String err_tips, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.err_no = err_no;
        this.err_tips = err_tips;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The fields and the unknown bytes are carried over so an unmodified builder rebuilds an
        // equal response.
        builder.err_no = err_no;
        builder.err_tips = err_tips;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UpdateCameraAuthResponse)) return false;
        UpdateCameraAuthResponse o = (UpdateCameraAuthResponse) other;
        // Unknown bytes are compared first, so responses that differ only in preserved bytes are
        // not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(err_no, o.err_no)
                && Internal.equals(err_tips, o.err_tips);
    }

    @Override
    public int hashCode() {
        // A zero in the inherited cache means no hash is stored yet; a computed hash of zero is
        // recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // For example, an unknown-fields hash of 2 and an err_no hash of 3 give 2 * 37 + 3 =
            // 77 before err_tips is folded in the same way.
            result = result * 37 + (err_no != null ? err_no.hashCode() : 0);
            result = result * 37 + (err_tips != null ? err_tips.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (err_no != null) builder.append(", err_no=").append(err_no);
        if (err_tips != null) builder.append(", err_tips=").append(err_tips);
        // The leading ", " of the first present field is replaced by the class name. If both
        // fields are null, replace on the empty buffer still yields UpdateCameraAuthResponse{}.
        return builder.replace(0, 2, "UpdateCameraAuthResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_UpdateCameraAuthResponse extends ProtoAdapter<UpdateCameraAuthResponse> {
        public ProtoAdapter_UpdateCameraAuthResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, UpdateCameraAuthResponse.class);
        }

        @Override
        public int encodedSize(UpdateCameraAuthResponse value) {
            // Must stay in step with encode: each field's tagged size plus the unknown bytes, with
            // nothing added for a null field.
            return ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UpdateCameraAuthResponse value) throws IOException {
            // Fields are written in tag order, and the unknown bytes are copied after them
            // unchanged.
            ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UpdateCameraAuthResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be passed to endMessageAndGetUnknownFields to close
            // this message and collect its unknown fields.
            long token = reader.beginMessage();
            // Loops until nextTag signals the end of this message with -1; a later occurrence of a
            // tag replaces an earlier one.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.err_no(ErrNo.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An error number this ErrNo has no constant for is stored as an
                            // unknown varint under tag 1, and err_no stays at SUCCESS.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.err_tips(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognized tags are skipped and kept by the reader rather than
                        // rejected.
                        reader.readUnknownField(tag);
                    }
                }
            }
            // Unknown bytes from the reader follow any unmatched enum values that were added
            // inside the loop.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public UpdateCameraAuthResponse redact(UpdateCameraAuthResponse value) {
            // Only unknown fields are removed; err_no and err_tips are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<UpdateCameraAuthResponse, Builder> {
        public ErrNo err_no;

        public String err_tips;

        public Builder() {
            // Absent fields decode to these values rather than to null.
            err_no = ErrNo.SUCCESS;
            err_tips = "";
        }

        /**
         * 错误码
         */
        public Builder err_no(ErrNo err_no) {
            this.err_no = err_no;
            return this;
        }

        /**
         * 错误提示
         */
        public Builder err_tips(String err_tips) {
            this.err_tips = err_tips;
            return this;
        }

        @Override
        public UpdateCameraAuthResponse build() {
            // Combines the current fields with every unknown field added through this builder.
            return new UpdateCameraAuthResponse(err_no, err_tips, super.buildUnknownFields());
        }
    }
}
