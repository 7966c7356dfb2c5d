package com.dallaren.android.nettime.impl

import android.content.Context
import com.dallaren.android.nettime.NetTimeResult
import com.dallaren.android.nettime.impl.RealTimeUtils.reportLoadCacheFailed
import com.dallaren.android.nettime.impl.RealTimeUtils.reportStoreCacheFailed
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.readByteString
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID

/**
 * Function description: provides load/save functions for [NetTimeResult].
 */
object RealTimeCache {

    private val bootId = run {
        try {
            FileInputStream("/proc/sys/kernel/random/boot_id").use {
                // digit:36
                return@run it.readByteString(36)
            }
        } catch (ignored: Exception) {
        }
        // using random instead
        UUID.randomUUID().toString().encodeUtf8()
    }

    /**
     * Function description: read [NetTimeResult] data from file i.e. realTime.dat.
     *
     * It will check [bootId] when load data.
     */
    @JvmStatic
    fun loadResult(context: Context?): NetTimeResult? {
        if (context == null) {
            return null
        }

        val file = File(context.filesDir, "realTime.dat")
        when {
            !file.exists() -> {
                reportLoadCacheFailed("file not exists")
                return null
            }
            !file.isFile -> {
                reportLoadCacheFailed("not a file")
                return null
            }
            file.length() < 88L -> {
                reportLoadCacheFailed("unexpected file length")
                return null
            }
        }

        try {
            @Suppress("RemoveRedundantQualifierName", "LocalVariableName")
            val _88 = Buffer().also { buffer ->
                FileInputStream(file).use { buffer.readFrom(it, 88) }
            }

            // 1.calculate hash of file
            val fHash = _88.snapshot(68)
                .hmacSha1(bootId) // must be encoded with sha1 & boot_id
            // 2.read data from file
            val fBootId = _88.readByteString(36) // digit:36
            val fBootTs = _88.readLong() // bootTs
            val fOffset = _88.readLong() // offset from server

            val fRoundTrip = _88.readLong() // round trip
            val fAccuracy = _88.readLong() // accuracy
            val dHash = _88.readByteString(20) // digit:20

            // 3.data is valid ?
            when {
                fBootId != bootId -> {
                    reportLoadCacheFailed("BOOT_ID not eq")

                    // file invalid
                    file.delete()
                    return null
                }
                fHash != dHash -> {
                    reportLoadCacheFailed("hash mac not eq")

                    // file invalid
                    file.delete()
                    return null
                }
            }

            // 4.return the parsed data
            return NetTimeResult(fBootTs, fOffset, fRoundTrip, fAccuracy)
        } catch (e: Exception) {
            // exception
            reportLoadCacheFailed(e.toString())
            return null
        }
    }

    /**
     * Function description: Write [bootId] & [NetTimeResult] data to file i.e. realTime.dat.
     *
     * - [dHash] format should be [HmacSHA1].
     * - [dHash] key should be [bootId].
     * - [dHash] value should be [bootId] + [bootTs] + [offset] + [roundTrip] + [accuracy].
     */
    @JvmStatic
    fun saveResult(context: Context?, result: NetTimeResult): Boolean {
        if (context == null) {
            return false
        }

        val file = File(context.filesDir, "realTime.dat")

        // calculate and store result
        try {
            FileOutputStream(file).use { fileStream ->
                Buffer().run {
                    // 1.write data
                    write(bootId)
                    writeLong(result.bootTime)
                    writeLong(result.clockOffset)
                    writeLong(result.roundTripTime)
                    writeLong(result.accuracy)

                    // 2.write data hash
                    write(snapshot().hmacSha1(bootId))

                    // 3.write to file
                    writeTo(fileStream)
                }
            }
            return true
        } catch (e: Exception) {
            reportStoreCacheFailed(e.toString())
            return false
        }
    }

}
