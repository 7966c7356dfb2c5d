/*
 * Indexed id source; the preloader reads only indices below getCount().
 */
package com.dalridex.live.module_resource_preload

interface PreloadHelper {

    fun getResourceId(index: Int): String

    fun getCount(): Int
}
