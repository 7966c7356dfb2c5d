/*
 * Models a message of three 32-bit integer grade values and converts it to and from protobuf bytes
 * and Android parcels. Instances are immutable and are built through the Builder, which starts
 * every field at zero; newBuilder copies the fields and unknown bytes back into a Builder. The
 * nested adapter encodes the fields under tags 1 to 3, and its decode fills a fresh Builder, so
 * missing tags read as zero. Every overridden method first lets PatchProxy supply a result and
 * runs its own body only when no patched result is supported.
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

/**
 * Equality, hashing and encoding include the unknown bytes kept by the base message, so unmodelled
 * fields survive a decode followed by a re-encode.
 */
public final class SubmitEvaluationGrade extends AndroidMessage<SubmitEvaluationGrade, SubmitEvaluationGrade.Builder> {

    /**
     * Patch hook passed to every PatchProxy.proxy call in this class; those calls read it, and
     * nothing in this class writes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * ADAPTER has to be initialised before CREATOR, which reads it; parcels then carry the same
     * protobuf encoding as the wire.
     */
    public static final ProtoAdapter<SubmitEvaluationGrade> ADAPTER = new ProtoAdapter_SubmitEvaluationGrade();

    public static final Parcelable.Creator<SubmitEvaluationGrade> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * All three defaults are zero, and only the Builder constructor uses them; the public
     * constructors keep null as given.
     */
    public static final Integer DEFAULT_MAX_GRADE = 0;

    public static final Integer DEFAULT_INTERVAL = 0;

    public static final Integer DEFAULT_SUBMIT_GRADE = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer max_grade;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer interval;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer submit_grade;

    /**
     * Shorthand for a message that has no unknown fields.
     */
    public SubmitEvaluationGrade(Integer max_grade, Integer interval, Integer submit_grade) {
        this(max_grade, interval, submit_grade, ByteString.EMPTY);
    }

    public SubmitEvaluationGrade(Integer max_grade, Integer interval, Integer submit_grade, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.max_grade = max_grade;
        this.interval = interval;
        this.submit_grade = submit_grade;
    }

    @Override
    public Builder newBuilder() {
        // When the patch hook supports this call, its result is returned in place of the body; the
        // same guard opens each overridden method here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13702);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        }
        Builder builder = new Builder();
        builder.max_grade = max_grade;
        builder.interval = interval;
        builder.submit_grade = submit_grade;
        // Carrying the unknown bytes over keeps them in any message built from this Builder.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 13703);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (other == this) return true;
        if (!(other instanceof SubmitEvaluationGrade)) return false;
        SubmitEvaluationGrade o = (SubmitEvaluationGrade) other;
        // Integer values are compared with equals rather than by identity, and two nulls count as
        // equal; differing unknown bytes alone make two messages unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(max_grade, o.max_grade)
                && Internal.equals(interval, o.interval)
                && Internal.equals(submit_grade, o.submit_grade);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13704);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The hash is cached in the base-class field, with zero meaning not yet computed, so a
        // true hash of zero is recomputed on each call with the same result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, or zero
            // for null; an Integer hashes to its own value, so a max_grade of 5 adds 5 after the
            // multiply.
            result = result * 37 + (max_grade != null ? max_grade.hashCode() : 0);
            result = result * 37 + (interval != null ? interval.hashCode() : 0);
            result = result * 37 + (submit_grade != null ? submit_grade.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13705);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder builder = new StringBuilder();
        if (max_grade != null) builder.append(", max_grade=").append(max_grade);
        if (interval != null) builder.append(", interval=").append(interval);
        if (submit_grade != null) builder.append(", submit_grade=").append(submit_grade);
        // The leading comma and space of the first field are replaced by the class name, so the
        // fields 5, 1 and 3 print as "SubmitEvaluationGrade{max_grade=5, interval=1,
        // submit_grade=3}", and all-null fields give "SubmitEvaluationGrade{}".
        return builder.replace(0, 2, "SubmitEvaluationGrade{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SubmitEvaluationGrade, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Integer max_grade;

        public Integer interval;

        public Integer submit_grade;

        /**
         * Because decode starts from this constructor, a decoded message with none of the three
         * tags has every field at 0 rather than null.
         */
        public Builder() {
            max_grade = DEFAULT_MAX_GRADE;
            interval = DEFAULT_INTERVAL;
            submit_grade = DEFAULT_SUBMIT_GRADE;
        }

        public Builder max_grade(Integer max_grade) {
            this.max_grade = max_grade;
            return this;
        }

        public Builder interval(Integer interval) {
            this.interval = interval;
            return this;
        }

        public Builder submit_grade(Integer submit_grade) {
            this.submit_grade = submit_grade;
            return this;
        }

        @Override
        public SubmitEvaluationGrade build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13706);
            if (proxy.isSupported) {
                return (SubmitEvaluationGrade) proxy.result;
            }
            // The unknown bytes come from addUnknownField or addUnknownFields calls, including the
            // ones decode makes.
            return new SubmitEvaluationGrade(max_grade, interval, submit_grade, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SubmitEvaluationGrade extends ProtoAdapter<SubmitEvaluationGrade> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_SubmitEvaluationGrade() {
            super(FieldEncoding.LENGTH_DELIMITED, SubmitEvaluationGrade.class);
        }

        @Override
        public int encodedSize(SubmitEvaluationGrade value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13707);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            // This must match the bytes encode writes. With 5, 1 and 3, each field takes one tag
            // byte and one value byte, so the total is 6 plus the unknown bytes. A value of 300
            // needs two value bytes, a negative int32 takes ten because it is sign-extended to 64
            // bits, and a null field adds nothing.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.max_grade)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.interval)
                    + ProtoAdapter.INT32.encodedSizeWithTag(3, value.submit_grade)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SubmitEvaluationGrade value) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 13708);
            if (proxy.isSupported) {
                return;
            }
            // Zero values are non-null, so a message with the Builder defaults still writes all
            // three fields, 6 bytes in total; only null fields are skipped.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.max_grade);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.interval);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.submit_grade);
            // The unknown bytes already include their tags and go out raw after the modelled
            // fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SubmitEvaluationGrade decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 13709);
            if (proxy.isSupported) {
                return (SubmitEvaluationGrade) proxy.result;
            }
            Builder builder = new Builder();
            // The token must be handed back to endMessageAndGetUnknownFields once the loop ends.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 means the message's bytes are used up.
                if (tag == -1) {
                    break;
                }
                switch(tag) {
                    case 1:
                        // A repeated tag overwrites the earlier value, since each case just calls
                        // the setter.
                        builder.max_grade(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.interval(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.submit_grade(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are skipped here but buffered by the reader so they
                        // can be attached below.
                        reader.readUnknownField(tag);
                        break;
                }
            }
            // Attaching the buffered bytes lets a re-encode reproduce fields this class does not
            // model.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public SubmitEvaluationGrade redact(SubmitEvaluationGrade value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13710);
            if (proxy.isSupported) {
                return (SubmitEvaluationGrade) proxy.result;
            }
            // No field here is redacted, so the three integers are kept unchanged.
            Builder builder = value.newBuilder();
            // Redaction drops only the unknown bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
