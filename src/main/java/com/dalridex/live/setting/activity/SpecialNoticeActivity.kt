/*
 * Shows the fixed special-notice text under a title, with a back button. The companion's launch
 * adds a new-task flag when the caller is not an Activity. onCreate only sets content and the back
 * click; the page has no state.
 */
package com.dalridex.live.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.dalridex.live.baseapp.ImmersiveActivity
import com.dalridex.live.setting.R

/**
 * The special notice page of the settings: a fixed notice text with a back button.
 */
class SpecialNoticeActivity : ImmersiveActivity() {

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, SpecialNoticeActivity::class.java)
            // Android requires a new task when an activity is started from a non-Activity context.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_activity_special_notice)
        // Back only finishes this activity, returning to whatever screen started it.
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txtTitle).text = getString(R.string.setting_special_notice)
        findViewById<TextView>(R.id.txtNotice).text = getString(R.string.setting_special_notice_content)
    }
}
