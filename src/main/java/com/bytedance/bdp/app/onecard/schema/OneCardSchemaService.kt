/*
 * Declares a service turning parsed schema info into a OneCardUriEntity, or null when unusable.
 */
package com.bytedance.bdp.app.onecard.schema

import com.bytedance.bdp.bdpbase.annotation.BdpService
import com.bytedance.bdp.bdpbase.schema.SchemaInfo
import com.bytedance.bdp.bdpbase.service.IBdpService

@BdpService
interface OneCardSchemaService : IBdpService {
    fun processBdpScheme(schemaInfo: SchemaInfo): OneCardUriEntity?
}
