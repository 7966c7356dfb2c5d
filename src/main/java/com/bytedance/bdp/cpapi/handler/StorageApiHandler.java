/*
 * Checks the three string parameters of a storage API call before any storage work runs. handleApi
 * wraps each call in a StorageParams and returns that object's recorded error at once if there is
 * one; otherwise it passes the parsed key, data and dataType to the subclass's handleWithParams.
 * handleApi is final, so subclasses implement only handleWithParams and can use
 * buildSetStorageFailCallback for a fixed failure result.
 */
package com.bytedance.bdp.cpapi.handler;

import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsTwinApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;

public abstract class StorageApiHandler extends AbsTwinApiHandler {

  public StorageApiHandler(IApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
    super(runtime, apiInfoEntity);
  }

  @Override
  public final ApiCallbackData handleApi(ApiInvokeInfo apiInvokeInfo) {
    StorageParams params = new StorageParams(apiInvokeInfo);

    // A non-null error means at least one check failed, and handleWithParams is then never
    // reached. When it is reached, key, data and dataType are all non-null strings and key is not
    // empty.
    if (params.error != null) {
      return params.error;
    }

    return handleWithParams(params, apiInvokeInfo);
  }

  public abstract ApiCallbackData handleWithParams(final StorageParams params, final ApiInvokeInfo info);

  public final ApiCallbackData buildSetStorageFailCallback() {
    // Builds a failure result with a fixed message and code 21103, under this handler's own API
    // name.
    return ApiCallbackData.Builder.createFail(getApiName(), "set storage fail", 21103).build();
  }

  public final class StorageParams {
    public final String key;
    public final String data;
    public final String dataType;

    /**
     * Each failing check overwrites error, so only the last failure is reported. For example, with
     * key missing and dataType given as a number, the caller sees the dataType type error, not the
     * key one.
     */
    private ApiCallbackData error;

    public StorageParams(ApiInvokeInfo info) {
      String apiName = info.getApiName();

      Object key = info.getParam("key", String.class);
      if (key instanceof String) {
        this.key = (String) key;
      } else {
        if (key == null) {
          this.error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "key");
        } else {
          this.error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "key", "String");
        }

        this.key = null;
      }

      // An empty key is reported as invalid rather than as missing; a null key was already handled
      // above.
      if (null != this.key && this.key.equals("")) {
        this.error = AbsApiHandler.Companion.buildParamInvalid(apiName, "key");
      }

      Object data = info.getParam("data", String.class);
      if (data instanceof String) {
        this.data = (String) data;
      } else {
        if (data == null) {
          this.error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "data");
        } else {
          this.error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "data", "String");
        }

        this.data = null;
      }

      Object dataType = info.getParam("dataType", String.class);
      if (dataType instanceof String) {
        this.dataType = (String) dataType;
      } else {
        if (dataType == null) {
          this.error = AbsApiHandler.Companion.buildParamsIsRequired(apiName, "dataType");
        } else {
          this.error = AbsApiHandler.Companion.buildParamTypeInvalid(apiName, "dataType", "String");
        }

        this.dataType = null;
      }
    }


  }
}
