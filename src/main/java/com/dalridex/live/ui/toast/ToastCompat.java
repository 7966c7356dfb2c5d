/*
 * Toast subclass whose show catches and logs exceptions from the platform show call. On API 25 it
 * first rewires the Toast's internal TN object by reflection. It wraps TN's mShow runnable in
 * RunnableWrapper or, failing that, installs a HandlerCallbackWrapper as the callback of TN's
 * handler, so throwables raised while the toast is shown are printed instead of propagating. The
 * static helpers find a declared field anywhere up the class chain, read it, or write it after
 * making it accessible.
 */
package com.dalridex.live.ui.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dallaren.android.log.LogDelegator;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Wrapper class to hack an instance of {@link android.widget.Toast}.
 */
public class ToastCompat extends Toast {
    public static ChangeQuickRedirect patchRedirect;

    public ToastCompat(Context context) {
        super(context);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24512).isSupported) {
            return;
        }
        // The rewiring runs only at SDK level exactly 25, and before super.show so the wrappers
        // are already in place when the toast is shown.
        if (isNougatMr1()) {
            hackTransientNotification();
        }
        try {
            super.show();
        } catch (Exception e) {
            LogDelegator.INSTANCE.e("ToastCompat", "toast show exception: " + e.getMessage());
        }
    }

    public boolean isNougatMr1() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
    }

    /**
     * Runs the wrapped runnable and swallows any Throwable after printing its stack trace.
     */
    private class RunnableWrapper implements Runnable {
        public static ChangeQuickRedirect patchRedirect;

        private final Runnable wrappedRunnable;

        RunnableWrapper(Runnable action) {
            wrappedRunnable = action;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24519).isSupported) {
                return;
            }
            try {
                wrappedRunnable.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Routes each message to the wrapped handler's own handleMessage inside a try block and
     * returns true. Handler.dispatchMessage then treats the message as handled and does not call
     * handleMessage a second time.
     */
    private class HandlerCallbackWrapper implements Handler.Callback {
        public static ChangeQuickRedirect patchRedirect;

        private final Handler wrappedHandler;

        HandlerCallbackWrapper(Handler action) {
            wrappedHandler = action;
        }

        @Override
        public boolean handleMessage(Message msg) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 24518);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            try {
                wrappedHandler.handleMessage(msg);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return true;
        }
    }

    private void hackTransientNotification() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24513).isSupported) {
            return;
        }
        try {
            // mTN, mShow and mHandler are looked up by name; any that is absent reads as null and
            // its step is skipped.
            Object tn = getFieldValue(this, "mTN");
            if (tn != null) {
                boolean result = false;
                Object runnable = getFieldValue(tn, "mShow");
                if (runnable != null && runnable instanceof Runnable) {
                    result = setFieldValue(tn, "mShow", new RunnableWrapper((Runnable) runnable));
                }
                // The handler callback is tried only when replacing mShow did not succeed; if
                // neither write succeeds, result stays false and an error is logged.
                if (!result) {
                    Object handler = getFieldValue(tn, "mHandler");
                    if (handler != null && handler instanceof Handler) {
                        result = setFieldValue(handler, "mCallback", new HandlerCallbackWrapper((Handler) handler));
                    }
                }

                if (!result) {
                    Logger.e("ToastCompat", "tryToHack error.");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the value was written; a missing field or any reflection failure
     * yields false, with the stack trace printed.
     */
    private static boolean setFieldValue(Object receiver, String fieldName, Object value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{receiver, fieldName, value}, null, patchRedirect, true, 24514);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Field field = findField(receiver, fieldName);
        if (field != null) {
            try {
                if (Modifier.isFinal(field.getModifiers())) {
                    // remove the final flag so the field can be written
                    Field accessFlagsField = Field.class.getDeclaredField("accessFlags");
                    accessFlagsField.setAccessible(true);
                    accessFlagsField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
                }

                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                field.set(receiver, value);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private static Object getFieldValue(Object receiver, String fieldName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{receiver, fieldName}, null, patchRedirect, true, 24515);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Field field = findField(receiver, fieldName);
        return readField(receiver, field);
    }

    /**
     * A null field, as returned when findField finds nothing, yields null without touching the
     * receiver.
     */
    private static Object readField(Object receiver, Field field) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{receiver, field}, null, patchRedirect, true, 24516);
        if (proxy.isSupported) {
            return proxy.result;
        }
        if (field != null) {
            try {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field.get(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Searches the receiver's runtime class and then each superclass, stopping before Object, so
     * private fields declared in a parent such as Toast are found. Each miss prints a stack trace,
     * null is returned when no class declares the name, and a null receiver throws.
     */
    private static Field findField(Object receiver, String fieldName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{receiver, fieldName}, null, patchRedirect, true, 24517);
        if (proxy.isSupported) {
            return (Field) proxy.result;
        }
        Class<?> clazz = receiver.getClass();
        while (clazz != Object.class) {
            try {
                return clazz.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }
}
