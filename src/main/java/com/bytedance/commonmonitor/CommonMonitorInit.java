/*
 * Sets up and starts the APM library in two steps. initApm fixes the sampling, upload, exception
 * and request-tracking settings and initialises Apm with the application context. start runs
 * startApm at once when the tracker already has a device id. Otherwise it registers this object as
 * a DataListener, and onReceive later starts Apm and unregisters. taskHook is only assigned in
 * initApm, so calling start without initApm first runs startApm with every hook skipped.
 */
package com.bytedance.commonmonitor;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.apm.Apm;
import com.bytedance.apm.config.ApmConfig;
import com.bytedance.apm.config.ExceptionConfig;
import com.bytedance.apm.config.ApmStartConfig;
import com.bytedance.apm.core.CoreCallback;
import com.bytedance.apm.listener.LogListener;
import com.bytedance.apm.listener.StartListener;
import com.bytedance.apm.tracker.RequestTrackerConfig;
import com.bytedance.mpaas.app.AppInfoProvider;
import com.bytedance.mpaas.applog.DataListener;
import com.bytedance.mpaas.applog.IBdtrackerService;
import com.bytedance.mpaas.log.Logger;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.network.client.WebkitNetworkClient;
import com.ss.android.common.util.CommonUtils;
import com.ss.android.init.tasks.CommonMonitorInitTaskHook;
import com.ss.android.net.header.HeaderItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CommonMonitorInit implements DataListener {
    /**
     * Optional, and may be null. Every use checks it before calling beforeInit/afterInit or
     * beforeStart/afterStart.
     */
    CommonMonitorInitTaskHook taskHook;


    @Override
    public void onReceive(String did, String installId) {
        // Runs only after start has registered this listener. startApm reads the device id from
        // the tracker again and ignores the did parameter. If startApm throws, the unregister
        // below is skipped.
        Logger.d("CommonMonitorInit", "onReceive did=", did, ",iid=", installId);
        startApm();
        ServiceManager.getService(IBdtrackerService.class).unregisterDataListener(this);
    }

    public void initApm(Context context, CommonMonitorInitTaskHook taskHook) {
        Logger.d("CommonMonitorInit","initApm");
        this.taskHook = taskHook;
        ApmConfig.Builder builder = ApmConfig.builder();
        builder.setMonitorInterval(1000);
        builder.setLogLevel(1);
        builder.setTimeout(30 * 1000L);
        builder.setEnableCrash(true);
        builder.setSampleInterval(1000L);
        builder.setExceptionConfig(
                ExceptionConfig.builder()
                        .enableAnr(false)
                        .enableJava(true)
                        .setCustomCaptureLimit(100000L)
                        .enableJs(true)
                        .build());
        builder.setUploadInterval(20 * 1000L);
        builder.setEnableNetwork(true);
        builder.setEnableLog(true);
        builder.setRequestTracker(new RequestTrackerConfig.RequestTracker()
                .enableSampling()
                .enableTracing()
                .enableReporting()
                .setReportInterval(10000L)
                .build());
        // beforeInit receives the builder before build(), so the hook can override any setting
        // above. afterInit runs only once Apm init has returned.
        if(this.taskHook != null) {
            this.taskHook.beforeInit(builder);
        }
        // Passing the application context means an Activity given to initApm is not held by Apm.
        Apm.getInstance().init(context.getApplicationContext(), builder.build());
        if(this.taskHook != null) {
            this.taskHook.afterInit();
        }
    }

    public void start() {

        IBdtrackerService bdtracker = ServiceManager.getService(IBdtrackerService.class);
        String did = bdtracker.getDeviceId();

        // TextUtils.isEmpty is true for both null and "", so either case waits for onReceive.
        if(TextUtils.isEmpty(did)) {
            Logger.d("CommonMonitorInit","did is empty,wait for idloader");
            // 等待did出来再启动apm
            bdtracker.registerDataListener(this);
        } else {
            // did已经拿到数据
            Logger.d("CommonMonitorInit","did is not empty,start apm now");
            startApm();
        }

    }

    /**
     * synchronized makes calls from start and onReceive on this instance run one at a time. It
     * does not skip a repeat, so each call builds a config and calls start again.
     */
    private synchronized void  startApm() {
        IBdtrackerService bdtracker = ServiceManager.getService(IBdtrackerService.class);
        final AppInfoProvider appInfoProvider = ServiceManager.getService(AppInfoProvider.class);
        ApmStartConfig.Builder builder = ApmStartConfig.builder();
        // Integer.parseInt throws NumberFormatException when the aid is not a decimal int, for
        // example "abc" or null. The exception propagates out of startApm and its caller.
        builder.setAid(Integer.parseInt(appInfoProvider.getAid()))
                .setVersionCode(appInfoProvider.getVersionCode())
                .setChannel(appInfoProvider.getChannel())
                .setUpdateVersionCode(appInfoProvider.getUpdateVersionCode())
                .setDeviceId(bdtracker.getDeviceId())
                .setDebug(true)
                .setEnableNetwork(true)
                .setEnableLog(true)
                .setEnableCrash(false)
                .setEnableTrace(true)
                .setTimeout(2500L)
                .setNetworkClient(new WebkitNetworkClient())
                .setCoreCallback(new CoreCallback() {
                    @Override
                    public Map<String, String> getCommonParams() {
                        // Gathers the collected headers into a map and drops any item whose name
                        // or value is null or empty. A later header with the same name replaces an
                        // earlier one. For example, [(K,"1"), (J,""), (K,"2")] gives {K=2}.
                        Map<String, String> map = new HashMap<>();
                        List<HeaderItem> uaList = new ArrayList<>();
                        CommonUtils.collectHeaders(uaList, true);
                        for (HeaderItem headerItem : uaList) {
                            String key = headerItem.getName();
                            String value = headerItem.getValue();
                            if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                map.put(key,value);
                            }
                        }
                        return map;
                    }

                    @Override
                    public String getSessionId() {
                        IBdtrackerService bdtracker = ServiceManager.getService(IBdtrackerService.class);
                        // Returns null when no tracker service is available.
                        return bdtracker != null ? bdtracker.getSessionId():null;
                    }

                    @Override
                    public long getUserId() {
                        IBdtrackerService bdtracker = ServiceManager.getService(IBdtrackerService.class);
                        if(bdtracker != null) {
                            // Any id that cannot become a long gives 0: null, "", non-numeric text
                            // such as "x1", or a value past Long.MAX_VALUE such as
                            // "9223372036854775808". A real id of "0" also gives 0.
                            String userId = bdtracker.getUserId();
                            try{
                                if(!TextUtils.isEmpty(userId)) {
                                    return Long.parseLong(userId);
                                }
                            } catch (NumberFormatException e) {
                            }
                        }

                        return 0;
                    }
                })
                .setStartListener(new StartListener() {
                    @Override
                    public void onStartComplete() {
                        // Both start callbacks only log.
                        Logger.i("CommonMonitorInit","onStartComplete");
                    }

                    @Override
                    public void onReady() {
                        Logger.i("CommonMonitorInit","onReady");
                    }
                })
                .setLogListener(new LogListener() {
                    @Override
                    public void onLog(String key, String fileKey, JSONObject json) {
                        Logger.i("CommonMonitorInit","onLog",key,fileKey,json);
                    }
                });

        // beforeStart may change the start config before it is built. afterStart runs only once
        // Apm start has returned.
        if(taskHook != null) {
            taskHook.beforeStart(builder);
        }
        Logger.i("CommonMonitorInit","startApm");
        Apm.getInstance().start(builder.build());
        if(taskHook != null) {
            taskHook.afterStart();
        }
    }
}
