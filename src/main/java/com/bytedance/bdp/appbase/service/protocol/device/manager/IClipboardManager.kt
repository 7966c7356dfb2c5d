package com.bytedance.bdp.appbase.service.protocol.device.manager

import com.bytedance.bdp.appbase.context.service.operate.SimpleDataFetchListener
import com.bytedance.bdp.appbase.context.service.operate.SimpleOperateListener

/** The device clipboard: plain text in and out; results arrive through the listeners. */
interface IClipboardManager {
    fun setClipboardData(data: String?, setClipboardDataListener: SimpleOperateListener)

    fun getClipboardData(clipboardDataFetchListener: SimpleDataFetchListener<String>)
}
