/*
 * Rewrites each request passing through this Retrofit interceptor by adding headers, then forwards
 * it down the chain and returns the response unchanged. It copies the request's existing headers
 * and adds environment headers chosen from the app config and the project preferences. It always
 * adds a sessionid_ss header carrying the current session key, then rebuilds the request with that
 * list.
 */
package com.edu.npy.room.net;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.SsResponse;
import com.edu.npy.room.project.common.SPHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dalridex.live.biz_api.globalinfo_api.GlobalInfoApiDelegate;
import com.dalridex.live.components.context.NpyApkConfigDelegate;

import java.util.ArrayList;
import java.util.List;

public class EDUInterceptor implements Interceptor {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * intercept overwrites both fields before reading them, so these construction-time values are
   * never used for a request.
   */
  private boolean useBoe = NpyApkConfigDelegate.INSTANCE.isUseBoe();
  private String ttEnv = SPHelper
      .getProjectPrefs(NpyApkConfigDelegate.INSTANCE.getApplication()).getString("X-TT-ENV", "");

  @SuppressLint("LogUsage")
  @Override
  public SsResponse intercept(Interceptor.Chain chain) throws Exception {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 15688);
    if (proxy.isSupported) {
      return (SsResponse) proxy.result;
    }
    Request request = chain.request();
    // Reading both values again on each request lets a change in the config or the stored X-TT-ENV
    // preference apply to the next call.
    useBoe = NpyApkConfigDelegate.INSTANCE.isUseBoe();
    ttEnv = SPHelper.getProjectPrefs(NpyApkConfigDelegate.INSTANCE.getApplication()).getString(
        "X-TT-ENV", "");
    List<Header> oldHeaders = request.getHeaders();
    // The headers are copied into a new list, so additions do not alter the list held by the
    // original request.
    List<Header> newList = new ArrayList<>(oldHeaders);
    if (useBoe && !TextUtils.isEmpty(ttEnv)) {
      newList.add(new Header("X-TT-ENV", ttEnv));
    }
    // This check does not depend on useBoe: when the ppe_switch preference is on and the env value
    // is non-empty, both x-use-ppe and X-TT-ENV are added. An empty env suppresses both.
    if (SPHelper.getProjectPrefs(NpyApkConfigDelegate.INSTANCE.getApplication())
        .getBoolean("ppe_switch", false) && !TextUtils.isEmpty(ttEnv)) {
      newList.add(new Header("x-use-ppe", "1"));
      newList.add(new Header("X-TT-ENV", ttEnv));
    }
    newList.add(new Header("sessionid_ss", GlobalInfoApiDelegate.INSTANCE.getSessionKey()));
    Request newRequest = request.newBuilder().headers(newList).build();
    // The rebuilt request is sent, not the original, so downstream interceptors see the added
    // headers.
    SsResponse response = chain.proceed(newRequest);
    logCall(newRequest, response);
    return response;
  }

  private void logCall(Request request, SsResponse response)
      throws Exception {
  }
}
