/*
 * Decides, in the shape RxJava's retryWhen expects, whether a failed Observable is resubscribed:
 * apply hands the error Observable to createRetryStream, which flatMaps each error through
 * mapError. Only IOExceptions are retried, each after a timer with an exponential delay. Other
 * errors, and IOExceptions past maxRetries, are re-emitted to stop retrying. retryCount lives on
 * the instance and nothing shown resets it.
 */
package com.edu.classroom.base.network.adapters.rxjava2.retry;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class RetryWhenHandler implements Function {
   public static ChangeQuickRedirect patchRedirect;
    private final String tag = "RetryWhenHandler";
    private int maxRetries = 0;
    private int retryCount;

    public RetryWhenHandler(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public ObservableSource<?> createRetryStream(Observable<Throwable> errors) throws Exception {
       PatchProxyResult proxy = PatchProxy.proxy(new Object[]{errors}, this, patchRedirect, false, 16053);
       if (proxy.isSupported) {
          return (ObservableSource) proxy.result;
       }
       return errors.flatMap(new Function() {
         public static ChangeQuickRedirect patchRedirect;

          @Override // io.reactivex.functions.Function
          public Object apply(Object o) throws Exception {
             return mapError((Throwable) o);
          }

          public ObservableSource<?> mapError(Throwable throwable) throws Exception {
             PatchProxyResult proxy = PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 16054);
             if (proxy.isSupported) {
                return (ObservableSource) proxy.result;
             }
             // The increment comes after the IOException test, so other errors never use up the
             // budget; with maxRetries 0 the first IOException makes retryCount 1 and fails at
             // once.
             if (!(throwable instanceof IOException) || ++RetryWhenHandler.this.retryCount > RetryWhenHandler.this.maxRetries) {
                return Observable.error(throwable);
             }
             Logger.d("RetryWhenHandler", "api network error, it will retry " + RetryWhenHandler.this.retryCount);
             // The delay is 2^(retryCount-1)-1 seconds, giving 0, 1, 3 and 7 seconds for retries 1
             // to 4.
             return Observable.timer((long) Math.pow(2.0, RetryWhenHandler.this.retryCount - 1) - 1L, TimeUnit.SECONDS);
          }
       });
    }

   @Override // io.reactivex.functions.Function
   public Object apply(Object o) throws Exception {
      return createRetryStream((Observable) o);
   }
}
