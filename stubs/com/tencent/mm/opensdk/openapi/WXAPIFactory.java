// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not served). WeChat counts as installed when
// the package manager knows "com.tencent.mm"; requests are only recorded (nothing is sent to another
// app); handleIntent hands the answer carried by the intent's extras (the keys of BaseResp) to the handler.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    public static final List<String> registeredAppIds = new ArrayList<>();
    public static final List<BaseReq> sentRequests = new ArrayList<>();

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override public boolean registerApp(String id) { registeredAppIds.add(id); return true; }

            @Override public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override public boolean sendReq(BaseReq req) {
                if (!isWXAppInstalled()) return false;
                sentRequests.add(req);
                return true;
            }

            @Override public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(BaseResp.KEY_ERR_CODE)) return false;
                BaseResp resp = new BaseResp(intent.getIntExtra(BaseResp.KEY_TYPE, 0));
                resp.errCode = intent.getIntExtra(BaseResp.KEY_ERR_CODE, 0);
                resp.errStr = intent.getStringExtra(BaseResp.KEY_ERR_STR);
                resp.transaction = intent.getStringExtra(BaseResp.KEY_TRANSACTION);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
