// Stand-in for the app-log SDK's retry waits of its timed tasks (ms after each failed run; plain
// values chosen here, the SDK's own are not in the tree).
package com.bytedance.applog.tasks;

final class TaskIntervals {
    static long[] activator = {60 * 1000L, 5 * 60 * 1000L, 15 * 60 * 1000L};

    private TaskIntervals() {
    }
}
