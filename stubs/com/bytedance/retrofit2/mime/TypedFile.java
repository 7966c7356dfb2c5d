// Stand-in for the vendor's Retrofit fork (com.bytedance.retrofit2.mime): a file as body.
package com.bytedance.retrofit2.mime;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TypedFile implements TypedOutput {
    private final String mimeType;
    private final File file;

    public TypedFile(String mimeType, File file) {
        // A null type falls back to octet-stream here; Retrofit's TypedFile throws
        // NullPointerException instead.
        this.mimeType = mimeType == null ? "application/octet-stream" : mimeType;
        this.file = file;
    }

    @Override public String fileName() { return file.getName(); }

    @Override public String mimeType() { return mimeType; }

    @Override public long length() { return file.length(); }

    @Override public void writeTo(OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
    }
}
