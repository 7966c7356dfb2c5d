/*
 * Chainable setters for the lesson video row model: each returns the builder, and the click setter
 * takes a listener that also receives the model and its view.
 */
package com.dalridex.live.ai_record.view;

import com.airbnb.epoxy.OnModelClickListener;

public interface AiRecordVideoListItemModelBuilder {

    AiRecordVideoListItemModelBuilder setLessonImg(String lessonImg);

    AiRecordVideoListItemModelBuilder setFocus(boolean label);

    AiRecordVideoListItemModelBuilder setLessonName(CharSequence name);

    AiRecordVideoListItemModelBuilder setItemClickListener(OnModelClickListener<AiRecordVideoListItemModel, AiRecordVideoListItem> itemClickListener);

    AiRecordVideoListItemModelBuilder setIds(Number... ids);
}
