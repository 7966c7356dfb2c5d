/*
 * Holds the process-wide entry point that stores the host configuration, hands listeners to
 * MossManager and starts patch loading. init must run first: it validates the config, settles on a
 * process name, registers listeners and then loads the locally stored patches. It loads them
 * directly when sub-processes are supported, and otherwise only while the content observer is
 * enabled. refreshPatches later asks MossManager for a remote fetch, throttled by a shared minimum
 * interval. getPatchInfos reports the md5 values MossManager currently holds and returns an empty
 * array before init.
 */
package com.bytedance.frankie;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.frankie.provider.FrankieContentObserver;
import com.bytedance.frankie.util.ProcessUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

/**
 * 入口管理类
 * 初始化入口:
 *    FrankieManager#init
 * 获取补丁信息:
 *    FrankieManager#getPatchInfos
 * 手动拉取远程补丁配置:
 *    FrankieManager#refreshPatches
 */
public class FrankieManager {

    /**
     * Double-checked singleton; the field is volatile so a thread that reads a non-null reference
     * also sees a fully constructed manager.
     */
    private static volatile FrankieManager instance;

    private Application mApplication;

    /**
     * Frankie初始化配置
     */
    private FrankieConfig mConfig;

    /**
     * 是否已经初始化过
     */
    private volatile boolean mInited = false;

    /**
     * 是否需要注册ContentObserver.
     */
    private boolean mObserverEnabled = true;

    /**
     * 初始化时转交给 MossManager 的监听器.
     */
    private final List<FrankieListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * Assigned only in init, so every method that uses it before init sees null.
     */
    private MossManager mMossManager;

    /**
     * 上次发起检查的时间
     */
    private volatile long mLastCheckTime;

    /**
     * 发起检查的最小时间间隔：2小时
     */
    private static long sMinCheckIntervalMillis = 60 * 60 * 1000 * 2;

    private FrankieManager() {
    }

    public static FrankieManager getInstance() {
        if (instance == null) {
            synchronized (FrankieManager.class) {
                if (instance == null) {
                    instance = new FrankieManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化 Frankie 组件
     * @param config     Frankie相关配置
     * @param listener Frankie更新过程相关监听
     */
    public synchronized void init(FrankieConfig config,
                                  FrankieListener listener) {
        // Calls after a successful init are no-ops, and the method is synchronized so two
        // concurrent first calls cannot both get past this check.
        if (mInited) {
            return;
        }

        // Throws before any field is assigned, so a rejected config leaves the manager
        // uninitialized and a later init may try again.
        validateConfig(config);
        mConfig = config;
        mApplication = mConfig.getApplication();
        mMossManager = MossManager.getInstance(mApplication);

        // A null name from the config falls back to ProcessUtils; if the name still ends up empty,
        // MossManager.loadPatches returns without loading anything.
        String currentProcessName = mConfig.getProcessName();
        if (currentProcessName == null) {
            currentProcessName = getCurrentProcessName(mApplication);
        }

        //Set the client listener to the dispatcher.
        if (listener != null) {
            mMossManager.addListener(listener);
        }
        // Listeners queued in mListeners are moved into MossManager once, and the queue is cleared
        // so a second pass cannot add them twice.
        if (mListeners.size() > 0) {
            for (FrankieListener l : mListeners) {
                mMossManager.addListener(l);
            }
            mListeners.clear();
        }

        // With sub-process support, patches load at once and no observer is registered; otherwise
        // loading happens only when mObserverEnabled is true, so turning it off skips both the
        // observer and the initial load.
        if (mConfig.isSupportSubProcess()) {
            mMossManager.loadPatches(mConfig.getUpdateVersionCode(), currentProcessName);
        } else {
            if (mObserverEnabled) {
                registerObserver(mApplication);
                mMossManager.loadPatches(mConfig.getUpdateVersionCode(), currentProcessName);
            }
        }

        // Set last, so refreshPatches only sees true after loading has been started.
        mInited = true;
    }

    /**
     * 主动设置拉取更新配置的间隔
     */
    public void setFetchIntervalMillis(long millis) {
        // Writes a static field that replaces the default of 60*60*1000*2 = 7,200,000 ms for every
        // later refreshPatches call.
        sMinCheckIntervalMillis = millis;
    }

    /**
     * Frankie主动去检查更新,满足以下条件则可以执行检查：
     * 1. 已经初始化且网络可用
     * 2. 配置支持子进程
     * 3. 距上次检查超过最小时间间隔
     */
    public void refreshPatches() {
        // All three conditions must hold; when sub-process support is off, this method never
        // starts a fetch.
        if (mInited && NetworkUtils.isNetworkAvailable(mApplication) && mConfig.isSupportSubProcess()) {
            long checkTime = System.currentTimeMillis();

            // Uses a strict comparison. With the default interval, a call exactly 7,200,000 ms
            // after the last check is skipped and a call at 7,200,001 ms proceeds. Because
            // mLastCheckTime starts at 0, the first call passes.
            if (checkTime - mLastCheckTime > sMinCheckIntervalMillis) {
                // The time is recorded before the fetch runs, so a fetch that later fails still
                // counts against the interval.
                mLastCheckTime = checkTime;

                MossManager.getInstance(mApplication).fetchRemoteConfig();
            }
        }
    }

    /**
     * 获取当前进程名
     */
    public static String getCurrentProcessName(Application context) {
        return ProcessUtils.getProcessName(context);
    }

    /**
     * 获取初始化配置信息
     */
    public FrankieConfig getConfig() {
        return mConfig;
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * fetch current patch ids
     */
    public JSONArray getPatchInfos() {
        return mMossManager!=null? mMossManager.getPatchInfos() : new JSONArray();
    }

    public MossManager getMossManager() {
        return mMossManager;
    }

    private void validateConfig(FrankieConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("IFrankieConfig can not be null!");
        }

        if (config.getApplication() == null) {
            throw new IllegalArgumentException("IFrankieConfig.getApplication() can not be null!");
        }

        if (config.getUpdateVersionCode() == null) {
            throw new IllegalArgumentException("IFrankieConfig.getUpdateVersionCode() can not be null!");
        }
    }

    private void registerObserver(Context context) {
        try {
            if (!mConfig.isSupportSubProcess()) {
                Uri uri = Uri.parse("content://" + context.getPackageName() + ".frankie");
                context.getContentResolver().registerContentObserver(uri, true,
                        new FrankieContentObserver(null));
            }
        } catch (Throwable t) {
            Log.e("Frankie", "registerContentObserver failed, current process name: "
                    + ProcessUtils.getProcessName(context));
        }
    }
}
