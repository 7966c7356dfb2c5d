/*
 * Base Disposable whose cleanup a() runs at most once and on the main thread. dispose flips the
 * atomic flag first, so repeated or concurrent calls do nothing. Off the main thread, a() is
 * posted to the main-thread scheduler, so isDisposed can already be true before a() has run.
 */
package com.uber.autodispose.android.a;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class b_2 implements io.reactivex.disposables.Disposable {
    private final AtomicBoolean a = new AtomicBoolean();

    @Override
    public final boolean isDisposed() {
        return this.a.get();
    }

    @Override
    public final void dispose() {
        if (this.a.compareAndSet(false, true)) {
            if (a_2.a()) {
                this.a();
            } else {
                // Run the disposal on the main thread
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        b_2.this.a();
                    }
                });
            }
        }

    }

    protected abstract void a();
}
