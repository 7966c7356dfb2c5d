/*
 * Defines an immutable Wire protobuf message carrying a room id string under tag 1, an
 * EvaluationType enum under tag 2 and a nested EvaluationSubmitRecord message under tag 3. The
 * nested adapter converts between instances and protobuf bytes, handing tags 2 and 3 to the
 * ADAPTER of those two types, and CREATOR reuses it to move instances through an Android Parcel.
 * Decoding fills a Builder field by field and then calls build(), which hands the values and any
 * buffered unknown fields to the full constructor. Most methods first ask PatchProxy for a
 * replacement result and run their own body only when that answer is not supported.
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

import okio.ByteString;

public final class SubmitEvaluationRequest extends AndroidMessage<SubmitEvaluationRequest, SubmitEvaluationRequest.Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared above the static block so it is already set when CREATOR is made from it.
     */
    public static final ProtoAdapter<SubmitEvaluationRequest> ADAPTER = new ProtoAdapter_SubmitEvaluationRequest();
    public static final Parcelable.Creator<SubmitEvaluationRequest> CREATOR;
    /**
     * These constants match the Builder's starting values, but the Builder assigns its own
     * literals rather than reading them.
     */
    public static final EvaluationType DEFAULT_EVALUATION_TYPE = EvaluationType.EvaluationType_Unknown;
    public static final String DEFAULT_ROOM_ID = "";
    private static final long serialVersionUID = 0;
    /**
     * The nested record is encoded by that type's own ADAPTER, so its layout is defined there, not
     * here.
     */
    @WireField(adapter = "com.edu.npy.room.feedback.bean.EvaluationSubmitRecord#ADAPTER", tag = 3)
    public final EvaluationSubmitRecord evaluation_submit_record;
    @WireField(adapter = "com.edu.npy.room.feedback.bean.EvaluationType#ADAPTER", tag = 2)
    public final EvaluationType evaluation_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String room_id;

    /**
     * LENGTH_DELIMITED means this message, when nested elsewhere, is written as a length prefix
     * followed by its bytes.
     */
    private static final class ProtoAdapter_SubmitEvaluationRequest extends ProtoAdapter<SubmitEvaluationRequest> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_SubmitEvaluationRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SubmitEvaluationRequest.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(SubmitEvaluationRequest submitEvaluationRequest) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{submitEvaluationRequest}, this, changeQuickRedirect, false, 13727);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            // A null field adds zero bytes. The nested record costs its key, a length prefix and
            // its own encoded size, so its size must be known before this total is.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, submitEvaluationRequest.room_id) + EvaluationType.ADAPTER.encodedSizeWithTag(2, submitEvaluationRequest.evaluation_type) + EvaluationSubmitRecord.ADAPTER.encodedSizeWithTag(3, submitEvaluationRequest.evaluation_submit_record) + submitEvaluationRequest.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, SubmitEvaluationRequest submitEvaluationRequest) throws IOException {
            if (PatchProxy.proxy(new Object[]{protoWriter, submitEvaluationRequest}, this, changeQuickRedirect, false, 13728).isSupported) {
                return;
            }
            // Fields go out in the same tag order that encodedSize counted, and null fields are
            // skipped. A build() that never set evaluation_submit_record therefore writes no tag
            // 3.
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, submitEvaluationRequest.room_id);
            EvaluationType.ADAPTER.encodeWithTag(protoWriter, 2, submitEvaluationRequest.evaluation_type);
            EvaluationSubmitRecord.ADAPTER.encodeWithTag(protoWriter, 3, submitEvaluationRequest.evaluation_submit_record);
            // Unknown fields from an earlier decode are written back after the known ones, so they
            // survive a round trip.
            protoWriter.writeBytes(submitEvaluationRequest.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public SubmitEvaluationRequest decode(ProtoReader protoReader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 13729);
            if (proxy.isSupported) {
                return (SubmitEvaluationRequest) proxy.result;
            }
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessageAndGetUnknownFields to
            // close this message and collect its buffered unknown fields.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 marks the end of this message's bytes; unknown fields are attached before
                // build() so they stay with the result.
                if (nextTag == -1) {
                    builder.addUnknownFields(protoReader.endMessageAndGetUnknownFields(beginMessage));
                    return builder.build();
                } else if (nextTag == 1) {
                    // A repeated tag 1 overwrites the earlier room id, so the last one read wins.
                    builder.room_id(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 2) {
                    try {
                        builder.evaluation_type(EvaluationType.ADAPTER.decode(protoReader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // Unknown enum values are kept as unknown varint fields
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (nextTag != 3) {
                    // Any tag other than 1, 2 or 3 is read and buffered as unknown; tag 3 falls
                    // through to the final branch.
                    protoReader.readUnknownField(nextTag);
                } else {
                    // Each tag 3 decodes a whole record and replaces any earlier one in the
                    // builder; fields of the two records are not combined.
                    builder.evaluation_submit_record(EvaluationSubmitRecord.ADAPTER.decode(protoReader));
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public SubmitEvaluationRequest redact(SubmitEvaluationRequest submitEvaluationRequest) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{submitEvaluationRequest}, this, changeQuickRedirect, false, 13730);
            if (proxy.isSupported) {
                return (SubmitEvaluationRequest) proxy.result;
            }
            Builder newBuilder = submitEvaluationRequest.newBuilder();
            // The nested record is redacted through its own adapter so that its fields follow that
            // type's rules; a null record stays null.
            if (newBuilder.evaluation_submit_record != null) {
                newBuilder.evaluation_submit_record = EvaluationSubmitRecord.ADAPTER.redact(newBuilder.evaluation_submit_record);
            }
            // Only unknown fields are dropped at this level; none of the three fields here carries
            // a redacted marking, so room_id and evaluation_type are kept as they are.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    static {
        // CREATOR carries a message through a Parcel by its ADAPTER encoding, so parcel contents
        // follow the same tag layout as encode.
        CREATOR = AndroidMessage.newCreator(ADAPTER);
    }

    public SubmitEvaluationRequest(String roomId, EvaluationType evaluationType, EvaluationSubmitRecord evaluationSubmitRecord) {
        this(roomId, evaluationType, evaluationSubmitRecord, ByteString.EMPTY);
    }

    /**
     * All three fields are stored as given with no null checks; equals, hashCode and toString each
     * handle null for every field.
     */
    public SubmitEvaluationRequest(String roomId, EvaluationType evaluationType, EvaluationSubmitRecord evaluationSubmitRecord, ByteString byteString) {
        super(ADAPTER, byteString);
        this.room_id = roomId;
        this.evaluation_type = evaluationType;
        this.evaluation_submit_record = evaluationSubmitRecord;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13722);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        }
        Builder builder = new Builder();
        builder.room_id = this.room_id;
        builder.evaluation_type = this.evaluation_type;
        // The nested record is shared by reference, not rebuilt, so the new builder starts with
        // the same record object.
        builder.evaluation_submit_record = this.evaluation_submit_record;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13723);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (obj == this) {
            return true;
        } else {
            if (!(obj instanceof SubmitEvaluationRequest)) {
                return false;
            }
            SubmitEvaluationRequest submitEvaluationRequest = (SubmitEvaluationRequest) obj;
            // All four parts must match; Internal.equals treats two nulls as equal, and the nested
            // record is compared through its own equals.
            if (unknownFields().equals(submitEvaluationRequest.unknownFields()) && Internal.equals(this.room_id, submitEvaluationRequest.room_id) && Internal.equals(this.evaluation_type, submitEvaluationRequest.evaluation_type) && Internal.equals(this.evaluation_submit_record, submitEvaluationRequest.evaluation_submit_record)) {
                return true;
            }
            return false;
        }
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13724);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // A stored 0 means not yet computed, so a message whose hash really is 0 recomputes it on
        // each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // With unknown-field hash U, room_id hash R, type hash T and record hash S, the result is
        // ((37U + R)·37 + T)·37 + S, where each null part counts as 0. The record term is added
        // last with no further multiply.
        int hashCode2 = unknownFields().hashCode() * 37;
        int i2 = 0;
        int hashCode3 = (hashCode2 + (this.room_id != null ? this.room_id.hashCode() : 0)) * 37;
        int hashCode4 = (hashCode3 + (this.evaluation_type != null ? this.evaluation_type.hashCode() : 0)) * 37;
        if (this.evaluation_submit_record != null) {
            i2 = this.evaluation_submit_record.hashCode();
        }
        int i3 = hashCode4 + i2;
        // Caching is sound because every field read above is final.
        this.hashCode = i3;
        return i3;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13725);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Each non-null field is written with a leading ", "; null fields are left out entirely.
        StringBuilder sb = new StringBuilder();
        if (this.room_id != null) {
            sb.append(", room_id=");
            sb.append(this.room_id);
        }
        if (this.evaluation_type != null) {
            sb.append(", evaluation_type=");
            sb.append(this.evaluation_type);
        }
        if (this.evaluation_submit_record != null) {
            sb.append(", evaluation_submit_record=");
            sb.append(this.evaluation_submit_record);
        }
        // Swapping the first two characters for the class name and brace turns ", room_id=r1" into
        // "SubmitEvaluationRequest{room_id=r1}". With no fields appended, replace clamps the end,
        // giving "SubmitEvaluationRequest{}".
        StringBuilder replace = sb.replace(0, 2, "SubmitEvaluationRequest{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable holder filled by setters, by decode or by newBuilder; its fields are public so
     * decode and redact can assign them directly.
     */
    public static final class Builder extends Message.Builder<SubmitEvaluationRequest, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Starts null, so a request built without a record encodes no tag 3 and prints no
         * evaluation_submit_record entry.
         */
        public EvaluationSubmitRecord evaluation_submit_record;
        /**
         * The starting value keeps evaluation_type non-null for a build() that never sets it, so
         * it is always encoded unless a caller passes null.
         */
        public EvaluationType evaluation_type = EvaluationType.EvaluationType_Unknown;
        public String room_id = "";

        public Builder room_id(String roomId) {
            this.room_id = roomId;
            return this;
        }

        public Builder evaluation_type(EvaluationType evaluationType) {
            this.evaluation_type = evaluationType;
            return this;
        }

        /**
         * Stores the given record as is; passing null clears any record set earlier.
         */
        public Builder evaluation_submit_record(EvaluationSubmitRecord evaluationSubmitRecord) {
            this.evaluation_submit_record = evaluationSubmitRecord;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public SubmitEvaluationRequest build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13726);
            if (proxy.isSupported) {
                return (SubmitEvaluationRequest) proxy.result;
            }
            // Hands the builder's current values to the full constructor together with the unknown
            // fields gathered through addUnknownField or addUnknownFields.
            return new SubmitEvaluationRequest(this.room_id, this.evaluation_type, this.evaluation_submit_record, super.buildUnknownFields());
        }
    }
}
