package com.bytedance.ies.xelement.api

/**
 * Loads a resource an element names by url through the host (e.g. a packaged asset or a file on
 * disk): resolve gets where it is, reject the failure.
 */
interface IXResourceLoader<T> {
    fun loadResource(url: String?, resolve: (T) -> Unit, reject: (Throwable, T?) -> Unit)
}
