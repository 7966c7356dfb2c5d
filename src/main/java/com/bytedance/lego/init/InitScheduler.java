/*
 * Runs the startup tasks of one launch period at a time, as a dependency-ordered loop over the
 * registry's task table. Two static sets carry state across dispatch calls: started keeps a task
 * from running twice, and done lets later tasks and later periods see finished dependencies.
 * Main-thread tasks run inline inside the loop. Worker tasks go to a four-thread pool and count as
 * pending until their results are taken. init must run first, and it also resets both sets.
 */
package com.bytedance.lego.init;

import android.util.Log;

import com.bytedance.lego.init.a.InitSchedulerConfig;
import com.bytedance.lego.init.model.TaskInfo;
import com.bytedance.lego.init.monitor.LaunchPeriod;
import com.bytedance.lego.init.task.InitTask;
import com.bytedance.lego.init.util.TaskFilterKtKt;
import com.bytedance.lego.init.util.TaskLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The startup scheduler. init(config) takes the configuration; dispatch(period) runs the period's
 * part of InitTaskRegistry's table: its _START marker, then every task whose dependencies are
 * done (higher priority first; worker-thread tasks in parallel), until its _END marker is done.
 * A _START marker runs only when its own period is dispatched.
 */
public class InitScheduler {
    private static final String TAG = "InitScheduler";

    /**
     * Null until init; dispatch does nothing while it is.
     */
    private static InitSchedulerConfig config;
    // Workers add their own id, so a task that outlives the period's wait is still recorded.
    private static final Set<String> done = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Only touched under the class lock in init and dispatch; worker threads write to done alone.
     */
    private static final Set<String> started = new HashSet<>();
    /**
     * Made on the first dispatch and kept for later ones; init does not replace it.
     */
    private static ExecutorService executor;

    public static synchronized void init(InitSchedulerConfig config) {
        InitScheduler.config = config;
        InitContext.init(config);
        done.clear();
        started.clear();
    }

    public static synchronized boolean isDone(String taskId) {
        return done.contains(taskId);
    }

    /**
     * Holds the class lock for the whole period, worker waits included, so isDone and other
     * dispatch calls block until this one returns.
     */
    public static synchronized void dispatch(LaunchPeriod period) {
        if (config == null) {
            return;
        }
        Map<String, TaskInfo> table = InitTaskRegistry.getTaskConfigs();
        String start = period.name() + "_START";
        String end = period.name() + "_END";
        // The start marker is only marked done, never run; the suffix check below keeps other
        // periods from picking it up.
        if (table.containsKey(start)) {
            started.add(start);
            done.add(start);
        }
        if (executor == null) {
            executor = Executors.newFixedThreadPool(4);
        }
        ExecutorCompletionService<String> workers = new ExecutorCompletionService<>(executor);
        int pending = 0;
        // The wait below uses this deadline only when the timeout is positive; with a timeout of
        // 0, take() waits without limit.
        long deadline = System.currentTimeMillis() + Math.max(config.getTimeoutMillis(), 0);
        // Also leaves early when nothing is ready or pending, or when the wait times out.
        while (!done.contains(end)) {
            List<TaskInfo> ready = new ArrayList<>();
            for (TaskInfo info : table.values()) {
                // Ready means not yet started, not a start marker, and every dependency in done;
                // dependencies finished in earlier periods count too.
                if (!started.contains(info.taskId) && !info.taskId.endsWith("_START")
                        && done.containsAll(info.dependencies)) {
                    ready.add(info);
                }
            }
            if (ready.isEmpty()) {
                // Nothing ready and nothing running: the remaining tasks wait on ids never done in
                // this period, so the loop stops without reaching _END.
                if (pending == 0) {
                    break;
                }
                try {
                    // The wait shrinks as the period runs: with a 3000 ms timeout and 2500 ms
                    // spent, the poll waits at most 500 ms; past the deadline it does not wait at
                    // all.
                    Future<String> finished = config.getTimeoutMillis() > 0
                            ? workers.poll(Math.max(deadline - System.currentTimeMillis(), 0), TimeUnit.MILLISECONDS)
                            : workers.take();
                    if (finished == null) {
                        Log.w(TAG, period + ": worker tasks timed out");
                        break;
                    }
                    // The worker has already added this id; a failed get is logged and the task
                    // still stops counting as pending.
                    done.add(finished.get());
                } catch (Exception e) {
                    Log.e(TAG, "worker task failed", e);
                }
                pending--;
                continue;
            }
            // Descending priority, so 2.0 runs before 1.5; tasks made ready by this batch wait for
            // the next pass.
            ready.sort((x, y) -> Float.compare(y.priority, x.priority));
            for (final TaskInfo info : ready) {
                started.add(info.taskId);
                // Skipped tasks are still marked done so their dependents are not blocked.
                if (TaskFilterKtKt.isInternalTask(info) || !TaskFilterKtKt.shouldRunInCurrentProcess(info)) {
                    done.add(info.taskId);
                } else if (info.mainThread) {
                    // Runs on the calling thread while the class lock is held.
                    runTask(info);
                    done.add(info.taskId);
                } else {
                    workers.submit(() -> {
                        runTask(info);
                        done.add(info.taskId);
                        return info.taskId;
                    });
                    pending++;
                }
            }
        }
    }

    /**
     * Loads the class named by info.process, creates it with its no-argument constructor and runs
     * it. Every failure is logged and swallowed, so the caller marks the task done either way.
     */
    private static void runTask(TaskInfo info) {
        TaskLogger.INSTANCE.logTask(info);
        try {
            ((InitTask) Class.forName(info.process).newInstance()).run();
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "task not in this build: " + info.process);
        } catch (Throwable e) {
            Log.e(TAG, "task failed: " + info.taskId, e);
        } finally {
            // Ends the trace even when the task fails.
            TaskLogger.INSTANCE.endTrace();
        }
    }
}
