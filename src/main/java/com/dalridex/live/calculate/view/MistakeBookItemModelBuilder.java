package com.dalridex.live.calculate.view;

import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.dalridex.live.calculate.viewmodel.TagItem;

import java.util.List;

/**
 * Chainable setters for a MistakeBookItemViewModel; each returns the builder so calls can be chained.
 * The id overloads take a string key or a list of numbers.
 */
public interface MistakeBookItemModelBuilder {
    MistakeBookItemModelBuilder modelListener(OnModelClickListener<MistakeBookItemViewModel, MistakeBookItemView> modelListener);

    MistakeBookItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MistakeBookItemViewModel, MistakeBookItemView> onModelVisibilityChangedListener);

    MistakeBookItemModelBuilder listener(MistakeBookItemView.TagSelectListener listener);

    MistakeBookItemModelBuilder items(List<TagItem> items);

    MistakeBookItemModelBuilder enabled(boolean enabled);

    MistakeBookItemModelBuilder id(CharSequence key);

    MistakeBookItemModelBuilder selected(boolean selected);

    MistakeBookItemModelBuilder id(Number... ids);
}
