/*
 * Passes logging calls straight through to ALog, and provides the log directory and the log files
 * that fall within a time range.
 */
package com.bytedance.mpaas.alog;

import com.ss.android.agilelogger.ALog;

import java.util.List;

public class ALogServiceImpl implements IALogService {
    @Override
    public String getAlogDir() {
        return ALog.sConfig.getLogDirPath();
    }

    @Override
    public void flushAlogDataToFile() {
        // Blocks the caller for a fixed second after flush; if the sleep is interrupted, the stack
        // trace is printed and the method returns early.
        ALog.flush();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<String> getALogFiles(long startTime, long endTime) {
        // An empty or reversed range, for example equal start and end times, returns null without
        // flushing.
        if (startTime < endTime) {
            flushAlogDataToFile();
            return ALog.getALogFiles(startTime, endTime);
        }
        return null;
    }

    @Override
    public void logD(String tag, String msg) {
        ALog.d(tag, msg);
    }

    @Override
    public void logV(String tag, String msg) {
        ALog.v(tag, msg);
    }

    @Override
    public void logI(String tag, String msg) {
        ALog.i(tag, msg);
    }

    @Override
    public void logW(String tag, String msg) {
        ALog.w(tag, msg);
    }

    @Override
    public void logE(String tag, String msg) {
        ALog.e(tag, msg);
    }

    @Override
    public void logW(String tag, String msg, Throwable tr) {
        ALog.w(tag, msg, tr);
    }

    @Override
    public void logE(String tag, String msg, Throwable tr) {
        ALog.e(tag, msg, tr);
    }
}
