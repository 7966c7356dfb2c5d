/*
 * Chainable setter contract for a switch row's model: each call returns the builder, so the text,
 * state, id and click handler can be set in one expression.
 */
package com.dalridex.live.setting.epoxyview;

import android.view.View;

public interface SingleSwitchItemViewModelBuilder {
    SingleSwitchItemViewModelBuilder itemClick(View.OnClickListener onClickListener);

    SingleSwitchItemViewModelBuilder onOff(boolean onOff);

    SingleSwitchItemViewModelBuilder stringId(CharSequence charSequence);

    SingleSwitchItemViewModelBuilder text(String text);
}
