/*
 * Holds the settings for one evaluation dimension as an immutable Wire protobuf message: a name, a
 * map from string keys to label lists, and optional text and grade configs. Instances come from
 * the constructors, from Builder.build, or from ADAPTER.decode, which fills a Builder tag by tag
 * and then builds it. encode and encodedSize walk the same four tags in the same order, so the
 * reported size matches the bytes written. Apart from the constructors and the three plain
 * setters, each method first offers the call to PatchProxy under its own id and returns the
 * redirected result when isSupported is set. Parcelling through CREATOR also goes through ADAPTER.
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
import java.util.Map;

import okio.ByteString;

public final class EvaluationDimensionConfig extends AndroidMessage<EvaluationDimensionConfig, EvaluationDimensionConfig.Builder> {
    /**
     * Redirect handed to every PatchProxy.proxy call in this class; while it yields no supported
     * result, the ordinary method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ADAPTER must be initialised before CREATOR, which receives it as an argument; static fields
     * initialise in text order, so swapping the two would hand CREATOR a null adapter.
     */
    public static final ProtoAdapter<EvaluationDimensionConfig> ADAPTER = new ProtoAdapter_EvaluationDimensionConfig();
    public static final Parcelable.Creator<EvaluationDimensionConfig> CREATOR = AndroidMessage.newCreator(ADAPTER);
    public static final String DEFAULT_DIMENSION_NAME = "";
    private static final long serialVersionUID = 0;
    /**
     * The tag numbers fix the wire format, not the declaration order: fields are declared as tags
     * 1, 4, 2, 3, but every adapter method handles them as 1 to 4.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String dimension_name;
    @WireField(
        adapter = "com.edu.npy.room.feedback.bean.EvaluationGradeConfig#ADAPTER",
        tag = 4
    )
    public final EvaluationGradeConfig evaluation_grade_config;
    /**
     * equals, hashCode and toString call this map without a null check, relying on the
     * constructor's copy never being null.
     */
    @WireField(
        adapter = "com.edu.npy.room.feedback.bean.EvaluationLabelList#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2
    )
    public final Map<String, EvaluationLabelList> label_map;
    @WireField(
        adapter = "com.edu.npy.room.feedback.bean.EvaluationTextConfig#ADAPTER", tag = 3
    )
    public final EvaluationTextConfig text_config;

    /**
     * Convenience form for messages with no unknown fields: it passes ByteString.EMPTY to the full
     * constructor.
     */
    public EvaluationDimensionConfig(String string, Map<String, EvaluationLabelList> map, EvaluationTextConfig evaluationTextConfig, EvaluationGradeConfig evaluationGradeConfig) {
        this(string,map,evaluationTextConfig,evaluationGradeConfig, ByteString.EMPTY);
    }

    public EvaluationDimensionConfig(String dimension_name, Map<String, EvaluationLabelList> map, EvaluationTextConfig text_config, EvaluationGradeConfig evaluation_grade_config, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.dimension_name = dimension_name;
        // Stores an unmodifiable copy, so later changes to the caller's map (for example a
        // Builder's live map) do not show up in this message.
        this.label_map = Internal.immutableCopyOf("label_map", map);
        this.text_config = text_config;
        this.evaluation_grade_config = evaluation_grade_config;
    }

    @Override
    public EvaluationDimensionConfig.Builder newBuilder() {
        // When the redirect supports this call, its result replaces everything below; the same
        // check, with a different id, opens the other overridden methods.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13613);
        if (result.isSupported) {
            return (EvaluationDimensionConfig.Builder) result.result;
        }
        EvaluationDimensionConfig.Builder builder = new EvaluationDimensionConfig.Builder();
        builder.dimension_name = this.dimension_name;
        // Internal.copyOf gives the builder its own mutable map, so edits through the builder (as
        // redact does) cannot reach this message's map; the other fields are shared by reference.
        builder.label_map = Internal.copyOf(this.label_map);
        builder.text_config = this.text_config;
        builder.evaluation_grade_config = this.evaluation_grade_config;
        // Carrying the unknown fields across means a decode, newBuilder, build round trip keeps
        // tags this class does not recognise.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 13614);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (other == this) {
            return true;
        } else if (!(other instanceof EvaluationDimensionConfig)) {
            return false;
        } else {
            EvaluationDimensionConfig config = (EvaluationDimensionConfig)other;
            // Unknown fields take part in equality, so two messages with the same four fields but
            // different unrecognised bytes are unequal; the maps are compared entry by entry,
            // ignoring order.
            return this.unknownFields().equals(config.unknownFields()) && Internal.equals(this.dimension_name, config.dimension_name) && this.label_map.equals(config.label_map) && Internal.equals(this.text_config, config.text_config) && Internal.equals(this.evaluation_grade_config, config.evaluation_grade_config);
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13615);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // hashCode is a cache field inherited from Message, where 0 means not yet computed, so a
        // message whose hash really is 0 recomputes it on each call. Example: with null fields and
        // an empty map, the result is u*37^4 = u*1874161 for an unknown-fields hash u, wrapping on
        // int overflow.
        int hash = this.hashCode;
        if (hash == 0) {
            hash = ((((this.unknownFields().hashCode() * 37 + (this.dimension_name != null ? this.dimension_name.hashCode() : 0)) * 37 + this.label_map.hashCode()) * 37 + (this.text_config != null ? this.text_config.hashCode() : 0)) * 37 + (this.evaluation_grade_config != null ? this.evaluation_grade_config.hashCode() : 0));
            this.hashCode = hash;
        }

        return hash;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13616);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Each present field is appended with a leading ", "; the final replace swaps those first
        // two characters for the class name and brace. Example: only dimension_name "a" gives
        // "EvaluationDimensionConfig{dimension_name=a}". With nothing appended, replace clamps its
        // end to the empty length and yields "EvaluationDimensionConfig{}".
        StringBuilder builder = new StringBuilder();
        if (this.dimension_name != null) {
            builder.append(", dimension_name=");
            builder.append(this.dimension_name);
        }

        // The map is left out when empty rather than when null, because it is never null here.
        if (!this.label_map.isEmpty()) {
            builder.append(", label_map=");
            builder.append(this.label_map);
        }

        if (this.text_config != null) {
            builder.append(", text_config=");
            builder.append(this.text_config);
        }

        if (this.evaluation_grade_config != null) {
            builder.append(", evaluation_grade_config=");
            builder.append(this.evaluation_grade_config);
        }

        return builder.replace(0, 2, "EvaluationDimensionConfig{").append('}').toString();
    }

    /**
     * Mutable staging object for a message; its fields are public so that decode and redact can
     * write them directly, bypassing the setters.
     */
    public static final class Builder extends Message.Builder<EvaluationDimensionConfig, EvaluationDimensionConfig.Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public EvaluationGradeConfig evaluation_grade_config;
        public Map<String, EvaluationLabelList> label_map;
        public EvaluationTextConfig text_config;
        public String dimension_name;

        /**
         * Starts with an empty name and an empty mutable map; decode depends on this map being
         * non-null and mutable, because it merges entries into it with putAll.
         */
        public Builder() {
            this.dimension_name = "";
            this.label_map = Internal.newMutableMap();
        }

        public EvaluationDimensionConfig.Builder dimension_name(String dimension_name) {
            this.dimension_name = dimension_name;
            return this;
        }

        /**
         * checkElementsNotNull rejects null keys or values before the caller's own map is kept; no
         * copy is made until build runs.
         */
        public EvaluationDimensionConfig.Builder label_map(Map<String, EvaluationLabelList> label_map) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{label_map}, this, changeQuickRedirect, false, 13617);
            if (result.isSupported) {
                return (EvaluationDimensionConfig.Builder) result.result;
            } else {
                Internal.checkElementsNotNull(label_map);
                this.label_map = label_map;
                return this;
            }
        }

        public EvaluationDimensionConfig.Builder text_config(EvaluationTextConfig text_config) {
            this.text_config = text_config;
            return this;
        }

        public EvaluationDimensionConfig.Builder evaluation_grade_config(EvaluationGradeConfig evaluation_grade_config) {
            this.evaluation_grade_config = evaluation_grade_config;
            return this;
        }

        @Override
        public EvaluationDimensionConfig build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13618);
            if (result.isSupported) {
                return (EvaluationDimensionConfig) result.result;
            }
            // Passes the live builder map; the constructor copies it, so editing this builder
            // after build does not alter messages already built.
            return new EvaluationDimensionConfig(this.dimension_name, this.label_map, this.text_config, this.evaluation_grade_config, this.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_EvaluationDimensionConfig extends ProtoAdapter<EvaluationDimensionConfig> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Map adapter built once per adapter instance; it encodes and decodes each map entry as
         * its own tag-2 record.
         */
        private final ProtoAdapter<Map<String, EvaluationLabelList>> label_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, EvaluationLabelList.ADAPTER);

        public ProtoAdapter_EvaluationDimensionConfig() {
            // LENGTH_DELIMITED because an embedded copy of this message is written as its bytes
            // preceded by their length.
            super(FieldEncoding.LENGTH_DELIMITED, EvaluationDimensionConfig.class);
        }

        @Override
        public int encodedSize(EvaluationDimensionConfig config) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 13619);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Must agree with encode byte for byte; encodedSizeWithTag counts 0 for a null field,
            // and the unknown bytes are added at their raw size.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, config.dimension_name) + this.label_map.encodedSizeWithTag(2, config.label_map) + EvaluationTextConfig.ADAPTER.encodedSizeWithTag(3, config.text_config) + EvaluationGradeConfig.ADAPTER.encodedSizeWithTag(4, config.evaluation_grade_config) + config.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EvaluationDimensionConfig config) throws IOException {
            if (PatchProxy.proxy(new Object[]{writer, config}, this, changeQuickRedirect, false, 13620).isSupported) {
                return;
            }
            // Writes the known fields in tag order 1 to 4 and appends the saved unknown bytes
            // unchanged at the end.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, config.dimension_name);
            this.label_map.encodeWithTag(writer, 2, config.label_map);
            EvaluationTextConfig.ADAPTER.encodeWithTag(writer, 3, config.text_config);
            EvaluationGradeConfig.ADAPTER.encodeWithTag(writer, 4, config.evaluation_grade_config);
            writer.writeBytes(config.unknownFields());
        }

        @Override
        public EvaluationDimensionConfig decode(ProtoReader reader) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 13621);
            if (result.isSupported) {
                return (EvaluationDimensionConfig) result.result;
            } else {
                EvaluationDimensionConfig.Builder builder = new EvaluationDimensionConfig.Builder();
                // The token from beginMessage must be passed back to endMessageAndGetUnknownFields
                // to close this nested message and collect its unknown fields.
                long token = reader.beginMessage();

                while(true) {
                    int tag = reader.nextTag();
                    // nextTag returns -1 once the message's bytes are used up, which is the only
                    // way out of the loop.
                    if (tag == -1) {
                        builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                        return builder.build();
                    }

                    switch(tag) {
                    case 1:
                        // If tag 1 appears more than once, each later value overwrites the earlier
                        // one.
                        builder.dimension_name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        // Each tag-2 record decodes to a one-entry map that is merged in, so a
                        // repeated key keeps its last value. This writes straight into the field,
                        // so the setter's null check is not applied.
                        builder.label_map.putAll(this.label_map.decode(reader));
                        break;
                    case 3:
                        builder.text_config(EvaluationTextConfig.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.evaluation_grade_config(EvaluationGradeConfig.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read and kept against the token, so they end up in
                        // unknownFields rather than being lost.
                        reader.readUnknownField(tag);
                    }
                }
            }
        }

        @Override
        public EvaluationDimensionConfig redact(EvaluationDimensionConfig config) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 13622);
            if (result.isSupported) {
                return (EvaluationDimensionConfig) result.result;
            } else {
                // newBuilder supplies a mutable copy of the map, so redactElements can replace its
                // values in place without touching the original message.
                EvaluationDimensionConfig.Builder builder = config.newBuilder();
                Internal.redactElements(builder.label_map, EvaluationLabelList.ADAPTER);
                // The nested configs are redacted only when present; dimension_name passes through
                // unchanged.
                if (builder.text_config != null) {
                    builder.text_config = EvaluationTextConfig.ADAPTER.redact(builder.text_config);
                }

                if (builder.evaluation_grade_config != null) {
                    builder.evaluation_grade_config = EvaluationGradeConfig.ADAPTER.redact(builder.evaluation_grade_config);
                }

                // Drops the unknown fields, so the redacted copy carries no bytes that the
                // adapters could not redact.
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
