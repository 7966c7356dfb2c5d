/*
 * Carries group and card ids and template options, with query and schema set after construction.
 */
package com.bytedance.bdp.app.onecard.schema

import com.bytedance.bdp.app.onecard.template2.TemplateOptions
import com.bytedance.bdp.bdpbase.schema.SchemaInfo

data class OneCardUriEntity(
        val groupId: String,
        val cardId: String,
        var extras: TemplateOptions?
) {
    var query: String? = null
    var schemaInfo: SchemaInfo? = null
}
