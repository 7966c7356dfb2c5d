/*
 * Wraps a runnable as a future whose natural ordering lets priority queues choose tasks. bindTask
 * copies the rank, sequence, error handling and type from a BdpTask, and comparePriority orders by
 * rank, then sequence, then creation id. When the work throws and the task does not catch errors,
 * the failure goes to the shared thread exception handler with the task's trace appended.
 */
package com.bytedance.bdp.appbase.base.bdptask;

import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 优先级执行队列专用 FutureTask
 */
public class PriorityFutureTask<V> extends FutureTask<V> implements Comparable {

  public int compareTo(Object obj) {
    return comparePriority((PriorityFutureTask) obj);
  }

  /**
   * These counters are shared by all instances. Head sequences run -1, -2, … and tail sequences
   * run 1, 0, -1, …, so among head tasks, and among tail tasks, the one bound later sorts first.
   */
  private static final AtomicLong tailSequence = new AtomicLong(1);
  private static final AtomicLong headSequence = new AtomicLong(-1);
  private static final AtomicLong sequenceCounter = new AtomicLong(0);

  private int queueRank = 0;
  private long sequence = 0;
  private final long id;
  private boolean catchErrors = false;

  PriorityFutureTask(Runnable runnable, V result) {
    super(runnable, result);
    // Creation order is the final tiebreak, so tasks with equal rank and sequence run in the order
    // they were created.
    this.id = sequenceCounter.getAndIncrement();
  }

  BdpTask task = null;

  void bindTask(BdpTask task) {
    this.task = task;
    this.applyTask(task);
  }

  private void applyTask(BdpTask task) {
    if (task.queueHead) {
      queueRank = -1;
      sequence = headSequence.getAndDecrement(); // 从 -1 开始倒着走
    } else if (task.queueTail) {
      queueRank = +1;
      sequence = tailSequence.getAndDecrement(); // 从 1 开始倒着走
    } else {
      queueRank = 0;
      // Normal tasks sort by their priority value, lowest first: priority 1 runs before priority
      // 5.
      sequence = task.priority;
    }
    catchErrors = task.tryCatch;
    taskType = task.taskType;
    taskId = task.taskId;
  }

  BdpTask.TaskType taskType = BdpTask.TaskType.CPU;
  int taskId = 0;

  boolean isQueueHead() {
    return this.queueRank == -1;
  }

  boolean isLogicTask() {
    return taskType == BdpTask.TaskType.LOGIC;
  }

  boolean isMainTask() {
    return taskType == BdpTask.TaskType.MAIN;
  }

  public int comparePriority(PriorityFutureTask<?> other) {
    if (this.queueRank < other.queueRank) {
      return -1;
    } else if (this.queueRank > other.queueRank) {
      return +1;
    }
    if (this.sequence < other.sequence) {
      return -1;
    } else if (this.sequence > other.sequence) {
      return +1;
    }
    if (this.id < other.id) {
      return -1;
    } else if (this.id > other.id) {
      return +1;
    }
    return 0;
  }

  @Override
  protected void setException(Throwable t) {
    // The future records the failure first, so get() throws even when the report below is skipped.
    super.setException(t);
    if (catchErrors) {
      return;
    }
    Thread ct = Thread.currentThread();
    if (task != null) {
      String traceString = task.getTraceString();
      t = new BdpTaskError(t.toString() + traceString, t);
    }
    TaskExceptionHandlers.ThreadExceptionHandler.uncaughtException(ct, t);
  }
}
