/*
 * Holds one immutable protobuf message and converts it to and from wire bytes and Android parcels.
 * The message has a repeated string list, dimension_list (tag 1), and a string-keyed map,
 * dimension_map (tag 3), whose values are EvaluationDimensionSubmit messages. The nested adapter,
 * shared as ADAPTER, encodes the list directly. It encodes the map through a map adapter built
 * once in its constructor, which hands each value to EvaluationDimensionSubmit.ADAPTER. decode
 * collects fields into a fresh Builder, and build() turns them into immutable collections. No
 * field uses tag 2, so a tag-2 field in the input is kept with the other unrecognised bytes in
 * unknownFields.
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
import java.util.Map;

import okio.ByteString;

public final class EvaluationSubmitRecord extends AndroidMessage<EvaluationSubmitRecord, EvaluationSubmitRecord.Builder> {
    /**
     * Each non-trivial method below first asks PatchProxy with this field. When the returned
     * result reports isSupported, the method returns that result, or skips its body, instead of
     * running the code that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ProtoAdapter<EvaluationSubmitRecord> ADAPTER;
    public static final Parcelable.Creator<EvaluationSubmitRecord> CREATOR;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 1)
    public final List<String> dimension_list;
    /**
     * On the wire, each map entry is a separate tag-3 record holding a key and a value. keyAdapter
     * and adapter name the codecs for those two parts.
     */
    @WireField(adapter = "com.edu.npy.room.feedback.bean.EvaluationDimensionSubmit#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final Map<String, EvaluationDimensionSubmit> dimension_map;

    private static final class ProtoAdapter_EvaluationSubmitRecord extends ProtoAdapter<EvaluationSubmitRecord> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The map adapter is built once and reused by encodedSize, encode and decode, so all three
         * lay out entries the same way.
         */
        private final ProtoAdapter<Map<String, EvaluationDimensionSubmit>> dimension_map;

        ProtoAdapter_EvaluationSubmitRecord() {
            super(FieldEncoding.LENGTH_DELIMITED, EvaluationSubmitRecord.class);
            this.dimension_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, EvaluationDimensionSubmit.ADAPTER);
        }

        public int encodedSize(EvaluationSubmitRecord value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13668);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            // The result must equal the bytes encode writes. Each list string and each map entry
            // counts its own tag, so an empty list and an empty map add 0 and a fresh message
            // measures only its unknown bytes.
            return (ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.dimension_list) + this.dimension_map.encodedSizeWithTag(3, value.dimension_map)) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, EvaluationSubmitRecord value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 13669).isSupported) {
                // The list is written first, then the map, then the unknown bytes; decode accepts
                // the fields in any order.
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.dimension_list);
                this.dimension_map.encodeWithTag(writer, 3, value.dimension_map);
                writer.writeBytes(value.unknownFields());
            }
        }

        public EvaluationSubmitRecord decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 13670);
            if (proxy.isSupported) {
                return (EvaluationSubmitRecord) proxy.result;
            }
            // The builder starts with an empty list and map, which stay empty for any field absent
            // from the input.
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // A tag of -1 ends the message, and the unknown fields gathered so far are
                // attached before building.
                if (nextTag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                } else if (nextTag != 1) {
                    switch (nextTag) {
                        case 3:
                            // Each tag-3 record decodes to a map with one entry. putAll merges it,
                            // so a key that appears twice keeps the later value.
                            builder.dimension_map.putAll(this.dimension_map.decode(reader));
                            break;
                        default:
                            // Unrecognised tags, including tag 2, are read past here and buffered
                            // by the reader for re-encoding.
                            reader.readUnknownField(nextTag);
                            break;
                    }
                } else {
                    // Each tag-1 record appends one string, keeping input order.
                    builder.dimension_list.add(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        public EvaluationSubmitRecord redact(EvaluationSubmitRecord value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13671);
            if (proxy.isSupported) {
                return (EvaluationSubmitRecord) proxy.result;
            }
            Builder builder = value.newBuilder();
            // Every map value is redacted through its own adapter, and then the unknown fields are
            // dropped. The plain strings in dimension_list are kept unchanged.
            Internal.redactElements(builder.dimension_map, EvaluationDimensionSubmit.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<EvaluationSubmitRecord, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Both collections start empty and mutable, since decode adds to them in place.
         */
        public List<String> dimension_list = Internal.newMutableList();
        public Map<String, EvaluationDimensionSubmit> dimension_map = Internal.newMutableMap();

        public Builder dimension_list(List<String> dimension_list) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dimension_list}, this, changeQuickRedirect, false, 13665);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            // This throws if any element is null. The passed list itself is stored, so the
            // caller's later changes to it show up until build() copies it.
            Internal.checkElementsNotNull(dimension_list);
            this.dimension_list = dimension_list;
            return this;
        }

        public Builder dimension_map(Map<String, EvaluationDimensionSubmit> dimension_map) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dimension_map}, this, changeQuickRedirect, false, 13666);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            // For a map, both keys and values are checked for null. The passed map itself is
            // stored, as with the list setter.
            Internal.checkElementsNotNull(dimension_map);
            this.dimension_map = dimension_map;
            return this;
        }

        public EvaluationSubmitRecord build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13667);
            if (proxy.isSupported) {
                return (EvaluationSubmitRecord) proxy.result;
            }
            // The constructor copies both collections into immutable ones, so later builder edits
            // do not reach the returned message.
            return new EvaluationSubmitRecord(this.dimension_list, this.dimension_map, super.buildUnknownFields());
        }
    }

    static {
        // ADAPTER must exist before CREATOR, which is built from it and parcels the message
        // through that adapter.
        ADAPTER = new ProtoAdapter_EvaluationSubmitRecord();
        CREATOR = AndroidMessage.newCreator(ADAPTER);
    }

    public EvaluationSubmitRecord(List<String> dimension_list, Map<String, EvaluationDimensionSubmit> dimension_map) {
        // This is the convenience form for a message with no unknown fields.
        this(dimension_list, dimension_map, ByteString.EMPTY);
    }

    public EvaluationSubmitRecord(List<String> dimension_list, Map<String, EvaluationDimensionSubmit> dimension_map, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Wire rejects a null list or map here and names the field in the error.
        this.dimension_list = Internal.immutableCopyOf("dimension_list", dimension_list);
        this.dimension_map = Internal.immutableCopyOf("dimension_map", dimension_map);
    }

    public Builder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13661);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        }
        Builder builder = new Builder();
        // The builder gets copies of both collections it can modify without touching this message,
        // and the unknown bytes are carried over too.
        builder.dimension_list = Internal.copyOf(this.dimension_list);
        builder.dimension_map = Internal.copyOf(this.dimension_map);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 13662);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof EvaluationSubmitRecord)) {
            return false;
        }
        EvaluationSubmitRecord o = (EvaluationSubmitRecord) other;
        // Unknown bytes count toward equality. Map equality ignores entry order, while list
        // equality depends on it.
        if (unknownFields().equals(o.unknownFields()) && this.dimension_list.equals(o.dimension_list) && this.dimension_map.equals(o.dimension_map)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13663);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The result is cached in the inherited hashCode field, with 0 meaning unset, so a true
        // hash of 0 is recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // With unknown-field hash u, list hash l and map hash m, the result is (u*37 + l)*37 + m.
        int hashCode = (((unknownFields().hashCode() * 37) + this.dimension_list.hashCode()) * 37) + this.dimension_map.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13664);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Each non-empty field is prefixed with ", ", and replace then turns the first two
        // characters into the class name and brace. For example, an empty list with a one-entry
        // map gives "EvaluationSubmitRecord{dimension_map={key=...}}", and a message with both
        // collections empty gives "EvaluationSubmitRecord{}".
        StringBuilder builder = new StringBuilder();
        if (!this.dimension_list.isEmpty()) {
            builder.append(", dimension_list=");
            builder.append(this.dimension_list);
        }
        if (!this.dimension_map.isEmpty()) {
            builder.append(", dimension_map=");
            builder.append(this.dimension_map);
        }
        StringBuilder replace = builder.replace(0, 2, "EvaluationSubmitRecord{");
        replace.append('}');
        return replace.toString();
    }
}
