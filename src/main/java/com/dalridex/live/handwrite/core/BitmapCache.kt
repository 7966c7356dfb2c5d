/*
 * Keeps an ordered history of bitmaps with a cursor, currentIndex, that push leaves on the newest
 * entry. push trims first by memory budget and then by a count of 12, both sparing the entry at
 * index 0. clear recycles everything and resets the cursor to -1.
 */
package com.dalridex.live.handwrite.core

import android.graphics.Bitmap

class BitmapCache {
    private var bitmaps: MutableList<Bitmap>? = null
    private var currentIndex: Int
    private var truncatePending = false
    private val maxBytes: Int

    init {
        if (bitmaps == null) {
            bitmaps = ArrayList()
        }
        this.currentIndex = -1

        val maxMemory = Runtime.getRuntime().maxMemory()
        this.maxBytes = maxMemory.toInt() / 3
    }

    fun clear() {
        if (bitmaps != null) {
            for (bitmap in bitmaps!!) {
                bitmap.recycle()
            }
            bitmaps!!.clear()
        }
        currentIndex = -1
    }

    private val isWithinBudget: Boolean
        get() {
            var bytes = 0
            for (i in bitmaps!!) {
                // Each bitmap counts row bytes times height, e.g. a 1080x1920 ARGB_8888 bitmap is
                // 4320 x 1920 = 8,294,400 bytes.
                bytes += i.getRowBytes() * i.height
            }
            return bytes <= maxBytes
        }

    fun push(newBitmap: Bitmap) {
        if (bitmaps == null) {
            return
        }

        try {
            // The first bitmap is kept; the oldest one after it is dropped.
            if (!isWithinBudget && bitmaps!!.size > 1) {
                bitmaps!!.get(1).recycle()
                bitmaps!!.removeAt(1)
            }

            if (currentIndex != -1 && truncatePending) {
                val size = bitmaps!!.size
                for (i in currentIndex + 1 until size) {
                    bitmaps!!.get(i).recycle()
                }
                bitmaps = bitmaps!!.subList(0, currentIndex + 1)
                truncatePending = false
            }

            val copy = Bitmap.createBitmap(
                newBitmap,
                0,
                0,
                newBitmap.width,
                newBitmap.height,
                null,
                true
            )
            bitmaps!!.add(copy)
            currentIndex = bitmaps!!.size - 1

            // Example: a 13th entry removes index 1, leaving 12 entries and moving currentIndex
            // from 12 to 11 so it still points at the new bitmap.
            if (bitmaps!!.size > 12) {
                bitmaps!!.get(1).recycle()
                bitmaps!!.removeAt(1)
                currentIndex--
            }
        } catch (error: Exception) {
            return
        } catch (error: OutOfMemoryError) {
        }
    }

    fun isAtStart(): Boolean = bitmaps != null && currentIndex == 0

    /**
     * After clear, -1 equals size - 1 of the empty list, so this is true while isAtStart is false.
     */
    val isAtEnd: Boolean
        get() = bitmaps != null && currentIndex == bitmaps!!.size - 1

    companion object {
        private var cacheSizeKb = 1024
    }
}
