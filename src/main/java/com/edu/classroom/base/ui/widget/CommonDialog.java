/*
 * Shows a dialog fragment with a title, an optional message, and either one button or a left and
 * right pair. Callers chain the setters to store texts, button type and a click adapter, then show
 * the fragment. onCreateView inflates the layout and finds the views, onViewCreated applies the
 * stored values, onCreateDialog builds a Dialog whose show() keeps the activity's system UI state
 * and adds an eye-shield mask overlay, and onResume plays the entrance animation. The settings
 * live only in fields, so a fragment recreated from saved state has lost them and dismisses itself
 * at once.
 */
package com.edu.classroom.base.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.edu.classroom.base.ui.R;
import com.edu.classroom.base.ui.extension.EvAnimationKt;
import com.edu.classroom.base.ui.eyeshield.EyeShieldManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 通用Dialog
 */
public class CommonDialog extends DialogFragment {

    /**
     * Source-only constants for setButtonType. Only DIALOG_TYPE_ONE_BTN selects the single button;
     * any other value, 2 included, shows the pair.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommonDialogType {
        int DIALOG_TYPE_ONE_BTN = 1;
        int DIALOG_TYPE_TWO_BTN = 2;
    }

    public static final String TAG = "CommonDialog";

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Defaults to the two-button layout when setButtonType is never called.
     */
    private int buttonType = CommonDialogType.DIALOG_TYPE_TWO_BTN;
    /**
     * Read only by the dialog's back-press handling. Nothing in this class assigns it after
     * initialization, so back presses close the dialog.
     */
    private boolean cancelable = true;

    /**
     * Applied once, in onViewCreated; changing these after the view exists does not update the
     * dialog on screen.
     */
    private CharSequence title;
    private CharSequence content;
    private CharSequence singleButtonText;
    private CharSequence leftButtonText;
    private CharSequence rightButtonText;

    private View contentView;
    private TextView titleView;
    private CenterTextView contentTextView;
    private TextView singleButton;
    private View doubleButtonLayout;
    private TextView leftButton;
    private TextView rightButton;

    /**
     * When null, the buttons do nothing. The buttons never dismiss the dialog themselves, so the
     * adapter's callbacks must do it.
     */
    private OnDialogClickAdapter clickAdapter;

    /**
     * Each setter returns this so calls can be chained; call them before the fragment is shown.
     */
    public CommonDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public CommonDialog setLeftButtonText(CharSequence leftButtonText) {
        this.leftButtonText = leftButtonText;
        return this;
    }

    public CommonDialog setRightButtonText(CharSequence rightButtonText) {
        this.rightButtonText = rightButtonText;
        return this;
    }

    public CommonDialog setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public CommonDialog setButtonType(int buttonType) {
        this.buttonType = buttonType;
        return this;
    }

    public CommonDialog setSingleButtonText(CharSequence singleButtonText) {
        this.singleButtonText = singleButtonText;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 2577);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // The base result is ignored, because the inflated custom layout is the view returned.
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment places the returned view into the dialog
        // itself.
        contentView = inflater.inflate(R.layout.classroom_common_dialog_layout, container, false);
        titleView = contentView.findViewById(R.id.title_textview);
        contentTextView = contentView.findViewById(R.id.content_textview);

        singleButton = contentView.findViewById(R.id.single_btn_textview);
        doubleButtonLayout = contentView.findViewById(R.id.double_btn_layout);
        leftButton = contentView.findViewById(R.id.left_btn_textview);
        rightButton = contentView.findViewById(R.id.right_btn_textview);
        // The flag is written in onSaveInstanceState, so it is present only when the fragment is
        // being restored. Its field values are gone, so it closes itself, and the state-loss
        // variant allows this during restoration.
        if (savedInstanceState != null && savedInstanceState.getBoolean("dialogShow")) {
            dismissAllowingStateLoss();
        }

        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 2578).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The two button layouts are exclusive: one is shown and the other is set to GONE, so the
        // view state does not depend on the XML defaults.
        if (buttonType == CommonDialogType.DIALOG_TYPE_ONE_BTN) {
            doubleButtonLayout.setVisibility(View.GONE);
            singleButton.setVisibility(View.VISIBLE);

            // Null or empty text keeps the label from the layout.
            if (!TextUtils.isEmpty(singleButtonText))
                singleButton.setText(singleButtonText);

            // Each click goes to a private handler, which forwards it to the adapter if one is
            // set.
            singleButton.setOnClickListener(v -> onSingleButtonClick(v));
        } else {
            singleButton.setVisibility(View.GONE);
            doubleButtonLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(leftButtonText))
                leftButton.setText(leftButtonText);
            if (!TextUtils.isEmpty(rightButtonText))
                rightButton.setText(rightButtonText);

            leftButton.setOnClickListener(v -> onLeftButtonClick(v));
            rightButton.setOnClickListener(v -> onRightButtonClick(v));
        }

        // Without content, the message view is removed from layout entirely, while an empty title
        // keeps the layout's default title.
        if (!TextUtils.isEmpty(content)) {
            contentTextView.setText(content);
        } else {
            contentTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private void onSingleButtonClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 2586).isSupported) {
            return;
        }
        // Null check, because setClickAdapter is optional.
        if (clickAdapter != null) {
            clickAdapter.onSingleClick();
        }
    }

    private void onLeftButtonClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 2585).isSupported) {
            return;
        }
        if (clickAdapter != null) {
            clickAdapter.onLeftClick();
        }
    }

    private void onRightButtonClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 2584).isSupported) {
            return;
        }
        if (clickAdapter != null) {
            clickAdapter.onRightClick();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, patchRedirect, false, 2579).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Written every time state is saved; onCreateView reads it back to detect restoration.
        outState.putBoolean("dialogShow", true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 2580);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        // Without an activity, a plain dialog is returned, with none of the back-press, system UI
        // or overlay handling below.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        Dialog dialog = new Dialog(getActivity(), R.style.common_dialog_style) {

            public ChangeQuickRedirect patchRedirect;
            private View overlayView;

            @Override
            public void onBackPressed() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2587).isSupported) {
                    return;
                }
                // When not cancelable, back is passed to the activity instead of closing the
                // dialog.
                if (cancelable) {
                    super.onBackPressed();
                } else if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void show() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2588).isSupported) {
                    return;
                }
                Window window = getWindow();
                Activity activity = getActivity();
                if (window == null || activity == null || activity.getWindow() == null) {
                    super.show();
                } else { // 锁住状态栏，强制让dialog依附于activity的systemUi
                    // The window is shown unfocusable, the activity's system UI visibility is
                    // copied onto the dialog's decor view, and only then is focus allowed. If the
                    // activity is finishing, the dialog stays unfocusable.
                    window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    super.show();
                    if (!activity.isFinishing()) {
                        window.getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    }
                }
                // The overlay needs both the window and the activity, so without either the dialog
                // is shown without a mask.
                if (window == null || activity == null)
                    return;
                int maskColor;
                // The mask color is chosen again on every show, so toggling the eye shield is
                // picked up the next time the dialog appears.
                if (EyeShieldManager.INSTANCE.isEyeShieldOn()) {
                    maskColor = EyeShieldManager.INSTANCE.getMaskColor();
                } else {
                    maskColor = ContextCompat.getColor(activity, R.color.transparent);
                }
                // A full-size view over the dialog's content is added on the first show; later
                // shows only recolor it. dismiss clears the reference, so the next show builds it
                // again.
                if (overlayView == null) {
                    overlayView = new View(getContext());
                    overlayView.setBackgroundColor(maskColor);
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.format = PixelFormat.RGBA_8888;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    window.addContentView(overlayView, params);
                } else {
                    overlayView.setBackgroundColor(maskColor);
                }
            }

            @Override
            public void dismiss() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2589).isSupported) {
                    return;
                }
                super.dismiss();
                overlayView = null;
            }
        };

        // Outside touches never close the dialog; only the back key or the adapter's own code can.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2581).isSupported) {
            return;
        }
        super.onResume();
        // Runs on every resume, so the entrance animation plays again when the fragment returns to
        // the foreground.
        EvAnimationKt.scaleTranslateAnimDefault(contentView, getDialog());
    }

    /**
     * Replaces any earlier adapter; passing null turns the buttons into no-ops.
     */
    public CommonDialog setClickAdapter(OnDialogClickAdapter adapter) {
        this.clickAdapter = adapter;
        return this;
    }


    /**
     * Empty private interface with no methods; the adapter below implements it.
     */
    private interface OnDialogClickListener {
    }

    /**
     * All callbacks are empty defaults, so subclasses override only those their button type uses.
     */
    public static class OnDialogClickAdapter implements OnDialogClickListener {

        public void onLeftClick() {
        }

        public void onRightClick() {
        }

        public void onSingleClick() {
        }
    }
}
