/*
 * Sends the "dev_app_update" analytics event. Each non-null argument is added to params under a
 * snake_case key, and the result goes to TrackerManagerDelegator.trackEventWithDefaults along with
 * the category and meta objects.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object AppUpdateEventHelper {
    /**
     * Used only in the error log text.
     */
    private val className = this.javaClass.simpleName

    /**
     * 监测显示应用强制/非强制更新弹窗
     */
    fun logDevAppUpdate(
        action: String? = null,
        currentVersion: String? = null,
        isForce: Int? = null,
        targetVersion: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Default JSONObjects are built fresh on each call. A params object passed in by the
        // caller gets these keys added to it directly.
        try {
            if (action != null) {
                params.put("action", action);
            }
            if (currentVersion != null) {
                params.put("current_version", currentVersion);
            }
            if (isForce != null) {
                params.put("is_force", isForce);
            }
            if (targetVersion != null) {
                params.put("target_version", targetVersion);
            }
        } catch (e: JSONException) {
            // After a JSONException, any keys added before the failing put stay in params, and the
            // event is still sent below.
            Log.e("TAG", "error in $className logDevAppUpdate ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_app_update", eventCat = paramsCat, eventMeta = paramsMet, eventData = params)
    }
}
