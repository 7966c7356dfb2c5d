package com.dalridex.live.class_module.video

import com.dalridex.live.class_module.viewmodel.ClassModuleVideoState

/**
 * @property uniqueDataKeyProperty [ClassModuleVideoState.uniqueDataKey] 的属性引用
 */

val uniqueDataKeyProperty = ClassModuleVideoState::uniqueDataKey
