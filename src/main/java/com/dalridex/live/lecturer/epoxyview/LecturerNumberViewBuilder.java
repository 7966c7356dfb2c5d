/*
 * Declares chained setters for a lecturer number item's selection, click listener, text and
 * numeric id; LecturerNumberViewModel implements each by returning itself.
 */
package com.dalridex.live.lecturer.epoxyview;

import android.view.View;

/**
 * Model View Interface
 * @see LecturerNumberView
 * @see LecturerNumberViewModel
 */
public interface LecturerNumberViewBuilder {
    LecturerNumberViewBuilder setSelect(boolean select);
    LecturerNumberViewBuilder setOnItemClickListener(View.OnClickListener onItemClickListener);
    LecturerNumberViewBuilder setText(CharSequence text);
    LecturerNumberViewBuilder setIdFromNumbers(Number... idPair);
}
