// Stand-in for the common utility library's file helpers (com.bytedance.common.utility.io.FileUtils):
// only what the classroom's preload code calls.
package com.bytedance.common.utility.io;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** Bytes of a file, or of every file under a dir; hidden entries only when countHidden. */
    public static long getFileSize(File file, boolean countHidden) {
        if (file == null || !file.exists() || (!countHidden && file.isHidden())) return 0;
        if (file.isFile()) return file.length();
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) total += getFileSize(child, countHidden);
        }
        return total;
    }

    /** Removes the file or dir at path with everything under it. */
    public static boolean removeDir(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        return file.delete() || !file.exists();
    }
}
