/*
 * Chainable setters for the LoginOutItemView model: its click listener and string id.
 */
package com.dalridex.live.setting.epoxyview;

import android.view.View;

public interface LoginOutItemViewBuilder {
  LoginOutItemViewBuilder itemClick(View.OnClickListener itemClick);

  LoginOutItemViewBuilder idString(CharSequence id);
}
