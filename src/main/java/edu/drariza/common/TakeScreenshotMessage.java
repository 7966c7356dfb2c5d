/*
 * Defines an immutable protobuf message that carries a screenshot usage type under tag 1 and an id
 * string under tag 2. It is built on the Wire runtime, so it can also travel inside an Android
 * Parcel. Instances come either straight from the constructors or from Builder, which starts at
 * the unknown usage type and an empty string. The nested adapter encodes the two fields followed
 * by any preserved unknown bytes, and decoding runs the reverse path, filling a Builder field by
 * field before build creates the message. Unknown tags and unmatched enum numbers are kept as
 * unknown fields, so re-encoding does not drop them.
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

public final class TakeScreenshotMessage extends AndroidMessage<TakeScreenshotMessage, TakeScreenshotMessage.Builder> {
    /**
     * One adapter serves encoding, decoding, the Parcelable creator and the superclass
     * constructor. It is declared before CREATOR because CREATOR reads it during static
     * initialization.
     */
    public static final ProtoAdapter<TakeScreenshotMessage> ADAPTER = new ProtoAdapter_TakeScreenshotMessage();

    /**
     * Parcels carry the message's protobuf encoding, so writing to and reading from a Parcel both
     * go through ADAPTER.
     */
    public static final Parcelable.Creator<TakeScreenshotMessage> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * Holds the same value Builder starts with, but a message made directly through a constructor
     * can still hold null here.
     */
    public static final ScreenshotUsageType DEFAULT_USAGE_TYPE = ScreenshotUsageType.ScreenshotUsageTypeUnknown;

    public static final String DEFAULT_UNIQ_ID = "";

    /**
     * screenshot use type
     */
    @WireField(
            tag = 1,
            adapter = "edu.drariza.common.ScreenshotUsageType#ADAPTER"
    )
    public final ScreenshotUsageType usage_type;

    /**
     * unique id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String uniq_id;

    /**
     * Convenience constructor for a message with no unknown fields.
     */
    public TakeScreenshotMessage(ScreenshotUsageType usage_type, String uniq_id) {
        this(usage_type, uniq_id, ByteString.EMPTY);
    }

    /**
     * Stores the fields as given, with no null check and no default substitution. A null field is
     * later skipped by encode and toString.
     */
    public TakeScreenshotMessage(ScreenshotUsageType usage_type, String uniq_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.usage_type = usage_type;
        this.uniq_id = uniq_id;
    }

    @Override
    public Builder newBuilder() {
        // Copies both fields and the unknown fields, so calling build on an unchanged builder
        // gives an equal message.
        Builder builder = new Builder();
        builder.usage_type = usage_type;
        builder.uniq_id = uniq_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TakeScreenshotMessage)) return false;
        TakeScreenshotMessage o = (TakeScreenshotMessage) other;
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different preserved bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(usage_type, o.usage_type)
                && Internal.equals(uniq_id, o.uniq_id);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from the message base class, and zero means not yet
        // computed. A result that happens to be zero is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field is folded in as result * 37 + fieldHash, with null counting as 0. For
            // example, an unknown-fields hash of 1 and a usage-type hash of 5 give 42 before the
            // id is added.
            result = result * 37 + (usage_type != null ? usage_type.hashCode() : 0);
            result = result * 37 + (uniq_id != null ? uniq_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is prefixed with ", " so that the first two characters can be swapped
        // for the class name. With both fields null, the empty buffer yields
        // TakeScreenshotMessage{}.
        if (usage_type != null) builder.append(", usage_type=").append(usage_type);
        if (uniq_id != null) builder.append(", uniq_id=").append(uniq_id);
        return builder.replace(0, 2, "TakeScreenshotMessage{").append('}').toString();
    }

    private static final class ProtoAdapter_TakeScreenshotMessage extends ProtoAdapter<TakeScreenshotMessage> {
        public ProtoAdapter_TakeScreenshotMessage() {
            super(FieldEncoding.LENGTH_DELIMITED, TakeScreenshotMessage.class);
        }

        @Override
        public int encodedSize(TakeScreenshotMessage value) {
            // Must agree with encode below: it sums each field's tagged size plus the raw unknown
            // bytes, and a null field adds nothing.
            return ScreenshotUsageType.ADAPTER.encodedSizeWithTag(1, value.usage_type)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.uniq_id)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TakeScreenshotMessage value) throws IOException {
            ScreenshotUsageType.ADAPTER.encodeWithTag(writer, 1, value.usage_type);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uniq_id);
            // Preserved unknown bytes are written unchanged after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TakeScreenshotMessage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks this message's bounds and must be handed back to
            // endMessageAndGetUnknownFields once the loop ends.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message, which ends the loop. A tag seen twice
            // overwrites the earlier value in the builder.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.usage_type(ScreenshotUsageType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number with no matching constant is kept as an unknown
                            // varint under tag 1 instead of failing the decode, and usage_type
                            // keeps its default.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.uniq_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Other tags are consumed and recorded by the reader, so they come back
                        // with the unknown fields after the loop.
                        reader.readUnknownField(tag);
                    }
                }
            }
            // Unknown bytes gathered by the reader are added after any unmatched enum values
            // recorded inside the loop.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public TakeScreenshotMessage redact(TakeScreenshotMessage value) {
            // Redaction here only drops unknown fields; both known fields are copied as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<TakeScreenshotMessage, Builder> {
        public ScreenshotUsageType usage_type;

        public String uniq_id;

        public Builder() {
            // These starting values match the DEFAULT_ constants, so a decoded message that lacks
            // a field gets them instead of null.
            usage_type = ScreenshotUsageType.ScreenshotUsageTypeUnknown;
            uniq_id = "";
        }

        /**
         * screenshot use type
         */
        public Builder usage_type(ScreenshotUsageType usage_type) {
            this.usage_type = usage_type;
            return this;
        }

        /**
         * unique id
         */
        public Builder uniq_id(String uniq_id) {
            this.uniq_id = uniq_id;
            return this;
        }

        @Override
        public TakeScreenshotMessage build() {
            // buildUnknownFields supplies everything passed to addUnknownField and
            // addUnknownFields on this builder.
            return new TakeScreenshotMessage(usage_type, uniq_id, super.buildUnknownFields());
        }
    }
}
