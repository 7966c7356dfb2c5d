package com.edu.classroom

/**
 * 合并时的区分标识
 */
enum class MessageTag{
  ROTATE, //主军对话
  LINK_MIC, //连麦
  MINI_GROUP,//小班课
  PRIVACY ,//隐私模式
  CUSTOM //自定义
}
