/*
 * Defines an immutable protobuf request that reports whether a device of a given type exists in a
 * room. It holds a room id string under tag 1, a DeviceType enum under tag 2 and a Boolean under
 * tag 3. It is built on Wire and can be passed as an Android Parcelable. Builder supplies an empty
 * room id, the unknown device type and false, so a decoded request never has null for a missing
 * field. The nested adapter encodes the fields in tag order followed by preserved unknown bytes,
 * and its decode fills a Builder before build creates the request. Unmatched enum numbers and
 * unknown tags are kept as unknown fields.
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

/**
 * UpdateDeviceExistRequest update device exist request
 */
public final class UpdateDeviceExistRequest extends AndroidMessage<UpdateDeviceExistRequest, UpdateDeviceExistRequest.Builder> {
    /**
     * Shared by encoding, decoding, Parcel support and the superclass constructor. It must be
     * initialized before CREATOR, which is declared after it for that reason.
     */
    public static final ProtoAdapter<UpdateDeviceExistRequest> ADAPTER = new ProtoAdapter_UpdateDeviceExistRequest();

    public static final Parcelable.Creator<UpdateDeviceExistRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ROOM_ID = "";

    public static final DeviceType DEFAULT_DEVICE_TYPE = DeviceType.DeviceTypeUnknown;

    /**
     * A boxed Boolean, so a request built directly can hold null, and null is omitted from the
     * encoding. The Builder starts from this same false value.
     */
    public static final Boolean DEFAULT_EXIST = false;

    /**
     * room id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String room_id;

    @WireField(
            tag = 2,
            adapter = "edu.drariza.common.DeviceType#ADAPTER"
    )
    public final DeviceType device_type;

    /**
     * Encoded as a protobuf bool under tag 3.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean exist;

    public UpdateDeviceExistRequest(String room_id, DeviceType device_type, Boolean exist) {
        this(room_id, device_type, exist, ByteString.EMPTY);
    }

    /**
     * Nothing is defaulted here, so callers that bypass Builder must supply every field themselves
     * or accept nulls.
     */
    public UpdateDeviceExistRequest(String room_id, DeviceType device_type, Boolean exist, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.room_id = room_id;
        this.device_type = device_type;
        this.exist = exist;
    }

    @Override
    public Builder newBuilder() {
        // Copies all three fields and the unknown bytes, so build on an unchanged builder returns
        // an equal request.
        Builder builder = new Builder();
        builder.room_id = room_id;
        builder.device_type = device_type;
        builder.exist = exist;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UpdateDeviceExistRequest)) return false;
        UpdateDeviceExistRequest o = (UpdateDeviceExistRequest) other;
        // Preserved unknown bytes take part in equality along with all three fields.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(room_id, o.room_id)
                && Internal.equals(device_type, o.device_type)
                && Internal.equals(exist, o.exist);
    }

    @Override
    public int hashCode() {
        // Zero in the inherited cache means not yet computed, so a hash that truly comes out as
        // zero is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
            result = result * 37 + (device_type != null ? device_type.hashCode() : 0);
            // The full formula is ((u * 37 + r) * 37 + d) * 37 + e, where u is the unknown-fields
            // hash and r, d and e are the field hashes (0 for null). For example, exist = false
            // contributes Boolean's hash of 1237.
            result = result * 37 + (exist != null ? exist.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (room_id != null) builder.append(", room_id=").append(room_id);
        if (device_type != null) builder.append(", device_type=").append(device_type);
        if (exist != null) builder.append(", exist=").append(exist);
        // Every present field starts with ", ", which the replace turns into the class name. With
        // all three fields null, the result is UpdateDeviceExistRequest{}.
        return builder.replace(0, 2, "UpdateDeviceExistRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_UpdateDeviceExistRequest extends ProtoAdapter<UpdateDeviceExistRequest> {
        public ProtoAdapter_UpdateDeviceExistRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, UpdateDeviceExistRequest.class);
        }

        @Override
        public int encodedSize(UpdateDeviceExistRequest value) {
            // Has to match encode exactly: the tagged size of each non-null field plus the length
            // of the unknown bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
                    + DeviceType.ADAPTER.encodedSizeWithTag(2, value.device_type)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.exist)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UpdateDeviceExistRequest value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
            DeviceType.ADAPTER.encodeWithTag(writer, 2, value.device_type);
            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.exist);
            // Unknown bytes go last and are written unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UpdateDeviceExistRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Opens this message's bounds; the token must be given back to
            // endMessageAndGetUnknownFields after the loop.
            long token = reader.beginMessage();
            // Reads tags until nextTag returns -1 at the end of the message. If a tag repeats, the
            // last value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: {
                        try {
                            builder.device_type(DeviceType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A device-type number without a matching DeviceType constant is
                            // stored as an unknown varint under tag 2 instead of failing, and
                            // device_type stays DeviceTypeUnknown.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // A missing tag 3 leaves exist at the Builder's default of false.
                    case 3: builder.exist(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // Unknown tags are read past and collected by the reader for the call
                        // after the loop.
                        reader.readUnknownField(tag);
                    }
                }
            }
            // Reader-collected unknown bytes are appended after any unmatched enum values added
            // above.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public UpdateDeviceExistRequest redact(UpdateDeviceExistRequest value) {
            // Drops only the unknown fields; room_id, device_type and exist pass through as they
            // are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<UpdateDeviceExistRequest, Builder> {
        public String room_id;

        public DeviceType device_type;

        public Boolean exist;

        /**
         * These defaults match the DEFAULT_ constants and are what a decoded request gets for any
         * field absent from the input.
         */
        public Builder() {
            room_id = "";
            device_type = DeviceType.DeviceTypeUnknown;
            exist = false;
        }

        /**
         * room id
         */
        public Builder room_id(String room_id) {
            this.room_id = room_id;
            return this;
        }

        public Builder device_type(DeviceType device_type) {
            this.device_type = device_type;
            return this;
        }

        /**
         * Accepts null, which build passes on and encode then omits.
         */
        public Builder exist(Boolean exist) {
            this.exist = exist;
            return this;
        }

        @Override
        public UpdateDeviceExistRequest build() {
            // Unknown fields gathered through addUnknownField and addUnknownFields are attached to
            // the new request.
            return new UpdateDeviceExistRequest(room_id, device_type, exist, super.buildUnknownFields());
        }
    }
}
