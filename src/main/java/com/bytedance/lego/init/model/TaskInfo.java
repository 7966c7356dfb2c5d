package com.bytedance.lego.init.model;

import java.util.List;

/**
 * One entry of the startup task table (see InitTaskRegistry for its rules).
 */
public class TaskInfo {
    public final String taskId;
    /** Run on the thread that dispatches the launch period; otherwise on a worker thread. */
    public final boolean mainThread;
    /** Among tasks ready at the same time, the higher value runs first. */
    public final float priority;
    /** "main", "all", "nonmain" or process names. */
    public final List<String> runInProcess;
    public final List<String> children;
    public final List<String> dependencies;
    public final List<String> allDependencies;
    /** The InitTask class to run, or the marker of the scheduler's own period points. */
    public final String process;

    public TaskInfo(String taskId, boolean mainThread, float priority, List<String> runInProcess,
            List<String> children, List<String> dependencies, List<String> allDependencies,
            String process) {
        this.taskId = taskId;
        this.mainThread = mainThread;
        this.priority = priority;
        this.runInProcess = runInProcess;
        this.children = children;
        this.dependencies = dependencies;
        this.allDependencies = allDependencies;
        this.process = process;
    }
}
