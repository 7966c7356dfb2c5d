/*
 * Declares a fluent builder whose six setters each return the builder, covering a record row's
 * click listener, record id, position, title, subtitle and detail.
 */
package com.dalridex.live.calculate.view;

import android.view.View;

public interface RecordItemViewBuilder {
    RecordItemViewBuilder setOnClickListener(View.OnClickListener clickListener);

    RecordItemViewBuilder setRecordId(String recordId);

    RecordItemViewBuilder setPosition(int position);

    RecordItemViewBuilder setTitle(CharSequence title);

    RecordItemViewBuilder setSubtitle(CharSequence subtitle);

    RecordItemViewBuilder setDetail(CharSequence detail);
}
