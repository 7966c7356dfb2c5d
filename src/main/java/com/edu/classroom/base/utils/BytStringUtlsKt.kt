/*
 * Converts a Bitmap or a File into an okio ByteString and returns null instead of throwing when
 * encoding or reading fails. Each function first asks PatchProxy whether to take over the call; if
 * it reports isSupported, its result is returned unchanged and the body is skipped. The File
 * variant gets its bytes from readBytes in FileUtilsKt, and both variants wrap the bytes the same
 * way.
 */
@file:JvmName("BytStringUtlsKt")

package com.edu.classroom.base.utils

import android.graphics.Bitmap
import com.edu.classroom.base.log.ClassroomLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import okio.ByteString
import okio.ByteString.Companion.readByteString
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

private var patchRedirect: ChangeQuickRedirect? = null;
/**
 * Bitmap 转为 ByteString
 */
fun Bitmap.toByteString(): ByteString? {
  val result = PatchProxy.proxy(arrayOf<Any?>(this), null, patchRedirect, true, 2691)
  if (result.isSupported) {
    return result.result as ByteString?
  } else {
    var imageEncode: ByteString? = null
    try {
      val baos = ByteArrayOutputStream()
      // Encodes the bitmap as PNG into memory; any failure is caught below, logged, and yields
      // null.
      this.compress(Bitmap.CompressFormat.PNG, 100, baos)
      val bytes = baos.toByteArray()
      baos.close()
      // Reading exactly bytes.size bytes from an in-memory stream puts the whole array into the
      // ByteString.
      imageEncode = ByteArrayInputStream(bytes).readByteString(bytes.size)
    } catch (e: Throwable) {
      ClassroomLog.error("ByteStringUtils: Bitmap toByteString fail", e)
    }
    return imageEncode
  }
}

/**
 * File to ByteString
 */
fun File.toByteString(): ByteString? {
  val result = PatchProxy.proxy(arrayOf<Any?>(this), null, patchRedirect, true, 2692)
  if (result.isSupported) {
    return result.result as ByteString?
  } else {
    var imageEncode: ByteString? = null
    try {
      // An IOException from readBytes, such as one for a missing file, is caught below and turns
      // into a null result.
      val bytes = readBytes(this)
      imageEncode = ByteArrayInputStream(bytes).readByteString(bytes.size)
    } catch (e: Throwable) {
      ClassroomLog.error("ByteStringUtils: File toByteString fail", e)
    }
    return imageEncode
  }
}
