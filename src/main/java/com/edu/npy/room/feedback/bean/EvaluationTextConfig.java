/*
 * Holds two settings for an evaluation text input, an integer word limit and a placeholder string,
 * as an immutable Wire protobuf message that can also be passed as an Android Parcelable.
 * Instances come from the constructors or from the nested Builder, which starts from 0 and ""
 * defaults; newBuilder copies a message back into a Builder for editing. The private adapter
 * writes field 1 as int32 and field 2 as string, reads them back through a Builder, and carries
 * any unrecognised tags in unknownFields so they survive a decode and re-encode. Most methods
 * first ask PatchProxy, through changeQuickRedirect, for a replacement result and return it when
 * isSupported is true instead of running their own body.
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

public final class EvaluationTextConfig extends AndroidMessage<EvaluationTextConfig, EvaluationTextConfig.Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ProtoAdapter<EvaluationTextConfig> ADAPTER = new ProtoAdapter_EvaluationTextConfig();
    /**
     * Parcelling goes through ADAPTER, so a parcel holds the same protobuf bytes as the wire
     * encoding.
     */
    public static final Parcelable.Creator<EvaluationTextConfig> CREATOR = AndroidMessage.newCreator(ADAPTER);
    /**
     * The Builder starts from this value, so a decoded message with no tag 1 ends up with
     * word_limit 0 rather than null.
     */
    public static final Integer DEFAULT_WORD_LIMIT = Integer.valueOf(0);
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_PLACE_HOLDER = "";

    /**
     * Wire tag 1; the field can still be null when the message is made through a constructor, and
     * a null value is left out of the encoding.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer word_limit;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String place_holder;

    public EvaluationTextConfig(Integer word_limit, String place_holder) {
        this(word_limit, place_holder, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this class does not know; the two-argument
     * constructor passes ByteString.EMPTY.
     */
    public EvaluationTextConfig(Integer word_limit, String place_holder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.word_limit = word_limit;
        this.place_holder = place_holder;
    }

    public Builder newBuilder() {
        // Without a redirect result, copies both fields and the unknown fields into a fresh
        // Builder, so calling build() on it yields a message equal to this one.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13672);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        } else {
            Builder builder = new Builder();
            builder.word_limit = this.word_limit;
            builder.place_holder = this.place_holder;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }
    }

    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 13673);
        if (proxy.isSupported) {
            return (boolean) ((Boolean) proxy.result);
        } else if (other == this) {
            return true;
        } else if (!(other instanceof EvaluationTextConfig)) {
            return false;
        } else {
            EvaluationTextConfig o = (EvaluationTextConfig) other;
            // Unknown fields take part in equality, so two messages with the same word_limit and
            // place_holder differ if only one carries extra decoded tags; Internal.equals treats
            // two nulls as equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.word_limit, o.word_limit) && Internal.equals(this.place_holder, o.place_holder);
        }
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13674);
        if (proxy.isSupported) {
            return (int) ((Integer) proxy.result);
        } else {
            // The inherited hashCode field caches the result, with 0 meaning not yet computed; the
            // hash starts from the unknown fields and folds in each field as result * 37 +
            // fieldHash, using 0 for null. A hash that works out to exactly 0 is recomputed on
            // every call.
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + (this.word_limit != null ? this.word_limit.hashCode() : 0);
                result = result * 37 + (this.place_holder != null ? this.place_holder.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13675);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the
            // first separator for the prefix: word_limit 5 with a null place_holder gives ",
            // word_limit=5" and then "EvaluationTextConfig{word_limit=5}". With both fields null
            // the buffer is empty, replace clamps its end, and the result is
            // "EvaluationTextConfig{}".
            StringBuilder builder = new StringBuilder();
            if (this.word_limit != null) {
                builder.append(", word_limit=");
                builder.append(this.word_limit);
            }

            if (this.place_holder != null) {
                builder.append(", place_holder=");
                builder.append(this.place_holder);
            }

            return builder.replace(0, 2, "EvaluationTextConfig{").append('}').toString();
        }
    }

    public static final class Builder extends Message.Builder<EvaluationTextConfig, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Integer word_limit;
        public String place_holder;

        public Builder() {
            this.word_limit = EvaluationTextConfig.DEFAULT_WORD_LIMIT;
            this.place_holder = "";
        }

        public Builder word_limit(Integer word_limit) {
            this.word_limit = word_limit;
            return this;
        }

        public Builder place_holder(String place_holder) {
            this.place_holder = place_holder;
            return this;
        }

        public EvaluationTextConfig build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13676);
            // buildUnknownFields returns whatever was added through addUnknownFields, such as the
            // bytes collected during decode.
            return proxy.isSupported ? (EvaluationTextConfig) proxy.result : new EvaluationTextConfig(this.word_limit, this.place_holder, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_EvaluationTextConfig extends ProtoAdapter<EvaluationTextConfig> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_EvaluationTextConfig() {
            // LENGTH_DELIMITED means that, when nested in another message, this message is written
            // as a length-prefixed block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, EvaluationTextConfig.class);
        }

        public int encodedSize(EvaluationTextConfig value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13677);
            // A null field contributes zero bytes, which matches encode writing nothing for it;
            // the unknown field bytes are counted at their raw size.
            return proxy.isSupported ? (int) ((Integer) proxy.result) : ProtoAdapter.INT32.encodedSizeWithTag(1, value.word_limit) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.place_holder) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, EvaluationTextConfig value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 13678).isSupported) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.word_limit);
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.place_holder);
                // Unknown fields go out after the known ones as raw bytes, unchanged from how they
                // were read.
                writer.writeBytes(value.unknownFields());
            }
        }

        public EvaluationTextConfig decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 13679);
            if (proxy.isSupported) {
                return (EvaluationTextConfig) proxy.result;
            } else {
                Builder builder = new Builder();
                // The token from beginMessage must be handed to endMessageAndGetUnknownFields to
                // close this message and collect the tags skipped along the way.
                long token = reader.beginMessage();

                while (true) {
                    int tag = reader.nextTag();
                    // -1 means the reader has no more fields in this message.
                    if (tag == -1) {
                        builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            // If tag 1 appears more than once, each later value overwrites the
                            // earlier one, so the last one wins.
                            builder.word_limit(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.place_holder(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // The unrecognised field is consumed and buffered by the reader, then
                            // attached to the builder when the message ends.
                            reader.readUnknownField(tag);
                    }
                }
            }
        }

        public EvaluationTextConfig redact(EvaluationTextConfig value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13680);
            if (proxy.isSupported) {
                return (EvaluationTextConfig) proxy.result;
            } else {
                // Only unknown fields are dropped; word_limit and place_holder are kept unchanged.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
