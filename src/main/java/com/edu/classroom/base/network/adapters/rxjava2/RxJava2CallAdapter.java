/*
 * Adapts a call into the RxJava type chosen by flags fixed at construction. adapt first picks
 * enqueue or execute. It then may wrap the response stream as Result or body items and applies
 * subscribeOn when a scheduler is given. Last, it converts to Flowable, Single, Maybe, Completable
 * or plain Observable, each with a retry handler built from retryCount.
 */
package com.edu.classroom.base.network.adapters.rxjava2;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.SsResponse;
import com.edu.classroom.base.network.adapters.rxjava2.retry.RetryWhenHandler;
import com.edu.classroom.base.network.adapters.rxjava2.retry.RetryWhenPublisherHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Type;

public class RxJava2CallAdapter<R> implements CallAdapter<R> {

  public static ChangeQuickRedirect patchRedirect;
  private final Type responseType;
  private final Scheduler scheduler;
  private final boolean isAsync;
  private final boolean isResult;
  private final boolean isBody;
  private final boolean isFlowable;
  private final boolean isSingle;
  private final boolean isMaybe;
  private final boolean isCompletable;
  private final int retryCount;

  RxJava2CallAdapter(Type responseType, Scheduler scheduler, boolean isAsync,
      boolean isResult, boolean isBody, boolean isFlowable, boolean isSingle,
      boolean isMaybe, boolean isCompletable, int retryCount) {
    this.responseType = responseType;
    this.scheduler = scheduler;
    this.isAsync = isAsync;
    this.isResult = isResult;
    this.isBody = isBody;
    this.isFlowable = isFlowable;
    this.isSingle = isSingle;
    this.isMaybe = isMaybe;
    this.isCompletable = isCompletable;
    this.retryCount = retryCount;
  }

  @Override
  public Type responseType() {
    return responseType;
  }

  @Override
  public <R1> R adapt(Call<R1> call) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{call}, this, patchRedirect, false, 1409);
    if (result.isSupported) {
      return (R) result.result;
    }
    // Async uses enqueue and the network library's own threads; otherwise execute blocks whichever
    // thread subscribes.
    Observable<SsResponse<R1>> responseObservable = isAsync
        ? new CallEnqueueObservable<>(call)
        : new CallExecuteObservable<>(call);

    Observable<?> observable;
    // isResult wins over isBody when both are set.
    if (isResult) {
      observable = new ResultObservable<>(responseObservable);
    } else if (isBody) {
      observable = new BodyObservable<>(responseObservable);
    } else {
      observable = responseObservable;
    }

    if (scheduler != null) {
      observable = observable.subscribeOn(scheduler);
    }

    // Checked in order, so the first true flag wins: isFlowable and isSingle both true gives a
    // Flowable.
    if (isFlowable) {
      // LATEST keeps only the newest item under backpressure, and each call emits at most one
      // response.
      return (R) observable.toFlowable(BackpressureStrategy.LATEST).retryWhen(new RetryWhenPublisherHandler(retryCount));
    }
    if (isSingle) {
      return (R) observable.singleOrError().retryWhen(new RetryWhenPublisherHandler(retryCount));
    }
    if (isMaybe) {
      return (R) observable.singleElement().retryWhen(new RetryWhenPublisherHandler(retryCount));
    }
    if (isCompletable) {
      return (R) observable.ignoreElements().retryWhen(new RetryWhenPublisherHandler(retryCount));
    }

    // With no type flag, the Observable passes through the RxJava assembly hook and retries with
    // RetryWhenHandler instead of the Publisher handler.
    return (R) RxJavaPlugins.onAssembly(observable).retryWhen(new RetryWhenHandler(retryCount));
  }
}
