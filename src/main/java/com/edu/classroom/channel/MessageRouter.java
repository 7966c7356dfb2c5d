/*
 * Filters incoming classroom messages down to those meant for the current room, user or device,
 * and hands them one at a time to a listener on a dedicated background thread. route stamps each
 * accepted message with an increasing sequence number and adds it to a priority queue shared by
 * the caller's thread and the handler thread. Every enqueue posts a dispatch request. The handler
 * then reports and delivers the head message and posts another request while the queue is still
 * non-empty, so delivery follows priority, then arrival.
 */
package com.edu.classroom.channel;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.channel.api.dispatch.IMessageRouterListener;
import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.channel.api.monitor.ChannelMonitorUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.channel.ChannelMessage;

import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

public class MessageRouter {
  public static ChangeQuickRedirect patchRedirect;
  private static final String TAG = "MessageRouter";
  private IMessageRouterListener listener;
  /**
   * Incremented once per accepted message; its value becomes the enqueue stamp the comparator uses
   * to keep equal-priority messages in arrival order.
   */
  private AtomicLong sequenceNumber = new AtomicLong();
  /**
   * The capacity of 100 is only an initial size, since a PriorityBlockingQueue grows as needed.
   */
  private BlockingQueue<ClassroomMessage> messageQueue = new PriorityBlockingQueue(100,
      new Comparator<ClassroomMessage>() {
        @Override
        public int compare(ClassroomMessage m1, ClassroomMessage m2) {
          PatchProxyResult result =
              PatchProxy.proxy(new Object[]{m1, m2}, this, patchRedirect, false, 3537);
          if (result.isSupported) {
            return ((Integer) result.result).intValue();
          }
          // Higher priority first, then in order of arrival.
          if (m1.getPriority() != m2.getPriority()) {
            // A larger priority value sorts earlier: priority 5 against priority 2 returns -1, so
            // the 5 is polled first.
            return m1.getPriority() > m2.getPriority() ? -1 : 1;
          }
          return m1.getEnqueueStamp() < m2.getEnqueueStamp() ? -1 : 1;
        }
      });
  private final Handler handler;
  private final HandlerThread handlerThread;

  public MessageRouter(IMessageRouterListener listener) {
    this.listener = listener;
    // The thread is started here and its looper backs the handler, so every dispatchNext call runs
    // serially on this one thread.
    this.handlerThread = new HandlerThread(MessageRouter.class.getSimpleName());
    this.handlerThread.start();
    this.handler = new Handler(this.handlerThread.getLooper()) {
      @Override
      public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 3538).isSupported) {
          return;
        }
        // Messages with any other what value are ignored.
        if (msg.what == 1024) {
          MessageRouter.this.dispatchNext();
          // Re-posting after each dispatch keeps draining until the queue is empty; together with
          // the posts from route, a later poll can find nothing, which dispatchNext tolerates.
          MessageRouter.this.scheduleDispatch();
        }
      }
    };
  }

  private void scheduleDispatch() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3531).isSupported) {
      return;
    }
    // The size check and the later poll are separate steps, so a queued dispatch request may still
    // meet an empty queue.
    if (this.messageQueue.size() > 0) {
      Logger.d(TAG, "to de dispatched size: " + this.messageQueue.size());
      this.handler.sendEmptyMessage(1024);
    }
  }

  public void route(ClassroomMessage message) {
    if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 3532).isSupported) {
      return;
    }
    // Null messages and those rejected by shouldDispatch are dropped without being stamped or
    // queued.
    if (message != null) {
      if (this.shouldDispatch(message)) {
        message.setEnqueueStamp(this.sequenceNumber.incrementAndGet());
        this.messageQueue.add(message);
        this.scheduleDispatch();
      }
    }
  }

  // Only messages of the current room pass; user- or device-targeted ones only for this user or device.
  private boolean shouldDispatch(ClassroomMessage message) {
    // Room ids are compared as strings, so the long room id goes through String.valueOf first.
    // Messages of other push types pass once the room matches. For example, a PushByDeviceId
    // message whose deviceIds list is null is rejected, while a PushByUserId message listing the
    // current user's id is accepted.
    PatchProxyResult result =
        PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 3533);
    return result.isSupported
        ? ((Boolean) result.result).booleanValue()
        : (!String.valueOf(message.getRoomId()).equals(ClassroomConfig.getInstance().getRoomId())
            ? false
            : (message.getPushType() == ChannelMessage.PushType.PushByUserId
                ? message.getUserIds() != null && message.getUserIds()
                    .contains(ClassroomConfig.getInstance().getAccountInfo()
                        .getUserIdProvider().invoke())
                : !(message.getPushType() == ChannelMessage.PushType.PushByDeviceId
                    && (message.getDeviceIds() == null || !message.getDeviceIds()
                        .contains(
                            ClassroomConfig.getInstance().getDeviceInfo()
                                .getDeviceIdProvider().invoke())))));
  }

  private void dispatchNext() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3534).isSupported) {
      return;
    }
    // poll returns null when earlier dispatches already drained the queue, and the null check then
    // makes this call a no-op.
    ClassroomMessage message = this.messageQueue.poll();
    if (message != null) {
      ChannelMonitorUtils.report(message);
      // The message is reported to monitoring even when its type is empty, but only typed messages
      // reach the listener.
      if (StringUtils.isEmpty(message.getMsgType())) {
        return;
      }

      this.listener.onRouterMessageReceived(message);
    }
  }
}
