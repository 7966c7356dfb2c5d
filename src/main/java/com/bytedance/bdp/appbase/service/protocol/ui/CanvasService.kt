package com.bytedance.bdp.appbase.service.protocol.ui

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import org.json.JSONArray

/**
 * The measured width is returned as a String, not a number, so callers must parse it.
 */
abstract class CanvasService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {

    /**
     * 获取文本宽度
     * @param fontSize 文本大小
     * @param jFonts 文本字体，字体名
     * @param text 测量宽度文本
     * @return 文本宽度
     */
    abstract fun measureText(fontSize: Int, jFonts: JSONArray, text: String): String
}
