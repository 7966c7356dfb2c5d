/*
 * Tracks one managed process slot: its fixed identity (index, type, identity suffix, launch
 * Activity and Service classes), its resolved process name, the set of app records loaded in it,
 * and lifecycle flags for starting, launching and killing. A caller runs init to resolve the name,
 * prepareStart when a launch begins, updateProcessInfo when an app reports its pid, and reset to
 * return the slot to its empty state while keeping its identity. Priority is stored as specialMark
 * plus the process launch count and is recomputed whenever either of them is written. The inner
 * monitor owns a lazily built IPC connection to the slot's launch Service, guarded by its own
 * lock, and forwards bind and binder-death events to the life listener.
 */
package com.bytedance.bdp.appbase.process;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.bdp.appbase.BdpBaseApp;
import com.bytedance.bdp.appbase.base.ipc.BdpIpcService;
import com.bytedance.bdp.appbase.base.ipc.CacheInterceptor;
import com.bytedance.bdp.appbase.base.log.BdpLogger;
import com.bytedance.bdp.appbase.base.monitor.BdpExceptionMonitor;
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil;
import com.bytedance.bdp.bdpbase.ipc.BdpIPC;
import com.bytedance.bdp.bdpbase.ipc.IDispatcher;
import com.bytedance.bdp.bdpbase.ipc.adapter.OriginalCallAdapterFactory;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.bdpbase.util.ProcessUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

public class BdpProcessInfo {
    public static class ProcessType {
        public static final int HOST = 1;
        public static final int MICRO_APP = 2;
        public static final int SC = 3;
    }

    /**
     * Every non-host identity here already starts with ":", so init appends it to the package name
     * without inserting a separator.
     */
    public static class ProcessIdentity {
        public static final String HOST = "hostProcess";
        public static final String MINIAPP_0 = ":miniapp0";
        public static final String MINIAPP_1 = ":miniapp1";
        public static final String MINIAPP_2 = ":miniapp2";
        public static final String MINIAPP_3 = ":miniapp3";
        public static final String MINIAPP_4 = ":miniapp4";

        public static final String MINIAPP_200 = ":miniapp200";
        public static final String MINIAPP_201 = ":miniapp201";
        public static final String MINIAPP_202 = ":miniapp202";
        public static final String MINIAPP_203 = ":miniapp203";
    }

    private int index;
    private int processType;
    /**
     * 进程的标识,比如可以是":miniapp1"
     */
    private String processIdentity;
    /**
     * 装载小程序Activity的类
     */
    private Class<? extends Activity> launchActivityClass;
    /**
     * 对应装载小程序Service的类
     */
    private Class<? extends Service> launchServiceClass;
    /**
     * 小程序技术方案
     */
    private int techType;
    /**
     * A copy-on-write set lets the lookup loops below iterate while another thread adds or removes
     * records without throwing; because SimpleAppRecord does not override equals, duplicates per
     * appId are prevented only by updateProcessInfo looking the appId up first.
     */
    private Set<SimpleAppRecord> appRecords = new CopyOnWriteArraySet<>();
    private String processName;
    /**
     * 单个进程提供的最大容器数量
     */
    private int containerCapacity = 1;
    private int launchCount;
    private int specialMark;
    /**
     * Taken from elapsedRealtime on the first prepareStart; 0 means not started, and getDuration
     * then reports 0.
     */
    private long startTime;
    private String startReason;
    /**
     * Wall-clock time recorded when the record set holds exactly one app after an update; it is
     * read only by toString.
     */
    private long useTime;
    private int pid;
    private int priority;
    /**
     * 准备拉起过程中
     */
    private boolean starting;
    /**
     * 为true时进程视为使用中，updateProcessInfo或reset后置为false
     */
    private boolean launching;

    private boolean killing;

    /**
     * Latches the first prepareStart so the start time and reason of that first call survive later
     * calls until reset clears it.
     */
    private boolean prepared;
    private HashMap<String, Object> extraInfo = new HashMap<>();

    private BdpProcessMonitor processMonitor;

    public BdpProcessInfo(int index,
                          int processType,
                          String processIdentity,
                          Class<? extends Activity> launchActivityClass,
                          Class<? extends Service> launchServiceClass,
                          BdpProcessLifeListener processLifeListener) {
        this.index = index;
        this.processType = processType;
        this.processIdentity = processIdentity;
        this.launchActivityClass = launchActivityClass;
        this.launchServiceClass = launchServiceClass;
        processMonitor = new BdpProcessMonitor(processLifeListener);
    }

    /**
     * For example package "com.example.app" with identity ":miniapp1" gives
     * "com.example.app:miniapp1"; identity "miniapp1" gets a ":" inserted and yields the same
     * name, and an empty or null identity gets no separator. This must run before isProcessUsing
     * or binding, since both check process existence by this name.
     */
    public void init(Context context) {
        if (isHost()) {
            processName = context.getPackageName();
        } else {
            String modeSymbol = "";
            if (!(TextUtils.isEmpty(processIdentity) || processIdentity.startsWith(":"))) {
                modeSymbol = ":";
            }
            processName = context.getPackageName() + modeSymbol + processIdentity;
        }
    }

    /**
     * starting is raised on every call, even repeated ones, while the start time and reason are
     * recorded only once per prepare cycle.
     */
    public void prepareStart(String startReason) {
        this.starting = true;
        if (prepared) {
            return;
        }
        BdpLogger.i("BdpProcessInfo", "prepareStart", index, startReason, pid);
        this.prepared = true;
        this.startTime = SystemClock.elapsedRealtime();
        this.startReason = startReason;
    }

    public void prepareKill() {
        this.killing = true;
    }

    /**
     * Upserts the record for appId: a new record is added, or the existing one has its uniqueId,
     * version, type and container overwritten. The three lifecycle flags are cleared because the
     * process has now reported in with a real pid.
     */
    public void updateProcessInfo(String uniqueID, String appId, String versionType, int appType, int pid, String containerClassName) {
        SimpleAppRecord appRecord = getAppInfoForAppId(appId);
        if (appRecord == null) {
            appRecord = new SimpleAppRecord(appId, appType, versionType, uniqueID, containerClassName);
            appRecords.add(appRecord);
        } else {
            appRecord.uniqueId = uniqueID;
            appRecord.versionType = versionType;
            appRecord.appType = appType;
            appRecord.containerActivityName = containerClassName;
        }
        appRecord.launchCount = ProcessLaunchCounter.getAppLaunchCount();
        // Also true when the sole existing record is merely updated, so techType and useTime are
        // refreshed for a re-launch of the same app but not when a second app joins.
        if (appRecords.size() == 1) {
            this.techType = appType;
            this.useTime = System.currentTimeMillis();
        }
        this.pid = pid;
        this.starting = false;
        this.launching = false;
        this.killing = false;
        this.launchCount = ProcessLaunchCounter.getProcessLaunchCount();
        // For example specialMark 2 and a process launch count of 5 give priority 7.
        this.priority = this.specialMark + this.launchCount;
    }

    /**
     * The loop does not break, so if several records share the appId only the last one met is
     * removed; with no match remove(null) changes nothing and false is returned.
     */
    public boolean removeAppRecordWithAppId(String appId) {
        SimpleAppRecord find = null;

        for (SimpleAppRecord appRecord : appRecords) {
            if (TextUtils.equals(appRecord.appId, appId)) {
                find = appRecord;
            }
        }
        appRecords.remove(find);
        return find != null;
    }

    /**
     * Container names are not unique, so one call removes at most one matching record (the last in
     * iteration order); callers needing all removed must call again until it returns false.
     */
    public boolean removeAppRecordWithContainer(String containerClassName) {
        SimpleAppRecord find = null;

        for (SimpleAppRecord appRecord : appRecords) {
            if (TextUtils.equals(appRecord.containerActivityName, containerClassName)) {
                find = appRecord;
            }
        }
        appRecords.remove(find);
        return find != null;
    }

    public int getIndex() {
        return index;
    }

    public String getProcessIdentity() {
        return processIdentity;
    }

    public String getProcessName() {
        return processName;
    }

    public int getProcessType() {
        return processType;
    }

    public Class<? extends Activity> getLaunchActivityClass() {
        return launchActivityClass;
    }

    public Class<? extends Service> getLaunchServiceClass() {
        return launchServiceClass;
    }

    public int getTechType() {
        return techType;
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public int getPid() {
        return pid;
    }

    public int getContainerCapacity() {
        return containerCapacity;
    }

    public void updateContainerCapacity(int containerCapacity) {
        this.containerCapacity = containerCapacity;
    }

    public boolean isKilling() {
        return killing;
    }

    public void setKilling(boolean killing) {
        this.killing = killing;
    }

    public boolean isStarting() {
        return starting;
    }

    public void setStarting(boolean starting) {
        this.starting = starting;
    }

    public boolean isLaunching() {
        return launching;
    }

    public void setLaunching(boolean launching) {
        this.launching = launching;
    }

    /**
     * Returns the live set, not a copy, so a caller that mutates it changes this process's records
     * directly.
     */
    protected Set<SimpleAppRecord> getAppRecords() {
        return appRecords;
    }

    /**
     * Builds a fresh list of appIds in the set's iteration order, so later changes to the records
     * do not affect it.
     */
    public List<String> getApps() {
        List<String> list = new LinkedList<>();
        for (SimpleAppRecord record : appRecords) {
            list.add(record.appId);
        }
        return list;
    }

    public boolean containsApp(String appid) {
        for (SimpleAppRecord appRecord : appRecords) {
            if (TextUtils.equals(appid, appRecord.appId)) {
                return true;
            }
        }
        return false;
    }

    public boolean containsApp(String appid, String versionType) {
        for (SimpleAppRecord appRecord : appRecords) {
            if (TextUtils.equals(appid, appRecord.appId) && TextUtils.equals(versionType, appRecord.versionType)) {
                return true;
            }
        }
        return false;
    }

    public boolean containsAppWithUniqueId(String uniqueId) {
        for (SimpleAppRecord appRecord : appRecords) {
            if (TextUtils.equals(appRecord.uniqueId, uniqueId)) {
                return true;
            }
        }
        return false;
    }

    public SimpleAppRecord getAppInfoForAppId(String appId) {
        SimpleAppRecord appRecord = null;
        for (SimpleAppRecord record : appRecords) {
            if (TextUtils.equals(appId, record.appId)) {
                appRecord = record;
                break;
            }
        }
        return appRecord;
    }

    public SimpleAppRecord getAppInfoForUniqueId(String uniqueId) {
        for (SimpleAppRecord record : appRecords) {
            if (TextUtils.equals(record.uniqueId, uniqueId)) {
                return record;
            }
        }
        return null;
    }

    /**
     * Falls back to "current" only when no record matches; a matching record whose versionType is
     * null yields null.
     */
    public String getVersionTypeForApp(String appId) {
        String versionType = "current";
        for (SimpleAppRecord record : appRecords) {
            if (TextUtils.equals(record.appId, appId)) {
                versionType = record.versionType;
                break;
            }
        }
        return versionType;
    }

    /**
     * Returns an empty string rather than null when no record matches.
     */
    public String getContainerClassNameForApp(String appId) {
        for (SimpleAppRecord record : appRecords) {
            if (TextUtils.equals(record.appId, appId)) {
                return record.containerActivityName;
            }
        }
        return "";
    }

    /**
     * 进程内已经装载过小程序，或者正在容器化处理中，则认为是使用中的进程
     */
    public boolean isProcessUsing() {
        // A process marked for killing is never reported as in use, whatever records it still
        // holds.
        if (killing) {
            return false;
        }
        // Besides holding an app or being mid-launch, the named process must really be running;
        // for example launching true with no live process gives false.
        return (!appRecords.isEmpty() || launching) && ProcessUtil
                .checkProcessExist(BdpBaseApp.getApplication(), processName);
    }

    /**
     * For example capacity 2 with one record returns true; with two records it returns false.
     */
    public boolean isAvailable() {
        return appRecords.size() < containerCapacity;
    }

    public int getAppSize() {
        return appRecords.size();
    }

    /**
     * 返回进程的优先级
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Recomputes priority with the current launchCount; for example mark 3 and launchCount 4 give
     * priority 7.
     */
    public void setupSpecialMark(int specialMark) {
        this.specialMark = specialMark;
        this.priority = this.specialMark + this.launchCount;
    }

    public int getSpecialMark() {
        return specialMark;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStartReason() {
        return startReason;
    }

    public HashMap<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void putExtraInfo(String key, Object value) {
        this.extraInfo.put(key, value);
    }

    public Object getExtraInfo(String key) {
        return this.extraInfo.get(key);
    }

    public boolean isHost() {
        return processType == ProcessType.HOST;
    }

    public long getDuration() {
        // A startTime of 0 means prepareStart has not run since the last reset.
        if (this.startTime > 0) {
            return SystemClock.elapsedRealtime() - this.startTime;
        }
        return 0;
    }

    public void startMonitor(Context context) {
        if (processMonitor != null) {
            processMonitor.startMonitor(context);
        }
    }

    public void stopMonitor() {
        if (processMonitor != null) {
            processMonitor.stopMonitor();
        }
    }

    /**
     * Shares the monitor's lock with startMonitor, so at most one IPC instance is created; this
     * creates it with the application context but does not bind it.
     */
    public BdpIPC getBdpIpc() {
        synchronized (processMonitor.lock) {
            if (processMonitor.bdpIpc == null) {
                processMonitor.createBdpIpc(BdpBaseApp.getApplication());
            }
            return processMonitor.bdpIpc;
        }
    }

    /**
     * Clears records and runtime state only; identity, processName, containerCapacity, extraInfo
     * and the monitor with its IPC connection are kept.
     */
    public void reset() {
        this.appRecords.clear();
        this.techType = 0;
        this.starting = false;
        this.launching = false;
        this.killing = false;
        this.launchCount = 0;
        this.prepared = false;
        this.startTime = 0;
        this.startReason = "";
        this.useTime = 0;
        this.priority = 0;
        this.specialMark = 0;
        this.pid = 0;
    }

    @Override
    public String toString() {
        return "BdpProcessInfo{" +
                "index=" + index +
                ", processType=" + processType +
                ", processIdentity='" + processIdentity + '\'' +
                ", processName='" + processName + '\'' +
                ", launchActivityClass=" + launchActivityClass +
                ", launchServiceClass=" + launchServiceClass +
                ", techType=" + techType +
                ", appRecordSet=" + appRecords +
                ", containerCapacity=" + containerCapacity +
                ", launchCount=" + launchCount +
                ", specialMark=" + specialMark +
                ", startTime=" + startTime +
                ", useTime=" + useTime +
                ", pid=" + pid +
                ", priority=" + priority +
                ", isStarting=" + starting +
                ", isLaunching=" + launching +
                ", isKilling=" + killing +
                ", extraInfo=" + extraInfo +
                ", processMonitor=" + processMonitor +
                '}';
    }

    /**
     * Has no equals or hashCode override, so set membership and removal go by object identity.
     */
    protected static class SimpleAppRecord {
        public String uniqueId;
        public String appId;
        public int appType;
        public String versionType;
        /**
         * 容器名称，仅用于反查容器，不具备唯一性
         */
        public String containerActivityName;
        /**
         * Set by updateProcessInfo from the app launch counter each time the app reports in.
         */
        public int launchCount;

        public SimpleAppRecord(String appId, int appType, String versionType, String uniqueId, String containerActivityName) {
            this.appId = appId;
            this.appType = appType;
            this.versionType = versionType;
            this.uniqueId = uniqueId;
            this.containerActivityName = containerActivityName;
        }

        @Override
        public String toString() {
            return "SimpleAppRecord{" +
                    "uniqueId='" + uniqueId + '\'' +
                    ", appId='" + appId + '\'' +
                    ", appType=" + appType +
                    ", versionType='" + versionType + '\'' +
                    ", containerActivityName='" + containerActivityName + '\'' +
                    ", launchCount=" + launchCount +
                    '}';
        }
    }

    /**
     * A non-static inner class so its callbacks can read the outer slot's process name and service
     * class and pass the outer instance to the listener.
     */
    class BdpProcessMonitor {
        private final Object lock = new Object();
        private BdpIPC bdpIpc;
        private BdpProcessLifeListener listener;

        public BdpProcessMonitor(BdpProcessLifeListener lifeListener) {
            this.listener = lifeListener;
        }

        /**
         * Does nothing if already connected; otherwise creates the IPC if absent and binds, all
         * under the lock so concurrent starts cannot build two instances.
         */
        public void startMonitor(final Context context) {
            synchronized (lock) {
                if (bdpIpc != null && bdpIpc.isConnected()) {
                    return;
                }
                if (bdpIpc == null) {
                    createBdpIpc(context.getApplicationContext());
                }
                bdpIpc.bind();
            }
        }

        /**
         * No-op when no IPC was ever created.
         */
        public void stopMonitor() {
            if (bdpIpc == null) {
                return;
            }
            bdpIpc.unbind();
        }

        /**
         * Targets the launch Service class by name: call results are delivered through the
         * work-thread executor, calls are dispatched on the IO pool, and a CacheInterceptor is
         * added. Callers hold lock before invoking this.
         */
        private void createBdpIpc(final Context context) {
            bdpIpc = BdpManager.getInst().getService(BdpIpcService.class).getBdpIpcBuilder(context)
                    .addCallAdapterFactory(OriginalCallAdapterFactory.create(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            BdpThreadUtil.runOnWorkThread(command);
                        }
                    }))
                    .dispatcher(new IDispatcher() {
                        @Override
                        public void enqueue(Runnable runnable) {
                            BdpThreadUtil.runOnWorkIO(runnable);
                        }
                    })
                    .className(getLaunchServiceClass().getName())
                    .addInterceptor(new CacheInterceptor())
                    .build();
            bdpIpc.setBindCallback(new BdpIPC.BindCallback() {
                @Override
                public boolean isBindEnable() {
                    // Binding is allowed only while a process with this slot's name exists, so
                    // init must have set processName first.
                    return ProcessUtil.checkProcessExist(context, getProcessName());
                }

                @Override
                public void onRemoteCallException(boolean hasRetry, Exception reason, String className, String methodName) {
                    // Reports only failures for which no retry will be attempted.
                    if (!hasRetry) {
                        BdpExceptionMonitor.reportIPCCustomException(null, null, "BdpProcessInfo_onRemoteCallException",
                                className, methodName, reason, null, null);
                    }
                }

                @Override
                public void onBind(boolean success) {
                    // onAlive is sent regardless of the success flag.
                    if (listener != null) {
                        listener.onAlive(BdpProcessInfo.this);
                    }
                }

                @Override
                public void onUnBind() {

                }

                @Override
                public void binderDied() {
                    // After telling the listener, rebinds if the named process still exists,
                    // otherwise unbinds so no retry loop continues against a dead process.
                    if (listener != null) {
                        listener.onDied(BdpProcessInfo.this);
                    }
                    if (isBindEnable()) {
                        bdpIpc.bind();
                    } else {
                        bdpIpc.unbind();
                    }
                }
            });
        }
    }
}
