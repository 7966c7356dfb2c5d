/*
 * Gives access to the current Lynx API context, which may be null.
 */
package com.bytedance.bdp.cpapi

import com.bytedance.bdp.bdlynxapi.BDLynxApiContext

interface ApiContextProvider {
    val bdLynxApiContext: BDLynxApiContext?
}
