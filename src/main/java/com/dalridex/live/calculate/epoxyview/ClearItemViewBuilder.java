/*
 * Fluent setters for a ClearItemViewModel: each stores one value or the model id, then returns the
 * same model for chaining.
 */
package com.dalridex.live.calculate.epoxyview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

public interface ClearItemViewBuilder {
    
    ClearItemViewBuilder onClickClear(View.OnClickListener onClickClear);
    
    ClearItemViewBuilder itemEnable(boolean itemEnable);
    
    ClearItemViewBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    
    ClearItemViewBuilder title(CharSequence title);
}
