/*
 * Defines the contract between the controller and a share panel: setup gives it content, rows and
 * a listener before show, load and release surround a wait, and Listener reports clicks and
 * dismissal.
 */
package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.view.View;

import com.bytedance.ug.sdk.share.api.panel.PanelContent;
import com.bytedance.ug.sdk.share.api.panel.PanelItem;

import java.util.List;

public interface ActionPanel{

    void setup(PanelContent content, List<List<PanelItem>> rows, ActionPanel.Listener callback);

    void load();

    void release();

    boolean isShowing();

    void show();

    void dismiss();


    interface Listener {
        void onItemClick(View view, boolean isSelected, PanelItem item);
        void onDismiss();
    }

}
