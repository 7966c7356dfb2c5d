/*
 * Immutable protobuf message carrying one PypType in field 1, plus any unrecognised fields kept as
 * raw bytes. ADAPTER encodes and decodes it, CREATOR parcels it through that same adapter, and
 * Builder collects values before buildInstance creates the message. Decoding fills a Builder whose
 * pypType starts as PypTypeUnknown, so a message read without field 1 holds PypTypeUnknown rather
 * than null, while the public constructor accepts null. Equality and hash cover both the field and
 * the unknown bytes.
 */
package com.edu.npy.room.bean;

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

public final class SignalDataPyp extends AndroidMessage {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<SignalDataPyp> ADAPTER = new ProtoAdapter_SignalDataPyp();

    public static final Parcelable.Creator<SignalDataPyp> CREATOR = AndroidMessage.newCreator(ADAPTER);

    public static final PypType DEFAULT_PYP_TYPE = PypType.PypTypeUnknown;

    /**
     * The adapter string and tag 1 must agree with PypType.ADAPTER and with the tag used in
     * encode, encodedSize and decode below.
     */
    @WireField(adapter = "com.edu.npy.room.bean.PypType#ADAPTER", tag = 1)
    public final PypType pyp_type;

    public SignalDataPyp(PypType pyp_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pyp_type = pyp_type;
    }

    @Override
    public Message.Builder newBuilder() {
        return toBuilder();
    }

    /**
     * Copies pyp_type and the unknown-field bytes into a new Builder, so building from it again
     * gives an equal message.
     */
    public SignalDataPyp.Builder toBuilder() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13528);
        if (patchProxyResult.isSupported) {
            return (SignalDataPyp.Builder) patchProxyResult.result;
        }
        SignalDataPyp.Builder builder = new SignalDataPyp.Builder();
        builder.pypType = pyp_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 13529);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // Equal only when both the unknown bytes and pyp_type match, so a message that kept an
        // unrecognised enum number differs from one without it.
        if (other == this) return true;
        if (!(other instanceof SignalDataPyp)) return false;
        SignalDataPyp o = (SignalDataPyp) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(pyp_type, o.pyp_type);
    }

    @Override
    public int hashCode() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13530);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        // hashCode is a cache field inherited from the message base class, where 0 means not yet
        // computed, so a hash that happens to be 0 is recomputed on each call. The value is
        // unknownFields' hash times 37 plus pyp_type's hash, or plus 0 when pyp_type is null.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (pyp_type != null ? pyp_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13531);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        StringBuilder builder = new StringBuilder();
        if (pyp_type != null) builder.append(", pyp_type=").append(pyp_type);
        // Each present field is appended with a leading ", ", then the first two characters are
        // replaced by the class prefix. For PypTypeEmptyHand, ", pyp_type=PypTypeEmptyHand"
        // becomes "SignalDataPyp{pyp_type=PypTypeEmptyHand}". With a null field the empty buffer
        // becomes "SignalDataPyp{}".
        return builder.replace(0, 2, "SignalDataPyp{").append('}').toString();
    }

    private static final class ProtoAdapter_SignalDataPyp extends ProtoAdapter<SignalDataPyp> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_SignalDataPyp() {
            super(FieldEncoding.LENGTH_DELIMITED, SignalDataPyp.class);
        }

        @Override
        public int encodedSize(SignalDataPyp value) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13533);
            if (patchProxyResult.isSupported) {
                return (Integer) patchProxyResult.result;
            }
            // Must count exactly what encode writes: field 1 through PypType's adapter, followed
            // by the raw unknown bytes.
            return PypType.ADAPTER.encodedSizeWithTag(1, value.pyp_type)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SignalDataPyp value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 13534).isSupported) {
                return;
            }
            PypType.ADAPTER.encodeWithTag(writer, 1, value.pyp_type);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SignalDataPyp decode(ProtoReader reader) throws IOException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 13535);
            if (patchProxyResult.isSupported) {
                return (SignalDataPyp) patchProxyResult.result;
            }
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. Unrecognised tags are read by
            // readUnknownField and gathered by the reader until endMessageAndGetUnknownFields
            // returns them.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        try {
                            builder.setPypType(PypType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A number with no PypType constant makes the adapter throw, and it is
                            // kept as an unknown varint on tag 1 so re-encoding preserves it. For
                            // example, value 7 leaves pypType at PypTypeUnknown and stores (1,
                            // VARINT, 7).
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    default:
                        reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.buildInstance();
        }

        @Override
        public SignalDataPyp redact(SignalDataPyp value) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13536);
            if (patchProxyResult.isSupported) {
                return (SignalDataPyp) patchProxyResult.result;
            }
            // Keeps pyp_type but discards every unknown field.
            Builder builder = value.toBuilder();
            builder.clearUnknownFields();
            return builder.buildInstance();
        }
    }

    public static final class Builder extends Message.Builder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public PypType pypType;

        public Builder() {
            // A later setPypType(null) still overrides this default, which is how a null field can
            // be built.
            pypType = PypType.PypTypeUnknown;
        }

        public Builder setPypType(PypType pypType) {
            this.pypType = pypType;
            return this;
        }

        public SignalDataPyp buildInstance() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13532);
            if (patchProxyResult.isSupported) {
                return (SignalDataPyp) patchProxyResult.result;
            }
            return new SignalDataPyp(pypType,
                    super.buildUnknownFields());
        }

        @Override
        public Message build() {
            return buildInstance();
        }
    }
}
