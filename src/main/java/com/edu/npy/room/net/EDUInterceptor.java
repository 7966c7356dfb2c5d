package com.edu.npy.room.net;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bytedance.retrofit2.b.b_2;
import com.bytedance.retrofit2.b.c_2;
import com.bytedance.retrofit2.d.a_2;
import com.bytedance.retrofit2.x;
import com.edu.npy.room.project.common.SPHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dalridex.live.biz_api.globalinfo_api.GlobalInfoApiDelegate;
import com.dalridex.live.components.context.NpyApkConfigDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds environment and session headers to every outgoing request before passing it down the chain.
 */
public class EDUInterceptor implements a_2 {
  public static ChangeQuickRedirect changeQuickRedirect;
  private boolean useBoe = NpyApkConfigDelegate.INSTANCE.isUseBoe();
  private String ttEnv = SPHelper
      .getProjectPrefs(NpyApkConfigDelegate.INSTANCE.getApplication()).getString("X-TT-ENV", "");

  @SuppressLint("LogUsage")
  @Override
  public x a(a_2.a_3 chain) throws Exception {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 15688);
    if (proxy.isSupported) {
      return (x) proxy.result;
    }
    c_2 request = chain.a();
    // Re-read on each call, so changing the environment flag or the stored X-TT-ENV takes effect
    // without a new interceptor.
    useBoe = NpyApkConfigDelegate.INSTANCE.isUseBoe();
    ttEnv = SPHelper.getProjectPrefs(NpyApkConfigDelegate.INSTANCE.getApplication()).getString(
        "X-TT-ENV", "");
    List<b_2> oldHeaders = request.c();
    // Copy, so the original request's header list is left as it was.
    List<b_2> newList = new ArrayList<>(oldHeaders);
    if (useBoe && !TextUtils.isEmpty(ttEnv)) {
      newList.add(new b_2("X-TT-ENV", ttEnv));
    }
    // Checked independently of useBoe. When both conditions hold, X-TT-ENV is appended twice.
    if (SPHelper.getProjectPrefs(NpyApkConfigDelegate.INSTANCE.getApplication())
        .getBoolean("ppe_switch", false) && !TextUtils.isEmpty(ttEnv)) {
      newList.add(new b_2("x-use-ppe", "1"));
      newList.add(new b_2("X-TT-ENV", ttEnv));
    }
    // Sent on every request, whatever the environment settings.
    newList.add(new b_2("sessionid_ss", GlobalInfoApiDelegate.INSTANCE.getSessionKey()));
    c_2 newRequest = request.k().a(newList).a();
    x response = chain.a(newRequest);
    logCall(newRequest, response);
    return response;
  }

  private void logCall(c_2 request, x response)
      throws Exception {
  }
}
