package com.edu.classroom.base.preload.resource.rxtask

import com.edu.classroom.base.preload.resource.PreloadLog
import io.reactivex.SingleEmitter
import java.io.File

/**
 * Trims a cache dir: entries (files or whole sub dirs) not modified for [expireTime] ms are
 * removed, then the oldest ones until the dir holds at most [sizeLimit] bytes (0 empties it).
 * The dir itself stays. Succeeds with false when some entry could not be removed.
 */
class CleanRxTask @JvmOverloads constructor(
    private val dir: File,
    private val sizeLimit: Long = Long.MAX_VALUE,
    private val expireTime: Long = Long.MAX_VALUE,
    callback: CleanTaskCallback<Boolean>? = null
) : RxTask<Boolean>(callback) {

    private val cleanCallback = callback

    override fun emit(emitter: SingleEmitter<Boolean>) {
        val entries = dir.listFiles()?.sortedBy { it.lastModified() } ?: emptyList()
        val now = System.currentTimeMillis()
        var ok = true
        var total = 0L
        val kept = ArrayList<Pair<File, Long>>()
        for (entry in entries) {
            if (expireTime != Long.MAX_VALUE && now - entry.lastModified() > expireTime) {
                ok = remove(entry) && ok
            } else {
                val size = entry.walkBottomUp().filter { it.isFile }.sumOf { it.length() }
                kept.add(entry to size)
                total += size
            }
        }
        for ((entry, size) in kept) {
            if (total <= sizeLimit && sizeLimit != 0L) break
            if (remove(entry)) total -= size else ok = false
        }
        PreloadLog.debug("CleanRxTask - ${dir.absolutePath} - left $total bytes - ok $ok")
        emitter.onSuccess(ok)
    }

    private fun remove(entry: File): Boolean {
        val removed = entry.deleteRecursively()
        if (removed) cleanCallback?.onFileCleaned(entry)
        return removed
    }
}
