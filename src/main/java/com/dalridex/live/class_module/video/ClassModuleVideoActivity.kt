/*
 * Starts from launch with the class id, module type and video list as intent extras. onCreate
 * hands the list and start index to the view model and redraws the rows from every state it emits.
 * A row tap marks the row and starts the common video page; the footer sends the finish request.
 * The subscriber opens the result page once the state holds a data key, then closes this screen.
 */
package com.dalridex.live.class_module.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.mvrx.viewModel
import com.dalridex.live.class_module.R
import com.dalridex.live.class_module.model.ResourceInfo
import com.dalridex.live.class_module.viewmodel.ClassModuleVideoViewModel
import com.dalridex.live.common_video_api.CommonVideoDelegate
import com.dalridex.live.result_page_api.ClassType
import com.dalridex.live.result_page_api.ResultPageDelegate

/**
 * The videos of a pre-study or extension module: one row per video, the selected one marked; a
 * row plays its video, the footer finishes the module and opens its result page.
 */
class ClassModuleVideoActivity : AppCompatActivity() {

    companion object {
        fun launch(context: Context, classId: String, enterFrom: String, level: String, resType: Int, resUri: String,
                   doStatus: Int, moduleType: Int, resourceList: ArrayList<ResourceInfo>, toWhere: String, resIdx: Int) {
            val intent = Intent(context, ClassModuleVideoActivity::class.java)
                .putExtra("class_id", classId).putExtra("enter_from", enterFrom).putExtra("level", level)
                .putExtra("res_type", resType).putExtra("res_uri", resUri).putExtra("do_status", doStatus)
                .putExtra("module_type", moduleType).putParcelableArrayListExtra("resource_list", resourceList)
                .putExtra("to_where", toWhere).putExtra("res_idx", resIdx)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val viewModel: ClassModuleVideoViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list_frame_activity)
        val classId = intent.getStringExtra("class_id") ?: ""
        val enterFrom = intent.getStringExtra("enter_from") ?: ""
        val moduleType = intent.getIntExtra("module_type", 0)
        val toWhere = intent.getStringExtra("to_where") ?: ""
        findViewById<TextView>(R.id.calcBack).setOnClickListener { finish() }
        // 902 picks the pre-study title; any other module type gets the extension title.
        findViewById<TextView>(R.id.calcTitle).setText(if (moduleType == 902) R.string.class_module_prestudy_title else R.string.class_module_expand_title)
        findViewById<TextView>(R.id.calcFooter).apply {
            setText(R.string.class_module_finish)
            // The click only starts the request; leaving the screen waits for the subscriber to
            // see the returned key.
            setOnClickListener { viewModel.finishModule(classId, moduleType) }
        }
        // A missing list becomes empty, giving a screen with no rows.
        val list = intent.getParcelableArrayListExtra<ResourceInfo>("resource_list") ?: arrayListOf()
        viewModel.setResources(list, intent.getIntExtra("res_idx", 0))
        // Once the key is set the view model keeps it, so every later state would pass the key
        // check; this flag lets the result page open only once.
        var resultOpened = false
        viewModel.subscribe(this) { state ->
            val rows = findViewById<LinearLayout>(R.id.calcList)
            // Rows are rebuilt on every state, so the ▶ marker follows selectedIndex.
            rows.removeAllViews()
            state.resList.forEachIndexed { index, res ->
                rows.addView(TextView(this).apply {
                    text = (if (index == state.selectedIndex) "▶ " else "") + res.resName
                    // Padding values are in pixels.
                    setPadding(0, 12, 0, 12)
                    setOnClickListener {
                        // Selecting before launching moves the marker to this row while its video
                        // plays.
                        viewModel.select(index)
                        CommonVideoDelegate.launchCommonVideoActivity(this@ClassModuleVideoActivity, classId, enterFrom,
                            res.resUri, res.resType, toWhere)
                    }
                })
            }
            if (state.uniqueDataKey.isNotEmpty() && !resultOpened) {
                resultOpened = true
                ResultPageDelegate.launchCommonResultPage(this, state.uniqueDataKey, classId, 0, ClassType.LIVE)
                finish()
            }
        }
    }
}
