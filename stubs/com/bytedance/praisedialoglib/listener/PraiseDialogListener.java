// Stand-in for the praise-dialog SDK's dialog listener (com.bytedance.praisedialoglib); the SDK is
// not served. The app's PraiseDialog reports its buttons, show and dismiss through it.
package com.bytedance.praisedialoglib.listener;

public interface PraiseDialogListener {
    void onClickGood();

    void onClickFeedback();

    void onDialogShow();

    void onDialogDismiss();
}
