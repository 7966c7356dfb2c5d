/*
 * Fluent setters for a NumberItemViewModel; each returns the same model, and title sets the model
 * id rather than storing a title.
 */
package com.dalridex.live.calculate.epoxyview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

public interface NumberItemViewBuilder {
    
    NumberItemViewBuilder onClickNumber(View.OnClickListener onClickNumber);
    
    NumberItemViewBuilder itemEnable(boolean itemEnable);
    
    NumberItemViewBuilder number(int number);
    
    NumberItemViewBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    
    NumberItemViewBuilder title(CharSequence title);
}
