package com.dalridex.live.calculate.view;

import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.dalridex.live.calculate.viewmodel.MistakeBookItemData;

import java.util.List;

/**
 * Chainable setters for a MistakeBookItemModel; each returns the builder so calls can be chained.
 * The id overloads take a string key or a list of numbers.
 */
public interface MistakeBookItemModelBuilder {
    MistakeBookItemModelBuilder modelListener(OnModelClickListener<MistakeBookItemModel, MistakeBookItemView> modelListener);

    MistakeBookItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MistakeBookItemModel, MistakeBookItemView> onModelVisibilityChangedListener);

    MistakeBookItemModelBuilder listener(MistakeBookItemView.Listener listener);

    MistakeBookItemModelBuilder items(List<MistakeBookItemData> items);

    MistakeBookItemModelBuilder enabled(boolean enabled);

    MistakeBookItemModelBuilder id(CharSequence key);

    MistakeBookItemModelBuilder selected(boolean selected);

    MistakeBookItemModelBuilder id(Number... ids);
}
