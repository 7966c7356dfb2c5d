/*
 * Holds loaded template bytes and their metadata; cardConfig is lateinit, so reading it before it
 * is assigned throws.
 */
package com.bytedance.bdp.app.onecard.template2

import android.net.Uri

class TemplateBundle(
    val data: ByteArray,
    private val groupId: String,
    private val cardId: String,
    val options: TemplateOptions?
) {
    lateinit var cardConfig: CardConfig
    var uri: Uri? = null

    var groupVersion: String? = null
    var providerName: String? = null
}
