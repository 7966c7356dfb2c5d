package com.bytedance.geckox.utils;

import java.io.File;

public class FileDeleter {
    /**
     * Deletes a file or a whole directory tree. True when nothing is left at the path.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
