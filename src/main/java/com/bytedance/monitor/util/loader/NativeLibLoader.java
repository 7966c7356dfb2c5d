/*
 * Loads a native library by name, first through `Librarian`. If that throws
 * `UnsatisfiedLinkError`, it copies the library's file out of the installed package archive into
 * `files/libso` and loads that copy with `System.load`. Names that loaded on either path are
 * recorded in a static list, so later calls for the same name return true at once.
 * `extractLibrary` signals success with null and failure with an error message.
 */
package com.bytedance.monitor.util.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import com.bytedance.librarian.Librarian;
import com.bytedance.monitor.util.FileUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibLoader {

    /**
     * Only names that loaded successfully are added, so a failed name is retried on every call;
     * reads and writes happen inside the class-synchronized `loadLibrary`.
     */
    private static List<String> loadedLibraries = new ArrayList<>();

    public static void loadWithLibrarian(String libName,NativeLibLoader librarian){
        Librarian.loadLibrary(libName);
    }

    @SuppressLint("UnsafeDynamicallyLoadedCode")
    public synchronized static boolean loadLibrary(Context context, String libname) {
        if (loadedLibraries.contains(libname)) {
            return true;
        }
        try {
            NativeLibLoader.loadWithLibrarian(libname,null);
            loadedLibraries.add(libname);
        } catch (UnsatisfiedLinkError e) {
            // Only a link failure from the first path reaches this fallback; null means there is
            // no context or files directory to extract into.
            File libFile = getLibFile(context,libname);
            if (libFile == null) {
                return false;
            }

            // Any earlier copy, possibly partial, is removed so the next write starts from an
            // empty file.
            if (libFile.exists()) {
                libFile.delete();
            }

            String errorMsg = extractLibrary(context,libname,libFile);
            if (errorMsg != null) {
                // The log joins the original link error with the extraction failure.
                Log.e("loadLibrary", e.getMessage() + "[" + errorMsg + "]");
                return false;
            }

            try {
                System.load(libFile.getAbsolutePath());
                loadedLibraries.add(libname);
            } catch (Throwable e1) {
                return false;
            }
        } catch (Throwable t) {
            // Any other failure from the first attempt returns false without trying extraction.
            return false;
        }
        return true;
    }

    /**
     * Returns `<filesDir>/libso`, creating it when absent; the result of `makeDirs` is not
     * checked, so the returned directory may still not exist.
     */
    private static File getLibDir(Context context){
        if(context == null || context.getFilesDir() == null){
            return null;
        }
        File file = context.getFilesDir();
        File libDir = new File(file,"libso");
        if(!libDir.exists()){
           FileUtils2.makeDirs(libDir.getAbsolutePath());
        }
        return libDir;
    }

    private static File getLibFile(Context context,String mLibraryName){
        // Maps a bare name to the platform file name, e.g. "foo" becomes "libfoo.so" on Android.
        String libName = System.mapLibraryName(mLibraryName);
        File libDir = getLibDir(context);
        if(libDir == null){
            return null;
        }
        return new File(libDir,libName);
    }


    public static String extractLibrary(Context context, String mLibraryName, File libraryFile) {
        FileOutputStream os = null;
        InputStream is = null;
        ZipFile zf = null;
        try {
            ApplicationInfo ai = context.getApplicationInfo();
            zf = new ZipFile(new File(ai.sourceDir), ZipFile.OPEN_READ);
            ZipEntry ze = zf.getEntry("lib/" + Build.CPU_ABI + "/" + System.mapLibraryName(mLibraryName));
            if (ze == null) {
                // Fallback drops the ABI suffix after the first '-': "armeabi-v7a" has index 7,
                // giving "lib/armeabi/libfoo.so". With no '-' (index -1) or a leading one, the
                // whole ABI is kept and the same entry is looked up again.
                int index = Build.CPU_ABI.indexOf('-');
                String cpuABI = "lib/" + (Build.CPU_ABI.substring(0, index > 0 ? index : Build.CPU_ABI.length())) +
                        "/" + System.mapLibraryName(mLibraryName);
                ze = zf.getEntry(cpuABI);
                if (ze == null) {
                    return "Library entry not found:" + cpuABI;
                }
            }
            libraryFile.createNewFile();
            is = zf.getInputStream(ze);
            os = new FileOutputStream(libraryFile);
            byte[] mBuffer = new byte[4096];
            int readBytes = 0;
            // Copies in 4096-byte chunks until `read` returns -1 at end of stream.
            while ((readBytes = is.read(mBuffer)) > 0) {
                os.write(mBuffer, 0, readBytes);
            }
            // 0755 is octal, owner read/write/execute and read/execute for group and others.
            FileUtils2.setPermissions(libraryFile.getAbsolutePath(),
                    0755);
        } catch (Throwable t) {
            return t.getMessage();
        } finally {
            // The streams and the archive are closed here on both success and failure.
            FileUtils2.closeQuietly(os);
            FileUtils2.closeQuietly(is);
            FileUtils2.closeZipFile(zf);
        }
        return null;
    }
}
