/*
 * Passes a link-mic request's outcome on to providerListener. Success goes through handleResponse
 * as a BaseResponse, and any error goes through unchanged. When the PatchProxy redirect reports it
 * is supported, the method returns at once and the listener is not called.
 */
package com.edu.classroom.rtc.api.provider;

import com.edu.classroom.base.network.BaseResponse;
import com.edu.classroom.base.network.ProviderListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Same forwarding as the unapply observer, but success is not logged. A null listener drops the
 * result.
 */
public class LinkMicForwardingObserver implements SingleObserver {

    public static ChangeQuickRedirect patchRedirect;
    ProviderListener providerListener;

    @Override
    public void onSuccess(Object obj) {
        // The cast throws if the Single emits anything that is not a BaseResponse.
        handleResponse((BaseResponse) obj);
    }

    /**
     * The Disposable is not kept, so the request cannot be cancelled from here.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    public void handleResponse(final BaseResponse baseResponse) {
        if (PatchProxy.proxy(new Object[]{baseResponse}, this, patchRedirect, false, 8641).isSupported) {
            return;
        }
        if (this.providerListener != null) {
            this.providerListener.onSuccess(baseResponse);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (PatchProxy.proxy(new Object[]{t}, this, patchRedirect, false, 8642).isSupported) {
            return;
        }
        if (this.providerListener != null) {
            this.providerListener.onError(t);
        }
    }
}
