/*
 * Reads the evaluation id, type and level from its intent and wires two exits: the start button to
 * launchEvalLegoPage and the photo button to TakePhotoWithPPHActivity, both given the same three
 * values. The level string also keys the guide animation and the stored first-visit flag.
 */
package com.dalridex.live.evaluation.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.dalridex.live.biz_api.evaluation_api.EvaluationApiDelegate
import com.dalridex.live.evaluation.R
import com.dalridex.live.evaluation.animation.FadeAnimator
import com.dalridex.live.evaluation.animation.WobbleAnimator
import com.dalridex.live.evaluation.animation2.EvaluationAnimator
import com.dalridex.live.evaluation.status2.EvalStatusPrefs

/**
 * Before an evaluation: the first visit of a level shows the guide (its animation and line);
 * "start" opens the Lego evaluation page, "take photo" the paper evaluation's camera page.
 */
class StartEvaluationActivity : AppCompatActivity() {

    companion object {
        private const val KEY_EVAL_ID = "eval_id"
        private const val KEY_EVAL_TYPE = "eval_type"
        private const val KEY_EVAL_LEVEL = "eval_level"

        fun launch(context: Context, evalId: String, type: Int, evalLevel: String) {
            val intent = Intent(context, StartEvaluationActivity::class.java)
                .putExtra(KEY_EVAL_ID, evalId).putExtra(KEY_EVAL_TYPE, type).putExtra(KEY_EVAL_LEVEL, evalLevel)
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Held as a field so onDestroy can stop the animation it started.
     */
    private val guideAnimator = EvaluationAnimator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.evaluation_start_activity)
        val evalId = intent.getStringExtra(KEY_EVAL_ID) ?: ""
        val type = intent.getIntExtra(KEY_EVAL_TYPE, 0)
        // Missing extras become an empty id or level and type 0.
        val level = intent.getStringExtra(KEY_EVAL_LEVEL) ?: ""
        findViewById<View>(R.id.evalBack).setOnClickListener { finish() }
        val start = findViewById<View>(R.id.btnStartEval)
        // The guide's animation plays only on the level's first visit, so it is set before the visit is stored.
        guideAnimator.setAnimation(findViewById<LottieAnimationView>(R.id.lottieGuide), level)
        if (EvalStatusPrefs.isFirstIntoStartEval(level)) {
            val guide = findViewById<View>(R.id.tvGuide)
            FadeAnimator.fadeIn(guide)
            WobbleAnimator.wobbleHorizontal(guide, true)
            // Clearing the flag right after the fade and wobble start means the next visit of this
            // level skips them; other levels keep their own flag.
            EvalStatusPrefs.setFirstIntoStartEval(false, level)
        }
        // The start button pulses on every visit, first or not.
        WobbleAnimator.startScalePulse(start, true)
        start.setOnClickListener { EvaluationApiDelegate.launchEvalLegoPage(this, evalId, type, level) }
        // TakePhotoWithPPHActivity takes the level first, unlike the start button's call.
        findViewById<View>(R.id.btnTakePhoto).setOnClickListener { TakePhotoWithPPHActivity.launch(this, level, evalId, type) }
    }

    override fun onDestroy() {
        super.onDestroy()
        guideAnimator.stopAnimation()
    }
}
