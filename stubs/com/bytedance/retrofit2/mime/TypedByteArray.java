// Stand-in for the vendor's Retrofit fork (com.bytedance.retrofit2.mime): bytes as body.
package com.bytedance.retrofit2.mime;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TypedByteArray implements TypedInput, TypedOutput {
    private final String mimeType;
    private final byte[] bytes;

    public TypedByteArray(String mimeType, byte[] bytes) {
        this.mimeType = mimeType == null ? "application/unknown" : mimeType;
        // Null bytes become an empty body here; Retrofit's TypedByteArray throws
        // NullPointerException instead.
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    public byte[] getBytes() { return bytes; }

    @Override public String fileName() { return null; }

    @Override public String mimeType() { return mimeType; }

    @Override public long length() { return bytes.length; }

    @Override public void writeTo(OutputStream out) throws IOException { out.write(bytes); }

    @Override public InputStream in() { return new ByteArrayInputStream(bytes); }
}
