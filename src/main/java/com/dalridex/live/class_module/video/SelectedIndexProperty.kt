package com.dalridex.live.class_module.video

import com.dalridex.live.class_module.viewmodel.ClassModuleVideoState

/**
 * @property selectedIndexProperty [ClassModuleVideoState.selectedIndex] 的属性引用
 */

val selectedIndexProperty = ClassModuleVideoState::selectedIndex
