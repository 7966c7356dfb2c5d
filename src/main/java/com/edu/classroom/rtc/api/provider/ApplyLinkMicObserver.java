/*
 * RxJava single observer for a link-mic application request that passes the outcome to
 * providerListener. A success is logged and forwarded. Errors 9004 and 9002 from
 * ApiServerException are also reported as success, using the response the exception carries, and
 * any other error goes to onError. When providerListener is null, neither outcome reaches anyone.
 */
package com.edu.classroom.rtc.api.provider;

import com.bytedance.common.utility.Logger;
import com.edu.classroom.base.network.ApiServerException;
import com.edu.classroom.base.network.ProviderListener;
import com.edu.classroom.rtc.api.entity.ApplyLinkMicResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class ApplyLinkMicObserver implements SingleObserver {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Package-private, so code in this package sets it before the request completes.
     */
    ProviderListener providerListener;

    @Override
    public void onSuccess(Object obj) {
        // The value is cast to ApplyLinkMicResponse, so a success of another type throws
        // ClassCastException here.
        handleApplyResponse((ApplyLinkMicResponse) obj);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    public void handleApplyResponse(final ApplyLinkMicResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 8637).isSupported) {
            return;
        }
        Logger.d(LinkMicProvider.TAG, "applyLinkMic onResponse " + response);
        if (this.providerListener != null) {
            this.providerListener.onSuccess(response);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (PatchProxy.proxy(new Object[]{t}, this, patchRedirect, false, 8638).isSupported) {
            return;
        }
        // For these two error numbers the exception's response is cast to ApplyLinkMicResponse and
        // delivered through onSuccess, so the listener sees no error.
        if (t instanceof ApiServerException &&
                (((ApiServerException) t).getErrNo() == 9004
                        || ((ApiServerException) t).getErrNo() == 9002)) {
            if (providerListener != null) {
                providerListener.onSuccess((ApplyLinkMicResponse) ((ApiServerException) t).getResponse());
            }
        } else { // 其余情况都算申请失败
            if (providerListener != null) {
                providerListener.onError(t);
            }
        }
    }
}
