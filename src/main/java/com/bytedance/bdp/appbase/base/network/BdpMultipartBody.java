/*
 * Builder collects parts, each one a Content-Disposition string plus a BdpRequestBody, under a
 * boundary drawn once from a random UUID. build freezes a copy of that list. toBytes renders the
 * whole body in memory, and contentLength calls it again and counts the bytes, so each length
 * query repeats the full rendering.
 */
package com.bytedance.bdp.appbase.base.network;

import com.bytedance.bdp.serviceapi.defaults.network.BdpMediaType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A multipart body (such as multipart/form-data): its parts, each with its own headers, written
 * one after another between boundary lines.
 */
public final class BdpMultipartBody extends BdpRequestBody {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final String boundary;
    private final BdpMediaType type;
    private final List<Part> parts;

    private BdpMultipartBody(String boundary, BdpMediaType type, List<Part> parts) {
        this.boundary = boundary;
        this.type = type;
        this.parts = parts;
    }

    public String boundary() {
        return boundary;
    }

    @Override
    public BdpMediaType contentType() {
        // The boundary parameter is appended to the type's text, giving for example
        // "multipart/form-data; boundary=<uuid>", and the result is parsed again on every call.
        return BdpMediaType.parse(type + "; boundary=" + boundary);
    }

    @Override
    public long contentLength() throws IOException {
        return toBytes().length;
    }

    @Override
    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Part part : parts) {
            // For one field built with addFormDataPart("a", "1") and boundary B, this loop writes
            // "--B", then "Content-Disposition: form-data; name=\"a\"", an optional Content-Type
            // line, a blank line, "1", and a CRLF. The closing "--B--" line follows after the
            // loop.
            write(out, "--" + boundary + "\r\n");
            write(out, "Content-Disposition: " + part.disposition + "\r\n");
            BdpMediaType contentType = part.body.contentType();
            // The Content-Type header is written only when the part's body reports a media type.
            if (contentType != null) {
                write(out, "Content-Type: " + contentType + "\r\n");
            }
            write(out, "\r\n");
            // The part's bytes are copied as they are, with no encoding, between the blank line
            // and the trailing CRLF.
            out.write(part.body.toBytes());
            write(out, "\r\n");
        }
        write(out, "--" + boundary + "--\r\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        // Header text is encoded as UTF-8, so a non-ASCII field name or filename becomes several
        // bytes.
        byte[] bytes = text.getBytes(UTF_8);
        out.write(bytes, 0, bytes.length);
    }

    private static final class Part {
        final String disposition;
        final BdpRequestBody body;

        Part(String disposition, BdpRequestBody body) {
            this.disposition = disposition;
            this.body = body;
        }
    }

    public static final class Builder {
        /**
         * A random UUID per builder makes it unlikely that the boundary also appears inside part
         * content. Every body built from this builder shares the same boundary.
         */
        private final String boundary = UUID.randomUUID().toString();
        /**
         * Defaults to multipart/mixed, so a form upload has to call setType with
         * multipart/form-data.
         */
        private BdpMediaType type = BdpMediaType.parse("multipart/mixed");
        private final List<Part> parts = new ArrayList<>();

        public Builder setType(BdpMediaType type) {
            if (type == null) {
                throw new NullPointerException("type == null");
            }
            // Only the top-level type is checked here, so any multipart subtype is accepted.
            if (!"multipart".equals(type.type())) {
                throw new IllegalArgumentException("multipart != " + type);
            }
            this.type = type;
            return this;
        }

        public Builder addFormDataPart(String name, String value) {
            // The cast to BdpMediaType selects that overload of create, and gives the field part
            // no media type of its own.
            return addFormDataPart(name, null, BdpRequestBody.create((BdpMediaType) null, value));
        }

        public Builder addFormDataPart(String name, String filename, BdpRequestBody body) {
            if (name == null) {
                throw new NullPointerException("name == null");
            }
            // The name, and the filename below, are placed between the quotes exactly as given.
            String disposition = "form-data; name=\"" + name + "\"";
            if (filename != null) {
                disposition += "; filename=\"" + filename + "\"";
            }
            parts.add(new Part(disposition, body));
            return this;
        }

        public BdpMultipartBody build() {
            if (parts.isEmpty()) {
                // A body with no parts is refused here, before any boundary is written.
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
            // The list is copied, so parts added to the builder later do not change a body that
            // has already been built.
            return new BdpMultipartBody(boundary, type, new ArrayList<>(parts));
        }
    }
}
