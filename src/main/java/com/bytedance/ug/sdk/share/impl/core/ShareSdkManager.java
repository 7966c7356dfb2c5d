/*
 * A single shared instance holds the whole SDK's state: the application set by init, the config,
 * the callbacks registered for results, and at most one WeChat share waiting for its answer. share
 * either sends content that names its own channel through shareContent, or shows the dialog
 * config's panel, whose item taps go back to the items themselves. Results arrive through
 * ShareResultReporter, and onShareResult passes each one to the callbacks, the monitor and the
 * log. Until init runs, getApplication is null and the config is the one an empty builder makes.
 */
package com.bytedance.ug.sdk.share.impl.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.bytedance.ug.sdk.share.api.callback.ShareInfoListener;
import com.bytedance.ug.sdk.share.api.config.ShareDialogConfig;
import com.bytedance.ug.sdk.share.api.config.ShareInitConfig;
import com.bytedance.ug.sdk.share.api.config.ShareLogConfig;
import com.bytedance.ug.sdk.share.api.config.ShareMonitorConfig;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.api.entity.ShareResultReporter;
import com.bytedance.ug.sdk.share.api.model.ShareChannelType;
import com.bytedance.ug.sdk.share.api.model.listener.ShareCallback;
import com.bytedance.ug.sdk.share.api.panel.PanelContent;
import com.bytedance.ug.sdk.share.api.panel.PanelItem;
import com.bytedance.ug.sdk.share.api.ui.ShareProgressView;
import com.bytedance.ug.sdk.share.channel.saveimage.SaveImageChannel;
import com.bytedance.ug.sdk.share.channel.saveimage.SaveImageChannelProvider;
import com.bytedance.ug.sdk.share.channel.wechat.WeChatChannel;
import com.bytedance.ug.sdk.share.helper.dispatch.ChannelDispatcher;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelProvider;
import com.bytedance.ug.sdk.share.impl.manager.ChannelRegistry;
import com.bytedance.ug.sdk.share.impl.manager.ShareManager;
import com.bytedance.ug.sdk.share.impl.ui.panel.ChannelPanelItem;
import com.bytedance.ug.sdk.share.impl.ui.panel.ISharePanel;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The share SDK's core: keeps the application and set-up, shares a request to its content's
 * channel (or, when the content names none, offers the channels on the app's panel), waits for
 * WeChat's answer of a WeChat share, and tells the registered callbacks and the monitor of every
 * result.
 */
public class ShareSdkManager {
    private static final String TAG = "ShareSdk";
    private static final ShareSdkManager INSTANCE = new ShareSdkManager();

    private Application application;
    /**
     * Starts as an empty builder's config; init only replaces it with a non-null one, so getConfig
     * never returns null.
     */
    private ShareInitConfig config = new ShareInitConfig.Builder().build();
    /**
     * Copy-on-write, so a callback may register another while onShareResult iterates, without the
     * loop failing.
     */
    private final List<ShareCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * A single slot: a newer WeChat share overwrites it, so only the latest share's answer is
     * reported.
     */
    private ShareContent pendingWxContent;

    public static ShareSdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the current config, whether the default or one given earlier.
     */
    public void init(Application application) {
        this.application = application;
        registerChannels(application);
    }

    public void init(Application application, ShareInitConfig config) {
        this.application = application;
        // Channels are registered before the config is applied, and even when config is null.
        registerChannels(application);
        if (config != null) {
            this.config = config;
        }
    }

    /** The channels the SDK brings, listed on panels with their icons and names. */
    private void registerChannels(Application application) {
        ChannelRegistry.register(ShareChannelType.WX, new WeChatChannel(application));
        ChannelRegistry.register(ShareChannelType.IMAGE_SHARE, new SaveImageChannelProvider(application));
    }

    public void registerChannel(ShareCallback callback) {
        // Null is ignored; the same callback added twice is told twice.
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public Application getApplication() {
        return application;
    }

    public ShareInitConfig getConfig() {
        return config;
    }

    public boolean share(final PanelContent request) {
        if (request == null || request.getShareContent() == null) {
            return false;
        }
        ShareContent content = request.getShareContent();
        // The panel id is stamped on the content so every result for it carries that id in its
        // extra field.
        content.setPanelId(request.getPanelId());
        ShareManager.getInstance().setCurrentActivity(request.getActivity());
        // Content that names its channel skips the panel and is shared at once; the return value
        // is then the dispatch's.
        if (content.getShareChannelType() != null) {
            return shareContent(request.getActivity(), content);
        }
        ShareDialogConfig dialogConfig = config.getDialogConfig();
        final ISharePanel panel = dialogConfig == null ? null : dialogConfig.getSharePanel(request.getActivity());
        if (panel == null) {
            log("no share panel for " + request.getPanelId());
            return false;
        }
        List<List<PanelItem>> rows = new ArrayList<>();
        // The panel gets a single row of two items: WeChat chat and WeChat timeline.
        rows.add(new ArrayList<PanelItem>(Arrays.asList(new ChannelPanelItem(ShareChannelType.WX),
                new ChannelPanelItem(ShareChannelType.WX_TIMELINE))));
        panel.initPanel(request, rows, new ISharePanel.ActionCallback() {
            @Override
            public void onItemClick(View view, boolean dismiss, PanelItem item) {
                // The tap shares the request's content through the item; dismiss decides whether
                // the panel closes afterwards.
                item.onItemClick(request.getActivity(), view, request.getShareContent());
                if (dismiss) {
                    panel.dismiss();
                }
            }

            @Override
            public void onDismiss() {
                log("panel dismissed");
            }
        });
        panel.show();
        // True means the panel was shown, not that anything was shared.
        return true;
    }

    /**
     * The items of a panel: the registered channels the device can take (a channel whose app is
     * missing is left out), in the order they were registered.
     */
    public List<PanelItem> getPanelItems(String panelId) {
        List<PanelItem> items = new ArrayList<>();
        for (ShareChannelType type : ChannelRegistry.getChannelTypes()) {
            ChannelProvider provider = ChannelRegistry.getChannel(type);
            // A missing provider is skipped as well.
            if (provider != null && !provider.needFiltered()) {
                items.add(new ChannelPanelItem(type));
            }
        }
        return items;
    }

    /** No share-info service is set up here: the fetch fails, and the panel shares its own content. */
    public void fetchShareInfo(String panelId, String resourceId, String shareToken, ShareContent content,
                               JSONObject requestData, ShareInfoListener listener) {
        log("no share-info service for panel " + panelId);
        if (listener != null) {
            listener.onFailed();
        }
    }

    /** A panel item that is no channel was handled. */
    public void onItemShared() {
        log("panel item shared");
    }

    /** Shares content to its channel: a picture is saved by the save-image channel, the rest dispatched. */
    public boolean shareContent(Context context, ShareContent content) {
        ShareChannelType channel = content.getShareChannelType();
        log("share " + channel + " " + content.getContentType());
        if (channel == ShareChannelType.IMAGE_SHARE) {
            return new SaveImageChannel(context).share(content);
        }
        // Any other channel, including WX_TIMELINE, goes to ChannelDispatcher, which fails with
        // "unsupported channel" for a type it does not handle.
        return ChannelDispatcher.getInstance().share(context, channel, content);
    }

    public ShareProgressView getShareProgressView(Activity activity) {
        ShareDialogConfig dialogConfig = config.getDialogConfig();
        // Null when no dialog config is set.
        return dialogConfig == null ? null : dialogConfig.getShareProgressView(activity);
    }

    /** A WeChat share was handed to WeChat; its answer comes back through the entry activity. */
    public void setPendingWxContent(ShareContent content) {
        this.pendingWxContent = content;
    }

    public void onWxResp(BaseResp resp) {
        ShareContent content = pendingWxContent;
        // The slot is cleared before anything else, so each pending share takes at most one answer
        // and an answer with no pending share is dropped.
        pendingWxContent = null;
        if (content == null || resp == null) {
            return;
        }
        int code;
        // WeChat's code is folded into three outcomes: ERR_OK gives SUCCESS 10000, ERR_USER_CANCEL
        // gives CANCEL 10001, and any other code gives FAILED 10002; the raw code and message
        // travel on as detail.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            code = ShareResult.SUCCESS;
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            code = ShareResult.CANCEL;
        } else {
            code = ShareResult.FAILED;
        }
        ShareResultReporter.report(code, resp.errCode, resp.errStr, content);
    }

    public void onShareResult(ShareResult result) {
        // Callbacks are told before the monitor, in the order they were registered.
        for (ShareCallback callback : callbacks) {
            callback.onShareResult(result);
        }
        ShareMonitorConfig monitor = config.getMonitorConfig();
        if (monitor != null) {
            JSONObject extra = new JSONObject();
            try {
                // A null channel leaves the key out, since JSONObject.put drops a name given a
                // null value.
                extra.put("channel", result.channelType == null ? null : result.channelType.getChannelName());
                extra.put("detail_error_code", result.detailErrorCode);
            } catch (JSONException ignored) {
            }
            // The monitor gets the result code as the event's status.
            monitor.monitorEvent("ug_sdk_share_result", result.errorCode, extra);
        }
        log("result " + result.channelType + " " + result.errorCode);
    }

    public void log(String msg) {
        // Without a log config, messages are dropped silently.
        ShareLogConfig logConfig = config.getLogConfig();
        if (logConfig != null) {
            logConfig.d(TAG, msg);
        }
    }
}
