/*
 * Holds what one card's API calls need: the request entities, an optional schema and an optional
 * session id. oneCardApiEntity is private and has no accessor here.
 */
package com.bytedance.bdp.app.onecard.api

import com.bytedance.bdp.app.onecard.api.cpapi.service.OneCardApiEntity
import com.bytedance.bdp.app.onecard.api.cpapi.service.VerifyRequestEntity
import com.bytedance.bdp.bdlynxapi.BDLynxApiContext
import com.bytedance.bdp.bdpbase.schema.SchemaInfo

/**
 * Handed to OneCardCpApiHost.addHandler, which keeps it only when it is this type.
 */
class OneCardApiContext(
    private val oneCardApiEntity: OneCardApiEntity,
    val verifyRequestEntity: VerifyRequestEntity,
    val schemaInfo: SchemaInfo?,
    val sessionId: String?,
) : BDLynxApiContext() {
}
