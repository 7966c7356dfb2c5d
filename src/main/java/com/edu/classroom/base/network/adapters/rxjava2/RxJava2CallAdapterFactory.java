/*
 * Builds the RxJava2 call adapters. get() reads the method's raw return type and its @Retry
 * annotation, then works out the response type and the flags that say whether the stream carries a
 * body, an SsResponse or a Result. The factory's scheduler and isAsync are passed unchanged into
 * each adapter it creates. Return types that are not RxJava2 types get null, so another factory
 * can take them.
 */
package com.edu.classroom.base.network.adapters.rxjava2;

import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.SsResponse;
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Hands out a RxJava2CallAdapter for service methods returning Observable, Flowable, Single, Maybe
 * or Completable, of a body, a SsResponse or a Result. A method's @Retry count is how often an
 * IOException is retried.
 */
public final class RxJava2CallAdapterFactory extends CallAdapter.Factory {

  private final Scheduler scheduler;
  private final boolean isAsync;

  private RxJava2CallAdapterFactory(Scheduler scheduler, boolean isAsync) {
    this.scheduler = scheduler;
    this.isAsync = isAsync;
  }

  /** Calls run synchronously on the thread that subscribes. */
  public static RxJava2CallAdapterFactory create() {
    return new RxJava2CallAdapterFactory(null, false);
  }

  /** Calls run through the Retrofit's http executor. */
  public static RxJava2CallAdapterFactory createAsync() {
    return new RxJava2CallAdapterFactory(null, true);
  }

  /** Calls are subscribed on the given scheduler. */
  public static RxJava2CallAdapterFactory createWithScheduler(Scheduler scheduler) {
    if (scheduler == null) throw new NullPointerException("scheduler == null");
    return new RxJava2CallAdapterFactory(scheduler, false);
  }

  @Override
  public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
    Class<?> rawType = getRawType(returnType);
    // Stays 0 when the method has no @Retry; if several are present, the last one found wins.
    int retryCount = 0;
    for (Annotation annotation : annotations) {
      if (annotation instanceof Retry) {
        retryCount = ((Retry) annotation).count();
      }
    }
    // Completable takes no type parameter, so it is handled before the parameterized check, with
    // Void as the response type and the body and completable flags set.
    if (rawType == Completable.class) {
      return new RxJava2CallAdapter<>(Void.class, scheduler, isAsync, false, true, false, false,
          false, true, retryCount);
    }
    boolean isFlowable = rawType == Flowable.class;
    boolean isSingle = rawType == Single.class;
    boolean isMaybe = rawType == Maybe.class;
    if (rawType != Observable.class && !isFlowable && !isSingle && !isMaybe) {
      return null;
    }
    // A raw Observable, Flowable, Single or Maybe throws here rather than falling back to a
    // guessed element type.
    if (!(returnType instanceof ParameterizedType)) {
      throw new IllegalStateException(rawType.getSimpleName() + " return type must be parameterized");
    }
    boolean isResult = false;
    boolean isBody = false;
    Type responseType;
    // Examples: Single<SsResponse<Foo>> gives responseType Foo with isResult and isBody both
    // false. Observable<Result<Foo>> gives Foo with isResult true. Flowable<Foo> gives Foo with
    // isBody true.
    Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
    Class<?> rawObservableType = getRawType(observableType);
    if (rawObservableType == SsResponse.class) {
      if (!(observableType instanceof ParameterizedType)) {
        throw new IllegalStateException("SsResponse must be parameterized");
      }
      responseType = getParameterUpperBound(0, (ParameterizedType) observableType);
    } else if (rawObservableType == Result.class) {
      if (!(observableType instanceof ParameterizedType)) {
        throw new IllegalStateException("Result must be parameterized");
      }
      responseType = getParameterUpperBound(0, (ParameterizedType) observableType);
      isResult = true;
    } else {
      responseType = observableType;
      isBody = true;
    }
    // The booleans are positional, so they must keep this order: result, body, flowable, single,
    // maybe, completable. The Completable branch above passes the same order.
    return new RxJava2CallAdapter<>(responseType, scheduler, isAsync, isResult, isBody, isFlowable,
        isSingle, isMaybe, false, retryCount);
  }
}
