/*
 * Shows a dialog at the bottom of the screen with one horizontal RecyclerView row for each list of
 * panel items, thin lines between the rows and a cancel button below them. setup must run before
 * the dialog is first shown, because onCreate reads the rows, content and listener that setup
 * stores. onCreate then calls setupWindow, bindViews and addRows in that order. setupWindow
 * supplies screenMinSize for the row spacing, and bindViews finds rowsContainer, which addRows
 * fills. load and release show and hide a progress view around a wait, and dismiss also reports to
 * the listener.
 */
package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.share_ui.R;
import com.bytedance.ug.sdk.share.api.panel.PanelContent;
import com.bytedance.ug.sdk.share.api.panel.PanelItem;
import com.bytedance.ug.sdk.share.api.ui.ShareProgressView;
import com.bytedance.ug.sdk.share.impl.manager.ShareManager;
import com.bytedance.ug.sdk.share.impl.ui.utils.UIUtils;
import com.bytedance.ug.sdk.share.impl.utils.Logger;

import java.util.List;

public class ActionDialog extends BaseDialog implements ActionPanel {
    protected PanelContent shareContent;

    private ActionPanel.Listener listener;

    private List<List<PanelItem>> rows;

    @Nullable
    protected ViewGroup rootView;

    @Nullable
    protected TextView cancelButton;

    @Nullable
    protected ViewGroup rowsContainer;

    @Nullable
    protected Window window;

    protected Resources resources;

    protected String cancelText = "";

    /**
     * The shorter side of the display in pixels, set in setupWindow. It is used as the row width
     * when a RecyclerView has not been measured yet.
     */
    protected int screenMinSize;

    /**
     * The progress view, created on the first load call and cleared by release.
     */
    protected ShareProgressView shareHelper;

    public ActionDialog(@NonNull Activity activity) {
        super(activity, R.style.share_sdk_detail_more_dlg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_sdk_base_action_dialog);
        setCanceledOnTouchOutside(true);
        // setupWindow must run before addRows so that screenMinSize is known when the posted
        // spacing code runs. bindViews must also run first, because addRows writes into
        // rowsContainer.
        setupWindow();
        bindViews();
        addRows();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener is told after the dialog is gone, whether the dismissal came from the
        // cancel button, an outside touch or the controller.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void setup(PanelContent content, List<List<PanelItem>> rows, ActionPanel.Listener callback) {
        // content must not be null. Its activity replaces the one passed to the constructor and
        // also supplies the resources used in the layout maths.
        activity = content.getActivity();
        resources = activity.getResources();

        this.shareContent = content;

        // cancelText stays empty unless the content supplies one; if it stays empty, bindViews
        // leaves the layout's own button text in place.
        if (this.shareContent != null && !TextUtils.isEmpty(shareContent.getCancelText())) {
            cancelText = shareContent.getCancelText();
        }

        this.rows = rows;
        this.listener = callback;
    }

    @Override
    public void load() {
        // The progress view is looked for in this order: the share content's own view, then one
        // from ShareManager. Once found, it is reused on later calls until release clears it.
        if (shareHelper == null) {
            if(shareContent.getShareContent() != null) {
                shareHelper = shareContent.getShareContent().getShareProgressView();
            }
            if (shareHelper == null) {
                shareHelper = ShareManager.getInstance().getProgressView(activity);
            }
        }
        // Showing it only when it is not already showing keeps repeated clicks during a wait from
        // showing it twice.
        if (shareHelper != null && !shareHelper.isShowing()) {
            shareHelper.show();
        }
    }

    @Override
    public void release() {
        // Any exception from dismissing is logged and not rethrown. The finally block always
        // clears the field, so the next load looks the view up again.
        try {
            if(shareHelper != null){
                if (shareHelper.isShowing()) {
                    shareHelper.dismiss();
                }
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        } finally {
            shareHelper = null;
        }
    }

    protected void setupWindow() {
        window = getWindow();
        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // For example, a 1080x2340 display gives 1080 whether the device is in portrait or
            // landscape.
            screenMinSize = Math.min(size.x, size.y);
            // 设置宽度为屏幕的宽度
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            // 设置显示位置
            int gravity = Gravity.BOTTOM;
            window.setGravity(gravity);
            // The slide-in animation is applied only when the gravity read back from the window is
            // BOTTOM.
            if (window.getAttributes().gravity == Gravity.BOTTOM) {
                window.setWindowAnimations(R.style.share_sdk_bottom_dialog_animation);
            }
        }
    }

    protected void addRows() {
        if (rows == null || rows.size() == 0) {
            return;
        }

        // insertIndex counts only the views that were actually added, so a skipped null row leaves
        // no gap and each separator lands right after its row.
        int insertIndex = 0;
        for (int i = 0; i < rows.size(); i++) {
            View contentView = createRowView(rows.get(i));

            if (contentView == null) {
                continue;
            }


            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            rowsContainer.addView(contentView, insertIndex, params);
            insertIndex++;

            // 如果大于一行，且不是最后一行，需要添加分割线
            if (rows.size() > 1 && i != (rows.size() - 1)) {
                // A separator follows every row except the last one by index. For example, three
                // rows give row, line, row, line, row.
                View line = new View(activity);
                line.setBackgroundColor(ContextCompat.getColor(activity, R.color.share_sdk_panel_line));
                FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The height is forced to 1 pixel, overriding WRAP_CONTENT, so a childless view
                // still draws a thin line.
                lineParams.height = 1;

                rowsContainer.addView(line, insertIndex, lineParams);
                insertIndex++;
            }
        }
    }

    /**
     * Returns null for a null or empty list, and addRows then skips that row. The adapter and
     * spacing are attached in a posted runnable so the RecyclerView's measured width can be used;
     * before layout that width is 0, and screenMinSize is used instead.
     */
    protected View createRowView(List<PanelItem> infos) {
        if (infos == null || infos.size() == 0) {
            return null;
        }

        final RecyclerView recyclerView = new RecyclerView(activity);
        // The 108 dp minimum keeps the row's height while the adapter is not yet set.
        recyclerView.setMinimumHeight((int) UIUtils.dip2Px(activity, 108));

        final ActionAdapter adapter;

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ActionAdapter(activity, infos, shareContent, listener);

        recyclerView.setHasFixedSize(true);

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int rvWidth = recyclerView.getWidth();
                if (rvWidth == 0) {
                    rvWidth = screenMinSize;
                }
                int horizontalPadding = resources.getDimensionPixelSize(R.dimen.share_sdk_share_rv_padding_new);
                // 4个半item宽度
                float itemAreaWidth = rvWidth - 1.0f * horizontalPadding - 4.5f * resources.getDimension(R.dimen.share_sdk_share_item_width);
                // Worked example: rvWidth 1080, padding 32 and an item width of 200 give 1080 - 32
                // - 900 = 148, and dividing by 4 gives 37 for each gap.
                float padding = itemAreaWidth / 4;

                int minSpace = resources.getDimensionPixelOffset(R.dimen.share_sdk_share_item_min_space);
                // 列表两边距离不得小于最小间距
                int edgeSpacing = horizontalPadding < minSpace ? minSpace : horizontalPadding;
                // 列表项间距不得小于最小间距
                int spacing = (int) padding < minSpace ? minSpace : (int) padding;

                // A negative padding, which happens when four and a half items do not fit, also
                // falls back to minSpace. The (int) cast cuts toward zero, so 37.9 becomes 37.
                SpacingDecoration spacingItemDecoration = new SpacingDecoration(spacing, edgeSpacing);    //设置Item的间距
                recyclerView.addItemDecoration(spacingItemDecoration);
                // The adapter is set only after the decoration is added, so the first layout
                // already uses the computed spacing.
                recyclerView.setAdapter(adapter);

                // The cancel button's colour and background are applied inside this posted
                // runnable, once for each row that is created.
                cancelButton.setTextColor(ContextCompat.getColorStateList(activity, R.color.share_sdk_ssxinzi1_selector));
                UIUtils.setViewBackground(cancelButton, ContextCompat.getDrawable(activity, R.drawable.share_sdk_share_action_dialog_cancel_btn_bg));

                if (recyclerView != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        return recyclerView;
    }

    protected void bindViews() {
        // The layout must contain all three ids: the cancel button is used straight away, and
        // rowsContainer is used later in addRows.
        rootView = findViewById(R.id.dialog_root);
        cancelButton = findViewById(R.id.cancel_btn);
        rowsContainer = findViewById(R.id.panel_rows);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is allowed only when canDismiss from the base dialog returns true.
                if(canDismiss()) {
                    dismiss();
                }
            }
        });

        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
    }

}
