/*
 * Runs a call asynchronously through enqueue and emits its single SsResponse, then completes. Each
 * subscriber gets a clone of the call and a CallCallback that is both the enqueue callback and the
 * subscriber's Disposable. Disposing cancels the call and suppresses later events. Errors that
 * cannot be delivered go to RxJavaPlugins.
 */
package com.edu.classroom.base.network.adapters.rxjava2;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class CallEnqueueObservable<T> extends Observable<SsResponse<T>> {

  public static ChangeQuickRedirect patchRedirect;
  private final Call<T> originalCall;

  CallEnqueueObservable(Call<T> originalCall) {
    this.originalCall = originalCall;
  }

  @Override
  public void subscribeActual(Observer<? super SsResponse<T>> observer) {
    if (PatchProxy
        .proxy(new Object[]{observer}, this, patchRedirect, false, 1395).isSupported) {
      return;
    }
    // Clone the call for each new observer.
    Call<T> call = originalCall.clone();
    CallCallback<T> callback = new CallCallback<>(call, observer);
    // onSubscribe comes before enqueue, so a subscriber that disposes at once stops the request
    // from ever starting.
    observer.onSubscribe(callback);
    if (!callback.isDisposed()) {
      call.enqueue(callback);
    }
  }

  private static final class CallCallback<T> implements Callback<T>, Disposable {

    public static ChangeQuickRedirect patchRedirect;
    private final Call<?> call;
    private final Observer<? super SsResponse<T>> observer;
    /**
     * Volatile because dispose may run on another thread than the network callback that reads it.
     */
    private volatile boolean disposed;
    /**
     * Records that onComplete was reached, so a throw from it is not turned into a second terminal
     * onError.
     */
    boolean terminated = false;

    CallCallback(Call<?> call, Observer<? super SsResponse<T>> observer) {
      this.call = call;
      this.observer = observer;
    }

    @Override
    public void onResponse(Call<T> call, SsResponse<T> response) {
      if (PatchProxy.proxy(new Object[]{call,response}, this, patchRedirect, false, 1396).isSupported) {
        return;
      }
      if (disposed) return;
      try {
        observer.onNext(response);
        if (!disposed) {
          terminated = true;
          observer.onComplete();
        }
      } catch (Throwable t) {
        if (terminated) {
          RxJavaPlugins.onError(t);
        } else if (!disposed) {
          try {
            observer.onError(t);
          } catch (Throwable inner) {
            Exceptions.throwIfFatal(inner);
            RxJavaPlugins.onError(new CompositeException(t, inner));
          }
        }
      }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
      if (PatchProxy.proxy(new Object[]{call,t}, this, patchRedirect, false, 1397).isSupported) {
        return;
      }
      // A failure caused by dispose's cancel is not reported, because the subscription already
      // ended.
      if (call.isCanceled()) return;
      try {
        observer.onError(t);
      } catch (Throwable inner) {
        Exceptions.throwIfFatal(inner);
        RxJavaPlugins.onError(new CompositeException(t, inner));
      }
    }

    @Override
    public void dispose() {
      if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1398).isSupported) {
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
