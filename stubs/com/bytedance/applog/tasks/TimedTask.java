// Stand-in for the app-log SDK's base of its timed tasks: holds the task context, the start time
// of a run that may span retries, and whether the task is done.
package com.bytedance.applog.tasks;

abstract class TimedTask {
    protected final TaskContext taskContext;
    protected long startTime;
    private volatile boolean completed;

    TimedTask(TaskContext taskContext) {
        this.taskContext = taskContext;
    }

    protected abstract long[] getIntervals();

    protected abstract boolean activate();

    protected abstract boolean isActive();

    protected abstract long getInterval();

    protected abstract String getName();

    protected void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
