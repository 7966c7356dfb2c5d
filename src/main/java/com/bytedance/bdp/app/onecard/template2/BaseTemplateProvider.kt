/*
 * Turns a group id and a card id into template bytes. resolveGroupPath gives a group path, which
 * leads to config.json; its card configs hold each card's relative template path, and that path is
 * opened, read and wrapped in a TemplateBundle. Subclasses must supply resolveGroupPath and may
 * override the stream, URI, version and fetch hooks. loadTemplate works synchronously, and
 * loadTemplateAsync works through callbacks, which in this class run on the caller's thread. A
 * lynxCardPath in the options bypasses config.json entirely. Each failing step is logged and ends
 * in null.
 */
package com.bytedance.bdp.app.onecard.template2

import android.net.Uri
import com.bytedance.bdp.app.onecard.meta.ArchiveUtils
import com.bytedance.bdp.appbase.base.log.BdpLogger
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

abstract class BaseTemplateProvider : TemplateProvider {
    /**
     * Group configs keyed by group id; loadTemplate looks here through getGroupConfig before
     * reading any file.
     */
    private val groupConfigs = ConcurrentHashMap<String, GroupConfig>()

    companion object {
        const val TAG = "TemplateProvider"
    }

    open fun getGroupConfig(groupId: String, options: TemplateOptions?): GroupConfig? {
        return groupId.let { groupConfigs[it] }
    }

    open fun getCardConfig(
        groupId: String,
        cardId: String,
        options: TemplateOptions?
    ): CardConfig? {
        // Null when the group is not in the map, has no card map, or has no entry for cardId.
        return getGroupConfig(groupId, options)?.cardConfigs?.get(cardId)
    }

    open fun loadGroupConfig(groupId: String, options: TemplateOptions?): GroupConfig? {
        BdpLogger.d(TAG, "[${name}] loadGroupConfig by group id $groupId")
        // Each of the three steps returns null with a warning: no config path, no stream, or a
        // parse failure.
        val cfgPath = getConfigFilePath(groupId, options) ?: run {
            BdpLogger.w(TAG, "[${name}] config.json file is null")
            return null
        }

        val cfgInputStream = openInputStream(cfgPath) ?: run {
            BdpLogger.w(TAG, "[${name}] inputStream is null")
            return null
        }

        return GroupConfig.parse(cfgInputStream)?.let {
            BdpLogger.d(TAG, "[${name}] loadGroupConfig is ${it}")
            it
        } ?: run {
            BdpLogger.w(TAG, "[${name}] parse groupConfig fail")
            null
        }
    }

    open fun findCardConfig(
        groupId: String,
        cardId: String,
        options: TemplateOptions?
    ): CardConfig? {
        // A lynxCardPath in the options takes precedence: the card config is built from it,
        // config.json is never read, and cardId only becomes the config's id.
        options?.lynxCardPath?.let {
            return createCardConfig(cardId, it)
        }

        // loadGroupConfig reads config.json on each call; this method does not store the result in
        // groupConfigs.
        val groupConfig = loadGroupConfig(groupId, options) ?: return null
        val cardConfigs = groupConfig.cardConfigs
        if (cardConfigs == null || cardConfigs.isEmpty()) {
            BdpLogger.d(TAG, "[$name] cardConfigs is null or empty")
            return null
        }

        return cardConfigs.get(cardId)?.let {
            it
        } ?: run {
            BdpLogger.d(TAG, "[$name] can not find cardConfig by cardid: $cardId")
            null
        }
    }


    /**
     * Minimal config for a direct card path, with an empty version and no resources or extra;
     * getTemplatePath later joins its path under the group path.
     */
    fun createCardConfig(cardId: String, lynxCardPath: String): CardConfig {
        return CardConfig(
            version = "",
            id = cardId,
            path = lynxCardPath,
            desc = null,
            fetchRes = false,
            resPrefix = null,
            extra = null
        )
    }

    override fun fetchAndLoadGroupConfig(
        groupId: String,
        options: TemplateOptions?,
        callback: ((GroupConfig?) -> Unit)?
    ) {
        BdpLogger.d(TAG, "[$name] fetchAndLoadGroupConfig , group id is $groupId")
        // When shouldFetchGroup says no, the callback gets null, so asynchronous card lookups end
        // without a template.
        if (shouldFetchGroup(groupId, options)) {
            val config = loadGroupConfig(groupId, options)
            callback?.invoke(config)
        } else {
            callback?.invoke(null)
        }
    }

    open fun fetchAndLoadCardConfig(
        groupId: String,
        cardId: String,
        options: TemplateOptions?,
        callback: ((CardConfig?) -> Unit)?
    ) {
        // With lynxCardPath set, findCardConfig builds the config from that path, so no group
        // config is loaded.
        if (options?.lynxCardPath != null) {
            if (shouldFetchGroup(groupId, options)) {
                val cardConfig = findCardConfig(groupId, cardId, options)
                callback?.invoke(cardConfig)
            } else {
                val cardConfig = findCardConfig(groupId, cardId, options)
                callback?.invoke(cardConfig)
            }
            return
        }

        // Otherwise the card is looked up in the freshly loaded group config; a null config and a
        // missing cardId both lead to a null callback.
        fetchAndLoadGroupConfig(groupId, options) { config ->
            val cardConfig = config?.cardConfigs?.get(cardId) ?: run {
                callback?.invoke(null)
                // Returns from the lambda only, so the callback is not invoked a second time
                // below.
                return@fetchAndLoadGroupConfig
            }
            callback?.invoke(cardConfig)
        }
    }

    abstract fun resolveGroupPath(groupId: String, options: TemplateOptions?): String?

    /**
     * 是否拉取 group 配置，默认总是拉取
     */
    open fun shouldFetchGroup(groupId: String, options: TemplateOptions?): Boolean {
        return true
    }

    /**
     * 模板组的版本号，默认返回 null
     */
    open fun getGroupVersion(groupId: String, options: TemplateOptions?): String? {
        return null
    }

    /**
     * For example, group path "onecard/g1" yields "onecard/g1/config.json"; a null group path
     * yields null.
     */
    open fun getConfigFilePath(groupId: String, options: TemplateOptions?): String? {
        return resolveGroupPath(groupId, options)?.let {
            File(it).resolve("config.json").path
        }
    }

    /**
     * The default reads from the file system. A missing path gives null and a regular file gives a
     * FileInputStream. If a directory sits at the path, it is deleted recursively and null is
     * returned.
     */
    open fun openInputStream(path: String): InputStream? {
        val file = File(path)
        val stream = if (file.exists()) {
            if (file.isFile) {
                try {
                    FileInputStream(file)
                } catch (e: IOException) {
                    BdpLogger.w(TAG, "[${name}] getInputStreamByPath: create fis fail")
                    null
                }
            } else {
                BdpLogger.w(TAG, "[${name}] file is not a file, delete whatever")
                try {
                    file.deleteRecursively()
                } catch (e: IOException) {
                    null
                }
                null
            }
        } else {
            BdpLogger.w(TAG, "[${name}] getInputStreamByPath: file $path is not exist")
            null
        }
        return stream
    }

    /**
     * 如果拿到了groupId，就能拿到groupPath；有了groupPath和cardConfig内的路径，就能拿到template
     */
    open fun loadTemplateByCardConfig(
        groupId: String,
        cardConfig: CardConfig,
        options: TemplateOptions?
    ): TemplateBundle? {
        BdpLogger.d(
            TAG,
            "[$name] loadTemplateByCardConfig, groupId is $groupId and cardId is ${cardConfig.id}"
        )

        // For example, group path "onecard/g1" and card path "main/template.js" give
        // "onecard/g1/main/template.js".
        val templatePath = getTemplatePath(groupId, cardConfig.path, options)
        if (templatePath == null) {
            BdpLogger.w(TAG, "[${name}] loadTemplateByCardConfig fail due to getTemplatePath null")
            return null
        }

        val templateData = readTemplateBytes(templatePath)
        // If buildUri throws, uri is left null, but the bundle is still returned.
        val uri = try {
            buildUri(templatePath)
        } catch (e: Exception) {
            null
        }

        if (templateData == null) {
            BdpLogger.w(
                TAG,
                "[${name}] loadTemplateByCardConfig fail due to getTemplateData null"
            )
            return null
        }

        // cardConfig is lateinit on TemplateBundle, so it is set here before the bundle leaves
        // this method; groupVersion comes from getGroupVersion, which returns null by default.
        return TemplateBundle(templateData, groupId, cardConfig.id, options).apply {
            this.cardConfig = cardConfig
            this.uri = uri
            this.groupVersion = getGroupVersion(groupId, options)
            this.providerName = name
        }
    }

    open fun getTemplatePath(
        groupId: String,
        cardPath: String,
        options: TemplateOptions?
    ): String? {
        return resolveGroupPath(groupId, options)?.let {
            File(it, cardPath).path
        }
    }

    /**
     * Null when no stream could be opened; otherwise ArchiveUtils.readBytes turns the stream into
     * the template bytes.
     */
    open fun readTemplateBytes(templatePath: String): ByteArray? {
        return openInputStream(templatePath)?.let { ArchiveUtils.readBytes(it) }
    }

    /**
     * The default gives a file-scheme URI; AssetTemplateProvider overrides it with an asset
     * scheme.
     */
    open fun buildUri(templatePath: String): Uri {
        return Uri.Builder().scheme("file").path(templatePath).build()
    }

    override fun loadTemplate(
        groupId: String,
        cardId: String,
        options: TemplateOptions?
    ): TemplateBundle? {
        // In-memory group configs are tried first; only on a miss does findCardConfig check
        // lynxCardPath or read config.json.
        val cardConfig = getCardConfig(groupId, cardId, options) ?: run {
            findCardConfig(groupId, cardId, options)
        } ?: return null

        return loadTemplateByCardConfig(groupId, cardConfig, options)
    }

    override fun loadTemplateAsync(
        groupId: String,
        cardId: String,
        options: TemplateOptions?,
        callback: TemplateCallback?
    ) {
        // In this base class, a non-null callback is called exactly once, on the calling thread,
        // with null when no card config is found or the template cannot be read.
        fetchAndLoadCardConfig(groupId, cardId, options) { cardConfig ->
            if (cardConfig == null) {
                callback?.onTemplateLoaded(null)
            } else {
                val bundle = loadTemplateByCardConfig(groupId, cardConfig, options)
                callback?.onTemplateLoaded(bundle)
            }
        }
    }
}
