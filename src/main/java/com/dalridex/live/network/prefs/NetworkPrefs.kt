/*
 * Shared preferences store backing TTNetDependService's provider reads and saved provider maps.
 */
package com.dalridex.live.network.prefs

import com.bytedance.mpaas.sp.MpaasSharedPreferences
import com.dalridex.live.components.context.NpyApkConfigDelegate

object NetworkPrefs : MpaasSharedPreferences(NpyApkConfigDelegate.context, "npy_network_sp", 1)
