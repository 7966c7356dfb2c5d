package com.bytedance.ug.sdk.share.api.entity;

import android.graphics.Bitmap;

import com.bytedance.ug.sdk.share.api.callback.ShareEventCallback;
import com.bytedance.ug.sdk.share.api.model.ShareChannelType;
import com.bytedance.ug.sdk.share.api.ui.ShareProgressView;

/**
 * One share: what it carries (title, text, link, picture by URL or bitmap), its content type, the
 * channel it goes to and who hears of its result. Made through {@link Builder}.
 */
public class ShareContent {
    private ShareType shareType = ShareType.NORMAL;
    private ShareChannelType shareChannelType;
    private ContentType contentType = ContentType.TEXT;
    private String title;
    private String text;
    private String targetUrl;
    private String imageUrl;
    private Bitmap bitmap;
    private ShareEventCallback eventCallBack;
    private String panelId;
    private ShareProgressView shareProgressView;
    private String resourceId;
    private String shareToken;
    private ShareExtra extra;
    private ContentType displayType;

    public ShareType getShareType() { return shareType; }
    public ShareChannelType getShareChannelType() { return shareChannelType; }
    public void setShareChannelType(ShareChannelType type) { this.shareChannelType = type; }
    public ContentType getContentType() { return contentType; }
    public void setContentType(ContentType contentType) { this.contentType = contentType; }
    /** How a panel shows this share; IMAGE once a long image goes out as a picture. */
    public void setDisplayType(ContentType displayType) { this.displayType = displayType; }
    public String getTitle() { return title; }
    public String getText() { return text; }
    public String getTargetUrl() { return targetUrl; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public Bitmap getBitmap() { return bitmap; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
    public ShareEventCallback getEventCallBack() { return eventCallBack; }
    public String getPanelId() { return panelId; }
    public void setPanelId(String panelId) { this.panelId = panelId; }
    public ShareProgressView getShareProgressView() { return shareProgressView; }
    public void setTitle(String title) { this.title = title; }
    public void setText(String text) { this.text = text; }
    public void setTargetUrl(String targetUrl) { this.targetUrl = targetUrl; }
    public String getResourceId() { return resourceId; }
    public void setResourceId(String resourceId) { this.resourceId = resourceId; }
    /** The share-by-token command text of this share, if its share info gave one. */
    public String getShareToken() { return shareToken; }
    public void setShareToken(String shareToken) { this.shareToken = shareToken; }
    /** What the app attached to this share (the panel set-up of a long image), if anything. */
    public ShareExtra getExtra() { return extra; }

    /** A copy with the same fields, so one panel click's changes stay on that click. */
    public ShareContent copy() {
        ShareContent c = new ShareContent();
        c.shareType = shareType;
        c.shareChannelType = shareChannelType;
        c.contentType = contentType;
        c.title = title;
        c.text = text;
        c.targetUrl = targetUrl;
        c.imageUrl = imageUrl;
        c.bitmap = bitmap;
        c.eventCallBack = eventCallBack;
        c.panelId = panelId;
        c.shareProgressView = shareProgressView;
        c.resourceId = resourceId;
        c.shareToken = shareToken;
        c.extra = extra;
        c.displayType = displayType;
        return c;
    }

    public static class Builder {
        private final ShareContent content = new ShareContent();

        public Builder setShareType(ShareType type) { content.shareType = type; return this; }
        public Builder setTitle(String title) { content.title = title; return this; }
        public Builder setText(String text) { content.text = text; return this; }
        public Builder setShareChannelType(ShareChannelType type) { content.shareChannelType = type; return this; }
        public Builder setTargetUrl(String url) { content.targetUrl = url; return this; }
        public Builder setImageUrl(String url) { content.imageUrl = url; return this; }
        public Builder setImage(Bitmap bitmap) { content.bitmap = bitmap; return this; }
        public Builder setEventCallBack(ShareEventCallback callback) { content.eventCallBack = callback; return this; }
        public Builder setContentType(ContentType type) { content.contentType = type; return this; }
        public Builder setShareProgressView(ShareProgressView view) { content.shareProgressView = view; return this; }

        public ShareContent build() { return content; }
    }
}
