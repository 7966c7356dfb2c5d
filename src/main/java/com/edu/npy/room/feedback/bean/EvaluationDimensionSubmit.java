/*
 * Carries a user's submission for one evaluation dimension as an immutable Wire protobuf message:
 * the dimension name, an optional label-list submission, free text and an optional grade
 * submission. ADAPTER.decode reads tags into a Builder and builds the message; encode writes tags
 * 1 to 4 and the unknown bytes, and encodedSize must add up to exactly what encode writes.
 * newBuilder, equals, hashCode, toString, build and the adapter methods each check PatchProxy
 * first and return the redirected value when isSupported is set. Parcelable support through
 * CREATOR reuses ADAPTER.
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

public final class EvaluationDimensionSubmit extends AndroidMessage<EvaluationDimensionSubmit, EvaluationDimensionSubmit.Builder> {
    /**
     * Redirect passed to every PatchProxy.proxy call in this class; while it supports no call, the
     * normal bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared ahead of CREATOR because static initialisation runs top to bottom and CREATOR is
     * built from this adapter.
     */
    public static final ProtoAdapter<EvaluationDimensionSubmit> ADAPTER = new ProtoAdapter_EvaluationDimensionSubmit();
    public static final Parcelable.Creator<EvaluationDimensionSubmit> CREATOR = AndroidMessage.newCreator(ADAPTER);
    public static final String DEFAULT_DIMENSION_NAME = "";
    public static final String DEFAULT_SUBMIT_TEXT = "";
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared in tag order 1, 4, 2, 3; the adapter methods use the tag numbers, so
     * renumbering a tag changes the wire format.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String dimension_name;
    @WireField(
        adapter = "com.edu.npy.room.feedback.bean.SubmitEvaluationGrade#ADAPTER",
        tag = 4
    )
    public final SubmitEvaluationGrade submit_grade;
    @WireField(
        adapter = "com.edu.npy.room.feedback.bean.SubmitEvaluationLabelList#ADAPTER",
        tag = 2
    )
    public final SubmitEvaluationLabelList submit_label_list;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 3
    )
    public final String submit_text;

    /**
     * Shortcut for messages with no unrecognised fields: it delegates with ByteString.EMPTY.
     */
    public EvaluationDimensionSubmit(String string, SubmitEvaluationLabelList submitEvaluationLabelList, String submitText, SubmitEvaluationGrade submitEvaluationGrade) {
        this(string,submitEvaluationLabelList,submitText,submitEvaluationGrade,ByteString.EMPTY);
    }

    /**
     * Unlike the config message, there is no collection to copy, so every argument, nulls
     * included, is stored as given.
     */
    public EvaluationDimensionSubmit(String dimension_name, SubmitEvaluationLabelList submit_label_list, String submit_text, SubmitEvaluationGrade submit_grade, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.dimension_name = dimension_name;
        this.submit_label_list = submit_label_list;
        this.submit_text = submit_text;
        this.submit_grade = submit_grade;
    }

    @Override
    public EvaluationDimensionSubmit.Builder newBuilder() {
        // A supported redirect result replaces the body; each overridden method repeats this check
        // with its own id.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13623);
        if (result.isSupported) {
            return (EvaluationDimensionSubmit.Builder) result.result;
        }
        EvaluationDimensionSubmit.Builder builder = new EvaluationDimensionSubmit.Builder();
        builder.dimension_name = this.dimension_name;
        // The nested submissions are shared by reference between this message and the new builder.
        builder.submit_label_list = this.submit_label_list;
        builder.submit_text = this.submit_text;
        builder.submit_grade = this.submit_grade;
        // Keeps the unrecognised bytes, so a message rebuilt from this builder still re-encodes
        // them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 13624);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (other == this) {
            return true;
        } else if (!(other instanceof EvaluationDimensionSubmit)) {
            return false;
        } else {
            EvaluationDimensionSubmit submit = (EvaluationDimensionSubmit)other;
            // Unknown fields are compared first and take part in equality; Internal.equals treats
            // two nulls as equal, so unset fields on both sides match.
            return this.unknownFields().equals(submit.unknownFields()) && Internal.equals(this.dimension_name, submit.dimension_name) && Internal.equals(this.submit_label_list, submit.submit_label_list) && Internal.equals(this.submit_text, submit.submit_text) && Internal.equals(this.submit_grade, submit.submit_grade);
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13625);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The inherited hashCode field caches the result, with 0 meaning not computed, so a true
        // hash of 0 is recomputed on each call. Example: with all four fields null and
        // unknown-fields hash u, the result is u*37^4 = u*1874161, wrapping on overflow.
        int hash = this.hashCode;
        if (hash == 0) {
            hash = ((((this.unknownFields().hashCode() * 37 + (this.dimension_name != null ? this.dimension_name.hashCode() : 0)) * 37 + (this.submit_label_list != null ? this.submit_label_list.hashCode() : 0)) * 37 + (this.submit_text != null ? this.submit_text.hashCode() : 0)) * 37 + (this.submit_grade != null ? this.submit_grade.hashCode() : 0));
            this.hashCode = hash;
        }

        return hash;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13626);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only non-null fields appear, each prefixed by ", "; replace(0, 2, ...) turns the first
        // prefix into the class name and brace. Example: only submit_text "ok" gives
        // "EvaluationDimensionSubmit{submit_text=ok}", and with nothing set it gives
        // "EvaluationDimensionSubmit{}".
        StringBuilder builder = new StringBuilder();
        if (this.dimension_name != null) {
            builder.append(", dimension_name=");
            builder.append(this.dimension_name);
        }

        if (this.submit_label_list != null) {
            builder.append(", submit_label_list=");
            builder.append(this.submit_label_list);
        }

        // An empty submit_text is still printed, because only null is skipped.
        if (this.submit_text != null) {
            builder.append(", submit_text=");
            builder.append(this.submit_text);
        }

        if (this.submit_grade != null) {
            builder.append(", submit_grade=");
            builder.append(this.submit_grade);
        }

        return builder.replace(0, 2, "EvaluationDimensionSubmit{").append('}').toString();
    }

    /**
     * Mutable holder used by decode and redact, which set its public fields directly or through
     * the chaining setters.
     */
    public static final class Builder extends Message.Builder<EvaluationDimensionSubmit, EvaluationDimensionSubmit.Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public SubmitEvaluationGrade submit_grade;
        public SubmitEvaluationLabelList submit_label_list;

        public String dimension_name;
        public String submit_text;

        /**
         * Both string fields start as "" while the two nested submissions start as null, so a
         * decoded message missing tag 1 or 3 has empty strings rather than null there.
         */
        public Builder() {
            this.dimension_name = "";
            this.submit_text = "";

        }

        /**
         * The setters do no checks and return this for chaining; passing null is accepted and
         * later reaches the message as null.
         */
        public EvaluationDimensionSubmit.Builder dimension_name(String dimension_name) {
            this.dimension_name = dimension_name;
            return this;
        }

        public EvaluationDimensionSubmit.Builder submit_label_list(SubmitEvaluationLabelList submit_label_list) {
            this.submit_label_list = submit_label_list;
            return this;
        }

        public EvaluationDimensionSubmit.Builder submit_text(String submit_text) {
            this.submit_text = submit_text;
            return this;
        }

        public EvaluationDimensionSubmit.Builder submit_grade(SubmitEvaluationGrade submit_grade) {
            this.submit_grade = submit_grade;
            return this;
        }

        @Override
        public EvaluationDimensionSubmit build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13627);
            if (result.isSupported) {
                return (EvaluationDimensionSubmit) result.result;
            }
            // Hands the current field values and the collected unknown bytes to the full
            // constructor; the builder remains usable afterwards.
            return new EvaluationDimensionSubmit(this.dimension_name, this.submit_label_list, this.submit_text, this.submit_grade, this.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_EvaluationDimensionSubmit extends ProtoAdapter<EvaluationDimensionSubmit> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_EvaluationDimensionSubmit() {
            // LENGTH_DELIMITED: when nested inside another message, this one is written as a
            // length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, EvaluationDimensionSubmit.class);
        }

        @Override
        public int encodedSize(EvaluationDimensionSubmit submit) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{submit}, this, changeQuickRedirect, false, 13628);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Tag by tag, this must match encode; a null field adds 0, and the unknown bytes count
            // at their raw length.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, submit.dimension_name) + SubmitEvaluationLabelList.ADAPTER.encodedSizeWithTag(2, submit.submit_label_list) + ProtoAdapter.STRING.encodedSizeWithTag(3, submit.submit_text) + SubmitEvaluationGrade.ADAPTER.encodedSizeWithTag(4, submit.submit_grade) + submit.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EvaluationDimensionSubmit submit) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, submit}, this, changeQuickRedirect, false, 13629).isSupported) {
                return;
            }
            // Writes tags 1 to 4 in order, skipping null fields, then appends the stored unknown
            // bytes unchanged.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, submit.dimension_name);
            SubmitEvaluationLabelList.ADAPTER.encodeWithTag(writer, 2, submit.submit_label_list);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, submit.submit_text);
            SubmitEvaluationGrade.ADAPTER.encodeWithTag(writer, 4, submit.submit_grade);
            writer.writeBytes(submit.unknownFields());
        }

        @Override
        public EvaluationDimensionSubmit decode(ProtoReader reader) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 13630);
            if (result.isSupported) {
                return (EvaluationDimensionSubmit) result.result;
            } else {
                EvaluationDimensionSubmit.Builder builder = new EvaluationDimensionSubmit.Builder();
                // The token from beginMessage is required to close this nested message and to
                // retrieve the unknown fields it gathered.
                long token = reader.beginMessage();

                while(true) {
                    int tag = reader.nextTag();
                    // -1 signals the end of this message; the loop exits only here, by building
                    // the result.
                    if (tag == -1) {
                        builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                        return builder.build();
                    }

                    switch(tag) {
                    case 1:
                        // For any repeated tag, the later value replaces the earlier one, since
                        // each case simply calls the setter.
                        builder.dimension_name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.submit_label_list(SubmitEvaluationLabelList.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.submit_text(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.submit_grade(SubmitEvaluationGrade.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are kept against the token and returned as
                        // unknownFields when the message ends.
                        reader.readUnknownField(tag);
                    }
                }
            }
        }

        @Override
        public EvaluationDimensionSubmit redact(EvaluationDimensionSubmit submit) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{submit}, this, changeQuickRedirect, false, 13631);
            if (result.isSupported) {
                return (EvaluationDimensionSubmit) result.result;
            } else {
                // Starts from a builder copy so the original message stays unchanged;
                // dimension_name and submit_text are kept as they are.
                EvaluationDimensionSubmit.Builder builder = submit.newBuilder();
                // Each nested submission is redacted by its own adapter, only when present.
                if (builder.submit_label_list != null) {
                    builder.submit_label_list = SubmitEvaluationLabelList.ADAPTER.redact(builder.submit_label_list);
                }

                if (builder.submit_grade != null) {
                    builder.submit_grade = SubmitEvaluationGrade.ADAPTER.redact(builder.submit_grade);
                }

                // Unknown bytes are removed, so the redacted copy holds only the fields handled
                // above.
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
