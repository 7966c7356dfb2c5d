/*
 * A full-screen dialog on the no-dim theme that shows the sample loading layout and cannot be
 * cancelled.
 */
package com.dalridex.live.ui.dialog

import android.app.Activity

import com.dalridex.live.baseapp.ExFullDialog
import com.dalridex.live.ui.R

class LoadingDialog(activity: Activity) : ExFullDialog(activity, R.style.ExDialogFull_NoDim) {

    init {
        setContentView(R.layout.layout_sample_loading)
        setCancelable(false)
    }
}
