/*
 * Holds one immutable protobuf message and converts it to and from wire bytes and Android parcels.
 * The message has two optional flags, is_single (tag 1) and is_must (tag 2), plus a repeated
 * string list, label_list (tag 3). Instances come from the public constructors or from
 * Builder.build; decode fills a fresh Builder field by field and then builds. The nested adapter
 * is shared as ADAPTER and backs both CREATOR and the Message base class, so encodedSize, encode
 * and decode must use the same tag numbers. Fields the adapter does not recognise are kept as raw
 * unknownFields and are written back, compared and hashed along with the known ones.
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
import java.util.List;

import okio.ByteString;

public final class EvaluationLabelList extends AndroidMessage<EvaluationLabelList, EvaluationLabelList.Builder> {
    /**
     * Each non-trivial method below first asks PatchProxy with this field. When the returned
     * result reports isSupported, the method returns that result, or skips its body, instead of
     * running the code that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ProtoAdapter<EvaluationLabelList> ADAPTER;
    public static final Parcelable.Creator<EvaluationLabelList> CREATOR;
    /**
     * This is assigned in the static block from DEFAULT_IS_SINGLE, so both defaults are false. The
     * initializer on the next line runs before that block because it comes first in source order.
     */
    public static final Boolean DEFAULT_IS_MUST;
    public static final Boolean DEFAULT_IS_SINGLE = false;
    private static final long serialVersionUID = 0;
    /**
     * Declaration order does not affect the wire format: is_must is tag 2 even though it is
     * declared before is_single, which is tag 1.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 2)
    public final Boolean is_must;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 1)
    public final Boolean is_single;
    /**
     * Each occurrence of tag 3 on the wire is one list element, kept in the order read.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 3)
    public final List<String> label_list;

    /**
     * The message is encoded as a length-delimited message, the form it takes when nested inside
     * another message.
     */
    private static final class ProtoAdapter_EvaluationLabelList extends ProtoAdapter<EvaluationLabelList> {
        public static ChangeQuickRedirect changeQuickRedirect;

        ProtoAdapter_EvaluationLabelList() {
            super(FieldEncoding.LENGTH_DELIMITED, EvaluationLabelList.class);
        }

        public int encodedSize(EvaluationLabelList value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13657);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            // The size is the sum of each tagged field plus the raw unknown bytes, and it must
            // equal what encode writes. A null flag or an empty list adds 0, so a message from a
            // fresh Builder (both flags false, empty list) measures 2 + 2 + 0 = 4 bytes: a key
            // byte and a value byte for each flag.
            return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_single) + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_must) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.label_list) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, EvaluationLabelList value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 13658).isSupported) {
                // Fields are written in the order 1, 2, 3 and then the unknown bytes; the size
                // computed above covers exactly these writes.
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_single);
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_must);
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.label_list);
                writer.writeBytes(value.unknownFields());
            }
        }

        public EvaluationLabelList decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 13659);
            if (proxy.isSupported) {
                return (EvaluationLabelList) proxy.result;
            }
            // A fresh Builder supplies the defaults (both flags false, empty list) for any field
            // absent from the input.
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // A tag of -1 marks the end of this message, and the unknown fields gathered while
                // reading are attached before building.
                if (nextTag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                } else if (nextTag != 1) {
                    switch (nextTag) {
                        case 2:
                            // If tag 2 appears more than once, the last value read wins.
                            builder.is_must(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 3:
                            // This appends rather than replaces, so repeated tag-3 records
                            // accumulate in input order.
                            builder.label_list.add(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Unrecognised tags are read past and buffered by the reader so they
                            // survive a later re-encode.
                            reader.readUnknownField(nextTag);
                            break;
                    }
                } else {
                    builder.is_single(ProtoAdapter.BOOL.decode(reader));
                }
            }
        }

        public EvaluationLabelList redact(EvaluationLabelList value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13660);
            if (proxy.isSupported) {
                return (EvaluationLabelList) proxy.result;
            }
            // The known fields are kept as they are, because none is marked as redacted; only the
            // unknown bytes are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Decode and callers set the public fields directly or through the setters, then build() turns
     * them into an immutable message.
     */
    public static final class Builder extends Message.Builder<EvaluationLabelList, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Both flags start at false, taken from DEFAULT_IS_SINGLE.
         */
        public Boolean is_must = EvaluationLabelList.DEFAULT_IS_SINGLE;
        public Boolean is_single = EvaluationLabelList.DEFAULT_IS_SINGLE;
        public List<String> label_list = Internal.newMutableList();

        public Builder is_must(Boolean is_must) {
            this.is_must = is_must;
            return this;
        }

        public Builder is_single(Boolean is_single) {
            this.is_single = is_single;
            return this;
        }

        public Builder label_list(List<String> label_list) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{label_list}, this, changeQuickRedirect, false, 13655);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            // This throws if any element is null. The passed list object itself is stored, so the
            // caller's later changes to it show up until build() copies it.
            Internal.checkElementsNotNull(label_list);
            this.label_list = label_list;
            return this;
        }

        public EvaluationLabelList build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13656);
            if (proxy.isSupported) {
                return (EvaluationLabelList) proxy.result;
            }
            // The constructor copies label_list into an immutable list, so editing the builder
            // after build() does not affect the returned message.
            return new EvaluationLabelList(this.is_single, this.is_must, this.label_list, super.buildUnknownFields());
        }
    }

    static {
        DEFAULT_IS_MUST = DEFAULT_IS_SINGLE;
        ADAPTER = new ProtoAdapter_EvaluationLabelList();
        // ADAPTER must be assigned first because newCreator receives it, and parcelling goes
        // through that adapter.
        CREATOR = AndroidMessage.newCreator(ADAPTER);
    }

    public EvaluationLabelList(Boolean is_single, Boolean is_must, List<String> label_list) {
        // This is the convenience form for a message with no unknown fields.
        this(is_single, is_must, label_list, ByteString.EMPTY);
    }

    public EvaluationLabelList(Boolean is_single, Boolean is_must, List<String> label_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.is_single = is_single;
        this.is_must = is_must;
        // Wire rejects a null list here and names the field in the error.
        this.label_list = Internal.immutableCopyOf("label_list", label_list);
    }

    public Builder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13651);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        }
        // Every field is carried over, including the unknown bytes, so calling build() on an
        // unchanged builder yields an equal message. label_list goes through Internal.copyOf so
        // the builder gets a list it can add to.
        Builder builder = new Builder();
        builder.is_must = this.is_must;
        builder.is_single = this.is_single;
        builder.label_list = Internal.copyOf(this.label_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 13652);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof EvaluationLabelList)) {
            return false;
        }
        EvaluationLabelList o = (EvaluationLabelList) other;
        // Unknown bytes take part in equality, so messages with the same flags and labels but
        // different unknown fields are not equal. Internal.equals treats two nulls as equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.is_single, o.is_single) && Internal.equals(this.is_must, o.is_must) && this.label_list.equals(o.label_list)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13653);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The hashCode field inherited from Message caches the result, with 0 meaning not yet
        // computed. A hash that happens to be 0 is therefore recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // With unknown-field hash u, flag hashes a and b (0 when null) and list hash l, the result
        // is ((u*37 + a)*37 + b)*37 + l.
        int hashCode = (((((unknownFields().hashCode() * 37) + (this.is_single != null ? this.is_single.hashCode() : 0)) * 37) + (this.is_must != null ? this.is_must.hashCode() : 0)) * 37) + this.label_list.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13654);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Each present field is written with a leading ", ", and the replace below swaps those
        // first two characters for the class name and brace. For example, ", is_single=true"
        // becomes "EvaluationLabelList{is_single=true}". With nothing present the buffer is empty
        // and the result is "EvaluationLabelList{}".
        StringBuilder builder = new StringBuilder();
        if (this.is_single != null) {
            builder.append(", is_single=");
            builder.append(this.is_single);
        }
        if (this.is_must != null) {
            builder.append(", is_must=");
            builder.append(this.is_must);
        }
        // An empty list is left out, just as an empty repeated field adds nothing on the wire.
        if (!this.label_list.isEmpty()) {
            builder.append(", label_list=");
            builder.append(this.label_list);
        }
        StringBuilder replace = builder.replace(0, 2, "EvaluationLabelList{");
        replace.append('}');
        return replace.toString();
    }
}
