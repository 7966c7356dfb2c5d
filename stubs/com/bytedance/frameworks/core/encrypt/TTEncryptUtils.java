// Stand-in for the vendor's native request-body encryption (com.bytedance.frameworks.core.encrypt,
// libttEncrypt). The cipher is not available here: the body is only gzip-compressed, which is what
// the callers' "Content-Encoding: gzip" header announces.
package com.bytedance.frameworks.core.encrypt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public final class TTEncryptUtils {
    private TTEncryptUtils() {}

    /** The first size bytes of data, compressed; null if they can't be. */
    public static byte[] encrypt(byte[] data, int size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data, 0, size);
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }
}
