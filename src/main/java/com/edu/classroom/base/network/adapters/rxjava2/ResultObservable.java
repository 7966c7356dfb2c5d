/*
 * Turns a stream of SsResponse into a stream of Result items, so every response and any upstream
 * error become onNext values. An upstream error is sent as Result.error followed by onComplete, so
 * the downstream normally never sees onError.
 */
package com.edu.classroom.base.network.adapters.rxjava2;

import com.bytedance.retrofit2.SsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class ResultObservable<T> extends Observable<Result<T>> {

  public static ChangeQuickRedirect patchRedirect;
  private final Observable<SsResponse<T>> upstream;

  ResultObservable(Observable<SsResponse<T>> upstream) {
    this.upstream = upstream;
  }

  @Override
  public void subscribeActual(Observer<? super Result<T>> observer) {
    if (PatchProxy
        .proxy(new Object[]{observer}, this, patchRedirect, false, 1404).isSupported) {
      return;
    }
    upstream.subscribe(new ResultObserver<>(observer));
  }

  private static class ResultObserver<R> implements Observer<SsResponse<R>> {

    public static ChangeQuickRedirect patchRedirect;
    private final Observer<? super Result<R>> downstream;

    ResultObserver(Observer<? super Result<R>> observer) {
      this.downstream = observer;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
      if (PatchProxy.proxy(new Object[]{disposable}, this, patchRedirect, false, 1405).isSupported) {
        return;
      }
      downstream.onSubscribe(disposable);
    }

    @Override
    public void onNext(SsResponse<R> response) {
      if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1406).isSupported) {
        return;
      }
      // Unsuccessful HTTP responses are wrapped as well; the consumer must check the status
      // itself.
      downstream.onNext(Result.response(response));
    }

    @Override
    public void onError(Throwable throwable) {
      if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 1407).isSupported) {
        return;
      }
      try {
        // If emitting the error item throws, that throwable goes to onError and completion is
        // skipped. If onError throws too, both are reported to RxJavaPlugins after fatal errors
        // are rethrown.
        downstream.onNext(Result.<R>error(throwable));
      } catch (Throwable t) {
        try {
          downstream.onError(t);
        } catch (Throwable inner) {
          Exceptions.throwIfFatal(inner);
          RxJavaPlugins.onError(new CompositeException(t, inner));
        }
        return;
      }
      downstream.onComplete();
    }

    @Override
    public void onComplete() {
      if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1408).isSupported) {
        return;
      }
      downstream.onComplete();
    }
  }
}
