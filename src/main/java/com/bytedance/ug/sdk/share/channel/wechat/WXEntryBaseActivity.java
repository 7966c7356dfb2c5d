/*
 * Lives only as long as one WeChat callback: onCreate and onNewIntent pass the intent to WeChat's
 * API, which calls onReq or onResp, and both of those close the screen.
 */
package com.bytedance.ug.sdk.share.channel.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.ug.sdk.share.api.config.ShareDependConfig;
import com.bytedance.ug.sdk.share.impl.core.ShareSdkManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen WeChat opens to answer a share (the app's wxapi.WXEntryActivity extends it): hands
 * the answer to the SDK and closes.
 */
public class WXEntryBaseActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareDependConfig depend = ShareSdkManager.getInstance().getConfig().getDependConfig();
        // Uses the WeChat app id from the depend config, or none when no depend config is set.
        api = WXAPIFactory.createWXAPI(this, depend == null ? null : depend.getWxAppId());
        // handleIntent returns false for an intent WeChat's API cannot read; the screen then
        // closes at once instead of staying open and empty.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so getIntent returns this newest intent instead of the one the screen was started
        // with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        ShareSdkManager.getInstance().onWxResp(resp);
        finish();
    }
}
