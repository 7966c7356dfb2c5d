package com.dalridex.live.evaluation.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.dalridex.live.biz_api.evaluation_api.EvaluationApiDelegate
import com.dalridex.live.evaluation.R
import com.dalridex.live.evaluation.animation.EvaluationViewAnimator
import com.dalridex.live.evaluation.animation.FadeAnimator
import com.dalridex.live.evaluation.animation2.UfoAnimator
import com.dalridex.live.evaluation.viewmodel.TakePhotoViewModel
import com.dalridex.live.ui.ToastHelper
import com.dallaren.android.ui.dimen.setGone
import com.ss.android.ex.error.getErrorMsg
import java.io.File

/**
 * The paper evaluation: the student photographs the answer sheet with the camera; the photo is
 * handed in for the evaluation (the UFO carries it meanwhile), then the evaluation's report opens.
 */
class TakePhotoWithPPHActivity : AppCompatActivity() {

    companion object {
        private const val KEY_EVAL_LEVEL = "evaluation_level"
        private const val KEY_ASSESSMENT_ID = "evaluation_assessment_id"
        private const val KEY_EVAL_TYPE = "evaluation_type"
        const val REQUEST_TAKE_PHOTO = 1

        fun launch(context: Context, evaluationLevel: String, evaluationAssessmentId: String, evaluationType: Int) {
            val intent = Intent(context, TakePhotoWithPPHActivity::class.java)
                .putExtra(KEY_EVAL_LEVEL, evaluationLevel).putExtra(KEY_ASSESSMENT_ID, evaluationAssessmentId)
                .putExtra(KEY_EVAL_TYPE, evaluationType)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val viewModel: TakePhotoViewModel by viewModel()

    private val ufoAnimator = UfoAnimator()

    /** Where the camera writes the photo: a cache file handed to it through the app's FileProvider. */
    private val photoUri by lazy {
        FileProvider.getUriForFile(this, "$packageName.provider", File(cacheDir, "evaluation_photo.jpg"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.evaluation_take_photo_activity)
        findViewById<View>(R.id.evalBack).setOnClickListener { finish() }
        val shutter = findViewById<View>(R.id.btnShutter)
        FadeAnimator.slideCameraViews(findViewById(R.id.cameraUp), findViewById(R.id.cameraDown)) {
            EvaluationViewAnimator.togglePulse(shutter, true)
        }
        shutter.setOnClickListener {
            EvaluationViewAnimator.togglePulse(shutter, false)
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri),
                REQUEST_TAKE_PHOTO)
        }
        viewModel.subscribe(this) { state ->
            when (val response = state.submitPhotoResponse) {
                is Success -> {
                    EvaluationApiDelegate.launchEntranceEvalReport(this, state.evaluationId, state.evaluationType,
                        intent.getStringExtra(KEY_EVAL_LEVEL) ?: "")
                    finish()
                }
                is Fail -> {
                    ufoAnimator.reset()
                    findViewById<View>(R.id.submitMask).setGone()
                    findViewById<View>(R.id.submitGroup).setGone()
                    ToastHelper.showToast(this, response.getErrorMsg(), true)
                    EvaluationViewAnimator.togglePulse(shutter, true)
                }
                else -> Unit
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            FadeAnimator.dimIn(findViewById(R.id.submitMask))
            FadeAnimator.fadeIn(findViewById(R.id.submitGroup))
            ufoAnimator.setUfoLotties(findViewById<LottieAnimationView>(R.id.ufoLottie),
                findViewById<LottieAnimationView>(R.id.userUfoLottie)) {}
            ufoAnimator.playFirstProgress {}
            viewModel.submitPhoto(intent.getStringExtra(KEY_ASSESSMENT_ID) ?: "", intent.getIntExtra(KEY_EVAL_TYPE, 0),
                photoUri.toString())
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            EvaluationViewAnimator.togglePulse(findViewById(R.id.btnShutter), true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ufoAnimator.reset()
    }
}
