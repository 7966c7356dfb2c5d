/*
 * Declares the chained calls that configure a pendant row. Each call returns the builder, so a
 * caller can string them together before adding the model.
 */
package com.dalridex.live.profile.epoxyview;

import android.view.View;

public interface PendantItemViewModelBuilder {

  PendantItemViewModelBuilder entranceClickListener(View.OnClickListener onClickListener);

  PendantItemViewModelBuilder pendantUrl(String pendantUrl);

  PendantItemViewModelBuilder isUsing(boolean isUsing);

  PendantItemViewModelBuilder pendantName(CharSequence pendantName);

  PendantItemViewModelBuilder modelIds(Number... value);

  PendantItemViewModelBuilder buttonText(CharSequence buttonText);
}
