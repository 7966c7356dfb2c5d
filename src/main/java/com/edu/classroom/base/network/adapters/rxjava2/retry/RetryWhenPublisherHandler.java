/*
 * Flowable counterpart of the Observable retry handler: apply casts the error Flowable and passes
 * it to createRetryPublisher, which flatMaps each error through mapError. mapError returns either
 * a timer or an error, and both are converted to Flowable with the LATEST backpressure strategy.
 * Only an IOException whose incremented retryCount is still within maxRetries yields a timer,
 * whose emitted tick lets retryWhen resubscribe; every other error ends retrying. retryCount is
 * per instance and is not reset in the code shown.
 */
package com.edu.classroom.base.network.adapters.rxjava2.retry;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class RetryWhenPublisherHandler implements Function {
   public static ChangeQuickRedirect patchRedirect;
    private static final String tag = "RetryWhenPublisherHandler";
    private int maxRetries = 0;
    private int retryCount;

    public RetryWhenPublisherHandler(int maxRetries) {
        this.maxRetries = maxRetries;
    }

   @Override // io.reactivex.functions.Function
   public Object apply(Object obj) throws Exception {
      return createRetryPublisher((Flowable) obj);
   }

    public Publisher<?> createRetryPublisher(Flowable<Throwable> errors) throws Exception {
       PatchProxyResult proxy = PatchProxy.proxy(new Object[]{errors}, this, patchRedirect, false, 16055);
       if (proxy.isSupported) {
          return (Publisher) proxy.result;
       }
       return errors.flatMap(new Function() {
         public static ChangeQuickRedirect patchRedirect;

          @Override // io.reactivex.functions.Function
          public Object apply(Object o) throws Exception {
             return mapError((Throwable) o);
          }

          public Publisher<?> mapError(Throwable throwable) throws Exception {
             PatchProxyResult proxy = PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 16056);
             if (proxy.isSupported) {
                return (Publisher) proxy.result;
             }
             // The && short-circuits, so a non-IO error leaves retryCount untouched; with
             // maxRetries 2 the third IOException makes it 3 and falls through to the error
             // branch.
             if ((throwable instanceof IOException) && ++RetryWhenPublisherHandler.this.retryCount <= RetryWhenPublisherHandler.this.maxRetries) {
                // Same backoff as the Observable handler: retry 1 waits 0 s, retry 2 waits 1 s,
                // retry 3 waits 3 s.
                long delaySeconds = (long) Math.pow(2.0d, RetryWhenPublisherHandler.this.retryCount - 1) - 1L;
                Logger.d(RetryWhenPublisherHandler.tag, "api network error, it will retry " + RetryWhenPublisherHandler.this.retryCount + "," + delaySeconds);
                return Observable.timer(delaySeconds, TimeUnit.SECONDS).toFlowable(BackpressureStrategy.LATEST);
             }
             return Observable.error(throwable).toFlowable(BackpressureStrategy.LATEST);
          }
       });
    }
}
