/*
 * Maps an API name to a newly built handler for that API, pairing the runtime with the matching
 * ApiInfoEntity from ToastApiInfos. fetchApiHandler builds a fresh handler on every call, and any
 * name outside its thirteen cases yields null. preloadHandlerClasses separately forces the same
 * handler classes to load and initialize ahead of their first use.
 */
package com.bytedance.bdp.cpapi.handler.fetcher;

import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiHandlerFetcher;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;
import com.bytedance.bdp.appbase.cpapi.impl.common.deviceinfo.GetDeviceInfoHandler;
import com.bytedance.bdp.appbase.cpapi.impl.common.ui.ShowToastHandler;

public final class ApiHandlerFetcherImpl implements IApiHandlerFetcher {
  @Override
  public AbsApiHandler fetchApiHandler(IApiRuntime runtime, ApiInvokeInfo invokeInfo) {
    AbsApiHandler result = null;
    // A switch on a String compares names with equals, so matching is case-sensitive. A null API
    // name would throw NullPointerException here before any case is tested.
    switch (invokeInfo.getApiName()) {
      
      // The getHostInfoSync case builds a GetAppInfoHandler, so here the handler class name and
      // the API name do not match.
      case "getHostInfoSync": {
        result = new com.bytedance.bdp.appbase.cpapi.impl.common.deviceinfo.GetAppInfoHandler(runtime, com.bytedance.bdp.cpapi.registry.ToastApiInfos.hostInfoSync);
        break;
      }
      // GetDeviceInfoHandler serves both getSystemInfoSync and getSystemInfo; only the
      // ApiInfoEntity passed in tells the two apart.
      case "getSystemInfoSync": {
        result = new GetDeviceInfoHandler(runtime, com.bytedance.bdp.cpapi.registry.ToastApiInfos.systemInfoSync);
        break;
      }
      case "getSystemInfo": {
        result = new GetDeviceInfoHandler(runtime, com.bytedance.bdp.cpapi.registry.ToastApiInfos.systemInfo);
        break;
      }
      case "showToast": {
        result = new ShowToastHandler(runtime, com.bytedance.bdp.cpapi.registry.ToastApiInfos.showToast);
        break;
      }
      case "hideToast": {
        result = new com.bytedance.bdp.appbase.cpapi.impl.common.ui.HideToastHandler(runtime, com.bytedance.bdp.cpapi.registry.ToastApiInfos.hideToast);
        break;
      }
      case "showModal": {
        result = new com.bytedance.bdp.appbase.cpapi.impl.common.ui.ShowModalHandler(runtime, com.bytedance.bdp.cpapi.registry.ToastApiInfos.showModal);
        break;
      }
      case "showActionSheet": {
        result = new com.bytedance.bdp.appbase.cpapi.impl.common.ui.ShowActionSheetHandler(runtime, com.bytedance.bdp.cpapi.registry.ToastApiInfos.showActionSheet);
        break;
      }
      case "chooseAddress": {
        result = new com.bytedance.bdp.appbase.cpapi.impl.common.address.ChooseAddressHandler(runtime, com.bytedance.bdp.cpapi.registry.ToastApiInfos.chooseAddress);
        break;
      }
      // In the same way, one OpenSchemaHandler class covers both openSchema and openInnerSchema,
      // told apart by their info entries.
      case "openSchema": {
        result = new com.bytedance.bdp.appbase.cpapi.impl.common.api.schema.OpenSchemaHandler(runtime, com.bytedance.bdp.cpapi.registry.ToastApiInfos.openSchema);
        break;
      }
      case "openInnerSchema": {
        result = new com.bytedance.bdp.appbase.cpapi.impl.common.api.schema.OpenSchemaHandler(runtime, com.bytedance.bdp.cpapi.registry.ToastApiInfos.openInnerSchema);
        break;
      }
      case "getLaunchOptionsSync": {
        result = new com.bytedance.bdp.appbase.cpapi.impl.common.launch.GetColdLaunchOptionHandler(runtime, com.bytedance.bdp.cpapi.registry.ToastApiInfos.launchOptionsSync);
        break;
      }
      case "openLocation": {
        result = new com.bytedance.bdp.appbase.cpapi.impl.common.location.OpenLocationHandler(runtime, com.bytedance.bdp.cpapi.registry.ToastApiInfos.openLocation);
        break;
      }
      case "makePhoneCall": {
        result = new com.bytedance.bdp.appbase.cpapi.impl.common.phonecall.MakePhoneCallHandler(runtime, com.bytedance.bdp.cpapi.registry.ToastApiInfos.makePhoneCall);
        break;
      }
    }
    // Still null when no case matched.
    return result;

  }

  /**
   * Class.forName with a single argument loads and initializes the class, so static initializers
   * run here instead of on the first fetch. Classes shared by two cases appear twice, and the
   * second call finds the class already initialized. One try covers every call, so the first
   * Throwable prints its stack trace and the classes listed after it are not loaded.
   */
  public static void preloadHandlerClasses() {
    try {
      
      Class.forName(com.bytedance.bdp.appbase.cpapi.impl.common.deviceinfo.GetAppInfoHandler.class.getName());
      Class.forName(GetDeviceInfoHandler.class.getName());
      Class.forName(GetDeviceInfoHandler.class.getName());
      Class.forName(ShowToastHandler.class.getName());
      Class.forName(com.bytedance.bdp.appbase.cpapi.impl.common.ui.HideToastHandler.class.getName());
      Class.forName(com.bytedance.bdp.appbase.cpapi.impl.common.ui.ShowModalHandler.class.getName());
      Class.forName(com.bytedance.bdp.appbase.cpapi.impl.common.ui.ShowActionSheetHandler.class.getName());
      Class.forName(com.bytedance.bdp.appbase.cpapi.impl.common.address.ChooseAddressHandler.class.getName());
      Class.forName(com.bytedance.bdp.appbase.cpapi.impl.common.api.schema.OpenSchemaHandler.class.getName());
      Class.forName(com.bytedance.bdp.appbase.cpapi.impl.common.api.schema.OpenSchemaHandler.class.getName());
      Class.forName(com.bytedance.bdp.appbase.cpapi.impl.common.launch.GetColdLaunchOptionHandler.class.getName());
      Class.forName(com.bytedance.bdp.appbase.cpapi.impl.common.location.OpenLocationHandler.class.getName());
      Class.forName(com.bytedance.bdp.appbase.cpapi.impl.common.phonecall.MakePhoneCallHandler.class.getName());
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }
}
