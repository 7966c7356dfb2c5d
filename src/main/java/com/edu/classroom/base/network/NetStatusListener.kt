/*
 * Callback that receives the current network type after connectivity changes.
 */
package com.edu.classroom.base.network

import com.bytedance.common.utility.NetworkUtils

interface NetStatusListener {
    fun onNetStatusChanged(netType: NetworkUtils.NetworkType)
}
