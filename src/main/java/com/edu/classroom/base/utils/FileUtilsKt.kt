/*
 * Provides file helpers: readBytes loads a whole file into memory, and deleteFiles removes a file
 * or a directory tree, optionally keeping the top directory. Both let PatchProxy take over the
 * call first when it reports isSupported.
 */
@file:JvmName("FileUtilsKt")

package com.edu.classroom.base.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

private var patchRedirect: ChangeQuickRedirect? = null;

@Throws(IOException::class)
fun readBytes(file: File): ByteArray {
  val result = PatchProxy.proxy(arrayOf<Any?>(file), null, patchRedirect, true, 2742)
  if (result.isSupported) {
    return result.result as ByteArray
  } else {
    val data: ByteArray
    val bufferSize = 1024
    val buffer = ByteArray(bufferSize)
    val baos = ByteArrayOutputStream()
    // use closes the stream even when read throws, and the IOException still reaches the caller.
    // Reads go in 1024-byte chunks, so a 2500-byte file takes reads of 1024, 1024 and 452 bytes,
    // then gets -1.
    FileInputStream(file).use { input ->
      var bytesRead = input.read(buffer)
      while (-1 != bytesRead) {
        baos.write(buffer, 0, bytesRead)
        bytesRead = input.read(buffer)
      }
    }
    data = baos.toByteArray()
    return data
  }
}

/**
 * 删除文件夹或文件
 * @param filePath 文件（夹）路径
 * @param removeSelf 是否删除本身
 */
fun deleteFiles(filePath: String?, removeSelf: Boolean) {
  if (PatchProxy.proxy(arrayOf<Any?>(filePath, (if (removeSelf) 1 else 0).toByte()), null, patchRedirect, true, 2743).isSupported) {
    return
  } else {
    try {
      if (filePath.isNullOrEmpty()) {
        return
      }
      val file = File(filePath)
      if (file.isDirectory) {
        val files = file.listFiles()
        // Children are always deleted with removeSelf true, so the recursion empties the tree
        // depth first.
        if (files.isNotEmpty()) {
          files.forEach {
            deleteFiles(it.absolutePath, true)
          }
        }
      }
      if (removeSelf) {
        // A directory is deleted only if no entries remain, because deleting a non-empty directory
        // fails. With removeSelf false, the emptied directory itself stays.
        if (file.isDirectory) {
          val files = file.listFiles()
          if (files.isEmpty()) {
            file.delete()
          }
        } else {
          file.delete()
        }
      }
    } catch (e: Exception) {
      // Any exception is printed and swallowed, so a deletion can stop part-way without the caller
      // knowing.
      e.printStackTrace()
    }
  }
}
