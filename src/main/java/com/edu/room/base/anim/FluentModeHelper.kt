/*
 * Decides whether the fluent-mode entry is offered, using room settings and the switch stored in
 * FluentModeStore, and builds ConfirmDialogs for the fluent-mode prompt and two hint dialogs.
 * shouldShowFluentEntry returns false in playback and otherwise needs both the room setting and
 * the stored switch. Each method except onTipClicked first asks PatchProxy with
 * changeQuickRedirect, and when it reports support its result replaces the method body.
 */
package com.edu.room.base.anim

import android.app.Activity
import android.app.Dialog
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.core.Scene
import com.edu.room.base.R
import com.edu.room.base.widget.ConfirmDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

object FluentModeHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun isFluentModeEnabled(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16521)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // True only when room settings exist and enableCamera is true; a null roomSettings gives
        // false.
        return ClassroomSettingsManager.getCoreSettings().roomSettings()?.enableCamera == true
    }

    fun shouldShowFluentEntry(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16522)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        //过滤回放
        if (ClassroomConfig.get().scene == Scene.Playback.toString()) {
            return false
        }
        // Short-circuits, so FluentModeStore reads and caches the stored state only when the room
        // setting allows fluent mode.
        return isFluentModeEnabled() && FluentModeStore.isFluentModeOn()
    }

    fun getRoomSettingValue(): Int {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16523)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // Falls back to 0 when room settings are missing.
        return ClassroomSettingsManager.getCoreSettings().roomSettings()?.retryCount ?: 0
    }

    fun showFluentModeDialog(
        activity: Activity,
        applyBlock: () -> Unit,
        cancelBlock: () -> Unit
    ): Dialog {
        val proxy = PatchProxy.proxy(arrayOf(activity, applyBlock, cancelBlock), this, changeQuickRedirect, false, 16524)
        if (proxy.isSupported) {
            return proxy.result as Dialog
        }
        val dialog = ConfirmDialog(activity, false)
        // The confirm button runs cancelBlock and the cancel button runs applyBlock; each
        // dismisses the dialog before calling back.
        dialog.setConfirmListener {
            dialog.dismiss()
            cancelBlock()
        }
        dialog.setCancelListener {
            dialog.dismiss()
            applyBlock()
        }
        dialog.setTitle(activity.getString(R.string.fluent_mode_diloag_title))
        dialog.setTip(activity.getString(R.string.fluent_mode_dialog_tip))
        dialog.setCloseTip(activity.getString(R.string.fluent_mode_dialog_close_tip))
        dialog.setShowCloseTip(true)
        dialog.show()
        // A monitor event with fluent_mode_dialog_show set to 1 is sent after each show, whichever
        // button is later pressed.
        val logExtra = JSONObject()
        logExtra.put("fluent_mode_dialog_show", 1)
        ESDKMonitor.sendEvent("classroom_fluent_service", logExtra, null)
        return dialog
    }

    fun showTeacherHintDialog(activity: Activity) {
        val proxy = PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 16525)
        if (proxy.isSupported) {
            return
        }
        // Unlike showFluentModeDialog, this passes true to ConfirmDialog and sets only a close
        // listener, which just dismisses the dialog.
        val dialog = ConfirmDialog(activity, true)
        dialog.setCloseListener {
            dialog.dismiss()
        }
        // These texts are inline rather than string resources, so resource qualifiers do not
        // localize them.
        dialog.setTitle("为什么看不到老师？")
        dialog.setTip("在您开启流畅模式后，老师视频和高拍仪画面仅保留一个")
        dialog.setCloseTip("可在设置中关闭该模式")
        dialog.setShowCloseTip(true)
        dialog.show()
    }

    fun showStudentHintDialog(activity: Activity) {
        val proxy = PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 16526)
        if (proxy.isSupported) {
            return
        }
        // Same build as showTeacherHintDialog, with texts about classmates' videos instead of the
        // teacher's.
        val dialog = ConfirmDialog(activity, true)
        dialog.setCloseListener {
            dialog.dismiss()
        }
        dialog.setTitle("为什么看不到同学？")
        dialog.setTip("在您开启流畅模式后，同学的出镜视频将无法全部展示。")
        dialog.setCloseTip("可在设置中关闭该模式")
        dialog.setShowCloseTip(true)
        dialog.show()
    }

    // The fluent-mode tip on the teacher's seat cover
    // explains why the teacher's video is missing (the teacher hint dialog needs an Activity).
    @JvmStatic
    fun onTipClicked(context: android.content.Context?) {
        (context as? Activity)?.let { showTeacherHintDialog(it) }
    }
}
