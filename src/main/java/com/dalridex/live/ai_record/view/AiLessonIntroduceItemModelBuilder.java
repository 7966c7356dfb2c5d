package com.dalridex.live.ai_record.view;

/**
 * Builder for {@link AiLessonIntroduceItemModel}.
 */
public interface AiLessonIntroduceItemModelBuilder {
  /**
   * Sets the model id.
   *
   * @param id model id
   */
  AiLessonIntroduceItemModelBuilder withId(CharSequence id);

  /**
   * 设置描述文本
   *
   * @param desc 展示文本
   * @return builder
   */
  AiLessonIntroduceItemModelBuilder setDesc(CharSequence desc);
}
