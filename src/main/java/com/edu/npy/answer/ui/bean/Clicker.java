/*
 * Immutable Wire protobuf message carrying clicker_id, room_id, clicker_type, begin_time_ms and
 * index, together with its own binary adapter, builder and Parcelable creator. Values enter either
 * through Builder.build or through ProtoAdapter_Clicker.decode, which fills a fresh Builder and
 * then builds it. They leave through encode, and encodedSize mirrors encode tag by tag. Bytes
 * under tags this class does not know are kept as unknown fields: newBuilder carries them, equals
 * and hashCode count them, and encode writes them back. Every overridden method opens with a
 * PatchProxy check, and when that check reports isSupported its result is returned in place of the
 * method's own body.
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

public final class Clicker extends AndroidMessage<Clicker, Clicker.Builder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Single shared adapter: the constructor hands it to the superclass and CREATOR reuses it, so
     * binary encoding and parcelling share one format.
     */
    public static final ProtoAdapter<Clicker> ADAPTER = new ProtoAdapter_Clicker();

    /**
     * Parcels a Clicker as its protobuf bytes through ADAPTER, so encode and decode below also
     * define the Parcel contents.
     */
    public static final Parcelable.Creator<Clicker> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;
    /**
     * Builder starting values. Decode begins from a fresh Builder, so any of the five tags missing
     * from the input comes out as one of these values rather than null.
     */
    public static final String DEFAULT_CLICKER_ID = "";
    public static final String DEFAULT_ROOM_ID = "";
    public static final ClickerType DEFAULT_CLICKER_TYPE = ClickerType.ClickerTypeUnknown;
    public static final Long DEFAULT_BEGIN_TIME_MS = 0L;
    public static final Integer DEFAULT_INDEX = 0;
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String clicker_id;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String room_id;
    @WireField(
            tag = 3,
            adapter = "com.edu.npy.answer.ui.bean.ClickerType#ADAPTER"
    )
    public final ClickerType clicker_type;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long begin_time_ms;
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer index;

    /**
     * Same as the full constructor with ByteString.EMPTY as the unknown fields.
     */
    public Clicker(String clicker_id, String room_id, ClickerType clicker_type, Long begin_time_ms, Integer index) {
        this(clicker_id, room_id, clicker_type, begin_time_ms, index, ByteString.EMPTY);
    }

    /**
     * Stores its arguments as given, with no null checks; only Builder applies defaults. A Clicker
     * made here can therefore hold nulls, and equals, hashCode, toString and encode each tolerate
     * them.
     */
    public Clicker(String clicker_id, String room_id, ClickerType clicker_type, Long begin_time_ms, Integer index, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.clicker_id = clicker_id;
        this.room_id = room_id;
        this.clicker_type = clicker_type;
        this.begin_time_ms = begin_time_ms;
        this.index = index;
    }

    @Override

    public Builder newBuilder() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12085);
        if (proxyResult.isSupported) {
            return (Builder) proxyResult.result;
        }
        Builder builder = new Builder();
        builder.clicker_id = clicker_id;
        builder.room_id = room_id;
        builder.clicker_type = clicker_type;
        builder.begin_time_ms = begin_time_ms;
        builder.index = index;
        // Copying the unknown fields as well lets build() on this builder reproduce a message
        // equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 12086);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (other == this) return true;
        if (!(other instanceof Clicker)) return false;
        Clicker o = (Clicker) other;
        // Unknown fields take part in equality, so two Clickers with the same five values but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(clicker_id, o.clicker_id)
                && Internal.equals(room_id, o.room_id)
                && Internal.equals(clicker_type, o.clicker_type)
                && Internal.equals(begin_time_ms, o.begin_time_ms)
                && Internal.equals(index, o.index);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12087);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // hashCode is the cache field inherited from Message, and 0 means not yet computed. A hash
        // that genuinely works out to 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step is result * 37 plus the field's hash, and a null field adds 0. With all
            // five fields null, the result is h * 37^5 with int overflow, where h is the
            // unknown-fields hash.
            result = result * 37 + (clicker_id != null ? clicker_id.hashCode() : 0);
            result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
            result = result * 37 + (clicker_type != null ? clicker_type.hashCode() : 0);
            result = result * 37 + (begin_time_ms != null ? begin_time_ms.hashCode() : 0);
            result = result * 37 + (index != null ? index.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12088);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder builder = new StringBuilder();
        if (clicker_id != null) builder.append(", clicker_id=").append(clicker_id);
        if (room_id != null) builder.append(", room_id=").append(room_id);
        if (clicker_type != null) builder.append(", clicker_type=").append(clicker_type);
        if (begin_time_ms != null) builder.append(", begin_time_ms=").append(begin_time_ms);
        if (index != null) builder.append(", index=").append(index);
        // Each non-null field appends a leading ", ", and replace(0, 2, ...) swaps the first one
        // for the class prefix. For example, clicker_id "a" and index 3 alone give
        // "Clicker{clicker_id=a, index=3}". With all fields null the builder is empty, replace
        // clamps its end to length 0, and the result is "Clicker{}".
        return builder.replace(0, 2, "Clicker{").append('}').toString();
    }

    private static final class ProtoAdapter_Clicker extends ProtoAdapter<Clicker> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_Clicker() {
            super(FieldEncoding.LENGTH_DELIMITED, Clicker.class);
        }

        @Override
        public int encodedSize(Clicker value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12090);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            // Must list the same tags and adapters as encode, because this sum serves as the
            // length prefix when a Clicker is nested in another message; a mismatch corrupts the
            // output. A null field adds 0.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.clicker_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_id)
                    + ClickerType.ADAPTER.encodedSizeWithTag(3, value.clicker_type)
                    + ProtoAdapter.INT64.encodedSizeWithTag(4, value.begin_time_ms)
                    + ProtoAdapter.INT32.encodedSizeWithTag(5, value.index)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Clicker value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 12091).isSupported) {
                return;
            }
            // Fields are written in tag order 1 to 5, and encodeWithTag skips null values. The
            // retained unknown bytes go last, so re-encoding a decoded message keeps tags this
            // class does not recognise.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.clicker_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id);
            ClickerType.ADAPTER.encodeWithTag(writer, 3, value.clicker_type);
            ProtoAdapter.INT64.encodeWithTag(writer, 4, value.begin_time_ms);
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.index);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Clicker decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 12092);
            if (proxyResult.isSupported) {
                return (Clicker) proxyResult.result;
            }
            // Absent tags keep the Builder defaults. A repeated tag overwrites the earlier value,
            // so the last occurrence wins.
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. The token from beginMessage
            // must be passed to endMessageAndGetUnknownFields after the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.clicker_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.room_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        try {
                            builder.clicker_type(ClickerType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number with no ClickerType constant is stored as a raw
                            // varint unknown field under tag 3. It survives re-encoding, while
                            // clicker_type keeps its default.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 4:
                        builder.begin_time_ms(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 5:
                        builder.index(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read past and buffered by the reader, then
                        // collected as unknown fields once the loop ends.
                        reader.readUnknownField(tag);
                        break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public Clicker redact(Clicker value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12093);
            if (proxyResult.isSupported) {
                return (Clicker) proxyResult.result;
            }
            // No field here is marked redacted, so redaction only drops the unknown fields and
            // keeps all five values.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<Clicker, Builder> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String clicker_id;

        public String room_id;

        public ClickerType clicker_type;

        public Long begin_time_ms;

        public Integer index;

        /**
         * With no setter called, build gives empty ids, ClickerTypeUnknown, 0L and 0.
         */
        public Builder() {
            clicker_id = DEFAULT_CLICKER_ID;
            room_id = DEFAULT_ROOM_ID;
            clicker_type = DEFAULT_CLICKER_TYPE;
            begin_time_ms = DEFAULT_BEGIN_TIME_MS;
            index = DEFAULT_INDEX;
        }

        /**
         * Each setter stores its argument as is, null included, and returns this so calls can be
         * chained.
         */
        public Builder clicker_id(String clicker_id) {
            this.clicker_id = clicker_id;
            return this;
        }

        public Builder room_id(String room_id) {
            this.room_id = room_id;
            return this;
        }

        public Builder clicker_type(ClickerType clicker_type) {
            this.clicker_type = clicker_type;
            return this;
        }

        public Builder begin_time_ms(Long begin_time_ms) {
            this.begin_time_ms = begin_time_ms;
            return this;
        }

        public Builder index(Integer index) {
            this.index = index;
            return this;
        }

        @Override
        public Clicker build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12089);
            if (proxyResult.isSupported) {
                return (Clicker) proxyResult.result;
            }
            // Builds without checking any field and passes on the unknown fields accumulated in
            // the parent Builder.
            return new Clicker(clicker_id, room_id, clicker_type, begin_time_ms, index, super.buildUnknownFields());
        }
    }
}
