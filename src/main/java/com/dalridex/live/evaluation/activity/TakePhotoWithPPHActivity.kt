package com.dalridex.live.evaluation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import com.dalridex.live.biz_api.evaluation_api.EvaluationApiDelegate
import com.dalridex.live.evaluation.R
import com.dalridex.live.ui.ListFrameActivity

/**
 * The paper evaluation: the student photographs the answer sheet with the camera; once a photo
 * is taken the evaluation's report opens.
 */
class TakePhotoWithPPHActivity : ListFrameActivity() {

    companion object {
        private const val KEY_EVAL_LEVEL = "evaluation_level"
        private const val KEY_ASSESSMENT_ID = "evaluation_assessment_id"
        private const val KEY_EVAL_TYPE = "evaluation_type"
        const val REQUEST_TAKE_PHOTO = 1

        fun launch(context: Context, evaluationLevel: String, evaluationAssessmentId: String, evaluationType: Int) {
            start(context, Intent(context, TakePhotoWithPPHActivity::class.java)
                .putExtra(KEY_EVAL_LEVEL, evaluationLevel).putExtra(KEY_ASSESSMENT_ID, evaluationAssessmentId)
                .putExtra(KEY_EVAL_TYPE, evaluationType))
        }
    }

    override val titleRes = R.string.evaluation_take_photo_button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRows(listOf(getString(R.string.evaluation_take_photo_button) to {
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO)
        }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            EvaluationApiDelegate.launchEntranceEvalReport(this, intent.getStringExtra(KEY_ASSESSMENT_ID) ?: "",
                intent.getIntExtra(KEY_EVAL_TYPE, 0), intent.getStringExtra(KEY_EVAL_LEVEL) ?: "")
            finish()
        }
    }
}
