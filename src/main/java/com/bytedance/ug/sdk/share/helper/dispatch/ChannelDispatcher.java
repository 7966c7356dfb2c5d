/*
 * One shared instance picks a path by channel type: WeChat types build a SendMessageToWX request
 * and leave the outcome to ShareSdkManager.onWxResp, a picture save reports through ImageSaver's
 * callback, and each failure here reports FAILED through ShareResultReporter before returning
 * false. The boolean result only says whether the content was handed on.
 */
package com.bytedance.ug.sdk.share.helper.dispatch;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ug.sdk.share.api.config.ShareDependConfig;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.api.entity.ShareResultReporter;
import com.bytedance.ug.sdk.share.api.model.ShareChannelType;
import com.bytedance.ug.sdk.share.helper.image.ImageSaver;
import com.bytedance.ug.sdk.share.impl.core.ShareSdkManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands content to a channel without loading anything first: WeChat chat or timeline get a web
 * page, picture or text message by the content type (their answer comes later through the entry
 * activity); a picture is saved as it is. Other channels, or WeChat not installed, fail at once.
 */
public class ChannelDispatcher {
    private static final ChannelDispatcher INSTANCE = new ChannelDispatcher();

    public static ChannelDispatcher getInstance() {
        return INSTANCE;
    }

    public boolean share(Context context, ShareChannelType type, final ShareContent content) {
        if (type == ShareChannelType.WX || type == ShareChannelType.WX_TIMELINE) {
            return shareToWx(context, type, content);
        }
        // The picture path needs an Activity for its content resolver; with any other context,
        // IMAGE_SHARE falls through to the unsupported failure below.
        if (type == ShareChannelType.IMAGE_SHARE && context instanceof Activity) {
            return ImageSaver.save((Activity) context, content, new ImageSaver.SaveCallback() {
                @Override
                public void onResult(boolean success) {
                    // ImageSaver calls this before it returns, so the result is reported before
                    // share returns.
                    ShareResultReporter.report(success ? ShareResult.SUCCESS : ShareResult.FAILED, content);
                }
            });
        }
        ShareResultReporter.report(ShareResult.FAILED, 0, "unsupported channel " + type, content);
        return false;
    }

    private boolean shareToWx(Context context, ShareChannelType type, ShareContent content) {
        ShareDependConfig depend = ShareSdkManager.getInstance().getConfig().getDependConfig();
        // The API object is built for each share from the application context, with the depend
        // config's WeChat app id or none.
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), depend == null ? null : depend.getWxAppId());
        WXMediaMessage.IMediaObject media;
        // H5 sends the target URL as a web page, IMAGE sends the bitmap itself, and any other type
        // sends the text alone; title and text are added for every type.
        switch (content.getContentType()) {
            case H5:
                media = new WXWebpageObject(content.getTargetUrl());
                break;
            case IMAGE:
                media = new WXImageObject(content.getBitmap());
                break;
            default:
                media = new WXTextObject(content.getText());
                break;
        }
        WXMediaMessage message = new WXMediaMessage(media);
        message.title = content.getTitle();
        message.description = content.getText();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // WX_TIMELINE posts to the timeline; WX, the only other type that reaches here, goes to a
        // chat.
        req.scene = type == ShareChannelType.WX_TIMELINE ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        // Stored before sending so the slot is already filled when WeChat's answer arrives; it
        // replaces any earlier pending WeChat share.
        ShareSdkManager.getInstance().setPendingWxContent(content);
        if (!api.sendReq(req)) {
            // When WeChat does not take the request, the slot is cleared so a later answer finds
            // nothing, and the failure is reported here instead.
            ShareSdkManager.getInstance().setPendingWxContent(null);
            ShareResultReporter.report(ShareResult.FAILED, 0, "wechat not reached", content);
            return false;
        }
        return true;
    }
}
