/*
 * Reads templates from the app's assets instead of the file system by overriding the path, stream
 * and URI hooks of BaseTemplateProvider, so config.json and template paths are relative asset
 * paths under basePath.
 */
package com.bytedance.bdp.app.onecard.asset

import android.content.Context
import android.net.Uri
import com.bytedance.bdp.app.onecard.template2.BaseTemplateProvider
import com.bytedance.bdp.app.onecard.template2.TemplateBundle
import com.bytedance.bdp.app.onecard.template2.TemplateOptions
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * Asset模板提供器
 */
class AssetTemplateProvider(
    private val context: Context,
    override val name: String = "asset",
    override val priority: Int = 2000,
    private val basePath: String = "onecard"
) : BaseTemplateProvider() {

    companion object {}

    override fun loadTemplate(
        groupId: String,
        cardId: String,
        options: TemplateOptions?
    ): TemplateBundle? {
        return null
    }

    /**
     * For example, basePath "onecard" and group "g1" give "onecard/g1", with no leading slash.
     */
    override fun resolveGroupPath(groupId: String, options: TemplateOptions?): String? {
        // assets 下的路径，如 onecard/groupId
        return File(basePath).resolve(groupId).path
    }

    /**
     * A missing asset yields null; other IOExceptions thrown by open are not caught here.
     */
    override fun openInputStream(path: String): InputStream? {
        return try {
            context.assets?.open(path)
        } catch (e: FileNotFoundException) {
            null
        }
    }

    override fun buildUri(templatePath: String): Uri {
        return Uri.Builder().scheme("asset").path(templatePath).build()
    }
}
