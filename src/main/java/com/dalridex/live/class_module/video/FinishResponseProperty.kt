package com.dalridex.live.class_module.video

import com.dalridex.live.class_module.viewmodel.ClassModuleVideoState

/**
 * @property finishResponseProperty [ClassModuleVideoState.finishClassModuleResponse] 的属性引用
 */

val finishResponseProperty = ClassModuleVideoState::finishClassModuleResponse
