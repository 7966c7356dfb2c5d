/*
 * Shows the result of a finished module. The companion's start puts the data key, class id, class
 * type, unit index and lesson index into the intent; onCreate reads them back and asks
 * CommonResultViewModel for the result data keyed by resultPageType. Every state change goes to
 * render, which fills the star counts and the two server-defined buttons once the response has
 * succeeded. Subclasses override resultPageType and render and launch through start.
 */
package com.dalridex.live.result_page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.dalridex.live.result_page.util.initBtn
import com.dalridex.live.result_page.viewmodel.CommonResultState
import com.dalridex.live.result_page.viewmodel.CommonResultViewModel
import com.dalridex.live.result_page_api.ClassType

/**
 * Result of a finished study module without content: the stars gained and the balance, and the
 * two study buttons the server names.
 */
open class CommonResultActivity : AppCompatActivity() {

    companion object {
        const val KEY_UNIQUE_DATA_KEY = "unique_data_key"
        const val KEY_CLASS_ID = "class_id"
        const val KEY_CLASS_TYPE = "class_type"
        const val KEY_UNIT_INDEX = "unit_index"
        const val KEY_LESSON_INDEX = "lesson_index"

        fun goResultPage(context: Context, uniqueDataKey: String, classId: String, classType: ClassType, unitIndex: Int) {
            // This launcher always passes lesson index 0.
            start(context, Intent(context, CommonResultActivity::class.java), uniqueDataKey, classId, classType, unitIndex, 0)
        }

        /**
         * This is shared by this page's launcher and the subclasses' launchers, which pass their
         * own activity class in the intent.
         */
        internal fun start(context: Context, intent: Intent, uniqueDataKey: String, classId: String, classType: ClassType,
                           unitIndex: Int, lessonIndex: Int) {
            intent.putExtra(KEY_UNIQUE_DATA_KEY, uniqueDataKey)
                .putExtra(KEY_CLASS_ID, classId)
                .putExtra(KEY_CLASS_TYPE, classType.name)
                .putExtra(KEY_UNIT_INDEX, unitIndex)
                .putExtra(KEY_LESSON_INDEX, lessonIndex)
            // When started from a non-Activity context, for example the application, Android
            // requires a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val viewModel: CommonResultViewModel by viewModel()

    /**
     * Subclasses override this. It is read in onCreate and decides which result data
     * fetchCommonUniqueData loads.
     */
    protected open val resultPageType = ResultPageType.RESULT_PAGE_WITHOUT_CONTENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.result_page_activity_common_result)
        // A missing extra falls back to LIVE. A name that is not a ClassType makes valueOf throw
        // IllegalArgumentException.
        val classType = ClassType.valueOf(intent.getStringExtra(KEY_CLASS_TYPE) ?: ClassType.LIVE.name)
        // The subscription is made before the fetch, so render receives every state the fetch
        // produces, bound to this activity's lifecycle.
        viewModel.subscribe(this) { render(it) }
        viewModel.fetchCommonUniqueData(intent.getStringExtra(KEY_UNIQUE_DATA_KEY) ?: "", classType, resultPageType)
    }

    protected open fun render(state: CommonResultState) {
        // Loading and failed states return here and leave the star layouts as they are.
        if (state.resultResponse !is Success) return
        findViewById<View>(R.id.layoutGainStar).visibility = View.VISIBLE
        findViewById<View>(R.id.layoutBalanceStar).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvGainStarCount).text = state.gainStarCount.toString()
        findViewById<TextView>(R.id.tvBalanceStarCount).text = state.balanceStarCount.toString()
        // A null button config leaves that button view untouched.
        state.leftButton?.initBtn(findViewById(R.id.tvLeftButton), this, "result_page", null)
        state.rightButton?.initBtn(findViewById(R.id.tvRightButton), this, "result_page", null)
    }
}
