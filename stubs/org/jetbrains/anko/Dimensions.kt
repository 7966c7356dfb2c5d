// Stands in for Anko commons' dimension helper (org.jetbrains.anko, not served on Maven Central):
// only Context.dimen, which the device-detect progress row calls.
@file:JvmName("DimensionsKt")
package org.jetbrains.anko

import android.content.Context

fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)
