/*
 * Defines an immutable Wire protobuf message that holds a title TextArea, a content TextArea, a
 * Position and an integer version, along with any unknown fields read from the wire. Instances
 * come from the nested Builder. Callers fill it directly, or ProtoAdapter_TextLayout.decode fills
 * it tag by tag, and newBuilder copies an instance back into a Builder for edits. The shared
 * ADAPTER handles sizing, encoding, decoding and redaction, and CREATOR reuses it for Parcelable
 * support. Each method first offers its arguments to PatchProxy.proxy and returns that result
 * instead of running its own body when the result reports isSupported.
 */
package com.edu.npy.answer.ui.bean;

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

import edu.drariza.common.Position;

import java.io.IOException;

import okio.ByteString;

public final class TextLayout extends AndroidMessage<TextLayout, TextLayout.Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ADAPTER has to be declared before CREATOR. Static fields initialise in declaration order,
     * and CREATOR is built from ADAPTER, so swapping them would hand CREATOR a null adapter.
     */
    public static final ProtoAdapter<TextLayout> ADAPTER = new ProtoAdapter_TextLayout();
    public static final Parcelable.Creator<TextLayout> CREATOR = AndroidMessage.newCreator(ADAPTER);
    /**
     * Holds the same value the Builder starts version at, so decoded messages without tag 4 report
     * this default.
     */
    public static final Integer DEFAULT_VERSION = 0;
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.edu.npy.answer.ui.bean.TextArea#ADAPTER",
            tag = 1
    )
    public final TextArea title;
    @WireField(
            adapter = "com.edu.npy.answer.ui.bean.TextArea#ADAPTER",
            tag = 2
    )
    public final TextArea content;
    @WireField(
            adapter = "edu.drariza.common.Position#ADAPTER",
            tag = 3
    )
    public final Position answer_view_position;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 4
    )
    public final Integer version;

    public TextLayout(TextArea title, TextArea content, Position answer_view_position, Integer version) {
        this(title, content, answer_view_position, version, ByteString.EMPTY);
    }

    /**
     * unknownFields holds raw tag and value bytes this class does not recognise, so they survive a
     * decode and re-encode round trip. The four-argument form passes an empty ByteString instead.
     */
    public TextLayout(TextArea title, TextArea content, Position answer_view_position, Integer version, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.content = content;
        this.answer_view_position = answer_view_position;
        this.version = version;
    }

    public Builder newBuilder() {
        // The number passed to PatchProxy.proxy differs for each method in this file and tells the
        // proxied calls apart.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12237);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        } else {
            Builder builder = new Builder();
            builder.title = this.title;
            builder.content = this.content;
            builder.answer_view_position = this.answer_view_position;
            builder.version = this.version;
            // Unknown fields are copied too, so a message rebuilt from this Builder still writes
            // them out.
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }
    }

    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 12238);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof TextLayout)) {
            return false;
        } else {
            TextLayout o = (TextLayout) other;
            // Unknown fields are compared first, so two layouts whose known fields match but whose
            // unknown bytes differ are not equal. Internal.equals treats two nulls as equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.title, o.title) ? false : (!Internal.equals(this.content, o.content) ? false : (!Internal.equals(this.answer_view_position, o.answer_view_position) ? false : Internal.equals(this.version, o.version))));
        }
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12239);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        } else {
            // The inherited hashCode field caches the result, and 0 means not yet computed, so a
            // hash that really is 0 gets recomputed on every call. Null fields add 0. With
            // unknown-field hash h and only version 5 set, the result is h*37*37*37*37 + 5.
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
                result = result * 37 + (this.content != null ? this.content.hashCode() : 0);
                result = result * 37 + (this.answer_view_position != null ? this.answer_view_position.hashCode() : 0);
                result = result * 37 + (this.version != null ? this.version.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12240);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            StringBuilder builder = new StringBuilder();
            if (this.title != null) {
                builder.append(", title=");
                builder.append(this.title);
            }

            if (this.content != null) {
                builder.append(", content=");
                builder.append(this.content);
            }

            if (this.answer_view_position != null) {
                builder.append(", answer_view_position=");
                builder.append(this.answer_view_position);
            }

            if (this.version != null) {
                builder.append(", version=");
                builder.append(this.version);
            }

            // Each present field appends a leading ", ", and replacing the first two characters
            // turns that separator into the class prefix. A lone title gives
            // TextLayout{title=...}, and with no fields set the empty buffer becomes TextLayout{}.
            return builder.replace(0, 2, "TextLayout{").append('}').toString();
        }
    }

    public static final class Builder extends Message.Builder<TextLayout, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Position answer_view_position;
        public TextArea content;
        public TextArea title;
        /**
         * Starting version at 0 means a Builder, or a decoded message that never sees tag 4,
         * yields 0 rather than null.
         */
        public Integer version = 0;

        public Builder() {
        }

        public Builder title(TextArea title) {
            this.title = title;
            return this;
        }

        public Builder content(TextArea content) {
            this.content = content;
            return this;
        }

        public Builder answer_view_position(Position answer_view_position) {
            this.answer_view_position = answer_view_position;
            return this;
        }

        public Builder version(Integer version) {
            this.version = version;
            return this;
        }

        public TextLayout build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12241);
            // Hands the unknown fields gathered by Message.Builder to the full constructor.
            return proxy.isSupported ? (TextLayout) proxy.result : new TextLayout(this.title, this.content, this.answer_view_position, this.version, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TextLayout extends ProtoAdapter<TextLayout> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_TextLayout() {
            super(FieldEncoding.LENGTH_DELIMITED, TextLayout.class);
        }

        public int encodedSize(TextLayout value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12242);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            } else {
                // Has to count exactly what encode writes. Wire counts zero bytes for a null
                // field, so absent fields add nothing to the size.
                return TextArea.ADAPTER.encodedSizeWithTag(1, value.title) + TextArea.ADAPTER.encodedSizeWithTag(2, value.content) + Position.ADAPTER.encodedSizeWithTag(3, value.answer_view_position) + ProtoAdapter.INT32.encodedSizeWithTag(4, value.version) + value.unknownFields().size();
            }
        }

        public void encode(ProtoWriter writer, TextLayout value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 12243).isSupported) {
                // Fields are written in ascending tag order, and then the saved unknown bytes are
                // appended unchanged.
                TextArea.ADAPTER.encodeWithTag(writer, 1, value.title);
                TextArea.ADAPTER.encodeWithTag(writer, 2, value.content);
                Position.ADAPTER.encodeWithTag(writer, 3, value.answer_view_position);
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.version);
                writer.writeBytes(value.unknownFields());
            }
        }

        public TextLayout decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 12244);
            if (proxy.isSupported) {
                return (TextLayout) proxy.result;
            } else {
                Builder builder = new Builder();
                long token = reader.beginMessage();

                // Loops until nextTag returns -1 at the end of this message. If a tag appears
                // twice, the last decoded value wins, because each case overwrites the Builder
                // field.
                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            builder.title(TextArea.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.content(TextArea.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.answer_view_position(Position.ADAPTER.decode(reader));
                            break;
                        case 4:
                            builder.version(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            // Unrecognised tags go into the reader's unknown-field buffer, which
                            // endMessageAndGetUnknownFields returns once the message ends.
                            reader.readUnknownField(tag);
                    }
                }
            }
        }

        public TextLayout redact(TextLayout value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12245);
            if (proxy.isSupported) {
                return (TextLayout) proxy.result;
            } else {
                // Nested messages are redacted through their own adapters, version is a scalar and
                // stays as it is, and unknown fields are dropped.
                Builder builder = value.newBuilder();
                if (builder.title != null) {
                    builder.title = TextArea.ADAPTER.redact(builder.title);
                }

                if (builder.content != null) {
                    builder.content = TextArea.ADAPTER.redact(builder.content);
                }

                if (builder.answer_view_position != null) {
                    builder.answer_view_position = Position.ADAPTER.redact(builder.answer_view_position);
                }

                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
