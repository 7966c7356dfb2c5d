/*
 * Defines a Wire protobuf message holding an app id, a repeated list of dimension configs and one
 * global config, plus unknown fields kept from decoding. Instances are immutable: changes go
 * through newBuilder, which copies the fields into a mutable Builder whose build makes a new
 * message. The nested adapter writes and reads the three tagged fields and also backs the
 * Parcelable creator. Each override first lets Robust's PatchProxy return a patched result instead
 * of running its body.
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

public final class EvaluationConfig extends AndroidMessage<EvaluationConfig, EvaluationConfig.Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must be initialized before CREATOR, which reads it during static initialization; swapping
     * the two declarations would hand the creator a null adapter.
     */
    public static final ProtoAdapter<EvaluationConfig> ADAPTER = new ProtoAdapter_EvaluationConfig();

    public static final Parcelable.Creator<EvaluationConfig> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * Applied only by Builder, so messages made through the public constructors can still carry a
     * null app_id.
     */
    public static final Integer DEFAULT_APP_ID = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer app_id;

    /**
     * Each element travels as a separate tag-2 entry on the wire, and decode appends them in the
     * order read.
     */
    @WireField(
            tag = 2,
            adapter = "com.edu.npy.room.feedback.bean.EvaluationDimensionConfig#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<EvaluationDimensionConfig> evaluation_dimension_list;

    @WireField(
            tag = 3,
            adapter = "com.edu.npy.room.feedback.bean.EvaluationGlobalConfig#ADAPTER"
    )
    public final EvaluationGlobalConfig evaluation_global_config;

    public EvaluationConfig(Integer app_id, List<EvaluationDimensionConfig> evaluation_dimension_list, EvaluationGlobalConfig evaluation_global_config) {
        this(app_id, evaluation_dimension_list, evaluation_global_config, ByteString.EMPTY);
    }

    /**
     * Internal.immutableCopyOf rejects a null list and names the field in its error, so the stored
     * list is never null; app_id and evaluation_global_config may be null.
     */
    public EvaluationConfig(Integer app_id, List<EvaluationDimensionConfig> evaluation_dimension_list, EvaluationGlobalConfig evaluation_global_config, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.app_id = app_id;
        this.evaluation_dimension_list = Internal.immutableCopyOf("evaluation_dimension_list", evaluation_dimension_list);
        this.evaluation_global_config = evaluation_global_config;
    }

    @Override
    public Builder newBuilder() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13603);
        if (proxyResult.isSupported) {
            return (Builder) proxyResult.result;
        }

        Builder builder = new Builder();
        builder.app_id = app_id;
        // Internal.copyOf gives the builder a mutable copy, so adding to the builder's list leaves
        // this message's immutable list untouched.
        builder.evaluation_dimension_list = Internal.copyOf(evaluation_dimension_list);
        builder.evaluation_global_config = evaluation_global_config;
        // Carries unknown fields across, so a message rebuilt from this builder still re-encodes
        // fields this class did not recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 13604);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (other == this) {
            return true;
        }
        if (!(other instanceof EvaluationConfig)) {
            return false;
        }
        EvaluationConfig o = (EvaluationConfig) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognised bytes compare unequal. Internal.equals handles the nullable
        // fields; the list needs no null check because the constructor never stores null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(app_id, o.app_id)
                && evaluation_dimension_list.equals(o.evaluation_dimension_list)
                && Internal.equals(evaluation_global_config, o.evaluation_global_config);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13605);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // hashCode is a cached field on the Message base class where 0 means not yet computed, so
        // a hash that genuinely works out to 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Example: with unknown-field hash u, app_id 5, list hash L and a null config, the
            // result is ((u*37+5)*37+L)*37+0.
            result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
            result = result * 37 + evaluation_dimension_list.hashCode();
            result = result * 37 + (evaluation_global_config != null ? evaluation_global_config.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13606);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Each part starts with a comma separator, and replace swaps the first two characters for
        // the prefix, so app_id 3 alone gives "EvaluationConfig{app_id=3}". If every part is
        // skipped the builder is empty, replace clamps its end to length 0, and the output is
        // "EvaluationConfig{}".
        StringBuilder builder = new StringBuilder();
        if (app_id != null) {
            builder.append(", app_id=").append(app_id);
        }
        if (!evaluation_dimension_list.isEmpty()) {
            builder.append(", evaluation_dimension_list=").append(evaluation_dimension_list);
        }
        if (evaluation_global_config != null) {
            builder.append(", evaluation_global_config=").append(evaluation_global_config);
        }
        return builder.replace(0, 2, "EvaluationConfig{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<EvaluationConfig, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Integer app_id;

        public List<EvaluationDimensionConfig> evaluation_dimension_list;

        public EvaluationGlobalConfig evaluation_global_config;

        public Builder() {
            // Starts with app_id 0 and an empty mutable list, which decode appends to directly for
            // each tag-2 entry.
            app_id = DEFAULT_APP_ID;
            evaluation_dimension_list = Internal.newMutableList();
        }

        public Builder app_id(Integer app_id) {
            this.app_id = app_id;
            return this;
        }

        public Builder evaluation_dimension_list(List<EvaluationDimensionConfig> evaluation_dimension_list) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{evaluation_dimension_list}, this, changeQuickRedirect, false, 13607);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }

            // Fails on null elements; the caller's list is kept as given until build, where the
            // constructor takes an immutable copy.
            Internal.checkElementsNotNull(evaluation_dimension_list);
            this.evaluation_dimension_list = evaluation_dimension_list;
            return this;
        }

        public Builder evaluation_global_config(EvaluationGlobalConfig evaluation_global_config) {
            this.evaluation_global_config = evaluation_global_config;
            return this;
        }

        @Override
        public EvaluationConfig build() {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13608);
            if (proxyResult.isSupported) {
                return (EvaluationConfig) proxyResult.result;
            }

            // buildUnknownFields collects whatever was added through addUnknownFields, so those
            // fields survive into the new message.
            return new EvaluationConfig(app_id, evaluation_dimension_list, evaluation_global_config, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_EvaluationConfig extends ProtoAdapter<EvaluationConfig> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_EvaluationConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, EvaluationConfig.class);
        }

        @Override
        public int encodedSize(EvaluationConfig value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13609);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }

            // A null app_id or config adds nothing, since Wire's encodedSizeWithTag returns 0 for
            // null. The unknown-field bytes count at their stored length because encode writes
            // them unchanged.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.app_id)
                    + EvaluationDimensionConfig.ADAPTER.asRepeated().encodedSizeWithTag(2, value.evaluation_dimension_list)
                    + EvaluationGlobalConfig.ADAPTER.encodedSizeWithTag(3, value.evaluation_global_config)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EvaluationConfig value) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 13610).isSupported) {
                return;
            }

            // Fields are written in tag order 1, 2, 3 and then followed by the saved unknown
            // bytes; a null value is skipped rather than written.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.app_id);
            EvaluationDimensionConfig.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.evaluation_dimension_list);
            EvaluationGlobalConfig.ADAPTER.encodeWithTag(writer, 3, value.evaluation_global_config);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EvaluationConfig decode(ProtoReader reader) throws IOException {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 13611);
            if (proxyResult.isSupported) {
                return (EvaluationConfig) proxyResult.result;
            }

            Builder builder = new Builder();
            // The token is needed later by endMessageAndGetUnknownFields to close this nested
            // scope and return the unknown fields gathered inside it.
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 once the message ends. A repeated tag 1 or 3 overwrites the
            // earlier value, while each tag 2 adds one more list element.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.app_id(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.evaluation_dimension_list.add(EvaluationDimensionConfig.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.evaluation_global_config(EvaluationGlobalConfig.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read and buffered rather than dropped, so they
                        // round-trip through encode.
                        reader.readUnknownField(tag);
                        break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            // Because the message comes from build, input with no tag 1 decodes with app_id 0, the
            // Builder default, not null.
            return builder.build();
        }

        @Override
        public EvaluationConfig redact(EvaluationConfig value) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13612);
            if (proxyResult.isSupported) {
                return (EvaluationConfig) proxyResult.result;
            }

            Builder builder = value.newBuilder();
            // Replaces each list element with its redacted form using the dimension adapter.
            Internal.redactElements(builder.evaluation_dimension_list, EvaluationDimensionConfig.ADAPTER);
            if (builder.evaluation_global_config != null) {
                builder.evaluation_global_config = EvaluationGlobalConfig.ADAPTER.redact(builder.evaluation_global_config);
            }
            // Unknown fields are cleared, so the redacted copy holds only the known fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
