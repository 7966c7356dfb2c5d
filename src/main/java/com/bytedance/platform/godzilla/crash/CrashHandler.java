/*
 * Process-wide uncaught-exception handler that lets registered interceptors claim a crash before
 * it reaches the previously installed default handler. install chains it in once, addInterceptor
 * registers hooks, and uncaughtException consults them in registration order. Out-of-memory
 * errors, including ones found in the cause chain, always bypass the interceptors.
 */
package com.bytedance.platform.godzilla.crash;

import android.os.Looper;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private boolean installed;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private final List<CrashInterceptor> interceptors = new LinkedList<>();

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            // When an interceptor claims a throwable on a thread other than main, the method
            // returns without calling the default handler.
            if (!isOutOfMemory(e) && notifyInterceptors(t, e)) {
                // A handled crash on the main thread keeps the main looper running.
                if (t != null && t.getName().equals("main")) {
                    // Each Exception escaping Looper.loop goes through the same checks; an Error
                    // escapes this catch and is forwarded by the outer one.
                    while (true) {
                        try {
                            Looper.loop();
                        } catch (Exception e2) {
                            if (isOutOfMemory(e2) || !notifyInterceptors(t, e2)) {
                                forwardToDefault(t, e2);
                                return;
                            }
                        }
                    }
                }
            } else {
                forwardToDefault(t, e);
            }
        } catch (Throwable throwable) {
            forwardToDefault(t, throwable);
        }
    }

    public boolean addInterceptor(CrashInterceptor interceptor) {
        boolean add;
        synchronized (this.interceptors) {
            List<CrashInterceptor> list = this.interceptors;
            add = list.add(interceptor);
        }
        return add;
    }

    private void forwardToDefault(Thread t, Throwable e) {
        if (this.defaultHandler != null && this.defaultHandler != this) {
            this.defaultHandler.uncaughtException(t, e);
        }
    }

    public void install() {
        if (!this.installed) {
            // Keeps the previous handler for forwarding; if that handler is already this instance,
            // it is dropped so forwarding cannot call back into itself.
            this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            if (this.defaultHandler != this) {
                Thread.setDefaultUncaughtExceptionHandler(this);
            } else {
                this.defaultHandler = null;
            }
            this.installed = true;
        }
    }

    private boolean notifyInterceptors(Thread t, Throwable e) throws Throwable {
        boolean boolValue = false;
        try {
            synchronized (this.interceptors) {
                // Holds the same lock as addInterceptor; the first interceptor to return true
                // wins, and later ones are not asked.
                Iterator<CrashInterceptor> iterator = this.interceptors.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    CrashInterceptor interceptor = iterator.next();
                    if (interceptor.tryHandle(t, e)) {
                        boolValue = true;
                        break;
                    }
                }
            }
            return boolValue;
        } catch (Throwable th) {
            // An interceptor that throws makes the crash count as unhandled, so it goes to the
            // default handler.
            return false;
        }
    }

    private boolean isOutOfMemory(Throwable e) {
        int depth;
        boolean isOOM;
        if (e == null) {
            return false;
        }
        try {
            Throwable cur = e;
            depth = 0;
            // Checks e and then up to 21 causes, and the depth cap also ends cyclic cause chains.
            // For example, an IllegalStateException caused by an OutOfMemoryError is found at
            // depth 1.
            while (true) {
                if (cur == null) {
                    isOOM = false;
                    break;
                } else if (cur instanceof OutOfMemoryError) {
                    isOOM = true;
                    break;
                } else if (depth > 20) {
                    isOOM = false;
                    break;
                } else {
                    cur = cur.getCause();
                    depth++;
                }
            }
            return isOOM;
        } catch (Throwable th) {
            return false;
        }
    }
}
