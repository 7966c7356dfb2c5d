/*
 * Validates a request to open a schema and hands it to a subclass. OpenSchemaParams requires
 * schema as a String and reads five optional switches with fixed defaults. handleApi sends the
 * parse error if there is one, otherwise it calls handleOpenSchema. The subclass reports refusals
 * through three helpers that each put the schema into the message and use distinct codes: one for
 * a schema outside the valid domains, one for a bad mini program app id, and one for a host that
 * could not open it.
 */
package com.bytedance.bdp.cpapi.handlers.misc;

import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;

public abstract class OpenSchemaApiHandler extends AbsAsyncApiHandler {
    public OpenSchemaApiHandler(IApiRuntime apiRuntime, ApiInfoEntity infoEntity) {
        super(apiRuntime, infoEntity);
    }

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        OpenSchemaParams params = new OpenSchemaParams(apiInvokeInfo);
        if (params.error != null) {
            callbackData(params.error);
        } else {
            handleOpenSchema(params, apiInvokeInfo);
        }
    }

    public abstract void handleOpenSchema(OpenSchemaParams params, ApiInvokeInfo apiInvokeInfo);

    /**
     * String.format prints "null" for a null schema rather than throwing.
     */
    public final void failInvalidDomain(String schema) {
        callbackData(ApiCallbackData.Builder
                .createFail(getApiName(), String.format("not in valid domains, schema == %s",
                        schema), 21100)
                .build());
    }

    public final void failInvalidAppId(String schema) {
        callbackData(ApiCallbackData.Builder
                .createFail(getApiName(), String.format("invalid miniProgram appId, " +
                        "schema == %s ", schema), 21101)
                .build());
    }

    /**
     * For example, failOpenSchema("timeout", "s") sends "host cannot open schema failInfo:
     * timeout, schema == s" with code 21102.
     */
    public final void failOpenSchema(String failInfo, String schema) {
        callbackData(ApiCallbackData.Builder
                .createFail(getApiName(), String.format("host cannot open schema " +
                        "failInfo: %s, schema == %s", failInfo, schema), 21102)
                .build());
    }


    public final class OpenSchemaParams {
        private ApiCallbackData error;
        public final String schema;

        public final Boolean killCurrentProcess;

        public final Boolean forceColdBoot;

        public final Integer toolbarStyle;

        public final Boolean inCurrentTask;

        public final Boolean ignoreMultiJump;

        public OpenSchemaParams(ApiInvokeInfo apiInvokeInfo) {
            String apiName = apiInvokeInfo.getApiName();

            // A null schema records a required-parameter error and a non-String one records a type
            // error; either way handleOpenSchema is not called.
            String schema = null;
            Object schemaObj = apiInvokeInfo.getParam("schema", String.class);
            if (schemaObj instanceof String) {
                schema = (String) schemaObj;
            } else if (schemaObj == null) {
                this.error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "schema");
            } else {
                this.error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "schema", "String");
            }
            this.schema = schema;

            // These defaults apply when a switch is absent or has the wrong type: all four
            // Booleans are false and toolbarStyle is 0. A wrong type is never reported as an
            // error.
            Boolean killCurrentProcess = false;
            Boolean forceColdBoot = false;
            Integer toolbarStyle = 0;
            Boolean inCurrentTask = false;
            Boolean ignoreMultiJump = false;

            Object killProcessObj = apiInvokeInfo.getParam("killCurrentProcess", Boolean.class);
            if (killProcessObj instanceof Boolean) {
                killCurrentProcess = (Boolean) killProcessObj;
            }
            this.killCurrentProcess = killCurrentProcess;

            Object forceColdBootObj = apiInvokeInfo.getParam("forceColdBoot", Boolean.class);
            if (forceColdBootObj instanceof Boolean) {
                forceColdBoot = (Boolean) forceColdBootObj;
            }
            this.forceColdBoot = forceColdBoot;

            // toolbarStyle is taken as given, with no range check on the Integer.
            Object toolbarStyleObj = apiInvokeInfo.getParam("toolbarStyle", Integer.class);
            if (toolbarStyleObj instanceof Integer) {
                toolbarStyle = (Integer) toolbarStyleObj;
            }
            this.toolbarStyle = toolbarStyle;

            Object inCurrentTaskObj = apiInvokeInfo.getParam("inCurrentTask", Boolean.class);
            if (inCurrentTaskObj instanceof Boolean) {
                inCurrentTask = (Boolean) inCurrentTaskObj;
            }
            this.inCurrentTask = inCurrentTask;

            Object ignoreMultiObj = apiInvokeInfo.getParam("ignoreMultiJump", Boolean.class);
            if (ignoreMultiObj instanceof Boolean) {
                ignoreMultiJump = (Boolean) ignoreMultiObj;
            }
            this.ignoreMultiJump = ignoreMultiJump;
        }
    }
}
