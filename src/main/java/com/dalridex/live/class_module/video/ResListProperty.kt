package com.dalridex.live.class_module.video

import com.dalridex.live.class_module.viewmodel.ClassModuleVideoState

/**
 * @property resListProperty [ClassModuleVideoState.resList] 的属性引用
 */

val resListProperty = ClassModuleVideoState::resList
