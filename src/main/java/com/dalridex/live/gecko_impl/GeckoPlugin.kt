package com.dalridex.live.gecko_impl

import com.dalridex.live.gecko_api.GeckoApi

/**
 * The resource updater plug-in named in the service table.
 */
class GeckoPlugin : GeckoApi
