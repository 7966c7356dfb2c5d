/*
 * Reads and writes the system clipboard as plain text, reporting every outcome through a listener
 * instead of returning a value or throwing. Each call looks up the Android clipboard service
 * afresh and catches any Throwable, so a missing service, a failed cast or a platform error
 * becomes a native-exception result.
 */
package com.bytedance.bdp.appbase.service.protocol.device

import android.content.ClipData
import android.content.Context
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.operate.SimpleDataFetchListener
import com.bytedance.bdp.appbase.context.service.operate.SimpleOperateListener
import com.bytedance.bdp.appbase.context.service.operate.sync.BaseOperateResult
import com.bytedance.bdp.appbase.context.service.operate.sync.DataFetchResult
import com.bytedance.bdp.appbase.service.protocol.device.manager.IClipboardManager

class ClipboardManagerImpl(private val context: BdpAppContext) : IClipboardManager {

    override fun setClipboardData(
        data: String?,
        setClipboardDataListener: SimpleOperateListener
    ) {
        try {
            val clipboard =
                context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
            // The same string is passed as both the clip's label and its text.
            val clip = ClipData.newPlainText(data, data)
            clipboard.setPrimaryClip(clip)
            setClipboardDataListener.onCompleted(BaseOperateResult.createOK())
        } catch (e: Throwable) {
            setClipboardDataListener.onCompleted(BaseOperateResult.createNativeException(e))
        }
    }

    override fun getClipboardData(clipboardDataFetchListener: SimpleDataFetchListener<String>) {
        try {
            val clipboard = context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
            val clipData = clipboard.primaryClip
            // Only the first item is read; a missing or empty clip, or a first item without text
            // (such as a URI or intent item), falls through to an OK result with an empty string.
            if (clipData != null && clipData.itemCount > 0) {
                val item = clipData.getItemAt(0)

                val clipText = item.text
                if (clipText != null) {
                    val result = DataFetchResult.createOK(clipText.toString())
                    clipboardDataFetchListener.onCompleted(result)
                    // Return early so the empty-string result below is not sent as a second
                    // completion.
                    return
                }
            }
            clipboardDataFetchListener.onCompleted(DataFetchResult.createOK(""))
        } catch (e: Throwable) {
            clipboardDataFetchListener.onCompleted(DataFetchResult.createNativeException(e))
        }
    }
}
