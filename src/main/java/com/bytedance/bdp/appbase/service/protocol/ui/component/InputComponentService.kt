package com.bytedance.bdp.appbase.service.protocol.ui.component

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.appbase.service.protocol.ui.ResultCallback

/**
 * The cursor position is passed separately from value, so setting the text can also place the
 * caret.
 */
abstract class InputComponentService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {

    /**
     * Set value to a input component.
     * 设置value给id对应的input组件
     * @param id 输入框的唯一标识
     * @param cursor 光标位置
     * @param value 输入框内容
     * @param callback 结果回调
     */
    abstract fun setInputValue(id: Int, cursor: Int, value: String, callback: ResultCallback)
}
