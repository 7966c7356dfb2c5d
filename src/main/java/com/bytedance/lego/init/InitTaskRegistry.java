/*
 * Builds, on first request, one process-wide map from string keys to TaskInfo records that
 * describe named start-up entries, and returns that same map to every caller. getTaskConfigs is
 * the public entry point: when the map is empty it calls registerTasks, which clears the map and
 * then puts each entry in turn, so the whole table lives in code. Entries refer to one another by
 * key through a forward list and two identical back lists. In every entry here, a key in one
 * entry's back list reappears in the forward list of the entry it names. Entries whose last
 * argument is init_shceduler_internal_task link into one chain from APP_ATTACHBASE2SUPER_START
 * through the APP, SPLASH and MAIN entries to MAIN_SUPER2ONRESUMEEND_END, and each class-named
 * entry names at least one of them in its back lists.
 */
package com.bytedance.lego.init;

import com.bytedance.lego.init.model.TaskGroup;
import com.bytedance.lego.init.model.TaskInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static state, so every caller in the process reads and writes the one map that
 * getTaskConfigs returns; nothing here creates an instance.
 */
public class InitTaskRegistry {

    private static final List<Object> pendingTasks = new ArrayList<>();
    private static final List<Object> runningTasks = new ArrayList<>();
    private static final List<Object> finishedTasks = new ArrayList<>();
    private static List<TaskGroup> taskGroups = null;

    private static List<Object> tasksToRun = null;

    private static List<Object> extraTasks = null;

    /**
     * Keys are the same strings passed as each TaskInfo's first argument, and the lists inside the
     * entries refer to other entries only by these keys. Being a HashMap, it keeps no insertion
     * order, so the order of the put calls below has no effect on iteration. Putting the same key
     * twice would keep only the later value.
     */
    private static final Map<String, TaskInfo> taskConfigs = new HashMap<>();

    /**
     * 初始化任务配置
     */
    static void registerTasks() {
        // Emptying the map first makes each call rebuild the table from scratch rather than merge
        // into it. Anything a caller added to or replaced in the returned map is dropped, and two
        // calls in a row leave the same entries.
        taskConfigs.clear();
        // Every put below passes its arguments in this order: the name, equal to the key; a
        // boolean; a float; a one-item list holding "main" or "all"; a forward list; two back
        // lists with the same names; then a fully qualified class name, or the shared string
        // init_shceduler_internal_task for chain entries. Here the back key is
        // MAIN_SUPER2ONCREATEEND_END and the forward key is MAIN_ONRESUME2SUPER_END, and each of
        // those names this key in its opposite list.
        taskConfigs.put("MAIN_ONRESUME2SUPER_START", new TaskInfo(//
                "MAIN_ONRESUME2SUPER_START",//
                true,//
                4.4975123f,//
                new ArrayList<String>() {
                    {
                        // Each list is an anonymous ArrayList subclass whose instance initializer
                        // calls add. Where the inner braces are empty, as in a few entries further
                        // down, the list is simply empty.
                        add("main");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_ONRESUME2SUPER_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_SUPER2ONCREATEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        // This second back list repeats the first one name for name, as it does in
                        // every entry, so a change to one has to be copied to the other.
                        add("MAIN_SUPER2ONCREATEEND_END");
                    }
                },//
                "init_shceduler_internal_task"));
        // Sits between APP_SUPER2ONCREATEEND_START and APP_SUPER2ONCREATEEND_END, and both of
        // those entries name it in their opposite lists. It is a different key from
        // praise_dialog_show, which hangs off the MAIN part of the chain. A rename must update
        // each list that spells this key exactly.
        taskConfigs.put("praise_dialog_init", new TaskInfo(//
                "praise_dialog_init",//
                false,//
                52.502487f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                "com.ss.android.init.tasks.PraiseDialogInitTask"));
        // Closes its segment only after two back entries, MAIN_SUPER2ONCREATEEND_START and
        // praise_dialog_show. praise_dialog_show left the chain earlier, at
        // MAIN_ONCREATE2SUPER_START, so this is where that side branch rejoins before the chain
        // moves on to MAIN_ONRESUME2SUPER_START.
        taskConfigs.put("MAIN_SUPER2ONCREATEEND_END", new TaskInfo(//
                "MAIN_SUPER2ONCREATEEND_END",//
                true,//
                5.4975123f,//
                new ArrayList<String>() {
                    {
                        add("main");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_ONRESUME2SUPER_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_SUPER2ONCREATEEND_START");
                        add("praise_dialog_show");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_SUPER2ONCREATEEND_START");
                        add("praise_dialog_show");
                    }
                },//
                "init_shceduler_internal_task"));
        // Has the same neighbours as praise_dialog_init: back to APP_SUPER2ONCREATEEND_START,
        // forward to APP_SUPER2ONCREATEEND_END. To keep the mirror, this key also has to appear in
        // the forward list of the first and in both back lists of the second.
        taskConfigs.put("GeckoInitTask", new TaskInfo(//
                "GeckoInitTask",//
                false,//
                52.502487f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                "com.ss.android.init.tasks.GeckoInitTask"));
        // Links the APP part to the SPLASH part: its back list holds APP_SUPER2ONCREATEEND_END,
        // whose forward list names only this entry. Its forward list fans out to ALogReportTask
        // and SPLASH_ONCREATE2SUPER_END. The latter also waits on ALogReportTask, so the branch
        // rejoins one step later.
        taskConfigs.put("SPLASH_ONCREATE2SUPER_START", new TaskInfo(//
                "SPLASH_ONCREATE2SUPER_START",//
                true,//
                50.497513f,//
                new ArrayList<String>() {
                    {
                        add("main");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("ALogReportTask");
                        add("SPLASH_ONCREATE2SUPER_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_END");
                    }
                },//
                "init_shceduler_internal_task"));
        // The back lists name APP_SUPER2ATTACHBASEEND_START and godzilla_init, the one class entry
        // placed in this segment. The forward list hands on to APP_ONCREATE2SUPER_START, which
        // lists only this key as its back entry.
        taskConfigs.put("APP_SUPER2ATTACHBASEEND_END", new TaskInfo(//
                "APP_SUPER2ATTACHBASEEND_END",//
                true,//
                6665.4976f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ONCREATE2SUPER_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ATTACHBASEEND_START");
                        add("godzilla_init");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ATTACHBASEEND_START");
                        add("godzilla_init");
                    }
                },//
                "init_shceduler_internal_task"));
        // Head of the chain: the only entry here whose back lists are both empty, since the inner
        // braces below add nothing. Its forward list names three class entries and
        // APP_ATTACHBASE2SUPER_END. That entry in turn lists this key and the same three class
        // keys as its back entries.
        taskConfigs.put("APP_ATTACHBASE2SUPER_START", new TaskInfo(//
                "APP_ATTACHBASE2SUPER_START",//
                true,//
                53468.496f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("AlogInitTask");
                        add("npth_init");
                        add("settings_init");
                        add("APP_ATTACHBASE2SUPER_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                    }
                },//
                new ArrayList<String>() {
                    {
                    }
                },//
                "init_shceduler_internal_task"));
        // Waits on three back keys. SPLASH_ONCREATE2SUPER_START and ALogReportTask come from the
        // step just before. InitCodeCoverage was opened back at APP_SUPER2ONCREATEEND_START, so
        // this entry is where that long branch, reaching past APP_SUPER2ONCREATEEND_END, joins the
        // chain again.
        taskConfigs.put("SPLASH_ONCREATE2SUPER_END", new TaskInfo(//
                "SPLASH_ONCREATE2SUPER_END",//
                true,//
                24.497513f,//
                new ArrayList<String>() {
                    {
                        add("main");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_SUPER2ONCREATEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_ONCREATE2SUPER_START");
                        add("InitCodeCoverage");
                        add("ALogReportTask");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_ONCREATE2SUPER_START");
                        add("InitCodeCoverage");
                        add("ALogReportTask");
                    }
                },//
                "init_shceduler_internal_task"));
        // The key differs from the class simple name given last, UpdateSettingsTask. It is also
        // separate from the settings_init entry, which names InitSettingsTask. Other entries reach
        // this one only through the key, which appears in the forward list of
        // APP_SUPER2ONCREATEEND_START and in both back lists of APP_SUPER2ONCREATEEND_END.
        taskConfigs.put("SettingsInitTask", new TaskInfo(//
                "SettingsInitTask",//
                false,//
                52.502487f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                "com.ss.android.init.tasks.UpdateSettingsTask"));
        // A plain one-in, one-out link: back to SPLASH_ONCREATE2SUPER_END and forward to
        // SPLASH_SUPER2ONCREATEEND_END. No class entry names either end of this segment.
        taskConfigs.put("SPLASH_SUPER2ONCREATEEND_START", new TaskInfo(//
                "SPLASH_SUPER2ONCREATEEND_START",//
                true,//
                23.497513f,//
                new ArrayList<String>() {
                    {
                        add("main");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_SUPER2ONCREATEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_ONCREATE2SUPER_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_ONCREATE2SUPER_END");
                    }
                },//
                "init_shceduler_internal_task"));
        // The middle one of three class entries that form a small chain inside the
        // APP_ONCREATE2SUPER segment. BdtrackerInitTask appears in its back lists and
        // FrankieInitTask in its forward list, and FrankieInitTask names both of them as back
        // entries. Its forward list also reaches InitRpcTask, which waits for it beyond
        // APP_ONCREATE2SUPER_END.
        taskConfigs.put("TTNetInitTask", new TaskInfo(//
                "TTNetInitTask",//
                false,//
                1666.5024f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("FrankieInitTask");
                        add("APP_ONCREATE2SUPER_END");
                        add("InitRpcTask");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ONCREATE2SUPER_START");
                        add("BdtrackerInitTask");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ONCREATE2SUPER_START");
                        add("BdtrackerInitTask");
                    }
                },//
                "com.ss.android.init.tasks.TTNetInitTask"));
        // Next to last in the chain, with one back link to MAIN_ONRESUME2SUPER_END and one forward
        // link to MAIN_SUPER2ONRESUMEEND_END. That last entry has an empty forward list.
        taskConfigs.put("MAIN_SUPER2ONRESUMEEND_START", new TaskInfo(//
                "MAIN_SUPER2ONRESUMEEND_START",//
                true,//
                2.4975123f,//
                new ArrayList<String>() {
                    {
                        add("main");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_SUPER2ONRESUMEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_ONRESUME2SUPER_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_ONRESUME2SUPER_END");
                    }
                },//
                "init_shceduler_internal_task"));
        // Back to MAIN_ONRESUME2SUPER_START and forward to MAIN_SUPER2ONRESUMEEND_START. No class
        // entry names it, so it is a pure chain step, and reordering the MAIN steps means editing
        // this entry and both neighbours together.
        taskConfigs.put("MAIN_ONRESUME2SUPER_END", new TaskInfo(//
                "MAIN_ONRESUME2SUPER_END",//
                true,//
                3.4975123f,//
                new ArrayList<String>() {
                    {
                        add("main");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_SUPER2ONRESUMEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_ONRESUME2SUPER_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_ONRESUME2SUPER_START");
                    }
                },//
                "init_shceduler_internal_task"));
        // The key ends in Tasks while the class name ends in Task. Lists elsewhere use the key
        // form, as in the forward list of APP_SUPER2ONCREATEEND_START and both back lists of
        // APP_SUPER2ONCREATEEND_END, so the two spellings are not interchangeable.
        taskConfigs.put("VideoShopInitTasks", new TaskInfo(//
                "VideoShopInitTasks",//
                true,//
                52.497513f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                "com.ss.android.init.tasks.VideoShopInitTask"));
        // Another member of the APP_SUPER2ONCREATEEND group. It has true as its flag, where
        // several neighbours such as GeckoInitTask and SettingsInitTask carry false, but the links
        // are the same either way.
        taskConfigs.put("InitAccountTask", new TaskInfo(//
                "InitAccountTask",//
                true,//
                52.497513f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                "com.ss.android.init.tasks.InitAccountTask"));
        // Opens the widest segment: its forward list holds sixteen keys. Fourteen of them reappear
        // with this entry in the back lists of APP_SUPER2ONCREATEEND_END, but InitCodeCoverage
        // does not. Its forward link goes to SPLASH_ONCREATE2SUPER_END instead, so that one branch
        // spans the next chain step.
        taskConfigs.put("APP_SUPER2ONCREATEEND_START", new TaskInfo(//
                "APP_SUPER2ONCREATEEND_START",//
                true,//
                805.4975f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("ClassRoomInitTask");
                        add("GeckoInitTask");
                        add("InitRpcTask");
                        add("mem_sponge_init");
                        add("praise_dialog_init");
                        add("RxJavaInitTask");
                        add("SettingsInitTask");
                        add("WebXInitTask");
                        add("BDFrescoInitTask");
                        add("CommonMonitorInitTask");
                        add("InitAccountTask");
                        add("SmartRouterInitTask");
                        add("VideoShopInitTasks");
                        add("ModuleHookUploadTask");
                        add("APP_SUPER2ONCREATEEND_END");
                        add("InitCodeCoverage");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ONCREATE2SUPER_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ONCREATE2SUPER_END");
                    }
                },//
                "init_shceduler_internal_task"));
        // Same shape as the other APP_SUPER2ONCREATEEND entries: one back key and one forward key,
        // each mirrored in the neighbour it names.
        taskConfigs.put("ClassRoomInitTask", new TaskInfo(//
                "ClassRoomInitTask",//
                true,//
                52.502487f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                "com.ss.android.init.tasks.ClassRoomInitTask"));
        // Last of the three class entries between APP_ONCREATE2SUPER_START and
        // APP_ONCREATE2SUPER_END. Its back lists name the start marker, TTNetInitTask and
        // BdtrackerInitTask, and its only forward key is the end marker. Following forward lists
        // gives BdtrackerInitTask, then TTNetInitTask, then this entry.
        taskConfigs.put("FrankieInitTask", new TaskInfo(//
                "FrankieInitTask",//
                true,//
                807.5025f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ONCREATE2SUPER_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ONCREATE2SUPER_START");
                        add("TTNetInitTask");
                        add("BdtrackerInitTask");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ONCREATE2SUPER_START");
                        add("TTNetInitTask");
                        add("BdtrackerInitTask");
                    }
                },//
                "com.ss.android.init.tasks.FrankieInitTask"));
        // Crosses several chain steps: its back key APP_SUPER2ATTACHBASEEND_START is in the APP
        // part, yet its forward key MAIN_ONCREATE2SUPER_END is in the MAIN part. The key writes
        // Lifecycle while the class name writes LifeCycle; only the key is used by other entries.
        taskConfigs.put("AppLifecycleInitTask", new TaskInfo(//
                "AppLifecycleInitTask",//
                true,//
                11.502487f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_ONCREATE2SUPER_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ATTACHBASEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ATTACHBASEEND_START");
                    }
                },//
                "com.ss.android.init.tasks.AppLifeCycleInitTask"));
        // Back to APP_SUPER2ONCREATEEND_START, forward to SPLASH_ONCREATE2SUPER_END. Unlike its
        // fourteen siblings in that segment, it is not named by APP_SUPER2ONCREATEEND_END.
        taskConfigs.put("InitCodeCoverage", new TaskInfo(//
                "InitCodeCoverage",//
                true,//
                25.497513f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_ONCREATE2SUPER_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                "com.ss.android.init.tasks.InitCodeCoverage"));
        // A side branch in the MAIN part. It is opened by MAIN_ONCREATE2SUPER_START, whose forward
        // list also names MAIN_ONCREATE2SUPER_END, and closed by MAIN_SUPER2ONCREATEEND_END. It
        // therefore runs alongside the two chain steps in between, MAIN_ONCREATE2SUPER_END and
        // MAIN_SUPER2ONCREATEEND_START.
        taskConfigs.put("praise_dialog_show", new TaskInfo(//
                "praise_dialog_show",//
                false,//
                6.5024877f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_SUPER2ONCREATEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_ONCREATE2SUPER_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_ONCREATE2SUPER_START");
                    }
                },//
                "com.ss.android.init.tasks.PraiseDialogShowTask"));
        // One more member of the APP_SUPER2ONCREATEEND group. Removing it means dropping this put
        // and also deleting the key from the forward list of APP_SUPER2ONCREATEEND_START and from
        // both back lists of APP_SUPER2ONCREATEEND_END.
        taskConfigs.put("SmartRouterInitTask", new TaskInfo(//
                "SmartRouterInitTask",//
                true,//
                52.497513f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                "com.ss.android.init.tasks.SmartRouterInitTask"));
        // The last SPLASH step. Its forward key MAIN_ONCREATE2SUPER_START carries the chain into
        // the MAIN part, and that entry's back lists name only this key.
        taskConfigs.put("SPLASH_SUPER2ONRESUMEEND_END", new TaskInfo(//
                "SPLASH_SUPER2ONRESUMEEND_END",//
                true,//
                18.497513f,//
                new ArrayList<String>() {
                    {
                        add("main");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_ONCREATE2SUPER_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_SUPER2ONRESUMEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_SUPER2ONRESUMEEND_START");
                    }
                },//
                "init_shceduler_internal_task"));
        // Not the same entry as FrescoInitTask further down. This one belongs to the
        // APP_SUPER2ONCREATEEND group, while FrescoInitTask hangs off MAIN_SUPER2ONCREATEEND_START
        // with an empty forward list.
        taskConfigs.put("BDFrescoInitTask", new TaskInfo(//
                "BDFrescoInitTask",//
                true,//
                52.497513f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                "com.ss.android.init.tasks.BDFrescoInitTask"));
        // One of only two class entries whose one-item list holds "main" rather than "all";
        // WebXInitTask is the other. Its links match the rest of the APP_SUPER2ONCREATEEND group.
        taskConfigs.put("ModuleHookUploadTask", new TaskInfo(//
                "ModuleHookUploadTask",//
                false,//
                52.44776f,//
                new ArrayList<String>() {
                    {
                        add("main");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                "com.ss.android.init.tasks.ModuleHookUploadTask"));
        // Links only to the two APP_SUPER2ONCREATEEND markers, and each of them lists this key in
        // return. Like praise_dialog_init, it uses an underscore key rather than a class-style
        // name, so other lists must spell it exactly as written here.
        taskConfigs.put("mem_sponge_init", new TaskInfo(//
                "mem_sponge_init",//
                false,//
                52.502487f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                "com.ss.android.init.tasks.MemSpongeInitTask"));
        // Closes the APP part. Its back lists hold fifteen keys, APP_SUPER2ONCREATEEND_START and
        // fourteen class entries, so this step follows every one of them. The only forward key,
        // SPLASH_ONCREATE2SUPER_START, leads into the SPLASH part.
        taskConfigs.put("APP_SUPER2ONCREATEEND_END", new TaskInfo(//
                "APP_SUPER2ONCREATEEND_END",//
                true,//
                51.497513f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_ONCREATE2SUPER_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                        add("SettingsInitTask");
                        add("WebXInitTask");
                        add("ClassRoomInitTask");
                        add("praise_dialog_init");
                        add("RxJavaInitTask");
                        add("GeckoInitTask");
                        add("mem_sponge_init");
                        add("BDFrescoInitTask");
                        add("InitAccountTask");
                        add("CommonMonitorInitTask");
                        add("VideoShopInitTasks");
                        add("SmartRouterInitTask");
                        add("InitRpcTask");
                        add("ModuleHookUploadTask");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                        add("SettingsInitTask");
                        add("WebXInitTask");
                        add("ClassRoomInitTask");
                        add("praise_dialog_init");
                        add("RxJavaInitTask");
                        add("GeckoInitTask");
                        add("mem_sponge_init");
                        add("BDFrescoInitTask");
                        add("InitAccountTask");
                        add("CommonMonitorInitTask");
                        add("VideoShopInitTasks");
                        add("SmartRouterInitTask");
                        add("InitRpcTask");
                        add("ModuleHookUploadTask");
                    }
                },//
                "init_shceduler_internal_task"));
        // Empty forward list: no entry names this one in a back list, so nothing in the table
        // follows it. It shares this shape with CheckUpdateTask and FrescoInitTask, and each of
        // the three hangs off MAIN_SUPER2ONCREATEEND_START.
        taskConfigs.put("NotifyDialogTask", new TaskInfo(//
                "NotifyDialogTask",//
                false,//
                1.5024875f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_SUPER2ONCREATEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_SUPER2ONCREATEEND_START");
                    }
                },//
                "com.ss.android.init.tasks.NotifyDialogTask"));
        // Identical to NotifyDialogTask and FrescoInitTask apart from key and class name, so a
        // change meant for all three must be made in each put.
        taskConfigs.put("CheckUpdateTask", new TaskInfo(//
                "CheckUpdateTask",//
                false,//
                1.5024875f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_SUPER2ONCREATEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_SUPER2ONCREATEEND_START");
                    }
                },//
                "com.ss.android.init.tasks.CheckUpdateTask"));
        // Spans from APP_SUPER2ATTACHBASEEND_START to MAIN_ONCREATE2SUPER_END exactly as
        // AppLifecycleInitTask and RealTimeInitTask do. All three appear together in the forward
        // list of the first and the back lists of the second.
        taskConfigs.put("ShareInitTask", new TaskInfo(//
                "ShareInitTask",//
                true,//
                11.502487f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_ONCREATE2SUPER_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ATTACHBASEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ATTACHBASEEND_START");
                    }
                },//
                "com.ss.android.init.tasks.ShareInitTask"));
        // Opens the MAIN part with one back key from the SPLASH part and two forward keys. These
        // are the next chain step, MAIN_ONCREATE2SUPER_END, and the side branch
        // praise_dialog_show, which rejoins at MAIN_SUPER2ONCREATEEND_END.
        taskConfigs.put("MAIN_ONCREATE2SUPER_START", new TaskInfo(//
                "MAIN_ONCREATE2SUPER_START",//
                true,//
                17.497513f,//
                new ArrayList<String>() {
                    {
                        add("main");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_ONCREATE2SUPER_END");
                        add("praise_dialog_show");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_SUPER2ONRESUMEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_SUPER2ONRESUMEEND_END");
                    }
                },//
                "init_shceduler_internal_task"));
        // Collects the marker APP_ATTACHBASE2SUPER_START and the three class entries it opened,
        // settings_init, AlogInitTask and npth_init, before passing on to
        // APP_SUPER2ATTACHBASEEND_START.
        taskConfigs.put("APP_ATTACHBASE2SUPER_END", new TaskInfo(//
                "APP_ATTACHBASE2SUPER_END",//
                true,//
                13366.497f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ATTACHBASEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ATTACHBASE2SUPER_START");
                        add("settings_init");
                        add("AlogInitTask");
                        add("npth_init");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ATTACHBASE2SUPER_START");
                        add("settings_init");
                        add("AlogInitTask");
                        add("npth_init");
                    }
                },//
                "init_shceduler_internal_task"));
        // Not to be confused with AlogInitTask. This key has a capital L and sits between the two
        // SPLASH_ONCREATE2SUPER markers, while AlogInitTask belongs to the first APP segment.
        taskConfigs.put("ALogReportTask", new TaskInfo(//
                "ALogReportTask",//
                false,//
                25.502487f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_ONCREATE2SUPER_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_ONCREATE2SUPER_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_ONCREATE2SUPER_START");
                    }
                },//
                "com.ss.android.init.tasks.ALogReportTask"));
        // Waits on APP_ONCREATE2SUPER_START and all three class entries of its segment, then
        // forwards to APP_SUPER2ONCREATEEND_START. BdtrackerInitTask also reaches past this step,
        // to InitRpcTask and CommonMonitorInitTask.
        taskConfigs.put("APP_ONCREATE2SUPER_END", new TaskInfo(//
                "APP_ONCREATE2SUPER_END",//
                true,//
                806.4975f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ONCREATE2SUPER_START");
                        add("FrankieInitTask");
                        add("TTNetInitTask");
                        add("BdtrackerInitTask");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ONCREATE2SUPER_START");
                        add("FrankieInitTask");
                        add("TTNetInitTask");
                        add("BdtrackerInitTask");
                    }
                },//
                "init_shceduler_internal_task"));
        // Third of the trio that spans APP_SUPER2ATTACHBASEEND_START to MAIN_ONCREATE2SUPER_END.
        // It has the same flag, float and one-item list as ShareInitTask and AppLifecycleInitTask.
        taskConfigs.put("RealTimeInitTask", new TaskInfo(//
                "RealTimeInitTask",//
                true,//
                11.502487f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_ONCREATE2SUPER_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ATTACHBASEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ATTACHBASEEND_START");
                    }
                },//
                "com.ss.android.init.tasks.RealTimeInitTask"));
        // End of the chain: the forward list is empty and no entry names this key as a back entry.
        // Only MAIN_SUPER2ONRESUMEEND_START leads here.
        taskConfigs.put("MAIN_SUPER2ONRESUMEEND_END", new TaskInfo(//
                "MAIN_SUPER2ONRESUMEEND_END",//
                true,//
                1.4975125f,//
                new ArrayList<String>() {
                    {
                        add("main");
                    }
                },//
                new ArrayList<String>() {
                    {
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_SUPER2ONRESUMEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_SUPER2ONRESUMEEND_START");
                    }
                },//
                "init_shceduler_internal_task"));
        // Sits between APP_ATTACHBASE2SUPER_START and APP_ATTACHBASE2SUPER_END, the first segment
        // of the chain. Both its key and the class it names differ from the later SettingsInitTask
        // entry.
        taskConfigs.put("settings_init", new TaskInfo(//
                "settings_init",//
                false,//
                13367.497f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ATTACHBASE2SUPER_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ATTACHBASE2SUPER_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ATTACHBASE2SUPER_START");
                    }
                },//
                "com.ss.android.init.tasks.InitSettingsTask"));
        // Has the most forward keys of any class entry, five. They are two class entries of its
        // own segment, the marker APP_ONCREATE2SUPER_END, and InitRpcTask and
        // CommonMonitorInitTask in the next APP segment. Each of those five names this key back,
        // so removing it touches all of their back lists.
        taskConfigs.put("BdtrackerInitTask", new TaskInfo(//
                "BdtrackerInitTask",//
                true,//
                3384.4976f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("TTNetInitTask");
                        add("FrankieInitTask");
                        add("APP_ONCREATE2SUPER_END");
                        add("InitRpcTask");
                        add("CommonMonitorInitTask");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ONCREATE2SUPER_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ONCREATE2SUPER_START");
                    }
                },//
                "com.ss.android.init.tasks.BdtrackerInitTask"));
        // Shares neighbours with settings_init and AlogInitTask. The markers name the three in
        // different orders: AlogInitTask, npth_init, settings_init in the forward list, and
        // settings_init, AlogInitTask, npth_init in the back lists. Checking the mirror therefore
        // means comparing contents, not order.
        taskConfigs.put("npth_init", new TaskInfo(//
                "npth_init",//
                false,//
                13367.542f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ATTACHBASE2SUPER_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ATTACHBASE2SUPER_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ATTACHBASE2SUPER_START");
                    }
                },//
                "com.ss.android.init.tasks.NpthInitTask"));
        // Back to SPLASH_SUPER2ONCREATEEND_END, forward to SPLASH_ONRESUME2SUPER_END. Like the
        // other middle SPLASH steps, no class entry names it.
        taskConfigs.put("SPLASH_ONRESUME2SUPER_START", new TaskInfo(//
                "SPLASH_ONRESUME2SUPER_START",//
                true,//
                21.497513f,//
                new ArrayList<String>() {
                    {
                        add("main");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_ONRESUME2SUPER_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_SUPER2ONCREATEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_SUPER2ONCREATEEND_END");
                    }
                },//
                "init_shceduler_internal_task"));
        // The forward list names BdtrackerInitTask, TTNetInitTask, FrankieInitTask and
        // APP_ONCREATE2SUPER_END directly. Each of the last three also names earlier members of
        // that group in its own back lists.
        taskConfigs.put("APP_ONCREATE2SUPER_START", new TaskInfo(//
                "APP_ONCREATE2SUPER_START",//
                true,//
                6664.4976f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("BdtrackerInitTask");
                        add("TTNetInitTask");
                        add("FrankieInitTask");
                        add("APP_ONCREATE2SUPER_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ATTACHBASEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ATTACHBASEEND_END");
                    }
                },//
                "init_shceduler_internal_task"));
        // Another member of the APP_SUPER2ONCREATEEND group with false as its flag. Its links
        // mirror those of GeckoInitTask exactly.
        taskConfigs.put("RxJavaInitTask", new TaskInfo(//
                "RxJavaInitTask",//
                false,//
                52.502487f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                "com.ss.android.init.tasks.RxJavaInitTask"));
        // Hangs off MAIN_SUPER2ONCREATEEND_START with an empty forward list, like NotifyDialogTask
        // and CheckUpdateTask. It is separate from BDFrescoInitTask in the APP part.
        taskConfigs.put("FrescoInitTask", new TaskInfo(//
                "FrescoInitTask",//
                false,//
                1.5024875f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_SUPER2ONCREATEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_SUPER2ONCREATEEND_START");
                    }
                },//
                "com.ss.android.init.tasks.FrescoInitTask"));
        // Sits in the first chain segment with settings_init and npth_init. Its class is named
        // ALogInitTask, with a capital L, unlike this key.
        taskConfigs.put("AlogInitTask", new TaskInfo(//
                "AlogInitTask",//
                false,//
                13367.547f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ATTACHBASE2SUPER_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ATTACHBASE2SUPER_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ATTACHBASE2SUPER_START");
                    }
                },//
                "com.ss.android.init.tasks.ALogInitTask"));
        // Waits on three back keys: the APP_SUPER2ONCREATEEND_START marker, plus BdtrackerInitTask
        // and TTNetInitTask from the earlier APP_ONCREATE2SUPER segment. Both of those list this
        // key forward, so the two links to the earlier segment are recorded on both sides.
        taskConfigs.put("InitRpcTask", new TaskInfo(//
                "InitRpcTask",//
                true,//
                52.502487f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                        add("BdtrackerInitTask");
                        add("TTNetInitTask");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                        add("BdtrackerInitTask");
                        add("TTNetInitTask");
                    }
                },//
                "com.ss.android.init.tasks.InitRpcTask"));
        // The other class entry with "main" in its one-item list, besides ModuleHookUploadTask.
        // Its links are the usual pair of APP_SUPER2ONCREATEEND markers.
        taskConfigs.put("WebXInitTask", new TaskInfo(//
                "WebXInitTask",//
                false,//
                52.502487f,//
                new ArrayList<String>() {
                    {
                        add("main");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                    }
                },//
                "com.ss.android.init.tasks.WebXInitTask"));
        // The only class entry in the APP_SUPER2ATTACHBASEEND segment: the start marker lists it
        // forward and the end marker waits on it.
        taskConfigs.put("godzilla_init", new TaskInfo(//
                "godzilla_init",//
                false,//
                6666.4976f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ATTACHBASEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ATTACHBASEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ATTACHBASEEND_START");
                    }
                },//
                "com.ss.android.init.tasks.GodzillaInitTask"));
        // Fans out to five forward keys. Two are godzilla_init and the end marker of its own
        // segment. The other three, AppLifecycleInitTask, RealTimeInitTask and ShareInitTask,
        // reach past several steps to MAIN_ONCREATE2SUPER_END.
        taskConfigs.put("APP_SUPER2ATTACHBASEEND_START", new TaskInfo(//
                "APP_SUPER2ATTACHBASEEND_START",//
                true,//
                13365.497f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("godzilla_init");
                        add("APP_SUPER2ATTACHBASEEND_END");
                        add("AppLifecycleInitTask");
                        add("RealTimeInitTask");
                        add("ShareInitTask");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ATTACHBASE2SUPER_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_ATTACHBASE2SUPER_END");
                    }
                },//
                "init_shceduler_internal_task"));
        // Rejoin point for the trio opened at APP_SUPER2ATTACHBASEEND_START. Its back lists hold
        // MAIN_ONCREATE2SUPER_START and all three of them, so this step follows both the whole
        // SPLASH part and those branches.
        taskConfigs.put("MAIN_ONCREATE2SUPER_END", new TaskInfo(//
                "MAIN_ONCREATE2SUPER_END",//
                true,//
                10.497513f,//
                new ArrayList<String>() {
                    {
                        add("main");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_SUPER2ONCREATEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_ONCREATE2SUPER_START");
                        add("ShareInitTask");
                        add("RealTimeInitTask");
                        add("AppLifecycleInitTask");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_ONCREATE2SUPER_START");
                        add("ShareInitTask");
                        add("RealTimeInitTask");
                        add("AppLifecycleInitTask");
                    }
                },//
                "init_shceduler_internal_task"));
        // Back to SPLASH_ONRESUME2SUPER_END, forward to SPLASH_SUPER2ONRESUMEEND_END. It is a
        // chain step with no class entry attached.
        taskConfigs.put("SPLASH_SUPER2ONRESUMEEND_START", new TaskInfo(//
                "SPLASH_SUPER2ONRESUMEEND_START",//
                true,//
                19.497513f,//
                new ArrayList<String>() {
                    {
                        add("main");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_SUPER2ONRESUMEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_ONRESUME2SUPER_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_ONRESUME2SUPER_END");
                    }
                },//
                "init_shceduler_internal_task"));
        // Back to SPLASH_SUPER2ONCREATEEND_START, forward to SPLASH_ONRESUME2SUPER_START. Like the
        // other middle SPLASH steps, it carries a single link each way.
        taskConfigs.put("SPLASH_SUPER2ONCREATEEND_END", new TaskInfo(//
                "SPLASH_SUPER2ONCREATEEND_END",//
                true,//
                22.497513f,//
                new ArrayList<String>() {
                    {
                        add("main");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_ONRESUME2SUPER_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_SUPER2ONCREATEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_SUPER2ONCREATEEND_START");
                    }
                },//
                "init_shceduler_internal_task"));
        // Has four forward keys: the next step MAIN_SUPER2ONCREATEEND_END and three class entries,
        // CheckUpdateTask, FrescoInitTask and NotifyDialogTask. The forward lists of those three
        // are empty, so nothing later in the table waits on them.
        taskConfigs.put("MAIN_SUPER2ONCREATEEND_START", new TaskInfo(//
                "MAIN_SUPER2ONCREATEEND_START",//
                true,//
                9.497513f,//
                new ArrayList<String>() {
                    {
                        add("main");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_SUPER2ONCREATEEND_END");
                        add("CheckUpdateTask");
                        add("FrescoInitTask");
                        add("NotifyDialogTask");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_ONCREATE2SUPER_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("MAIN_ONCREATE2SUPER_END");
                    }
                },//
                "init_shceduler_internal_task"));
        // Waits on APP_SUPER2ONCREATEEND_START and on BdtrackerInitTask, which lists this key
        // among its five forward keys. Unlike InitRpcTask, it does not also wait on TTNetInitTask.
        taskConfigs.put("CommonMonitorInitTask", new TaskInfo(//
                "CommonMonitorInitTask",//
                true,//
                52.497513f,//
                new ArrayList<String>() {
                    {
                        add("all");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_END");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                        add("BdtrackerInitTask");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("APP_SUPER2ONCREATEEND_START");
                        add("BdtrackerInitTask");
                    }
                },//
                "com.ss.android.init.tasks.CommonMonitorInitTask"));
        // A middle SPLASH step, back to SPLASH_ONRESUME2SUPER_START and forward to
        // SPLASH_SUPER2ONRESUMEEND_START. Changing the SPLASH order means editing the back lists
        // here and the forward list of the neighbour together.
        taskConfigs.put("SPLASH_ONRESUME2SUPER_END", new TaskInfo(//
                "SPLASH_ONRESUME2SUPER_END",//
                true,//
                20.497513f,//
                new ArrayList<String>() {
                    {
                        add("main");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_SUPER2ONRESUMEEND_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_ONRESUME2SUPER_START");
                    }
                },//
                new ArrayList<String>() {
                    {
                        add("SPLASH_ONRESUME2SUPER_START");
                    }
                },//
                "init_shceduler_internal_task"));
    }

    /**
     * Fills the table lazily. The first call finds the map empty and runs registerTasks; later
     * calls skip that and return the same map instance, not a copy, so changes a caller makes are
     * seen by every later caller.
     */
    public static Map<String, TaskInfo> getTaskConfigs() {
        // The empty check is the only trigger. If a caller clears the returned map, the next call
        // rebuilds every entry, but removing only some keys leaves the map non-empty, so those
        // keys stay gone.
        if (taskConfigs.isEmpty()) {
            registerTasks();
        }
        return taskConfigs;
    }
}
