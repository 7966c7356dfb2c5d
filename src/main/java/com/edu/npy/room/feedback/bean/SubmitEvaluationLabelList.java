/*
 * Defines an immutable protobuf message on the Wire runtime. It holds two optional booleans,
 * is_single and is_must, and two repeated string fields, label_list and all_label_list, under tags
 * 1 to 4. Instances come from the nested Builder, either set by hand or filled by the nested
 * adapter's decode loop, and build() passes the builder's values plus any buffered unknown fields
 * to the full constructor. The adapter is the only codec here: encodedSize, encode and decode all
 * walk the fields in tag order, and CREATOR reuses it to move instances through an Android Parcel.
 * Most methods first ask PatchProxy for a replacement result and run their own body only when that
 * answer is not supported.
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

public final class SubmitEvaluationLabelList extends AndroidMessage<SubmitEvaluationLabelList, SubmitEvaluationLabelList.Builder> {
    /**
     * Handle that PatchProxy consults; the adapter and the Builder each keep their own static
     * copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared above the static block, so it is already set when CREATOR is made from it, because
     * static initializers run in text order.
     */
    public static final ProtoAdapter<SubmitEvaluationLabelList> ADAPTER = new ProtoAdapter_SubmitEvaluationLabelList();
    public static final Parcelable.Creator<SubmitEvaluationLabelList> CREATOR;
    /**
     * Both defaults end up false; the Builder starts its two booleans at false through its own
     * literals rather than reading these constants.
     */
    public static final Boolean DEFAULT_IS_MUST;
    public static final Boolean DEFAULT_IS_SINGLE;
    private static final long serialVersionUID = 0;
    /**
     * Declared first but encoded last; the bytes follow the adapter's tag sequence, not the order
     * of these fields.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 4)
    public final List<String> all_label_list;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 2)
    public final Boolean is_must;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 1)
    public final Boolean is_single;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 3)
    public final List<String> label_list;

    /**
     * LENGTH_DELIMITED means that when this message is nested in another, it is written as a
     * length prefix followed by its own bytes.
     */
    private static final class ProtoAdapter_SubmitEvaluationLabelList extends ProtoAdapter<SubmitEvaluationLabelList> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_SubmitEvaluationLabelList() {
            super(FieldEncoding.LENGTH_DELIMITED, SubmitEvaluationLabelList.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(SubmitEvaluationLabelList submitEvaluationLabelList) {
            // When PatchProxy reports the call as supported, its result replaces the computed size
            // and the sum below is skipped.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{submitEvaluationLabelList}, this, changeQuickRedirect, false, 13718);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            // Sum of each tagged field's size plus the raw unknown bytes. Only null values and
            // empty lists add nothing, so a false boolean from the Builder default is still
            // counted. For example, is_single=true alone costs one key byte plus one value byte.
            return ProtoAdapter.BOOL.encodedSizeWithTag(1, submitEvaluationLabelList.is_single) + ProtoAdapter.BOOL.encodedSizeWithTag(2, submitEvaluationLabelList.is_must) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, submitEvaluationLabelList.label_list) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, submitEvaluationLabelList.all_label_list) + submitEvaluationLabelList.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, SubmitEvaluationLabelList submitEvaluationLabelList) throws IOException {
            // Must write exactly the fields that encodedSize counted, in the same order, or a
            // length prefix written from that size will not match the bytes.
            if (PatchProxy.proxy(new Object[]{protoWriter, submitEvaluationLabelList}, this, changeQuickRedirect, false, 13719).isSupported) {
                return;
            }
            ProtoAdapter.BOOL.encodeWithTag(protoWriter, 1, submitEvaluationLabelList.is_single);
            ProtoAdapter.BOOL.encodeWithTag(protoWriter, 2, submitEvaluationLabelList.is_must);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 3, submitEvaluationLabelList.label_list);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 4, submitEvaluationLabelList.all_label_list);
            // Unknown fields kept from decoding are written back after the known ones, so data
            // under tags this class does not know survives a decode-then-encode round trip.
            protoWriter.writeBytes(submitEvaluationLabelList.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public SubmitEvaluationLabelList decode(ProtoReader protoReader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 13720);
            if (proxy.isSupported) {
                return (SubmitEvaluationLabelList) proxy.result;
            }
            Builder builder = new Builder();
            // The returned token is needed by endMessageAndGetUnknownFields to close this same
            // message and collect the unknown fields buffered in the meantime.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 marks the end of this message's bytes; the buffered unknown fields are
                // attached before build() so they are not lost.
                if (nextTag == -1) {
                    builder.addUnknownFields(protoReader.endMessageAndGetUnknownFields(beginMessage));
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.is_single(ProtoAdapter.BOOL.decode(protoReader));
                } else if (nextTag == 2) {
                    builder.is_must(ProtoAdapter.BOOL.decode(protoReader));
                } else if (nextTag == 3) {
                    // Each occurrence of tag 3 appends one string, so list entries keep their wire
                    // order, whereas a repeated tag 1 or 2 overwrites the earlier value.
                    builder.label_list.add(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag != 4) {
                    protoReader.readUnknownField(nextTag);
                } else {
                    builder.all_label_list.add(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public SubmitEvaluationLabelList redact(SubmitEvaluationLabelList submitEvaluationLabelList) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{submitEvaluationLabelList}, this, changeQuickRedirect, false, 13721);
            if (proxy.isSupported) {
                return (SubmitEvaluationLabelList) proxy.result;
            }
            Builder newBuilder = submitEvaluationLabelList.newBuilder();
            // No field here carries a redacted marking, so redaction keeps every known value and
            // only drops the unknown fields.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    static {
        // One Boolean false instance serves as both defaults.
        Boolean bool = false;
        DEFAULT_IS_SINGLE = bool;
        DEFAULT_IS_MUST = bool;
        // CREATOR carries a message through a Parcel by its ADAPTER encoding, so the parcel
        // contents use the same tag layout as encode.
        CREATOR = AndroidMessage.newCreator(ADAPTER);
    }

    /**
     * Short form for messages that have no unknown fields.
     */
    public SubmitEvaluationLabelList(Boolean isSingle, Boolean isMust, List<String> labelList, List<String> allLabelList) {
        this(isSingle, isMust, labelList, allLabelList, ByteString.EMPTY);
    }

    public SubmitEvaluationLabelList(Boolean isSingle, Boolean isMust, List<String> labelList, List<String> allLabelList, ByteString byteString) {
        super(ADAPTER, byteString);
        this.is_single = isSingle;
        this.is_must = isMust;
        // Lists pass through Internal.immutableCopyOf, which takes the field name for its error
        // messages. The two Booleans are stored as given and may be null.
        this.label_list = Internal.immutableCopyOf("label_list", labelList);
        this.all_label_list = Internal.immutableCopyOf("all_label_list", allLabelList);
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13711);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        }
        Builder builder = new Builder();
        builder.is_single = this.is_single;
        builder.is_must = this.is_must;
        // The builder gets its lists through Internal.copyOf rather than the message's own list
        // objects. The Booleans are immutable and are shared as they are.
        builder.label_list = Internal.copyOf(this.label_list);
        builder.all_label_list = Internal.copyOf(this.all_label_list);
        // Unknown fields carry over, so newBuilder().build() yields a message equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13712);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (obj == this) {
            return true;
        } else {
            if (!(obj instanceof SubmitEvaluationLabelList)) {
                return false;
            }
            SubmitEvaluationLabelList submitEvaluationLabelList = (SubmitEvaluationLabelList) obj;
            // All five parts must match. Internal.equals treats two null Booleans as equal, and
            // list comparison is order-sensitive, so [a, b] differs from [b, a].
            if (unknownFields().equals(submitEvaluationLabelList.unknownFields()) && Internal.equals(this.is_single, submitEvaluationLabelList.is_single) && Internal.equals(this.is_must, submitEvaluationLabelList.is_must) && this.label_list.equals(submitEvaluationLabelList.label_list) && this.all_label_list.equals(submitEvaluationLabelList.all_label_list)) {
                return true;
            }
            return false;
        }
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13713);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // A stored 0 means the hash has not been computed yet, so a message whose hash really
        // comes out as 0 recomputes it on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Each step multiplies the running total by 37 and adds the next field's hash, using 0 for
        // a null Boolean. For example, with unknown-field hash U and is_single false (Boolean hash
        // 1237), hashCode2 = 37U + 1237.
        int hashCode2 = (unknownFields().hashCode() * 37) + (this.is_single != null ? this.is_single.hashCode() : 0);
        int hashCode3 = (hashCode2 * 37) + (this.is_must != null ? this.is_must.hashCode() : 0);
        int hashCode4 = this.label_list.hashCode();
        int i2 = this.all_label_list.hashCode();
        // The two list hashes join last in tag order: ((hashCode3·37 + hashCode4)·37 + i2).
        int i3 = (((hashCode3 * 37) + hashCode4) * 37) + i2;
        // Caching is sound because every field this hash reads is final.
        this.hashCode = i3;
        return i3;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13714);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Each field present is written with a leading ", "; null Booleans and empty lists are
        // left out.
        StringBuilder sb = new StringBuilder();
        if (this.is_single != null) {
            sb.append(", is_single=");
            sb.append(this.is_single);
        }
        if (this.is_must != null) {
            sb.append(", is_must=");
            sb.append(this.is_must);
        }
        if (!this.label_list.isEmpty()) {
            sb.append(", label_list=");
            sb.append(this.label_list);
        }
        if (!this.all_label_list.isEmpty()) {
            sb.append(", all_label_list=");
            sb.append(this.all_label_list);
        }
        // Replacing the first two characters swaps the leading ", " for the class name and brace,
        // so ", is_must=true" becomes "SubmitEvaluationLabelList{is_must=true}". When nothing was
        // appended, StringBuilder.replace clamps the end to the length, giving
        // "SubmitEvaluationLabelList{}".
        StringBuilder replace = sb.replace(0, 2, "SubmitEvaluationLabelList{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable holder filled by setters or by decode; its fields are public so that decode,
     * newBuilder and redact can assign them directly.
     */
    public static final class Builder extends Message.Builder<SubmitEvaluationLabelList, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Starts as an empty mutable list so decode can add one element per tag without going
         * through a setter.
         */
        public List<String> all_label_list = Internal.newMutableList();
        /**
         * Both booleans start false, so a freshly built message encodes them as false instead of
         * leaving them out.
         */
        public Boolean is_must = false;
        public Boolean is_single = false;
        public List<String> label_list = Internal.newMutableList();

        public Builder is_single(Boolean isSingle) {
            this.is_single = isSingle;
            return this;
        }

        public Builder is_must(Boolean isMust) {
            this.is_must = isMust;
            return this;
        }

        public Builder label_list(List<String> labelList) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{labelList}, this, changeQuickRedirect, false, 13715);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            // Null elements are rejected before storing. The list itself is kept by reference, so
            // edits made to it before build() reach the message.
            Internal.checkElementsNotNull(labelList);
            this.label_list = labelList;
            return this;
        }

        public Builder all_label_list(List<String> allLabelList) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{allLabelList}, this, changeQuickRedirect, false, 13716);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            // Same rule as label_list: elements are checked, and the caller's list object becomes
            // the builder's list.
            Internal.checkElementsNotNull(allLabelList);
            this.all_label_list = allLabelList;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public SubmitEvaluationLabelList build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13717);
            if (proxy.isSupported) {
                return (SubmitEvaluationLabelList) proxy.result;
            }
            // Passes the builder's current values together with the unknown fields gathered
            // through addUnknownFields.
            return new SubmitEvaluationLabelList(this.is_single, this.is_must, this.label_list, this.all_label_list, super.buildUnknownFields());
        }
    }
}
