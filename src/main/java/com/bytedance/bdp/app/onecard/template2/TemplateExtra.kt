package com.bytedance.bdp.app.onecard.template2

/**
 * 传递给模板提供器的额外参数
 */
interface TemplateExtra
