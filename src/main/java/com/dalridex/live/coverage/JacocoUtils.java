/*
 * Starts repeated upload of code coverage data through CodeCoverageMonitor, only on the dev or
 * monkey channels. uploadCoverage is the entry point: on its first call it runs initJacoco, which
 * checks the channel, stores whether the app is debuggable in isRelease and, if the check passes,
 * builds the monitor in the external cache directory with the version code and device id. The
 * static fields initState, uploadStarted and monitor carry this across calls, so setup and upload
 * start each happen at most once per process. uploadCoverageDataCore then starts a body named
 * CodeCoverageThread that writes and uploads the data every minute until instrumentation reports
 * off.
 */
package com.dalridex.live.coverage;

import android.text.TextUtils;

import com.bytedance.common.utility.a.c_2;
import com.bytedance.test.codecoverage.CodeCoverageMonitor;
import com.edu.classroom.base.utils.EnvironmentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dalridex.live.components.context.NpyApkConfigDelegate;
import com.dallaren.android.log.LogDelegator;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class JacocoUtils {
    public static ChangeQuickRedirect changeRedirect;
    private static boolean isRelease = true;// 是否为线上线下
    private static boolean uploadStarted; // 是否开启数据上传
    /**
     * State 2 is final: uploadCoverage calls initJacoco only while the state is 0, so a failed
     * environment check is never repeated in the same process.
     */
    private static int initState = 0;// 初始化标识 0 表示未初始化, 2表示环境不满足, 1 表示完成初始化
    /**
     * Created only on the path that sets initState to 1, and the upload body runs only in that
     * state, so it finds the monitor set.
     */
    private static CodeCoverageMonitor monitor;
    //满足开启Jacoco的channel类型
    private static final List<String> debugChannels = Arrays.asList("dev", "monkey");

    //校验环境合法性
    private static boolean checkEnvironment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 20124);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // isRelease 由 debuggable 标志决定
            isRelease = (NpyApkConfigDelegate.INSTANCE.getContext().getApplicationInfo().flags & 2) == 0;
        } catch (Exception e) {
            // If reading the application flags throws, the build is treated as release.
            isRelease = true;
        }
        LogDelegator.INSTANCE.i("JacocoUtils", "envInspection:" + NpyApkConfigDelegate.INSTANCE.getChannel());
        // The result depends only on the channel; isRelease is set as a side effect, which
        // initJacoco relies on because it passes isRelease to the monitor right after this call.
        return debugChannels.contains(NpyApkConfigDelegate.INSTANCE.getChannel());
    }

    private static void initJacoco() {
        if (PatchProxy.proxy(new Object[0], null, changeRedirect, true, 20125).isSupported) {
            return;
        }
        LogDelegator.INSTANCE.i("JacocoUtils", "jacocoInit");
        //非debug环境
        if (!checkEnvironment()) {
            // A failed check skips the block below, so no monitor is built and
            // uploadCoverageDataCore returns early.
            initState = 2;
        }

        if (initState == 0) {
            //创建jacoco文件存储 cacheDir
            String cacheDir = EnvironmentUtils.getExternalCachePath(NpyApkConfigDelegate.INSTANCE.getContext());
            monitor = new CodeCoverageMonitor(cacheDir, isRelease, NpyApkConfigDelegate.INSTANCE.getContext(), false);
            //添加版本号
            monitor.setAppVersion(String.valueOf(NpyApkConfigDelegate.INSTANCE.getVersionCode()));

            //设置device_id
            monitor.setDeviceID(getDeviceId());
            // Set only once the monitor has its version and device id; uploadCoverageDataCore
            // proceeds only on exactly this value.
            initState = 1;
        }

    }

    /**
     * 启动上传覆盖率文件的子线程
     */
    public static void uploadCoverage() {
        if (PatchProxy.proxy(new Object[0], null, changeRedirect, true, 20129).isSupported) {
            return;
        }

        // 未初始化时先初始化
        if (initState == 0) {
            initJacoco();
        }
        // 如果已经开始上传，则return
        if (uploadStarted) {
            return;
        }
        // The flag is set even when setup ended in state 2, so every later call returns above
        // without retrying.
        uploadStarted = true;
        // The only caller shown passes false, so uploads repeat every minute.
        uploadCoverageDataCore(false);
    }

    /**
     * 启动覆盖率上传线程；singleShot 为 true 时只上传一次，否则每分钟上传一次，直到插桩关闭
     */
    private static void uploadCoverageDataCore(final boolean singleShot) {
        if (PatchProxy.proxy(new Object[]{new Byte(singleShot ? (byte) 1 : (byte) 0)}, null, changeRedirect, true, 20130).isSupported) {
            return;
        }
        LogDelegator.INSTANCE.i("JacocoUtils", "uploadCoverageDataCore: sHasJacocoUtilsInit = " + initState);
        if (initState != 1) {
            return;
        }
        // If instrumentation already reports off, nothing is started.
        if (monitor != null && !monitor.getInstrumentStatus()) {
            return;
        }
        new c_2("CodeCoverageThread") {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 20133).isSupported) {
                    return;
                }

                try {
                    LogDelegator.INSTANCE.i("JacocoUtils", "CodeCoverageThread: task run start ");
                    // Single-shot mode refills an empty device id, writes and uploads once, then
                    // ends.
                    if (singleShot) {
                        // 设置 device_id
                        if (TextUtils.isEmpty(monitor.getDeviceID())) {
                            monitor.setDeviceID(getDeviceId());
                        }
                        // 立即写入 Jacoco 覆盖率数据文件
                        monitor.dataWriteNow();
                        monitor.dataUpload();
                        return;
                    }
                    // Each pass fills in the device id if it was still empty, writes the current
                    // coverage data, uploads it, and ends once instrumentation is reported off.
                    while (true) {
                        // 设置 device_id
                        if (TextUtils.isEmpty(monitor.getDeviceID())) {
                            monitor.setDeviceID(getDeviceId());
                        }
                        // 立即写入 Jacoco 覆盖率数据文件
                        monitor.dataWriteNow();
                        // 上传本次覆盖率数据文件到服务器
                        monitor.dataUpload();
                        if (!monitor.getInstrumentStatus()) {//检查插桩包的工具
                            return;
                        }
                        // An interrupted sleep is logged and the next pass starts at once; the
                        // interrupt does not end the loop.
                        try {
                            TimeUnit.MINUTES.sleep(1);// 每隔一分钟上报一下覆盖率
                        } catch (InterruptedException e) {
                            LogDelegator.INSTANCE.e("JacocoUtils", "uploadCoverageDataCore thread error " + e.getMessage());
                        }
                    }

                } catch (Throwable e) {
                    // Any other exception or error ends the run after logging; uploadStarted stays
                    // true, so uploadCoverage will not start another.
                    LogDelegator.INSTANCE.e("JacocoUtils", "uploadCoverageDataCore error " + e.getMessage());
                }
            }
        }.start();
    }

    /**
     * 获取deviceId
     */
    private static String getDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 20131);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the server device id from NpyApkConfigDelegate; the upload passes call this
        // again while the monitor's id is empty.
        return NpyApkConfigDelegate.INSTANCE.getServerDeviceId();
    }

}
