/*
 * Chainable builder interface declaring hide, a click listener, title, description and subtitle,
 * each returning the builder.
 */
package com.dalridex.live.setting.epoxyview;

import android.view.View;

public interface SettingItemViewBuilder {
  SettingItemViewBuilder hide();

  SettingItemViewBuilder itemClick(View.OnClickListener itemClick);

  SettingItemViewBuilder title(String title);

  SettingItemViewBuilder description(CharSequence description);

  SettingItemViewBuilder subtitle(String subtitle);
}
