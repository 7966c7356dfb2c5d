/*
 * Reads a modal dialog's options and passes them to a subclass. ModalParams pulls title, content,
 * both button texts and colors, and showCancel. None of these is required, and a wrong type is
 * treated like an absent value, so the error field is never set and handleApi always reaches
 * handleModal. The subclass answers through ModalResultBuilder's confirm and cancel flags, or
 * rejects the call with failEmptyContent.
 */
package com.bytedance.bdp.cpapi.handlers.misc;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;

public abstract class ModalApiHandler extends AbsAsyncApiHandler {
    public ModalApiHandler(IApiRuntime apiRuntime, ApiInfoEntity infoEntity) {
        super(apiRuntime, infoEntity);
    }

    /**
     * Holds the result flags in one SandboxJsonObject. setConfirm and setCancel are independent,
     * so create().setConfirm(true).setCancel(false).getJson() carries both keys.
     */
    public final static class ModalResultBuilder {
        private final SandboxJsonObject json;

        private ModalResultBuilder() { json = new SandboxJsonObject(); }

        public static ModalResultBuilder create() { return new ModalResultBuilder(); }

        public SandboxJsonObject getJson() { return json; }

        public ModalResultBuilder setConfirm(Boolean confirm) {
            json.put("confirm", confirm);
            return this;
        }

        public ModalResultBuilder setCancel(Boolean cancel) {
            json.put("cancel", cancel);
            return this;
        }
    }

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        ModalParams params = new ModalParams(apiInvokeInfo);
        // ModalParams never assigns error, so this branch is not taken for inputs parsed here.
        if (params.error != null) {
            callbackData(params.error);
        } else {
            handleModal(params, apiInvokeInfo);
        }
    }

    /**
     * Any String field may be null. Emptiness of title and content is not checked before this
     * call, so the implementation decides when to call failEmptyContent.
     */
    public abstract void handleModal(ModalParams params, ApiInvokeInfo apiInvokeInfo);

    public final class ModalParams {
        private ApiCallbackData error;
        public final String title;
        public final String confirmText;
        public final String cancelText;
        public final Boolean showCancel;
        public final String confirmColor;
        public final String cancelColor;
        public final String content;

        public ModalParams(ApiInvokeInfo apiInvokeInfo) {
            apiInvokeInfo.getApiName();

            String title = null;
            Object titleObj = apiInvokeInfo.getParam("title", String.class);
            if (titleObj instanceof String) {
                title = (String) titleObj;
            }
            this.title = title;

            String content = null;
            Object contentObj = apiInvokeInfo.getParam("content", String.class);
            if (contentObj instanceof String) {
                content = (String) contentObj;
            }
            this.content = content;

            String confirmText = null;
            Object confirmTextObj = apiInvokeInfo.getParam("confirmText", String.class);
            if (confirmTextObj instanceof String) {
                confirmText = (String) confirmTextObj;
            }
            this.confirmText = confirmText;

            String cancelText = null;
            Object cancelTextObj = apiInvokeInfo.getParam("cancelText", String.class);
            if (cancelTextObj instanceof String) {
                cancelText = (String) cancelTextObj;
            }
            this.cancelText = cancelText;

            // showCancel starts true, so a missing or non-Boolean value gives true while an
            // explicit false is kept. It is the only option here with a non-null default.
            Boolean showCancel = true;
            Object showCancelObj = apiInvokeInfo.getParam("showCancel", Boolean.class);
            if (showCancelObj instanceof Boolean) {
                showCancel = (Boolean) showCancelObj;
            }
            this.showCancel = showCancel;

            String confirmColor = null;
            Object confirmColorObj = apiInvokeInfo.getParam("confirmColor", String.class);
            if (confirmColorObj instanceof String) {
                confirmColor = (String) confirmColorObj;
            }
            this.confirmColor = confirmColor;

            // The local named cancel holds the cancel color, and its value ends up in cancelColor,
            // not in cancelText.
            String cancel = null;
            Object cancelColorObj = apiInvokeInfo.getParam("cancelColor", String.class);
            if (cancelColorObj instanceof String) {
                cancel = (String) cancelColorObj;
            }
            this.cancelColor = cancel;
        }
    }

    public final void failEmptyContent() {
        callbackData(ApiCallbackData.Builder
                .createFail(getApiName(), "Title and content can't be both empty.", 20000)
                .build());
    }
}
