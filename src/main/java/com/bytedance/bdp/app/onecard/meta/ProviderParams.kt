/*
 * Options carried into meta requests. pubStage is sent as "version", and extraParams entries are
 * merged last over the other request fields.
 */
package com.bytedance.bdp.app.onecard.meta

import com.bytedance.bdp.app.onecard.template2.TemplateExtra

open class ProviderParams(
    val singleCard: Boolean = false,
    val pubStage: String? = null,
    val developerId: String? = null,
) : TemplateExtra {
    var appName: String? = null
    var aid: String? = null
    var appVersion: String? = null
    var innerDeveloper: Boolean = false
    var extraParams: Map<String, String> = LinkedHashMap()
}
