package com.dalridex.live.calculate.epoxyview;

import android.view.View;

import com.airbnb.epoxy.s;

/**
 * Chained setters for ClearItemViewModel; each returns the builder so further calls can follow.
 */
public interface ClearItemViewBuilder {
    
    ClearItemViewBuilder onClickClear(View.OnClickListener onClickClear);
    
    ClearItemViewBuilder itemEnable(boolean itemEnable);
    
    ClearItemViewBuilder spanSizeOverride(s.a_2 spanSizeOverride);
    
    ClearItemViewBuilder title(CharSequence title);
}
