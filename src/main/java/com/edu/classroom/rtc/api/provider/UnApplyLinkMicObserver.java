/*
 * Observer for withdrawing a link-mic application. A success is logged and forwarded to
 * providerListener, and every error is forwarded to its onError without the code checks that
 * ApplyLinkMicObserver makes. Nothing is delivered while providerListener is null.
 */
package com.edu.classroom.rtc.api.provider;

import com.bytedance.common.utility.Logger;
import com.edu.classroom.base.network.BaseResponse;
import com.edu.classroom.base.network.ProviderListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class UnApplyLinkMicObserver implements SingleObserver {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Package-private, so code in this package assigns it, and a null value silently drops both
     * outcomes.
     */
    ProviderListener providerListener;

    @Override
    public void onSuccess(Object obj) {
        // The success value is cast to BaseResponse, so any other type throws ClassCastException
        // here.
        handleUnApplyResponse((BaseResponse) obj);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    public void handleUnApplyResponse(final BaseResponse baseResponse) {
        // When patchRedirect handles the call, the method returns at once without logging or
        // notifying the listener.
        if (PatchProxy.proxy(
                new Object[]{baseResponse}, this, patchRedirect, false, 8639)
                .isSupported) {
            return;
        }
        Logger.d(LinkMicProvider.TAG, "unApplyLinkMic onResponse " + baseResponse);
        if (this.providerListener != null) {
            this.providerListener.onSuccess(baseResponse);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (PatchProxy.proxy(new Object[]{t}, this, patchRedirect, false, 8640).isSupported) {
            return;
        }
        if (this.providerListener != null) {
            this.providerListener.onError(t);
        }
    }
}
