/*
 * Shares one default-configured Gson instance across all callers.
 */
package com.edu.classroom.base.utils

import com.google.gson.Gson

object GsonUtil {
  val gson = Gson()
}
