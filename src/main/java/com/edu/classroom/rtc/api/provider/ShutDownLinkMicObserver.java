/*
 * Observer for a request that shuts down link-mic. A success is dropped and a failure is only
 * logged as a warning under LinkMicProvider's tag. It has no listener, so the outcome reaches no
 * caller.
 */
package com.edu.classroom.rtc.api.provider;

import com.bytedance.common.utility.Logger;
import com.edu.classroom.base.network.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class ShutDownLinkMicObserver implements SingleObserver {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onSuccess(Object obj) {
        // The cast still runs, so a success value that is not a BaseResponse throws
        // ClassCastException before it is ignored.
        ignoreResponse((BaseResponse) obj);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    public void ignoreResponse(BaseResponse baseResponse) {
    }

    @Override
    public void onError(Throwable t) {
        if (PatchProxy.proxy(new Object[]{t}, this, patchRedirect, false, 8643).isSupported) {
            return;
        }
        Logger.w(LinkMicProvider.TAG, "shutDownLinkMic error " + t);
    }
}
