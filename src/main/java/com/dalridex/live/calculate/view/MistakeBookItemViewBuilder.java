/*
 * Declares a chainable builder for a mistake-book item view; each setter returns the builder so
 * calls can be strung together to set selection flags, ids and the displayed texts.
 */
package com.dalridex.live.calculate.view;

public interface MistakeBookItemViewBuilder {
    MistakeBookItemViewBuilder setAllSelect(boolean allSelect);

    MistakeBookItemViewBuilder setTitle(CharSequence title);

    MistakeBookItemViewBuilder setShowCheckBox(boolean showCheckBox);

    MistakeBookItemViewBuilder setIds(Number... ids);

    MistakeBookItemViewBuilder setSubtitle(CharSequence subtitle);

    MistakeBookItemViewBuilder setTagSelectEnabled(boolean enabled);

    MistakeBookItemViewBuilder setDescription(CharSequence description);

    MistakeBookItemViewBuilder setHint(CharSequence hint);
}
