package com.edu.npy.room.feedback.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.edu.npy.room.feedback.bean.EvaluationDimensionConfig
import com.edu.npy.room.feedback.viewmodel.FeedbackViewModel

/**
 * The feedback form's dimensions: for each one its name, a grade row and, once a grade is chosen,
 * the reason tags the config gives for that grade. Each dimension is a TagGroup in the view
 * model's tagGroups, keyed by dimension name: maxSelect holds the chosen grade, selectable whether
 * only one tag may be chosen, expanded whether a tag is required.
 */
class FeedbackTagContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var viewModel: FeedbackViewModel? = null

    init {
        orientation = VERTICAL
    }

    fun setViewModel(viewModel: FeedbackViewModel) {
        this.viewModel = viewModel
    }

    fun setTagList(configs: List<EvaluationDimensionConfig>) {
        removeAllViews()
        viewModel?.tagGroups?.clear()
        for (config in configs) {
            val name = config.dimension_name ?: continue
            // A text dimension is answered in the edit box, not graded.
            if (config.text_config != null && config.evaluation_grade_config == null) continue
            val group = TagGroup(name)
            viewModel?.tagGroups?.put(name, group)
            addView(TextView(context).apply { text = name })
            val gradeRow = LinearLayout(context).apply { orientation = HORIZONTAL }
            val tagRow = LinearLayout(context).apply { orientation = HORIZONTAL }
            val maxGrade = config.evaluation_grade_config?.max_grade ?: 5
            val stars = (1..maxGrade).map { grade ->
                TextView(context).apply {
                    text = STAR_EMPTY
                    textSize = 28f
                    gravity = Gravity.CENTER
                    setOnClickListener { selectGrade(config, group, grade, gradeRow, tagRow) }
                }
            }
            val starSize = (48 * resources.displayMetrics.density).toInt()
            stars.forEach { gradeRow.addView(it, LayoutParams(starSize, starSize)) }
            addView(gradeRow)
            addView(tagRow)
        }
        viewModel?.updateCanSubmit()
    }

    private fun selectGrade(
        config: EvaluationDimensionConfig,
        group: TagGroup,
        grade: Int,
        gradeRow: LinearLayout,
        tagRow: LinearLayout
    ) {
        group.maxSelect = grade
        for (i in 0 until gradeRow.childCount) {
            (gradeRow.getChildAt(i) as TextView).text = if (i < grade) STAR_FULL else STAR_EMPTY
        }
        val labels = config.label_map?.get(grade.toString())
        group.selectable = labels?.is_single ?: false
        group.expanded = labels?.is_must ?: false
        tagRow.removeAllViews()
        val tags = (labels?.label_list ?: emptyList()).map { label ->
            SelectTagView(context).apply { tagText = label }
        }
        tags.forEach { tag ->
            tag.setOnClickListener {
                val select = !tag.isTagSelected
                if (select && group.selectable) {
                    tags.forEach { it.isTagSelected = false }
                }
                tag.isTagSelected = select
                viewModel?.updateCanSubmit()
            }
            tagRow.addView(tag)
        }
        group.tags = tags
        viewModel?.updateCanSubmit()
    }

    companion object {
        private const val STAR_FULL = "\u2605"
        private const val STAR_EMPTY = "\u2606"
    }
}
