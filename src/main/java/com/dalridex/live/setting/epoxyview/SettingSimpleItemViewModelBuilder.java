package com.dalridex.live.setting.epoxyview;

import android.view.View;

/**
 * Chainable setters of a settings row model; each call returns the builder.
 */
public interface SettingSimpleItemViewModelBuilder {
    SettingSimpleItemViewModelBuilder itemClick(View.OnClickListener onClickListener);

    SettingSimpleItemViewModelBuilder debugInfoLayout();

    SettingSimpleItemViewModelBuilder stringId(CharSequence charSequence);

    SettingSimpleItemViewModelBuilder titleText(String titleText);

    SettingSimpleItemViewModelBuilder descText(String descText);
}
