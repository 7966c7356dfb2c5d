package com.bytedance.bdp.appbase.service.protocol.ime

import com.bytedance.bdp.appbase.service.protocol.ui.ResultCallback
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService

/**
 * Controls the in-app keyboard. Every call returns Unit and reports its outcome only through the
 * ResultCallback passed in.
 */
abstract class ImeService(context: BdpAppContext): ContextService<BdpAppContext>(context) {

    /**
     * 显示应用内键盘
     *
     * @param confirmHold 点击键盘右下角按钮时是否保持键盘不收起
     * @param confirmType 键盘右下角按钮的样式
     * @param defaultValue keyboard default value
     * @param maxLength 键盘输入框最大长度
     * @param multiple 是否是多行输入
     * @param callback showIme结果回调
     */
    abstract fun showIme(confirmHold: Boolean, confirmType: String, defaultValue: String?,
                         maxLength: Int, multiple: Boolean, callback: ResultCallback)


    /**
     * Update keyboard value
     */
    abstract fun updateKeyboardValue(value: String, callback: ResultCallback)

    /**
     * 收起应用内键盘
     *
     * @param callback 收起应用内键盘结果回调
     */
    abstract fun hideIme(callback: ResultCallback)
}
