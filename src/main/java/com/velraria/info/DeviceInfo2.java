/*
 * Static helpers that read memory, storage, kernel and CPU details. Megabyte values are truncated
 * by integer division, and an IOException while reading leaves the default entries in place.
 */
package com.velraria.info;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class DeviceInfo2 {

    public static long getTotalMemoryMb() {
        // Reports the heap the runtime has currently reserved for this process, not device RAM;
        // 50,331,648 bytes becomes 48.
        return Runtime.getRuntime().totalMemory() / 1024 / 1024;
    }

    public static long getMaxMemoryMb() {
        return Runtime.getRuntime().maxMemory() / 1024 / 1024;
    }

    // returns external storage's total and available sizes in MB
    public static long[] getExternalStorageMb() {
        long[] memInfo = new long[2];
        String sdcardState = Environment.getExternalStorageState();
        // When storage is not mounted, both entries stay 0.
        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getBlockCount();
            long availCount = sf.getAvailableBlocks();
            // 1,000,000 blocks of 4096 bytes gives 4,096,000,000 bytes, which divides down to
            // 3906.
            memInfo[0] = (blockCount * blockSize) / 1024 / 1024;
            memInfo[1] = (availCount * blockSize) / 1024 / 1024;
        }
        return memInfo;
    }

    // returns kernel version info, android version,
    // phone model info and display build id
    public static String[] getKernelInfo() {
        String[] info = {"null", "null", "null", "null"};

        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader("/proc/version");
            br = new BufferedReader(fr, 8192);
            // Takes the third whitespace-separated token of the first line; on IOException the
            // entry keeps the text "null".
            info[0] = br.readLine().split("\\s+")[2];
        } catch (IOException e) {
            // do nothing
        } finally {
            IoUtils.close(br);
            IoUtils.close(fr);
        }
        info[1] = android.os.Build.VERSION.RELEASE;
        info[2] = android.os.Build.MODEL;
        info[3] = android.os.Build.DISPLAY;

        return info;
    }

    public static String[] getCpuInfo() {
        String[] info = {"", ""};

        BufferedReader bfr = null;
        FileReader fr = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            bfr = new BufferedReader(fr, 8192);
            String[] array = bfr.readLine().split("\\s+");
            // Joins the tokens from the third onward, each followed by a space, so a value made of
            // several words keeps its spacing.
            for (int i = 2; i < array.length; i++) {
                info[0] += array[i] + " ";
            }
            array = bfr.readLine().split("\\s+");
            // Appends the third token of the second line to the empty default.
            info[1] += array[2];

        } catch (IOException e) {
            // do nothing
        } finally {
            IoUtils.close(bfr);
            IoUtils.close(fr);
        }
        return info;
    }
}
