/*
 * Records the base context, the current process name and whether this is the main process in
 * static fields, then sets up InitScheduler and BoostMultiDex during attachBaseContext. Launch
 * periods are dispatched to InitPeriodDispatcher immediately before and after the super calls in
 * attachBaseContext and onCreate.
 */
package com.bytedance.mpaas.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.bytedance.boost_multidex.BoostMultiDex;
import com.bytedance.lego.init.monitor.LaunchPeriod;
import com.bytedance.lego.init.d.LaunchClock;
import com.bytedance.mpaas.activity.ActivityStack;
import com.bytedance.mpaas.config.InitConfig;

import java.util.List;

public class MpaasApplication extends Application {
    /**
     * Set in attachBaseContext, so the field is null until that method has run.
     */
    public static Application mainApplication;
    public static String processName;

    private static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    public static Application getApplication() {
        return mainApplication;
    }

    public static boolean isMainProcess;

    @Override
    protected void attachBaseContext(Context base) {

        // The version name is read from base through the Context overload, because appContext is
        // still unset at this point.
        com.bytedance.librarian.Librarian.init(base, com.bytedance.mpaas.app.AppInfo.getInstatnce().getVersionName(base), null);

        LaunchClock.INSTANCE.start();

        appContext = base;
        mainApplication = this;
        processName = getProcessName(base);
        // The statics are filled before InitScheduler.init uses them; a null or empty processName
        // makes isMainProcess false.
        isMainProcess = base.getPackageName().equals(processName);

        // The scheduler gets InitConfig for this context and a 60000 ms timeout.
        com.bytedance.lego.init.InitScheduler.init(new com.bytedance.lego.init.a.InitSchedulerConfig.Builder(
                base,
                isMainProcess,
                processName)
                .setInitConfig(InitConfig.get(appContext)).setTimeoutMillis(60000).build());
        super.attachBaseContext(base);

        // Multidex is installed only after super.attachBaseContext has run.
        BoostMultiDex.install(base);

        InitPeriodDispatcher.INSTANCE.dispatch(LaunchPeriod.APP_ATTACHBASE2SUPER);
        InitPeriodDispatcher.INSTANCE.dispatch(LaunchPeriod.APP_SUPER2ATTACHBASEEND);
    }


    /**
     * Returns null when the system reports no running processes, and "" when no entry matches this
     * pid.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();

        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return "";
    }

    @Override
    public void onCreate() {
        // Activity callbacks are registered before any onCreate period is dispatched.
        ActivityStack.registerCallbacks(this);

        InitPeriodDispatcher.INSTANCE.dispatch(LaunchPeriod.APP_ONCREATE2SUPER);
        super.onCreate();
        InitPeriodDispatcher.INSTANCE.dispatch(LaunchPeriod.APP_SUPER2ONCREATEEND);
    }

    @Override
    public Context getApplicationContext() {
        // Returns this Application itself rather than the base context's application context.
        return this;
    }
}
