/*
 * Builds two analytics events for a launch and posts each one to BdpThreadService's CPU executor,
 * so the caller returns before any check or send happens. One event carries four SchemaChecker
 * results and the raw schema; the other carries fixed SDK fields and host version data. Each is
 * built with chained put calls and sent by flush.
 */
package com.bytedance.bdp.bdpplatform.report;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.bdpbase.schema.SchemaChecker;
import com.bytedance.bdp.bdpbase.schema.SchemaInfo;
import com.bytedance.bdp.serviceapi.defaults.thread.BdpThreadService;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService;
import com.bytedance.bdp.serviceapi.hostimpl.info.HostInfo;

public class SchemaReporter {
    /**
     * The parameters are final so the Runnable can capture them; BdpAppLauncher calls this before
     * testing the parse result, so schemaInfo may be null.
     */
    public static void reportSchemaAssess(final SchemaInfo schemaInfo, final String schemaString) {
        BdpManager.getInst().getService(BdpThreadService.class).executeCPU(new Runnable() {
            @Override
            public void run() {
                String launchFrom = SchemaChecker.INSTANCE.checkLaunchFrom(schemaInfo).getValue();
                String ttid = SchemaChecker.INSTANCE.checkTTid(schemaInfo).getValue();
                String scene = SchemaChecker.INSTANCE.checkScene(schemaInfo).getValue();
                // Unlike the other three checks, the bdpsum check reads the raw string rather than
                // the parsed SchemaInfo.
                String bdpSum = SchemaChecker.INSTANCE.checkBdpSum(schemaString).getValue();
                AppEventReporter.event("bdp_schema_assess", schemaInfo).put("launch_from_check", launchFrom).put("ttid_check", ttid).put("scene_check", scene).put("bdpsum_check", bdpSum).put("schema_string", schemaString).flush();
            }
        });
    }

    public static void reportSessionLaunch(final SchemaInfo schemaInfo) {
        BdpManager.getInst().getService(BdpThreadService.class).executeCPU(new Runnable() {
            @Override
            public void run() {
                // Host info is read on the worker thread when the task runs, not when
                // reportSessionLaunch is called.
                HostInfo hostInfo = BdpManager.getInst().getService(BdpInfoService.class).getHostInfo();
                AppEventReporter.event("sdk_session_launch", schemaInfo).put("sdk_aid", Integer.valueOf(2033)).put("sdk_version", "8.6.1-rc.1-osr").put("app_version", hostInfo.getAppVersion()).put("update_version_code", hostInfo.getUpdateVersionCode()).put("os_version", hostInfo.getOsVersion()).put("plugin_ver", hostInfo.getPluginVersion()).flush();
            }
        });
    }
}
