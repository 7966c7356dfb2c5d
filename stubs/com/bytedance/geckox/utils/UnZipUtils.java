// Stand-in for the Gecko resource SDK's unzip helper (com.bytedance.geckox.utils): unpacks a zip
// stream into a dir, refusing entries that would land outside it.
package com.bytedance.geckox.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class UnZipUtils {
    private UnZipUtils() {
    }

    public static void unzip(InputStream in, String destDir) throws IOException {
        File root = new File(destDir).getCanonicalFile();
        ZipInputStream zip = new ZipInputStream(in);
        byte[] buffer = new byte[8192];
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            File out = new File(root, entry.getName()).getCanonicalFile();
            if (!out.getPath().startsWith(root.getPath() + File.separator)) {
                throw new IOException("zip entry outside target dir: " + entry.getName());
            }
            if (entry.isDirectory()) {
                out.mkdirs();
                continue;
            }
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                int n;
                while ((n = zip.read(buffer)) > 0) os.write(buffer, 0, n);
            }
        }
    }
}
