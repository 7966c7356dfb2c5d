/*
 * Validates an action-sheet call and hands it to a subclass. handleApi builds an ActionSheetParams
 * from the invoke info. If that object carries an error, the error goes straight to callbackData
 * and handleItemList is skipped; otherwise the subclass gets the parsed itemList. The subclass
 * then answers with a tapIndex built through ActionSheetResultBuilder, or with one of three fail
 * helpers that each send a fixed message and code.
 */
package com.bytedance.bdp.cpapi.handlers.misc;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;

import org.json.JSONArray;

public abstract class ActionSheetApiHandler extends AbsAsyncApiHandler {
    public ActionSheetApiHandler(IApiRuntime apiRuntime, ApiInfoEntity infoEntity) {
        super(apiRuntime, infoEntity);
    }

    /**
     * Fluent builder over one SandboxJsonObject. The private constructor makes create() the only
     * way in, and setTapIndex returns the same builder so it can be chained before getJson().
     */
    public final static class ActionSheetResultBuilder {
        private final SandboxJsonObject json;

        private ActionSheetResultBuilder() { json = new SandboxJsonObject(); }

        public static ActionSheetResultBuilder create() { return new ActionSheetResultBuilder(); }

        public SandboxJsonObject getJson() { return json; }

        public ActionSheetResultBuilder setTapIndex(Integer tapIndex) {
            json.put("tapIndex", tapIndex);
            return this;
        }
    }

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        // itemList is required, so a set error means it was absent or not a JSONArray, and the
        // subclass never runs.
        ActionSheetParams params = new ActionSheetParams(apiInvokeInfo);
        if (params.error != null) {
            callbackData(params.error);
        } else {
            handleItemList(params, apiInvokeInfo);
        }
    }

    /**
     * Called only when error is null, so itemList is non-null here. Checking for an empty or
     * oversized list is left to the implementation, which reports those cases through
     * failEmptyItems or failTooManyItems.
     */
    public abstract void handleItemList(ActionSheetParams params, ApiInvokeInfo apiInvokeInfo);

    public final class ActionSheetParams {
        private ApiCallbackData error;
        public final JSONArray itemList;

        public ActionSheetParams(ApiInvokeInfo apiInvokeInfo) {
            String apiName = apiInvokeInfo.getApiName();

            JSONArray itemList = null;
            // There are three outcomes: a JSONArray is kept, null records a required-parameter
            // error, and any other type records a type-invalid error naming JSONArray. In both
            // error cases itemList stays null.
            Object itemListObj = apiInvokeInfo.getParam("itemList", JSONArray.class);
            if (itemListObj instanceof JSONArray) {
                itemList = (JSONArray) itemListObj;
            } else if (itemListObj == null) {
                this.error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "itemList");
            } else {
                this.error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "itemList", "JSONArray");
            }
            this.itemList = itemList;
        }
    }

    public final void failEmptyItems() {
        callbackData(ApiCallbackData.Builder
                .createFail(getApiName(), "Action item list can't be empty, or no valid content.", 20000)
                .build());
    }

    public final void failTooManyItems() {
        callbackData(ApiCallbackData.Builder
                .createFail(getApiName(), "Too much action items", 20000)
                .build());
    }

    public final void failUserCanceled() {
        callbackData(ApiCallbackData.Builder
                .createFail(getApiName(), "User canceled, nothing choose.", 21101)
                .build());
    }
}
