package com.bytedance.bdp.app.onecard.meta

import android.content.Context
import android.net.Uri

import java.io.File

import javax.xml.transform.Transformer

import com.lynx.tasm.behavior.ImageInterceptor

/**
 * Lynx resource handler that resolves names against the directory
 * of a local file:// base URI.
 */
class LocalFileResourceFetcher : ImageInterceptor {

    /**
     * While null or not a file URI, every lookup returns null.
     */
    var baseUri: Uri? = null

    override fun shouldRedirectImageUrl(name: String?): String? {
        if (name == null) return null

        val base = baseUri ?: return null
        if (base.scheme != "file") return null

        val basePath = base.path ?: return null
        val parentFile = File(basePath).parentFile ?: return null
        val resolvedFile = parentFile.resolve(name)

        if (resolvedFile.exists()) {
            // The canonical form resolves ".." and symlinks in the returned path.
            return "file://${resolvedFile.canonicalPath}"
        }

        return null
    }

    override fun loadImage(
        context: Context,
        src: String?,
        tag: String?,
        density: Float,
        scale: Float,
        transformer: Transformer?,
        handler: ImageInterceptor.CompletionHandler?,
    ) {
        // Intentionally empty.
    }
}
