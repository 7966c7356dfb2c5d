/*
 * Static helpers that close streams and zip files while swallowing any Throwable, create a
 * directory path, and set file permissions by invoking `android.os.FileUtils.setPermissions`
 * reflectively.
 */
package com.bytedance.monitor.util;

import com.bytedance.monitor.util.loader.ReflectUtils;

import java.io.Closeable;
import java.io.File;
import java.util.zip.ZipFile;

public class FileUtils2 {


    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Throwable e) {

        }
    }


    public static void closeZipFile(ZipFile zipFile){
        if(zipFile == null){
            return;
        }
        try {
            zipFile.close();
        } catch (Throwable e) {

        }
    }


    public static boolean makeDirs(String path) {
        File file = new File(path);
        // `File.mkdirs` returns true only when it created the directory, so an already existing
        // directory yields false.
        return file.mkdirs();
    }



    public static void setPermissions(String path, int mode) {
        // The two trailing -1 arguments follow path and mode as the owner and group ids.
        ReflectUtils.invokeStatic("android.os.FileUtils", "setPermissions", new Object[]{path, mode, -1, -1});
    }


}
