package com.edu.classroom.courseware.api.provider.keynote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.edu.classroom.courseware.api.interactive.InteractiveEventMessageReceiver;
import com.edu.classroom.courseware.api.interactive.InteractiveEventMessageType;
import com.edu.classroom.courseware.api.interactive.InteractiveUtilsKt;
import com.edu.classroom.courseware.api.provider.entity.KeynotePage;
import com.edu.classroom.courseware.api.provider.keynote.lego.KeynoteWebView;
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosWebView;
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosWebViewProvider;
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload.MonitorUsage;
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload.ResourceMonitor;
import com.edu.classroom.courseware.api.provider.keynote.normal.KeynoteStaticView;

import edu.drariza.page.CocosInfo;
import edu.drariza.page.FileType;

/**
 * The courseware page area. Each page is shown by the view its file type needs: a static page
 * (image or pdf) by KeynoteStaticView, an interactive or H5 page by KeynoteWebView and a Cocos
 * page by CocosWebView. Only one of them is visible; each is created on first use. Load results
 * of all three reach the one listener set here, and interactive events go to the page on screen.
 */
public class KeynoteView extends FrameLayout implements InteractiveEventMessageReceiver {

    public interface KeynoteViewListener {
        void onLoadError(String pageId, int code, Throwable throwable);

        void onLoaded(String keynotePageId, long previewPageNumber, long currentPageNumber);
    }

    private static final String FROM = "keynote_view";

    private KeynoteViewListener keynoteViewListener;
    private KeynoteStaticView staticView;
    private KeynoteWebView webView;
    private CocosWebView cocosWebView;
    private KeynotePage keynotePage;

    public KeynoteView(Context context) {
        this(context, null);
    }

    public KeynoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeynoteViewListener getKeynoteViewListener() {
        return keynoteViewListener;
    }

    public void setKeynoteViewListener(KeynoteViewListener listener) {
        keynoteViewListener = listener;
        if (staticView != null) staticView.setKeynoteViewListener(listener);
        if (webView != null) webView.setKeynoteViewListener(listener);
        if (cocosWebView != null) cocosWebView.setKeynoteViewListener(listener);
    }

    public CocosWebView getCocosWebView() {
        return cocosWebView;
    }

    public KeynotePage getKeynotePage() {
        return keynotePage;
    }

    /**
     * Shows the page; a null page or one whose type has no view is reported through onLoadError.
     */
    public void showKeynote(KeynotePage page) {
        keynotePage = page;
        FileType type = page == null ? null : page.getPageType();
        if (type == FileType.FileTypeCocos) {
            CocosInfo info = page.cocosInfo;
            String url = info == null || info.cocos_urls == null || info.cocos_urls.isEmpty() ? null : info.cocos_urls.get(0);
            if (url != null && (cocosWebView == null || !url.equals(cocosWebView.getDataUrl()))) {
                // the page's Cocos courseware: the provider's cached view when it holds this url
                // (preloaded), else a new view loading it
                if (cocosWebView != null) removeView(cocosWebView);
                cocosWebView = CocosWebViewProvider.obtainCocosView(getContext(), url, true, info.common_res_version);
                if (cocosWebView.getParent() instanceof ViewGroup) ((ViewGroup) cocosWebView.getParent()).removeView(cocosWebView);
                cocosWebView.setKeynoteViewListener(keynoteViewListener);
                addContent(cocosWebView);
            } else if (cocosWebView == null) {
                cocosWebView = new CocosWebView(getContext(), null);
                cocosWebView.createWebController();
                cocosWebView.setKeynoteViewListener(keynoteViewListener);
                addContent(cocosWebView);
            }
            showOnly(cocosWebView);
            cocosWebView.showKeynotePage(page, FROM);
        } else if (type != null && InteractiveUtilsKt.isInteractiveFile(type)) {
            if (webView == null) {
                webView = new KeynoteWebView(getContext(), null);
                webView.createWebController(true);
                webView.setKeynoteViewListener(keynoteViewListener);
                addContent(webView);
            }
            showOnly(webView);
            webView.showKeynotePage(page, FROM);
        } else if (type == FileType.FileTypeStatic) {
            if (staticView == null) {
                staticView = new KeynoteStaticView(getContext());
                staticView.setKeynoteViewListener(keynoteViewListener);
                addContent(staticView);
            }
            showOnly(staticView);
            staticView.showKeynote(page, FROM);
        } else if (keynoteViewListener != null) {
            keynoteViewListener.onLoadError(page == null ? null : page.getPageId(), -1, null);
        }
    }

    /** Shows the current page again. */
    public void refresh() {
        showKeynote(keynotePage);
    }

    public void release() {
        if (webView != null) webView.destroy();
        if (cocosWebView != null) cocosWebView.destroy();
        if (staticView != null) staticView.reset();
        removeAllViews();
        webView = null;
        cocosWebView = null;
        staticView = null;
        keynotePage = null;
    }

    /**
     * Where the Cocos page's files were served from: 2 when the common resources served any, 0 when
     * only the preload directory did, 1 (the network) otherwise.
     */
    public int getResourceType() {
        MonitorUsage usage = ResourceMonitor.INSTANCE.getUsage();
        if (usage.getTwoCount() > 0) return 2;
        if (usage.getZeroCount() > 0) return 0;
        return 1;
    }

    @Override
    public void onEventMessage(InteractiveEventMessageType type, Object message) {
        View shown = keynotePage == null ? null
                : keynotePage.getPageType() == FileType.FileTypeCocos ? cocosWebView : webView;
        if (shown instanceof InteractiveEventMessageReceiver && message != null) {
            ((InteractiveEventMessageReceiver) shown).onEventMessage(type, message);
        }
    }

    private void addContent(View view) {
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showOnly(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == view ? VISIBLE : GONE);
        }
    }
}
