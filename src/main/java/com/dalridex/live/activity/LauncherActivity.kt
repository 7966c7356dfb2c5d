/*
 * Acts as the entry screen. It records launch trace points around onCreate and onResume, and
 * closes itself when reopened from the launcher icon over an existing task. Otherwise it opens the
 * homepage main activity after about 1.5 s. If privacy consent is not yet recorded, it shows the
 * privacy dialog and waits for a local "privacy_agreed" broadcast before starting that same delay.
 * onDestroy cancels any pending timer and unregisters the receiver, so the main activity is not
 * opened after this screen is destroyed.
 */
package com.dalridex.live.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bytedance.lego.init.monitor.LaunchPeriod
import com.bytedance.mpaas.app.LaunchTracer
import com.bytedance.mpaas.privacy.PrivacyHelper
import com.dalridex.live.R
import com.dalridex.live.baseapp.ImmersiveActivity
import com.dalridex.live.biz_api.homepage_api.HomepageApiServices
import com.dalridex.live.biz_api.privacy_api.PrivacyDelegate

class LauncherActivity : ImmersiveActivity() {
    /**
     * This is registered only on the path without consent. It is an inner class so that onReceive
     * can call launchAfterDelay on this activity.
     */
    private val privacyReceiver = PrivacyAgreedReceiver()
    /**
     * Kept so onDestroy can cancel a pending launch; it is null until launchAfterDelay runs and
     * again after destroy.
     */
    private var launchTimer: CountDownTimer? = null
    inner class PrivacyAgreedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            launchAfterDelay()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchTracer.trace(LaunchPeriod.SPLASH_ONCREATE2SUPER)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)
        LaunchTracer.trace(LaunchPeriod.SPLASH_SUPER2ONCREATEEND)

        // Relaunched from the home screen icon while a task already exists: just return to it.
        if (!isTaskRoot && intent != null) {
            val mainAction = intent.action
            // Only the exact MAIN action plus LAUNCHER category closes the screen; any other
            // intent falls through to the consent and launch path.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == mainAction) {
                finish()
                return
            }
        }
        if (PrivacyHelper.isPrivacyAgreed()) {
            launchAfterDelay()
        } else {
            // The local broadcast keeps the signal inside this app process, and the receiver stays
            // registered until onDestroy.
            LocalBroadcastManager.getInstance(this).registerReceiver(
                privacyReceiver,
                IntentFilter("privacy_agreed")
            )
            PrivacyDelegate.launchPrivacyDialog(this)
        }
    }

    private fun launchAfterDelay(){
        // The total is 1500 ms with a 1000 ms tick interval, and onTick does nothing, so the only
        // effect is onFinish running about 1.5 s after start.
        launchTimer = object : CountDownTimer(1500,1000){
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                HomepageApiServices.launchMainActivity(this@LauncherActivity)
                // Finishing removes this screen, so going back from the main activity does not
                // return here.
                finish()
            }
        }.start()
    }

    override fun onResume() {
        LaunchTracer.trace(LaunchPeriod.SPLASH_ONRESUME2SUPER)
        super.onResume()
        LaunchTracer.trace(LaunchPeriod.SPLASH_SUPER2ONRESUMEEND)
    }

    override fun onDestroy() {
        super.onDestroy()
        launchTimer?.cancel()
        launchTimer = null
        LocalBroadcastManager.getInstance(this).unregisterReceiver(privacyReceiver)
    }
}
