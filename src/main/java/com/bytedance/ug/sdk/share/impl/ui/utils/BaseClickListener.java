package com.bytedance.ug.sdk.share.impl.ui.utils;

import android.view.View;

/** A click listener whose subclasses handle the click in doClick. */
public abstract class BaseClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        doClick(v);
    }

    public abstract void doClick(View v);
}
