package com.dalridex.live.ai_record.view;

import android.view.View;

/**
 * Builder for the clickable item model.
 */
public interface ClickableItemModelBuilder {
  /**
   * Sets the model id.
   *
   * @param id model id
   */
  ClickableItemModelBuilder withId(CharSequence id);

  /**
   * 标题文字
   *
   * @param title the item title
   * @return A reference to the builder object
   */
  ClickableItemModelBuilder setTitle(CharSequence title);

  /**
   * Unlike the text setters, this takes a String, not a CharSequence.
   */
  ClickableItemModelBuilder setTag(String tag);

  /**
   * 标签文字
   */
  ClickableItemModelBuilder setLabel(CharSequence label);

  /**
   * 子标题文字
   *
   * @param subtitle the item subtitle
   * @return A reference to the builder object
   */
  ClickableItemModelBuilder setSubtitle(CharSequence subtitle);

  /**
   * Returns the builder, so it chains like the other setters.
   */
  ClickableItemModelBuilder setOnClickListener(View.OnClickListener onClickListener);
}
