/*
 * Builds the list of Lynx behaviors, each binding a tag name to the UI object and, for text and
 * inline images, to the shadow node used for it. The view and text behaviors are always added; the
 * three image behaviors are added only when the init config service allows them.
 */
package com.bytedance.bdp.app.onecard.lynx

import com.bytedance.bdp.app.onecard.init.OneCardLynxInitConfigService
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.lynx.tasm.behavior.Behavior
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.shadow.ShadowNode
import com.lynx.tasm.behavior.shadow.text.TextShadowNode
import com.lynx.tasm.behavior.ui.LynxUI
import com.lynx.tasm.behavior.ui.text.UIText
import com.lynx.tasm.behavior.ui.view.UIView
import com.lynx.tasm.ui.image.FrescoInlineImageShadowNode
import com.lynx.tasm.ui.image.UIFilterImage
import com.lynx.tasm.ui.image.UIImage

/**
 * 创建默认的 Lynx behavior 列表
 */
class LynxBehaviorFactory {
    fun createBehaviors(): List<Behavior> {
        val behaviors = mutableListOf<Behavior>()

        behaviors += ViewBehavior("view")
        behaviors += TextBehavior("text")

        // If no config service is registered, or it gives a null answer, images default to on.
        val useLynxImage = BdpManager.getInst()
            .getService(OneCardLynxInitConfigService::class.java)?.useLynxImage() ?: true
        if (useLynxImage) {
            // One try block covers all three image behaviors, so if a later constructor throws,
            // the earlier ones stay in the list; for example, "image" can be present without
            // "filter-image".
            try {
                behaviors += FrescoImageBehavior("image")
                behaviors += FilterImageBehavior("filter-image")
                behaviors += FrescoInlineImageBehavior("inline-image")
            } catch (error: Throwable) {
                // 图片相关 behavior 创建失败时忽略
            }
        }

        return behaviors
    }

    internal class ViewBehavior(tagName: String) : Behavior(tagName) {
        override fun createUI(context: LynxContext): LynxUI<*> {
            return UIView(context)
        }
    }

    internal class TextBehavior(tagName: String) : Behavior(tagName) {
        override fun createUI(context: LynxContext): LynxUI<*> {
            return UIText(context)
        }

        override fun createShadowNode(): ShadowNode {
            return TextShadowNode()
        }
    }

    internal class FrescoImageBehavior(tagName: String) : Behavior(tagName) {
        override fun createUI(context: LynxContext): LynxUI<*> {
            return UIImage(context)
        }
    }

    internal class FilterImageBehavior(tagName: String) : Behavior(tagName) {
        override fun createUI(context: LynxContext): LynxUI<*> {
            return UIFilterImage(context)
        }
    }

    /**
     * Supplies only a shadow node; the UI side is left to Behavior's default.
     */
    internal class FrescoInlineImageBehavior(tagName: String) : Behavior(tagName) {
        override fun createShadowNode(): ShadowNode {
            return FrescoInlineImageShadowNode()
        }
    }
}
