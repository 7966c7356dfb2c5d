/*
 * A frame layout holding a retry text view, returned by getRetryView, and a listener of the empty
 * IClickListener type, stored by setClickListener.
 */
package com.edu.classroom.base.ui.widget;

import android.widget.FrameLayout;
import android.widget.TextView;

public class NoNetErrorView extends FrameLayout {

    private TextView retryView;

    private IClickListener clickListener;

    public TextView getRetryView() {
        return retryView;
    }

    public void setClickListener(IClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface IClickListener {

    }

    protected NoNetErrorView() {
        super(null);
    }
}
