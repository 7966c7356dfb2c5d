/*
 * Routes a schema string to the registered app module whose tech type matches it, and fans preload
 * requests out to every registered module. openApplication checks and parses the schema, stores
 * the start time in the startup params and fires two background reports. It then asks BdpManager
 * for a tech type and a matching IBdpApp. Failures go to the listener's onAppError instead of
 * being thrown. preloadApps first groups schemas by tech type, then gives each module the groups
 * for the types it declares. The one instance is reached through getInstance.
 */
package com.bytedance.bdp.bdpplatform;

import android.text.TextUtils;

import com.bytedance.bdp.bdpbase.core.BdpAppStatusListener;
import com.bytedance.bdp.bdpbase.core.BdpError;
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam;
import com.bytedance.bdp.bdpbase.core.IBdpApp;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.bdpbase.schema.SchemaInfo;
import com.bytedance.bdp.bdpplatform.log.BdpLogger2;
import com.bytedance.bdp.bdpplatform.report.SchemaReporter;
import com.tt.miniapphost.callback.Callback2;
import com.tt.miniapphost.schema.PrioritizedSchema;
import com.tt.miniapphost.time.TimeUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BdpApp接口对外主要接入类
 *
 */
public class BdpAppLauncher {
    private BdpAppLauncher() {
    }

    /**
     * The holder idiom means the JVM creates the instance once, on first access to InstanceHolder,
     * without explicit locking.
     */
    public static BdpAppLauncher getInstance() {
        return InstanceHolder.instance;
    }

    public void openApplication(String schema, BdpStartUpParam startUpParam, BdpAppStatusListener appStatusListener) {
        if (TextUtils.isEmpty(schema)) {
            BdpLogger2.error("Bdp", "bdp openApplication error schema is null");
            // A null or empty schema stops here; with a null listener the error is dropped
            // silently by reportError.
            reportError(appStatusListener, new BdpError(-1, "schema is null"));
            return;
        }
        BdpLogger2.info("Bdp", "Bdp.open schema: " + schema);
        if (startUpParam == null) {
            startUpParam = new BdpStartUpParam();
        }
        // The listener is both attached to the params and passed directly to open, so the module
        // can reach it either way.
        startUpParam.setAppStatusListener(appStatusListener);
        // The uptime stamp is stored under "bdp_open_start_time" for later stages and is reused
        // below to log how long parsing took.
        final long parseStartTime = TimeUtils2.currentUptimeMillis();
        startUpParam.put("bdp_open_start_time", parseStartTime);
        SchemaInfo schemaInfo = SchemaInfo.parse(schema);
        //上报schema评估与启动事件
        SchemaReporter.reportSchemaAssess(schemaInfo, schema);
        SchemaReporter.reportSessionLaunch(schemaInfo);
        BdpLogger2.info("Bdp", "parse schema costTime: " + TimeUtils2.elapsedMillisSince(parseStartTime));
        if (schemaInfo == null) {
            BdpLogger2.error("Bdp", "parse schema fail:" + schema);
            reportError(appStatusListener, new BdpError(-1, "parse schema fail:" + schema));
            return;
        }
        // The tech type depends on both the parsed schema and the params; a null result from
        // findSupportBdpApp means no module claims that type.
        int techType = BdpManager.getInst().getTechType(schemaInfo, startUpParam);
        IBdpApp findBdpApp = BdpManager.getInst().findSupportBdpApp(techType);
        if (findBdpApp != null) {
            findBdpApp.open(schema, startUpParam, appStatusListener);
        } else {
            BdpLogger2.error("Bdp", "bdpapp moudle not found,schema is: " + schema);
            reportError(appStatusListener, new BdpError(-10101, "bdpapp moudle not found,schema is" + schema));
        }
    }

    private void reportError(BdpAppStatusListener appStatusListener, BdpError error) {
        if (appStatusListener != null) {
            appStatusListener.onAppError(error);
        }
    }

    /**
     * A null schema list still reaches every module, each getting an empty list. For example,
     * schemas of types 1, 1 and 2: a module declaring {2, 3} gets only the type-2 schema, and one
     * declaring {1, 2} gets all three, in the order its types are declared.
     */
    public void preloadApps(List<PrioritizedSchema> schemas, Map<String, String> ext4Preload, Callback2 callback) {
        Map<Integer, List<PrioritizedSchema>> groupSchemaMap = new HashMap<>();
        if (schemas != null) {
            for (PrioritizedSchema prioritizedSchema : schemas) {
                List<PrioritizedSchema> subschemas = groupSchemaMap.get(prioritizedSchema.getTechType());
                if (subschemas == null) {
                    subschemas = new ArrayList<>();
                    groupSchemaMap.put(prioritizedSchema.getTechType(), subschemas);
                }
                subschemas.add(prioritizedSchema);
            }
        }

        List<IBdpApp> allBdpApps = BdpManager.getInst().getAllBdpApps();
        if (allBdpApps != null) {
            for (IBdpApp app : allBdpApps) {
                List<PrioritizedSchema> curSchemas = new ArrayList<>();
                int[] types = app.getBdpAppTechTypes();
                // Schemas are shared, not split: if two modules declare the same type, both
                // receive those schemas, and a type listed twice adds its schemas twice.
                for (int type : types) {
                    List<PrioritizedSchema> subSchemas = groupSchemaMap.get(type);
                    if (subSchemas != null) {
                        curSchemas.addAll(subSchemas);
                    }
                }
                BdpLogger2.info("Bdp", "bdp preloadapp with:" + app.toString());
                // Called even with an empty list, and every module receives the same callback.
                app.preloadApp(curSchemas, ext4Preload, callback);
            }
        }
    }

    static class InstanceHolder {
        static final BdpAppLauncher instance = new BdpAppLauncher();
    }
}
