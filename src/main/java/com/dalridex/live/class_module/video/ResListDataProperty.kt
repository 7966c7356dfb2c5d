package com.dalridex.live.class_module.video

import com.dalridex.live.class_module.viewmodel.ClassModuleVideoState

/**
 * @property resListDataProperty [ClassModuleVideoState.resList] 的属性引用
 */

val resListDataProperty = ClassModuleVideoState::resList
