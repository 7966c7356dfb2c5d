package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.view.View;

import com.bytedance.ug.sdk.share.api.panel.PanelContent;
import com.bytedance.ug.sdk.share.api.panel.PanelItem;

import java.util.List;

/**
 * A share panel the app provides: given the request, its rows of items and a callback, it shows
 * itself, shows and hides a loading view, and reports taps and its closing.
 */
public interface ISharePanel {
    void initPanel(PanelContent content, List<List<PanelItem>> items, ActionCallback callback);

    void showLoading();

    void hideLoading();

    void show();

    void dismiss();

    boolean isShowing();

    interface ActionCallback {
        /** A tap on item; dismiss says whether the panel closes after it. */
        void onItemClick(View view, boolean dismiss, PanelItem item);

        void onDismiss();
    }
}
