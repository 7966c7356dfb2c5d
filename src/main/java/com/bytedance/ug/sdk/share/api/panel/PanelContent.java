/*
 * Holds everything one share request needs and can only be assembled through Builder, since the
 * constructor is private. ShareSdkManager.share reads it: it copies getPanelId onto the share
 * content and uses getActivity both as the current activity and as the panel's host. Apart from
 * activity and reporter, every field starts empty or false, except showLoading, which starts true.
 */
package com.bytedance.ug.sdk.share.api.panel;

import android.app.Activity;

import com.bytedance.ug.sdk.share.api.callback.PanelActionCallback;
import com.bytedance.ug.sdk.share.api.callback.PanelCallback;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.model.listener.ShareCallback;
import com.bytedance.ug.sdk.share.impl.event.PanelReporter;
import com.bytedance.ug.sdk.share.impl.ui.panel.ActionPanel;

import org.json.JSONObject;

/**
 * A share request: the activity it starts from, the panel it belongs to and the content. The SDK
 * asks the server for share info unless told to skip it; showLoading asks for the progress view
 * while a picture is loaded.
 */
public class PanelContent {
    private final Activity activity;
    private String panelId;
    private ShareContent shareContent;
    private boolean skipFetchShareInfo;
    private boolean showLoading = true;
    private String cancelText;
    private String resourceId;
    private JSONObject requestData;
    private PanelCallback panelCallback;
    private PanelActionCallback panelActionCallback;
    private String title;
    private String subtitle;
    private String description;
    private ShareCallback shareCallback;
    private ActionPanel actionPanel;
    /**
     * Made together with the content, one per request, so each panel's events carry their own
     * status; no setter replaces it.
     */
    private final PanelReporter reporter = new PanelReporter();

    private PanelContent(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() { return activity; }
    public String getPanelId() { return panelId; }
    public ShareContent getShareContent() { return shareContent; }
    public boolean isSkipFetchShareInfo() { return skipFetchShareInfo; }
    public boolean isShowLoading() { return showLoading; }
    /** The panel's cancel button text; empty keeps the layout's. */
    public String getCancelText() { return cancelText; }
    public String getResourceId() { return resourceId; }
    /** Extra fields of the share-info request. */
    public JSONObject getRequestData() { return requestData; }
    public PanelCallback getPanelCallback() { return panelCallback; }
    public PanelActionCallback getPanelActionCallback() { return panelActionCallback; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getDescription() { return description; }
    public ShareCallback getShareCallback() { return shareCallback; }
    /** The panel the app brings for this request; null lets the SDK make one. */
    public ActionPanel getActionPanel() { return actionPanel; }
    public PanelReporter getReporter() { return reporter; }

    public static class Builder {
        /**
         * The builder writes straight into this one instance rather than keeping its own copies of
         * the fields.
         */
        private final PanelContent content;

        /**
         * The activity is fixed here and cannot be changed later; nothing in this class checks it
         * for null.
         */
        public Builder(Activity activity) { content = new PanelContent(activity); }

        /**
         * Any setter may be skipped or called twice; the last value wins.
         */
        public Builder setPanelId(String panelId) { content.panelId = panelId; return this; }
        /**
         * Without share content ShareSdkManager.share returns false at once, so this is the one
         * setter a request cannot do without.
         */
        public Builder setShareContent(ShareContent shareContent) { content.shareContent = shareContent; return this; }
        public Builder setSkipFetchShareInfo(boolean skip) { content.skipFetchShareInfo = skip; return this; }
        public Builder setShowLoading(boolean show) { content.showLoading = show; return this; }
        public Builder setCancelText(String text) { content.cancelText = text; return this; }
        public Builder setResourceId(String resourceId) { content.resourceId = resourceId; return this; }
        public Builder setRequestData(JSONObject data) { content.requestData = data; return this; }
        public Builder setPanelCallback(PanelCallback callback) { content.panelCallback = callback; return this; }
        public Builder setPanelActionCallback(PanelActionCallback callback) { content.panelActionCallback = callback; return this; }
        public Builder setTitle(String title) { content.title = title; return this; }
        public Builder setSubtitle(String subtitle) { content.subtitle = subtitle; return this; }
        public Builder setDescription(String description) { content.description = description; return this; }
        public Builder setShareCallback(ShareCallback callback) { content.shareCallback = callback; return this; }
        public Builder setActionPanel(ActionPanel panel) { content.actionPanel = panel; return this; }

        /**
         * Returns the same instance on every call, so a setter called after build still changes
         * the content already handed out, and two builds give one shared object.
         */
        public PanelContent build() { return content; }
    }
}
