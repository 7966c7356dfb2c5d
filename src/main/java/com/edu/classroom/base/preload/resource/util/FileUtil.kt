/*
 * Reads a file's size through a library helper and formats byte counts in steps of 1024 with two
 * decimals, rounding half up.
 */
package com.edu.classroom.base.preload.resource.util

import com.bytedance.common.utility.io.FileUtils
import java.io.File
import java.math.BigDecimal

object FileUtil {
    fun getFileSize(pathStr: String): Long {
        return FileUtils.getFileSize(File(pathStr), false)
    }

    fun formatSize(size: Long): String = formatSize(size.toDouble())

    fun formatSize(size: Double): String {
        val kb = 1024.0
        val kiloByte = size / kb
        // Below 1 KB the raw double is printed unrounded, so 512 gives "512.0B", while 1536 is 1.5
        // KB and gives "1.50KB".
        if (kiloByte < 1) {
            return "" + size + "B"
        }
        val megaByte = kiloByte / kb
        if (megaByte < 1) {
            return BigDecimal(kiloByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }
        val gigaByte = megaByte / kb
        if (gigaByte < 1) {
            return BigDecimal(megaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }
        val teraByte = gigaByte / kb
        if (teraByte < 1) {
            return BigDecimal(gigaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        }
        return BigDecimal(teraByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }

}
