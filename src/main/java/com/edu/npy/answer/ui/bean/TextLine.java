/*
 * Defines an immutable Wire protobuf message that holds a text string and an integer width, along
 * with unknown fields kept from decoding. The nested Builder collects values, either from callers
 * or from ProtoAdapter_TextLine.decode reading tags 1 and 2, and build creates the instance, while
 * newBuilder copies one back for changes. The shared ADAPTER handles sizing, encoding, decoding
 * and redaction, and CREATOR reuses it for Parcelable support. Each method first passes its
 * arguments to PatchProxy.proxy and returns that result in place of its own work when the result
 * reports isSupported.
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

import java.io.IOException;

import okio.ByteString;

public final class TextLine extends AndroidMessage<TextLine, TextLine.Builder> {
    /**
     * Matches the Builder's starting text, so a decoded line without tag 1 gets an empty string
     * instead of null.
     */
    public static final String DEFAULT_TEXT = "";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ProtoAdapter<TextLine> ADAPTER = new ProtoAdapter_TextLine();
    /**
     * Must follow ADAPTER, because static fields initialise in declaration order and CREATOR is
     * built from ADAPTER.
     */
    public static final Parcelable.Creator<TextLine> CREATOR = AndroidMessage.newCreator(ADAPTER);
    public static final Integer DEFAULT_WIDTH = 0;
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String text;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer width;

    public TextLine(String text, Integer width) {
        this(text, width, ByteString.EMPTY);
    }

    /**
     * The public constructors keep nulls exactly as given. Only the Builder supplies the
     * empty-text and zero-width defaults.
     */
    public TextLine(String text, Integer width, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.text = text;
        this.width = width;
    }

    public Builder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12246);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        } else {
            Builder builder = new Builder();
            builder.text = this.text;
            builder.width = this.width;
            // Carries unknown fields into the Builder so a rebuilt line still encodes them.
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }
    }

    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 12247);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof TextLine)) {
            return false;
        } else {
            TextLine o = (TextLine) other;
            // A mismatch in unknown fields alone makes two lines unequal. Internal.equals treats
            // two null texts or widths as equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.text, o.text) ? false : Internal.equals(this.width, o.width));
        }
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12248);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        } else {
            // The cached value 0 means not yet computed. With unknown-field hash h, text "a" and
            // width 3, the result is (h*37 + 97)*37 + 3, since "a" hashes to 97 and an Integer
            // hashes to its value.
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + (this.text != null ? this.text.hashCode() : 0);
                result = result * 37 + (this.width != null ? this.width.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12249);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            StringBuilder builder = new StringBuilder();
            if (this.text != null) {
                builder.append(", text=");
                builder.append(this.text);
            }

            if (this.width != null) {
                builder.append(", width=");
                builder.append(this.width);
            }

            // Dropping the first two characters removes the leading separator. Text "hi" with
            // width 4 becomes TextLine{text=hi, width=4}, and a line with neither field set
            // becomes TextLine{}.
            return builder.replace(0, 2, "TextLine{").append('}').toString();
        }
    }

    public static final class Builder extends Message.Builder<TextLine, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * These defaults apply to every Builder, including the one decode uses, so missing tags
         * decode as "" and 0.
         */
        public String text = "";
        public Integer width = 0;

        public Builder() {
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        public TextLine build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12250);
            // Combines the fields with the unknown bytes buffered by Message.Builder.
            return proxy.isSupported ? (TextLine) proxy.result : new TextLine(this.text, this.width, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TextLine extends ProtoAdapter<TextLine> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_TextLine() {
            super(FieldEncoding.LENGTH_DELIMITED, TextLine.class);
        }

        public int encodedSize(TextLine value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12251);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            } else {
                // Must stay in step with encode. Null fields count as zero bytes, and the unknown
                // bytes are counted at their raw length.
                return ProtoAdapter.STRING.encodedSizeWithTag(1, value.text) + ProtoAdapter.INT32.encodedSizeWithTag(2, value.width) + value.unknownFields().size();
            }
        }

        public void encode(ProtoWriter writer, TextLine value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 12252).isSupported) {
                // Writes tag 1 and then tag 2, followed by the unknown bytes exactly as they were
                // stored.
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.width);
                writer.writeBytes(value.unknownFields());
            }
        }

        public TextLine decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 12253);
            if (proxy.isSupported) {
                return (TextLine) proxy.result;
            } else {
                Builder builder = new Builder();
                long token = reader.beginMessage();

                // Stops when nextTag returns -1. A repeated tag overwrites the earlier value, so
                // the last one wins.
                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            builder.text(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.width(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            // Skipped tags are kept by the reader and come back as unknown fields
                            // when the message ends.
                            reader.readUnknownField(tag);
                    }
                }
            }
        }

        public TextLine redact(TextLine value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12254);
            if (proxy.isSupported) {
                return (TextLine) proxy.result;
            } else {
                // Keeps text and width unchanged and removes only the unknown fields.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
