/*
 * Turns a stream of SsResponse into a stream of response bodies. Each subscription wraps the
 * downstream in a BodyObserver. It forwards the bodies of successful responses and turns an
 * unsuccessful response into an HttpException error. After that error, the terminated flag
 * swallows a later onComplete from upstream and sends a later onError to RxJavaPlugins. This way
 * the downstream gets no second terminal event.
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

public final class BodyObservable<T> extends Observable<T> {

  public static ChangeQuickRedirect patchRedirect;
  private final Observable<SsResponse<T>> upstream;

  BodyObservable(Observable<SsResponse<T>> upstream) {
    this.upstream = upstream;
  }

  @Override
  public void subscribeActual(Observer<? super T> observer) {
    if (PatchProxy
        .proxy(new Object[]{observer}, this, patchRedirect, false, 1390).isSupported) {
      return;
    }
    // Each subscriber gets its own BodyObserver and its own subscription to upstream.
    upstream.subscribe(new BodyObserver<>(observer));
  }

  private static class BodyObserver<R> implements Observer<SsResponse<R>> {

    public static ChangeQuickRedirect patchRedirect;
    private final Observer<? super R> downstream;
    private boolean terminated;

    BodyObserver(Observer<? super R> observer) {
      this.downstream = observer;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
      if (PatchProxy.proxy(new Object[]{disposable}, this, patchRedirect, false, 1391).isSupported) {
        return;
      }
      downstream.onSubscribe(disposable);
    }

    @Override
    public void onNext(SsResponse<R> response) {
      if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1392).isSupported) {
        return;
      }
      if (response.isSuccessful()) {
        downstream.onNext(response.body());
      } else {
        // Set before onError is called, so any terminal event that upstream sends afterwards is
        // ignored or reported globally.
        terminated = true;
        HttpException t = new HttpException(response);
        try {
          downstream.onError(t);
        } catch (Throwable inner) {
          Exceptions.throwIfFatal(inner);
          RxJavaPlugins.onError(new CompositeException(t, inner));
        }
      }
    }

    @Override
    public void onComplete() {
      if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1393).isSupported) {
        return;
      }
      if (!terminated) {
        downstream.onComplete();
      }
    }

    @Override
    public void onError(Throwable throwable) {
      if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 1394).isSupported) {
        return;
      }
      if (!terminated) {
        downstream.onError(throwable);
      } else {
        // This should never happen! onNext handles and forwards errors automatically.
        Throwable broken = new AssertionError(
                "This should never happen! Report as a bug with the full stacktrace.");
        broken.initCause(throwable);
        RxJavaPlugins.onError(broken);
      }
    }
  }
}
