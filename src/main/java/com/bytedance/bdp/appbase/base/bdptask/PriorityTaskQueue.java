/*
 * Routes tasks into one PriorityBlockingQueue per slot, with QueueLimits choosing the slot from
 * the task type, and hands out the best task across all slots. To take a task, it looks at the
 * slot heads whose type is below its concurrency limit, picks the one comparePriority ranks
 * lowest, and polls it from that slot. The per-type counters that decide capacity change only
 * through incrementCounter and decrementCounter, which callers invoke around running a task;
 * polling leaves them alone. One lock guards every scan, so the head chosen in a scan is still the
 * head when it is polled.
 */
package com.bytedance.bdp.appbase.base.bdptask;

import com.bytedance.bdp.appbase.base.bdptask.BdpTask.TaskType;

import java.util.AbstractQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public class PriorityTaskQueue<E extends PriorityFutureTask<?>>
        extends AbstractQueue<E>
        implements BlockingQueue<E> {

  /**
   * Held across a whole multi-queue scan; each inner queue's own locking covers only single calls.
   */
  private final ReentrantLock lock = new ReentrantLock();
  private final List<PriorityBlockingQueue<E>> queues;
  private final QueueLimits limits;
  private final AtomicInteger ioCounter = new AtomicInteger(0);
  private final AtomicInteger cpuCounter = new AtomicInteger(0);
  private final AtomicInteger ownCounter = new AtomicInteger(0);

  PriorityTaskQueue(QueueLimits limits) {
    this.limits = limits;
    this.queues = new ArrayList<>(limits.getQueueCount());
    for (int i = 0; i < this.limits.getQueueCount(); i++) {
      this.queues.add(new PriorityBlockingQueue<E>());
    }
  }

  /**
   * Ignores concurrency limits, so it may return a task that dequeueNext would skip.
   */
  public E peekNext() {
    PriorityFutureTask<?> next = null;
    lock.lock();
    try {
      PriorityFutureTask<?> task;
      for (PriorityBlockingQueue<E> queue : queues) {
        task = queue.peek();
        if (task == null) {
          continue;
        }
        // Requiring strictly less keeps the earlier slot when two heads compare equal.
        if (next == null || task.comparePriority(next) < 0) {
          next = task;
        }
      }
    } finally {
      lock.unlock();
    }
    return (E)next;
  }

  @Override
  public int size() {
    lock.lock();
    try {
      int size = 0;
      for (PriorityBlockingQueue<E> queue : queues) {
        size += queue.size();
      }
      return size;
    } finally {
      lock.unlock();
    }
  }

  @Override
  public boolean offer(E data) {
    return enqueue(data);
  }

  @Override
  public boolean offer(E data, long timeout, TimeUnit unit)
     throws InterruptedException {
    return enqueueTimed(data, timeout, unit);
  }

  @Override
  public E peek() {
    return peekNext();
  }

  @Override
  public E poll() {
    return dequeueNext();
  }

  @Override
  public E poll(long timeout, TimeUnit unit)
     throws InterruptedException {
    return pollTimed(timeout, unit);
  }

  @Override
  public void put(E data)
     throws InterruptedException {
    enqueueBlocking(data);
  }

  @Override
  public E take()
     throws InterruptedException {
    return takeNext();
  }

  @Override
  public int drainTo(Collection c) {
    return 0;
  }

  @Override
  public int drainTo(Collection c, int maxElements) {
    return 0;
  }

  @Override
  public Iterator<E> iterator() {
    return null;
  }

  @Override
  public int remainingCapacity() {
    return Integer.MAX_VALUE;
  }

  /**
   * Returns true once the task is stored, because each slot's queue is unbounded; a slot index
   * outside 0..count-1 throws instead.
   */
  public boolean enqueue(E data) {
    lock.lock();
    try {
      int index = limits.getQueueIndex(data.taskType);
      if (index < 0 || index >= limits.getQueueCount()) {
        throw new IllegalStateException("index $index out of 0..${adapter.typeCount - 1}");
      }
      PriorityBlockingQueue<E> queue = queues.get(index);
      queue.offer(data);
    } finally {
      lock.unlock();
    }
    return true;
  }

  public boolean enqueueTimed(E data, long timeout, TimeUnit unit)
     throws InterruptedException {
    return enqueue(data);
  }

  // 调用方需持有 lock
  private E pollNext() {
    PriorityFutureTask<?> next = null;
    PriorityBlockingQueue<E> nextQueue = null;
    PriorityFutureTask<?> task;
    for (int i = 0; i < queues.size(); i++) {
      PriorityBlockingQueue<E> queue = queues.get(i);
      task = queue.peek();
      if (task == null) {
        continue;
      }
      // A type at its limit is skipped even if its head outranks all others, so lower-ranked work
      // of other types can run; with every type at its limit the result is null.
      if (!hasCapacity(task.taskType)) {
        continue;
      }
      if (next == null || task.comparePriority(next) < 0) {
        next = task;
        nextQueue = queues.get(i);
      }
    }
    if (nextQueue == null) {
      return null;
    }
    // poll() removes the same head that was peeked, because the lock keeps other callers of this
    // class from changing it in between.
    return nextQueue.poll();
  }

  public E dequeueNext() {
    lock.lock();
    try {
      return pollNext();
    } finally {
      lock.unlock();
    }
  }

  public E pollTimed(long timeout, TimeUnit unit)
     throws InterruptedException {
    return dequeueNext(); // ignore timeout
  }

  /**
   * Looks only at the slots of the given types. With no types, or none eligible, it returns null,
   * and a type listed twice just rechecks the same slot.
   */
  E pollByType(TaskType... types) {
    lock.lock();
    try {
      PriorityFutureTask<?> next = null;
      int matchIndex = -1;
      PriorityFutureTask<?> task;
      for (TaskType type : types) {
        int index = limits.getQueueIndex(type);
        PriorityBlockingQueue<E> queue = queues.get(index);
        task = queue.peek();
        if (task == null) {
          continue;
        }
        if (!hasCapacity(task.taskType)) {
          continue;
        }
        if (next == null || task.comparePriority(next) < 0) {
          next = task;
          matchIndex = index;
        }
      }
      if (matchIndex < 0) {
        return null;
      }
      return queues.get(matchIndex).poll();
    } finally {
      lock.unlock();
    }
  }

  /**
   * Returns at once instead of waiting, giving null when no slot has an eligible head; the timed
   * forms also ignore their timeouts.
   */
  public E takeNext()
     throws InterruptedException {
    return dequeueNext();
  }

  public void enqueueBlocking(E data)
     throws InterruptedException {
    enqueue(data);
  }

  @Override
  public boolean remove(Object data) {
    lock.lock();
    try {
      for (PriorityBlockingQueue<E> queue : queues) {
        // Stops at the first slot that holds the task, so only one match is removed.
        if (queue.remove(data)) {
          return true;
        }
      }
      return false;
    } finally {
      lock.unlock();
    }
  }

  @Override
  public boolean contains(Object data) {
    lock.lock();
    try {
      for (PriorityBlockingQueue<E> queue : queues) {
        if (queue.contains(data)) {
          return true;
        }
      }
      return false;
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void clear() {
    lock.lock();
    try {
      for (PriorityBlockingQueue<E> queue : queues) {
        queue.clear();
      }
    } finally {
      lock.unlock();
    }
  }

  @Override
  public Object[] toArray() {
    return new Object[0];
  }

  /**
   * Any type other than CPU and OWN, such as LOGIC or MAIN, shares the IO counter.
   */
  private AtomicInteger counterOf(TaskType type) {
    if (type == TaskType.IO) {
      return ioCounter;
    } else if (type == TaskType.CPU) {
      return cpuCounter;
    } else if (type == TaskType.OWN) {
      return ownCounter;
    }
    return ioCounter;
  }

  int incrementCounter(TaskType type) {
    return counterOf(type).incrementAndGet();
  }

  int decrementCounter(TaskType type) {
    return counterOf(type).decrementAndGet();
  }

  /**
   * Worked case: with a limit of 3 and two running CPU tasks, 2 < 3 gives true; after one more
   * increment, 3 < 3 gives false.
   */
  boolean hasCapacity(TaskType type) {
    return counterOf(type).get() < limits.getConcurrencyLimit(type);
  }

  /**
   * Supplies the slot count, the type-to-slot mapping and each type's concurrency limit;
   * getQueueIndex must stay within 0..getQueueCount()-1 for enqueue to accept a task.
   */
  static abstract class QueueLimits {
    abstract int getQueueCount();
    abstract int getQueueIndex(BdpTask.TaskType type);
    abstract int getConcurrencyLimit(BdpTask.TaskType type);
  }
}
