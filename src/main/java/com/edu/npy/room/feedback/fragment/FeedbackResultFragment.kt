/*
 * Shows a submitted feedback result that is built from a JSON string passed to setJson before the
 * view exists. When the view is created, initView wires the back button and fonts. It then parses
 * the JSON into per-dimension grades and labels plus an optional comment, and renders them.
 * parseDimensions fills gradeLabels and submitText, and updateResultView only reads them. Each
 * method first asks PatchProxy, and it skips its own body when the call is reported as supported.
 */
package com.edu.npy.room.feedback.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.widget.ClickAnimFrameLayout
import com.edu.npy.room.feedback.R
import com.edu.npy.room.feedback.log.NpyFeedbackLog
import com.edu.npy.room.feedback.widget.FeedbackResultTagContainer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FeedbackResultFragment : Fragment() {
    /**
     * Stays empty until setJson is called, and in that case updateResultView draws nothing.
     */
    private var json: String = ""
    /**
     * Maps each dimension name to its chosen grade and selected label texts. It is rebuilt by each
     * parse and handed to the tag container.
     */
    private var gradeLabels =
        mutableMapOf<String, Pair</*score*/Int, /*评价内容*/List<String>>>()
    /**
     * Comes from a dimension's submit_text. When several dimensions carry one, the last in
     * dimension_list wins.
     */
    private var submitText = ""

    /**
     * 学生端text和server给的text不一样，需要转换
     */
    private val dimensionNames = mapOf<String, String>(
        "default" to "",
    )

    fun setJson(json: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(json),
                this,
                patchRedirect,
                false,
                13813
            ).isSupported
        ) return
        // Only stores the string. The view reads json in initView, so it is shown only if set
        // before the view is created.
        this.json = json
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(inflater, container, savedInstanceState),
            this,
            patchRedirect,
            false,
            13816
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as View
        }
        return inflater.inflate(R.layout.feedback_result_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(
                    view,
                    savedInstanceState
                ), this, patchRedirect, false, 13817
            ).isSupported
        ) return
        super.onViewCreated(view, savedInstanceState)
        initView()
        NpyFeedbackLog.logResultEnter()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initView() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                patchRedirect,
                false,
                13818
            ).isSupported
        ) return
        requireView().findViewById<ClickAnimFrameLayout>(R.id.feedback_back)?.setOnClickListener {
            onBackClicked()
        }
        applyTypeface()
        // Returning true consumes every touch on the root container, so taps stop here rather than
        // reaching views behind it.
        requireView().findViewById<ConstraintLayout>(R.id.feedback_result_root_container)
            ?.setOnTouchListener { _, _ ->
                return@setOnTouchListener true
            }
        // This parse must come before updateResultView, which only reads the fields filled here.
        parseDimensions(json)
        updateResultView()
    }

    fun applyTypeface() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                patchRedirect,
                false,
                13819
            ).isSupported
        ) return
        requireView().findViewById<TextView>(R.id.feedback_result_text)?.setTypeface(UiConfig.toast.fontSupport.getTypeface())
        requireView().findViewById<TextView>(R.id.tw_feedback_title)?.setTypeface(UiConfig.toast.fontSupport.boldTypeface)
        requireView().findViewById<TextView>(R.id.feedback_commit_title)?.setTypeface(UiConfig.toast.fontSupport.boldTypeface)
    }

    fun onBackClicked() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                patchRedirect,
                false,
                13820
            ).isSupported
        ) return
        // Logs before finishing the host activity. If the fragment is detached, activity is null
        // and only the log runs.
        NpyFeedbackLog.logResultExit()
        activity?.finish()
    }

    /**
     * 评价，各分项成绩
     */
    fun updateResultView() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                patchRedirect,
                false,
                13821
            ).isSupported
        ) return
        // With no JSON, the views are left as inflated.
        if (json.isEmpty()) return
        // The comment block is made visible only when a comment was parsed.
        if (submitText.isNotEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.feedback_result_commit_layout)
                ?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.feedback_result_text)?.text = submitText
        }
        requireView().findViewById<FeedbackResultTagContainer>(R.id.feedback_result_tag_container)
            ?.bindGradeLabels(gradeLabels)
    }

    /**
     * Each key in dimension_list is looked up in dimension_map. A dimension with submit_text sets
     * the comment, and any other dimension adds its grade and labels. For example, a list [a, b],
     * where a has submit_text "good" and b has grade 4 and labels [x], gives submitText "good" and
     * gradeLabels {b: (4, [x])}.
     */
    fun parseDimensions(raw: String) {
        if (PatchProxy.proxy(
                arrayOf(raw),
                this,
                patchRedirect,
                false,
                13822
            ).isSupported
        ) return
        // Cleared first so that dimensions from an earlier parse do not remain.
        gradeLabels.clear()
        try {
            // A missing dimension_map throws JSONException, which is caught below. A missing
            // dimension_list returns with gradeLabels empty.
            val jsonDimens = JSONObject(raw).getJSONObject("dimension_map")
            val dimensionList: JSONArray =
                JSONObject(raw).optJSONArray("dimension_list") ?: return

            val len = dimensionList.length()
            for (index in 0 until len) {
                val key = dimensionList[index] as String
                // Listed keys that are absent from dimension_map or are not objects are skipped.
                val dimension = jsonDimens.optJSONObject(key) ?: continue
                val submitText = dimension.optString("submit_text", "")
                if (submitText.isNotEmpty()) {
                    this.submitText = submitText
                    continue
                }
                // A graded dimension that lacks submit_grade or submit_label_list throws and ends
                // the loop. Entries added before it are kept.
                val submitGradeInfo = dimension.getJSONObject("submit_grade")
                val max = submitGradeInfo.optInt("max_grade", 0)
                val interval = submitGradeInfo.optInt("interval", 0)
                val submitGrade = submitGradeInfo.optInt("submit_grade", 0)

                val descriptionList = ArrayList<String>()
                val submitLabelList = dimension.getJSONObject("submit_label_list")
                val labelListObj = submitLabelList.optJSONArray("label_list")
                if (labelListObj != null) {
                    for (i in 0 until labelListObj.length()) {
                        descriptionList.add(labelListObj.getString(i))
                    }
                }

                // 有可能labelList为空，只有score
                if (descriptionList.isNotEmpty() || submitGrade > 0) {
                    // A dimension is kept if it has labels or a positive grade, so grade 0 with no
                    // labels is dropped.
                    val item = Pair(
                        submitGrade, // The actual user choose
                        descriptionList
                    )

                    val name = if (dimensionNames.containsKey(key)) {
                        dimensionNames[key]
                    } else {
                        key
                    }
                    gradeLabels[name ?: key] = item
                }
            }
        } catch (e: JSONException) {
            // Errors are logged rather than rethrown, which leaves whatever was parsed before the
            // failure.
            NpyFeedbackLog.logResultError(e.toString())
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                patchRedirect,
                false,
                13825
            ).isSupported
        ) return
        super.onDestroyView()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
