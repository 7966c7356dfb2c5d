package com.dalridex.live.setting.util

import com.bytedance.mpaas.app.MpaasApplication
import java.io.File
import java.util.Locale

/**
 * The settings screen's cache row: what the app's caches weigh and clearing them.
 */
object CacheUtils {

    object CacheFileSize {

        /**
         * Empties the app's cache directories (internal and external); the directories stay.
         */
        fun clearCache() {
            val context = MpaasApplication.getContext() ?: return
            listOfNotNull(context.cacheDir, context.externalCacheDir).forEach { dir ->
                dir.listFiles()?.forEach { it.deleteRecursively() }
            }
        }

        /**
         * Bytes under file (a file's own length, a directory's content); 0 when it does not exist.
         */
        fun getFileSize(file: File): Long {
            if (!file.exists()) return 0L
            return if (file.isDirectory) file.walkTopDown().filter { it.isFile }.sumOf { it.length() } else file.length()
        }

        /**
         * 0 -> "0B", 1536 -> "1.50KB", 3145728 -> "3.00MB".
         */
        fun formatSize(size: Long): String {
            if (size <= 0L) return "0B"
            val units = arrayOf("B", "KB", "MB", "GB")
            var value = size.toDouble()
            var unit = 0
            while (value >= 1024 && unit < units.size - 1) {
                value /= 1024
                unit++
            }
            return if (unit == 0) "${size}B" else String.format(Locale.US, "%.2f%s", value, units[unit])
        }
    }
}
