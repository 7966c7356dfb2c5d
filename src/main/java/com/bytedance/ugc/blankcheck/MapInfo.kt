package com.bytedance.ugc.blankcheck

// The map of what a view tree draws: the checked area cut into a grid of cells, each keeping the
// highest level drawn over it.
class MapInfo(val width: Int, val height: Int) {
    // A view marked with this interface is passed over by the check (it and its children).
    interface Marker

    private val cols = Math.max(1, Math.min(GRID, width))
    private val rows = Math.max(1, Math.min(GRID, height))
    private val levels = IntArray(cols * rows)

    fun addRegion(left: Int, top: Int, right: Int, bottom: Int, level: Int) {
        if (level <= 0 || width <= 0 || height <= 0) return
        // Cells whose centre lies inside the region.
        for (row in 0 until rows) {
            val cy = (row * 2 + 1) * height / (rows * 2)
            if (cy < top || cy >= bottom) continue
            for (col in 0 until cols) {
                val cx = (col * 2 + 1) * width / (cols * 2)
                if (cx < left || cx >= right) continue
                val i = row * cols + col
                if (levels[i] < level) levels[i] = level
            }
        }
    }

    // Share of the cells nothing was drawn over, 0..1.
    fun blankRatio(): Float {
        return levels.count { it == 0 }.toFloat() / levels.size
    }

    fun isBlank(): Boolean = blankRatio() >= 1f

    companion object {
        private const val GRID = 32
    }
}
