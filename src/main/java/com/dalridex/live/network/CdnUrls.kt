/*
 * Builds CDN image URLs from resource keys, choosing the prefix and template suffix by whether the
 * build uses BOE and by the image domains held in settings. getResourceUrl is the entry point. It
 * reads prefix and template values that lazy computes once, on first use, through small provider
 * objects. Because of that caching, later changes to isUseBoe or to the settings domains are not
 * picked up after the first read.
 */
package com.dalridex.live.network

import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.settings_api.NpySettingsDelegate

object CdnUrls {
    private const val tosvBoeBaseUrl = "http://tosv.boe.example"
    private var boeBaseUrl = "http://p-boe.example/"


    /**
     * Keys without "edux-data" become prefix + key + template, where isIcon picks the adapter
     * template. Keys with it go under "img/" with no template. Off BOE both templates are equal,
     * so isIcon changes the result only under BOE.
     */
    fun getResourceUrl(resourceKey: String, isIcon: Boolean): String {

        return if (isNotEduxData(resourceKey)) {
            if (isIcon) cdnImagePrefixUrl + resourceKey + imagexAdapterTemplate
            else cdnImagePrefixUrl + resourceKey + imagexTemplate
        } else {
            cdnImagePrefixUrl + "img/" + resourceKey
        }


    }

    /**
     * Matches the substring anywhere in the key, not only at its start.
     */
    private fun isNotEduxData(key: String) = !key.contains("edux-data")

    /**
     * The settings list is read on first access and kept for the object's lifetime.
     */
    private val defaultCdnImageDomain: List<String> by lazy(CdnImageDomainsProvider)


    private val defaultCdnFileDomain: List<String> by lazy(CdnFileDomainsProvider)


    /**
     * cdn图片模板，BOE环境与线上环境不同
     */
    private val imagexTemplate: String by lazy(ImagexTemplateProvider)
    /**
     * Icon variant; it differs from imagexTemplate only under BOE.
     */
    private val imagexAdapterTemplate: String by lazy(ImagexAdapterTemplateProvider)

    /**
     * cdn图片前缀模板
     */
    private val cdnImagePrefixUrl: String by lazy(CdnImagePrefixUrlProvider)

    private object CdnFileDomainsProvider : () -> List<String> {
        override fun invoke() = resolveCdnFileDomains()

        private fun resolveCdnFileDomains(): List<String> {
            return NpySettingsDelegate.cdnDomain.cdn_file_domain
        }
    }

    private object CdnImageDomainsProvider : () -> List<String> {
        override fun invoke() = resolveCdnImageDomains()

        private fun resolveCdnImageDomains(): List<String> {
            return NpySettingsDelegate.cdnDomain.cdn_image_domain
        }
    }

    private object ImagexTemplateProvider : () -> String {
        override fun invoke() = resolveImagexTemplate()

        private fun resolveImagexTemplate(): String {
            return if (NpyApkConfigDelegate.isUseBoe) "~tplv-wmecouwavl-image" else "~tplv-52tbixqj6b-image"
        }
    }

    private object ImagexAdapterTemplateProvider : () -> String {
        override fun invoke() = resolveImagexAdapterTemplate()

        private fun resolveImagexAdapterTemplate(): String {
            return if (NpyApkConfigDelegate.isUseBoe) "~tplv-wmecouwavl-v1" else "~tplv-52tbixqj6b-image"
        }
    }

    private object CdnImagePrefixUrlProvider : () -> String {
        override fun invoke() = resolveCdnImagePrefix()

        private fun resolveCdnImagePrefix(): String {
            // BOE takes precedence over settings. With no configured image domain the prefix is
            // "", so the URL is just the key plus suffix. The domain is joined to the key with no
            // separator added.
            return when {
                NpyApkConfigDelegate.isUseBoe -> boeBaseUrl
                defaultCdnImageDomain.isEmpty() -> ""
                else -> defaultCdnImageDomain[0]
            }
        }
    }

}
