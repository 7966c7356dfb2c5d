/*
 * Routes process-management calls to per-type managers stored in a SparseArray keyed by process
 * type. Launch requests first map the config's tech type to a process type; per-type calls go
 * straight to that key's manager; app and tag lookups, app kills and existence checks ask each
 * registered manager in key order and stop at the first that answers. With no manager registered,
 * calls return null or false or do nothing.
 */
package com.bytedance.bdp.appbase.process;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.bdp.bdpbase.annotation.MainProcess;

public class BdpProcessManager implements IBdpProcessManager {

    /**
     * Keys are the ProcessType constants; registerProcessManager accepts any int, though.
     */
    private SparseArray<IBdpProcessManager> managers = new SparseArray<>();

    /**
     * The holder class is loaded only on the first getInstance call, which creates the single
     * instance lazily.
     */
    private static final class SingletonHolder {
        private static BdpProcessManager INSTANCE = new BdpProcessManager();
    }

    public static BdpProcessManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    @MainProcess
    public BdpLaunchInfo getProcessLaunchInfo(Context context, BdpLaunchConfig config) {
        // For example techType 1 maps to MICRO_APP and 7 to SC; when no manager is registered for
        // the mapped type the result is null.
        int type = convertTechType(config.techType);
        IBdpProcessManager manager = this.managers.get(type);
        if (manager == null) {
            return null;
        }
        return manager.getProcessLaunchInfo(context, config);
    }

    @Override
    public BdpProcessInfo getProcessInfoWithApp(String appid) {
        // SparseArray's valueAt walks keys in ascending order, so the HOST (1) manager is asked
        // before MICRO_APP (2) and SC (3).
        for (int key = 0; key < managers.size(); key++) {
            IBdpProcessManager manager = managers.valueAt(key);
            BdpProcessInfo processInfo = manager.getProcessInfoWithApp(appid);
            if (processInfo != null) {
                return processInfo;
            }
        }
        return null;
    }

    @Override
    public BdpProcessInfo getProcessInfoWithTag(String processTag) {
        for (int key = 0; key < managers.size(); key++) {
            IBdpProcessManager manager = managers.valueAt(key);
            BdpProcessInfo processInfo = manager.getProcessInfoWithTag(processTag);
            if (processInfo != null) {
                return processInfo;
            }
        }
        return null;
    }

    @Override
    public void preloadEmptyProcess(Context context, int processType, int techType, String targetProcess) {
        // Unlike launch requests, processType is used as the key directly with no tech-type
        // conversion.
        IBdpProcessManager manager = managers.get(processType);
        if (manager != null) {
            manager.preloadEmptyProcess(context, processType, techType, targetProcess);
        }
    }

    @Override
    public boolean killProcessWithApp(Context context, String appid) {
        for (int key = 0; key < managers.size(); key++) {
            IBdpProcessManager manager = managers.valueAt(key);
            // Stops after the first manager that reports a kill, so later managers are not asked.
            if (manager.killProcessWithApp(context, appid)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void killAllProcess(Context context) {
        // Unlike the lookups, every registered manager is told to kill all its processes.
        for (int key = 0; key < managers.size(); key++) {
            IBdpProcessManager manager = managers.valueAt(key);
            manager.killAllProcess(context);
        }
    }

    @Override
    public boolean checkProcessExistWithApp(Context context, String appid) {
        for (int key = 0; key < managers.size(); key++) {
            IBdpProcessManager manager = managers.valueAt(key);
            if (manager.checkProcessExistWithApp(context, appid)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean checkProcessExist(Context context, int processType) {
        IBdpProcessManager manager = managers.get(processType);
        if (manager != null) {
            return manager.checkProcessExist(context, processType);
        }
        return false;
    }

    @Override
    public void registerProcessLifeListener(int processType, BdpProcessLifeListener listener) {
        // Types outside the three known ones are ignored even if a manager was registered under
        // them.
        if (!isSupportedProcessType(processType)) {
            return;
        }
        IBdpProcessManager manager = managers.get(processType);
        if (manager != null) {
            manager.registerProcessLifeListener(processType, listener);
        }
    }

    @Override
    public void unRegisterProcessLifeListener(int processType, BdpProcessLifeListener listener) {
        if (!isSupportedProcessType(processType)) {
            return;
        }
        IBdpProcessManager manager = managers.get(processType);
        if (manager != null) {
            manager.unRegisterProcessLifeListener(processType, listener);
        }
    }

    public void registerProcessManager(int processType, IBdpProcessManager manager) {
        // Replaces any manager already registered for the same type.
        managers.put(processType, manager);
    }

    public void unregisterProcessManager(int processType) {
        managers.remove(processType);
    }

    // Maps a tech type to the process type whose manager handles it
    private int convertTechType(int techType) {
        // Tech types 0 to 2 go to the MICRO_APP manager and 7 to SC; any other value, including
        // negatives, falls back to HOST.
        switch (techType) {
            case 0:
            case 1:
            case 2:
                return BdpProcessInfo.ProcessType.MICRO_APP;
            case 7:
                return BdpProcessInfo.ProcessType.SC;
            default:
                return BdpProcessInfo.ProcessType.HOST;
        }
    }

    private boolean isSupportedProcessType(int processType) {
        // Used only to gate listener registration and removal; other calls go by whatever keys
        // were registered.
        if (processType == BdpProcessInfo.ProcessType.HOST
                || processType == BdpProcessInfo.ProcessType.MICRO_APP
                || processType == BdpProcessInfo.ProcessType.SC) {
            return true;
        }
        return false;
    }
}
