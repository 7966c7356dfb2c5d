/*
 * An Error that carries the failing cause in origin, built with suppression and a writable stack
 * trace both turned off.
 */
package com.bytedance.bdp.appbase.base.bdptask

import androidx.annotation.Keep

@Keep
class BdpTaskError constructor(msg: String, @JvmField val origin: Throwable) : Error(msg, origin, false, false)
