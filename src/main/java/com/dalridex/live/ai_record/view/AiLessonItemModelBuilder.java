package com.dalridex.live.ai_record.view;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;

import java.util.List;

/**
 * Builder for {@link AiLessonItemModel}.
 */
public interface AiLessonItemModelBuilder {
  /**
   * Sets the model id.
   *
   * @param id model id
   */
  AiLessonItemModelBuilder withId(CharSequence id);

  /**
   * 设置模块点击回调
   *
   * @param moduleClickListener 回调监听
   */
  AiLessonItemModelBuilder setModuleClickListener(AiLessonItem.OnModuleClickListener moduleClickListener);

  /**
   * 流程分解状态
   *
   * @param moduleStatusInfos 各子流程的状态信息
   */
  AiLessonItemModelBuilder setSubList(List<Pb_NpyApiCommon.RecordModuleStatusInfo> moduleStatusInfos);

  /**
   * 设置序号
   *
   * @param index 序号
   */
  AiLessonItemModelBuilder setIndex(CharSequence index);

  /**
   * 设置标题
   *
   * @param name 标题文字
   */
  AiLessonItemModelBuilder setName(CharSequence name);
}
