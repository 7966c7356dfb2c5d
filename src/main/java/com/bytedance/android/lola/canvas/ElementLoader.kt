/*
 * Turns lists of parameter maps into prepared drawing elements, keeping a current list and a next
 * list and recycling instances between loads. Each load first moves the target list's old elements
 * into a pool keyed by type. It then takes a pooled instance of each map's type or creates one,
 * and calls prepare on it with the draw state. setDataManager has to be called before the first
 * non-empty load.
 */
package com.bytedance.android.lola.canvas

import com.bytedance.android.lola.DrawState

class ElementLoader: ElementSource {
    override val elements: MutableList<Element2> = mutableListOf()
    override val nextElements: MutableList<Element2> = mutableListOf()
    private val cache: HashMap<String, MutableList<Element2>> = hashMapOf()
    private lateinit var drawDataManager: DrawState

    fun load(elements: List<HashMap<String, Any?>>?, isNext: Boolean) {
        // A null or empty list returns before anything is pooled, so the previous elements stay in
        // place.
        if(elements.isNullOrEmpty()) return
        if(!isNext) {
            cacheCurrentElements()
            // Only a current-list load resets the draw state; a next-list load leaves it as it is.
            drawDataManager.reset()
            elements.forEach { data ->
                createElement(data)?.let { this.elements.add(it) }
            }
        } else {
            cacheNextElements()
            elements.forEach { data ->
                createElement(data)?.let { nextElements.add(it) }
            }
        }
    }

    fun setDataManager(dataManager: DrawState) {
        this.drawDataManager = dataManager
    }

    private fun createElement(data: HashMap<String, Any?>): Element2? {
        val type = data["tp"]?.toString()
        var element: Element2? = null
        if(type != null) {
            // An unknown or missing tp yields no element. Example: with two fr elements pooled, a
            // load with one fr reuses the first and leaves the second pooled.
            element = pollCached(type) ?: when(type) {
                "pas" -> PathOp()
                "id" -> PixelImage()
                "sc" -> ScaleOp()
                "ro" -> RotateOp()
                "cr" -> ClipRect()
                "sta" -> StateOp()
                "cp" -> ClipPath()
                "fr" -> FillRect()
                "ft" -> FillText()
                "ts" -> TranslateTransform()
                "sr" -> StrokeRectOp()
                "st" -> StrokeTextOp()
                "ps" -> PaintStyleOp()
                "tf" -> MatrixTransform()
                "im" -> ImageDraw()
                else -> null
            }
        }
        element?.prepare(data, drawDataManager)
        return element
    }

    private fun pollCached(type: String): Element2? {
        return if(cache.containsKey(type)) {
            cache[type]?.let {
                if(it.isNotEmpty()) {
                    return it.removeAt(0)
                }
            }
            null
        } else {
            null
        }
    }

    private fun cacheNextElements() {
        addToCache(nextElements)
    }

    private fun cacheCurrentElements() {
        addToCache(elements)
    }

    private fun addToCache(dataSource: MutableList<Element2>) {
        dataSource.forEach { element ->
            (cache[element.name] ?: mutableListOf<Element2>().also { cache[element.name] = it }).add(element)
        }
        dataSource.clear()
    }
}
