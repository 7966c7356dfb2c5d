/*
 * Delivers classroom messages to a listener in seqId order from a background handler thread,
 * pulling missing messages from the poll API when a gap appears. A what=1 message makes
 * dispatchNextMessage take the first pending message and either route it or, when its seqId skips
 * past the last routed one, start a gap fetch. Dispatch then waits until the fetch succeeds or
 * fails, and handleGappedList routes a message and reschedules. Each scheduled dispatch re-arms a
 * 60 s timeout whose what=4 message quits the thread. pendingMessages and lastRoutedMessage are
 * the state these steps share.
 */
package com.edu.classroom.channel.channel;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.retrofit2.mime.TypedInput;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.channel.ChannelLog;
import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.channel.net.PollApiService;
import com.edu.classroom.channel.net.response.VigoPollResponse;
import com.edu.classroom.channel.util.LogUtils;
import com.edu.classroom.channel.util.SdkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;

public class SequenceServiceImpl implements SequenceService {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "SequenceServiceImpl";


    private ISequenceServiceListener listener;
    /**
     * 接口的临界条件：1. CLassroomMessage中的RoomId 和 当前房间的roomId，不一致 2. 已经最后一个消息 lastRoutedMessage.
     */
    private String roomId;
    /**
     * Created lazily by sendWhat on first use; stopSequenceService quits it.
     */
    private HandlerThread handlerThread;


    private Handler handler;
    /**
     * Pending messages are taken smallest-first by pollFirst, in the order set by the set's
     * comparator.
     */
    private ConcurrentSkipListSet<ClassroomMessage> pendingMessages;
    /**
     * Volatile because it is written from handler callbacks and from the gap-fetch subscribers.
     */
    private volatile ClassroomMessage lastRoutedMessage;

    /**
     * 60s 内没有新消息则停止
     */
    private Runnable timeoutTask = new Runnable() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3593).isSupported) {
                return;
            }
            // Goes through the handler, so the stop runs on the handler thread after work already
            // queued.
            sendWhat(4);
        }
    };
    private volatile boolean running;

    private void initHandler() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3573).isSupported) {
            return;
        }

        // The thread is started before its looper is read; getLooper waits until that looper
        // exists.
        handlerThread = new HandlerThread(TunneledMessageServiceImpl.class.getSimpleName());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 3592).isSupported) {
                    return;
                }

                switch (msg.what) {
                    case 1: // 分发下一条消息
                        LogUtils.log(TAG, "handleMessage dispatch message" + joinMessageIds());
                        dispatchNextMessage();
                        break;
                    case 4: // 超时，停止
                        LogUtils.log(TAG, "handleMessage finish message" + joinMessageIds());
                        stopSequenceService();
                        break;
                    default:
                        break;
                }
            }
        };
    }


    private void sendWhat(int what) {
        if (PatchProxy.proxy(new Object[]{what}, this, patchRedirect, false, 3574).isSupported) {
            return;
        }
        if (handler == null) {
            initHandler();
        }

        handler.sendEmptyMessage(what);
    }

    /**
     * Synchronized on this instance, so two stop calls run one after the other.
     */
    public synchronized void stopSequenceService() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3575).isSupported) {
            return;
        }

        LogUtils.log(TAG, "stop sequence service" + roomId);
        // quitSafely (API 18+) still handles messages already due but drops delayed ones, such as
        // the pending timeout; quit drops everything queued.
        if (SdkUtils.isJellyBeanMr2OrLater()) {
            handlerThread.quitSafely();
        } else {
            handlerThread.quit();
        }
        running = false;
    }


    private String joinMessageIds() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3576);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Builds, for example, "5,6," for pending ids 5 and 6, with the trailing comma; used only
        // in log text.
        StringBuilder sb = new StringBuilder();
        for (ClassroomMessage message : pendingMessages) {
            sb.append(message.getMsgId()).append(",");
        }

        return sb.toString();
    }


    // 出栈，先出最前面的那一条
    private void dispatchNextMessage() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3577).isSupported) {
            return;
        }
        // Removed from the set before any check, so during a gap fetch the message is held only by
        // the fetchGappedMessages parameter.
        ClassroomMessage message = pendingMessages.pollFirst();
        if (message == null) {
            return;
        }

        // Example with last routed seqId 10: seqId 11 or 9 is routed directly (difference at most
        // 1), seqId 13 starts a gap fetch, and seqId 0 is routed with no check.
        if (isGapped(message) && !isNextInSequence(message)) {
            LogUtils.log(TAG, "fetch gapped data");
            // This branch does not reschedule, so dispatch pauses until handleGappedList runs
            // after the fetch completes.
            fetchGappedMessages(message);
        } else {
            LogUtils.log(TAG, "in sequence or , routed");
            routeMessage(message);
            scheduleDispatch();
        }
    }

    private boolean isGapped(ClassroomMessage message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 3578);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // 只有 seqId 大于 0 的消息才需要检查顺序
        return !(message.getSeqId() <= 0);
    }


    private void scheduleDispatch() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3579).isSupported) {
            return;
        }

        // Posts one dispatch per call, so pending messages are routed one per handler turn.
        if (pendingMessages.size() > 0) {
            LogUtils.log(TAG, "to de dispatched size: " + pendingMessages.size());
            sendWhat(1);
        }

        // Re-armed even when nothing is pending, so the 60 s idle stop counts from the last
        // dispatch.
        resetTimeout();
    }

    /**
     * 等待60s，结束
     */
    private void resetTimeout() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3580).isSupported) {
            return;
        }

        // Removing first keeps a single pending timeout.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 60000L);
    }

    // 拉取缺失的消息
    private void fetchGappedMessages(final ClassroomMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 3581).isSupported) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("classroomMessage", message.toString());
        ChannelLog.instance.logEvent("SequenceServiceImpl.fillGappedMessages()", bundle);
        final SequenceServiceImpl sequenceService = this;
        // The success path and the error path both end in handleGappedList, so a failed fetch
        // still routes the triggering message and dispatch resumes.
        ClassroomConfig.getInstance().getApiFactory()
                .create(PollApiService.class)
                .fetchGapData(ChannelSettings.INSTANCE.getFrontierUrl(),
                        ChannelSettings.INSTANCE
                                .getMessageDecoder()
                                .getFormat()
                )
                .map(raw -> parseVigoPollResponse(raw)
                ).subscribe((Consumer<VigoPollResponse>) res -> sequenceService.onGapDataFetched(message, res),
                        (Consumer<Throwable>) error -> sequenceService
                        .onGapDataFailed(message, error));
    }


    private static VigoPollResponse parseVigoPollResponse(TypedInput raw) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{raw}, null, patchRedirect, true, 3588);
        if (proxyResult.isSupported) {
            return (VigoPollResponse) proxyResult.result;
        }

        // Decodes with the same decoder whose format was sent with the request.
        return ChannelSettings.INSTANCE.getMessageDecoder().parseResponse(raw);
    }

    private void onGapDataFetched(ClassroomMessage message, VigoPollResponse response) throws
            Exception {
        if (PatchProxy.proxy(new Object[]{message, response}, this, patchRedirect, false, 3587).isSupported) {
            return;
        }

        // A response that is not successful is handled like a failed fetch.
        if (response.isSuccess()) {
            List<ClassroomMessage> messages = response.getMessages();
            // An empty list is only logged here; handleGappedList then routes the triggering
            // message.
            if (CollectionUtils.isEmpty(messages)) {
                LogUtils.log(TAG, "retrieve no message");
            }
            handleGappedList(messages, message);
        } else {
            handleGappedList(Collections.emptyList(), message);
        }
    }

    private void onGapDataFailed(ClassroomMessage message, Throwable error) throws Exception {
        if (PatchProxy.proxy(new Object[]{message, error}, this, patchRedirect, false, 3586).isSupported) {
            return;
        }
        handleGappedList(Collections.emptyList(), message);
    }

    private void handleGappedList(List<ClassroomMessage> gapped, ClassroomMessage emitter) {
        if (PatchProxy.proxy(new Object[]{gapped, emitter}, this, patchRedirect, false, 3582).isSupported) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("classroomMessage", emitter.toString());
        ChannelLog.instance.logEvent("SequenceServiceImpl.callback()", bundle);

        // When nothing is fetched, the triggering message is routed as is, despite the gap.
        if (CollectionUtils.isEmpty(gapped)) {
            LogUtils.log(TAG, "no gap");
            routeMessage(emitter);
        } else {
            LogUtils.log(TAG, "retrieve gapped data");
            for (ClassroomMessage message : gapped) {
                if (message == null) {
                    continue;
                }
                // Keeps only messages whose room id matches roomId, ignoring case, and whose seqId
                // is beyond the last routed one. In this branch the triggering message is routed
                // only if the fetched list contains it.
                if (isValidGapMessage(message)) {
                    pendingMessages.add(message);
                }
            }

            // Routes one message now; the rest go out through the dispatch scheduled below.
            if (pendingMessages.size() > 0) {
                routeMessage(pendingMessages.pollFirst());
            }
        }
        // Runs on both branches and restarts the dispatch that paused while the fetch was in
        // flight.
        scheduleDispatch();
    }

    private boolean isValidGapMessage(ClassroomMessage message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 3583);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // lastRoutedMessage is non-null here, because the gap branch is taken only after
        // isNextInSequence found a last routed message. Example: with last routed seqId 10,
        // fetched seqIds 9, 11 and 12 from the same room keep 11 and 12.
        return roomId.equalsIgnoreCase(String.valueOf(message.getRoomId()))
                && message.getSeqId() > lastRoutedMessage.getSeqId();
    }

    private void setLastRoutedMessage(ClassroomMessage message) {
        lastRoutedMessage = message;
    }

    private boolean isNextInSequence(ClassroomMessage tobeRouted) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tobeRouted}, this, patchRedirect, false, 3584);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        LogUtils.log(TAG, "tobeRouted " + tobeRouted.getSeqId() + " lastRouted " + (lastRoutedMessage == null ? "" : lastRoutedMessage.getSeqId()));

        // The first message, with nothing routed yet, always counts as in sequence.
        if (lastRoutedMessage == null) {
            return true;
        }

        return tobeRouted.getSeqId() - lastRoutedMessage.getSeqId() <= 1;
    }

    private void routeMessage(ClassroomMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 3585).isSupported) {
            return;
        }

        if (message == null) {
            return;
        }

        LogUtils.log(TAG, "sendToMessageRouter [" + message.getMsgId() + "] " + message.getSeqId());

        // The listener runs before lastRoutedMessage is updated, so during the callback that field
        // still holds the previous message.
        listener.onSequenceMessage(message);
        setLastRoutedMessage(message);
    }

    /**
     * Orders messages by msgId ascending; equal msgIds compare as 0, so a sorted set using this
     * comparator keeps only one of them.
     */
    private static class MessageComparator implements Comparator {
        public static ChangeQuickRedirect patchRedirect;

        public MessageComparator() {
        }

        // 按 msgId 正序
        @Override
        public int compare(Object left, Object right) {
            return this.compareMessageId((ClassroomMessage) left, (ClassroomMessage) right);
        }

        public int compareMessageId(ClassroomMessage left, ClassroomMessage right) {
            Object[] params = new Object[]{left, right};
            PatchProxyResult proxyResult = PatchProxy.proxy(params, this, patchRedirect, false, 3594);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }

            if (left.getMsgId() == right.getMsgId()) {
                return 0;
            }
            // For example, msgIds 3 and 7 give -1, and 7 and 3 give 1.
            return left.getMsgId() - right.getMsgId() <= 0 ? -1 : 1;
        }
    }
}
