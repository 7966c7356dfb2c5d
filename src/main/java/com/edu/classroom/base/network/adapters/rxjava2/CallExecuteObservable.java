/*
 * Runs a call synchronously with execute on the subscribing thread, emits its SsResponse and
 * completes; the subscribe scheduler decides where it blocks. Each subscriber gets a cloned call
 * and a CallDisposable that cancels it. Disposal is checked before execute, before onNext and
 * before onComplete, so a disposed subscriber gets no further events.
 */
package com.edu.classroom.base.network.adapters.rxjava2;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class CallExecuteObservable<T> extends Observable<SsResponse<T>> {

  public static ChangeQuickRedirect patchRedirect;
  private final Call<T> originalCall;

  CallExecuteObservable(Call<T> originalCall) {
    this.originalCall = originalCall;
  }

  @Override
  public void subscribeActual(Observer<? super SsResponse<T>> observer) {
    if (PatchProxy
        .proxy(new Object[]{observer}, this, patchRedirect, false, 1399).isSupported) {
      return;
    }
    // Clone the call for each new observer.
    Call<T> call = originalCall.clone();
    CallDisposable disposable = new CallDisposable(call);
    observer.onSubscribe(disposable);
    if (disposable.isDisposed()) {
      return;
    }

    // Records that onComplete was reached, so a throw from it goes to the global handler instead
    // of a second terminal event.
    boolean terminated = false;
    try {
      SsResponse<T> response = call.execute();

      if (!disposable.isDisposed()) {
        observer.onNext(response);
      }

      if (!disposable.isDisposed()) {
        terminated = true;
        observer.onComplete();
      }
    } catch (Throwable t) {
      // Fatal errors such as VirtualMachineError are rethrown, not delivered.
      Exceptions.throwIfFatal(t);
      if (terminated) {
        RxJavaPlugins.onError(t);
      } else if (!disposable.isDisposed()) {
        try {
          observer.onError(t);
        } catch (Throwable inner) {
          Exceptions.throwIfFatal(inner);
          RxJavaPlugins.onError(new CompositeException(t, inner));
        }
      }
    }
  }

  private static final class CallDisposable implements Disposable {

    public static ChangeQuickRedirect patchRedirect;
    private final Call<?> call;
    /**
     * Volatile because dispose may run on another thread while execute blocks the subscribing one.
     */
    private volatile boolean disposed;

    CallDisposable(Call<?> call) {
      this.call = call;
    }

    @Override
    public void dispose() {
      if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1400).isSupported) {
        return;
      }
      disposed = true;
      call.cancel();
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }
  }
}
