package com.bytedance.bdturing;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The captcha SDK's worker thread. Plain stand-in: the messages handed to it (a what code and an
 * object) are kept in order; no captcha work runs on it.
 */
public final class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();
    private final HandlerThread thread = new HandlerThread("bdturing-task");
    /** Every message sent: {what, obj}. */
    public final List<Object[]> sent = new ArrayList<>();

    private TaskDispatcher() {
        thread.start();
    }

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    public Looper getLooper() {
        return thread.getLooper();
    }

    public synchronized void sendMessage(int what, Object obj) {
        sent.add(new Object[]{what, obj});
    }
}
