/*
 * Exposes the current and next element lists as read-only views.
 */
package com.bytedance.android.lola.canvas

interface ElementSource {
    val elements: List<Element2>
    val nextElements: List<Element2>
}
