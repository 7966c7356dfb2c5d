/*
 * Bundles an activity with optional share fields; the text fields default to empty strings and the
 * bitmap to null.
 */
package com.dalridex.live.share

import android.app.Activity
import android.graphics.Bitmap

data class ShareData(val activity: Activity,
                     val title: String = "",
                     val desc: String = "",
                     val imageUrl: String = "",
                     val imageBitmap: Bitmap? = null,
                     val h5Url: String = "")
