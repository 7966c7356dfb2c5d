/*
 * Extracts a zip archive with java.util.zip, streaming each entry through one 8 KB buffer into a
 * file under the destination folder.
 */
package com.edu.classroom.rtc.manager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the bundled effect archive: every entry of the zip at zipPath is written under destDir,
 * folders included; an entry that would land outside destDir is refused.
 */
public class ZipUtils {
    public static void unzip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        // The trailing separator makes the prefix test exact: with root /data/fx/, an entry
        // resolving to /data/fx2/a fails, whereas a bare /data/fx prefix would let it pass.
        String root = dest.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(dest, entry.getName());
                if (!file.getCanonicalPath().startsWith(root)) {
                    throw new IOException("zip entry outside the target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Creates folders the archive lists only implicitly; the parent is non-null
                // because the check above placed the file under destDir.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // read returns bytes of the current entry only and -1 at its end; an existing
                    // file at this path is overwritten.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
