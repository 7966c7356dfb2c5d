/*
 * A single vote option tile that shows either an image or a text, and restyles its background and
 * text color for each answer state. Creating it inflates the item layout into itself and wires a
 * click on the root view to whatever callback setClickTask last stored. Child views are reached
 * through findCachedView, which fills a lazily created id-to-view map. The last left edge from
 * layout is kept in layoutLeft, and the NpyVoteLayout reference is dropped when the view is
 * detached.
 */
package com.edu.com.edu.classroom.npy.vote.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.edu.com.edu.classroom.npy.vote.ui.R
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteAnimations
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteItemAnswerType
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteItemType

class VoteItemView(context: Context) : ConstraintLayout(context) {

    /**
     * Set on every layout pass from onLayout's left, which is relative to the parent; it stays 0
     * until the first layout.
     */
    var layoutLeft: Int = 0
        private set

    /**
     * Read when a click happens, not when the listener is wired, so a task set after init still
     * takes effect; while null, clicks do nothing.
     */
    private var clickTask: ((VoteItemView) -> Unit)? = null

    private var voteLayout: NpyVoteLayout? = null

    // Views looked up once by id; misses are cached as null too
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Each getter goes through findCachedView and a nullable cast, so a missing id yields null and
     * every use below is null-safe.
     */
    private val voteRoot: ConstraintLayout?
        get() = findCachedView(R.id.vote_root) as ConstraintLayout?

    private val voteImage: ImageView?
        get() = findCachedView(R.id.vote_image) as ImageView?

    private val voteText: TextView?
        get() = findCachedView(R.id.vote_text) as TextView?


    init {
        // Must run at construction so the child views exist before bind is called or clicks are
        // wired.
        initView()
    }


    override fun onLayout(
            changed: Boolean,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        layoutLeft = left
    }

    private fun initView() {
        // Inflating with this as the root makes the layout's views direct children of this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.npy_vote_item_view, this)
        voteRoot?.setOnClickListener {
            clickTask?.invoke(this)
        }
    }

    fun report() {
        VoteAnimations.Companion.animate(this)
    }

    /**
     * Returns this so the call can be chained during setup.
     */
    fun setVoteLayout(l: NpyVoteLayout): VoteItemView {
        this.voteLayout = l
        return this
    }

    fun clearVoteLayout() {
        this.voteLayout = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the layout reference once the item leaves the window so a detached item no longer
        // holds it.
        clearVoteLayout()
    }

    fun setClickTask(task: (VoteItemView) -> Unit) {
        this.clickTask = task
    }

    fun bind(
            voteItemType: VoteItemType,
            voteItemAnswerType: VoteItemAnswerType,
            text: String?,
            drawable: Int?
    ) {
        // The style is applied before the content, so the text color is set even when the text
        // view is then hidden.
        applyAnswerStyle(voteItemAnswerType)
        when (voteItemType) {
            VoteItemType.IMAGE -> showImage(drawable)
            VoteItemType.TEXT -> showText(text)
        }
    }

    private fun showImage(drawable: Int?) {
        hideText()
        // A null drawable keeps whatever image was set before and only makes the image visible.
        if (drawable != null) {
            voteImage?.setImageResource(drawable)
        }
        // Visibility is written only when it would change; hideImage and hideText follow the same
        // guard.
        if (voteImage?.visibility != View.VISIBLE) {
            voteImage?.visibility = View.VISIBLE
        }
    }

    private fun showText(text: String?) {
        hideImage()
        voteText?.text = text
        if (voteText?.visibility != View.VISIBLE) {
            voteText?.visibility = View.VISIBLE
        }
    }

    private fun hideImage() {
        if (voteImage?.visibility == View.VISIBLE) {
            voteImage?.visibility = View.GONE
        }
    }

    private fun hideText() {
        if (voteText?.visibility == View.VISIBLE) {
            voteText?.visibility = View.GONE
        }
    }

    /**
     * Each state pairs a background drawable with a text color; SELECTED, CORRECT and UNCORRECT
     * share one text color and differ only in background.
     */
    private fun applyAnswerStyle(answerType: VoteItemAnswerType) {
        when (answerType) {
            VoteItemAnswerType.NOTSELECTABLE -> {
                voteRoot?.background =
                        resources.getDrawable(R.drawable.vote_item_not_selectable)
                voteText?.setTextColor(
                        resources.getColor(
                                R.color.vote_item_intermediate
                        )
                )
            }

            VoteItemAnswerType.NOTSELECTED -> {
                voteRoot?.background =
                        resources.getDrawable(R.drawable.vote_item_not_selected)
                voteText?.setTextColor(
                        resources.getColor(
                                R.color.vote_item_wight
                        )
                )

            }

            VoteItemAnswerType.SELECTED -> {
                voteRoot?.background = resources.getDrawable(R.drawable.vote_item_selected)
                voteText?.setTextColor(resources.getColor(R.color.vote_item_light))
            }

            VoteItemAnswerType.CORRECT -> {
                voteRoot?.background = resources.getDrawable(R.drawable.vote_item_answer_correct)
                voteText?.setTextColor(resources.getColor(R.color.vote_item_light))
            }

            VoteItemAnswerType.UNCORRECT -> {
                voteRoot?.background =
                        resources.getDrawable(R.drawable.vote_item_answer_uncorrect)
                voteText?.setTextColor(resources.getColor(R.color.vote_item_light))
            }
        }
    }

    /**
     * Creates the map on first use, then calls findViewById whenever the map holds no non-null
     * view for the id and stores the result; for example, the first voteText access searches the
     * view tree, and later ones return the stored view.
     */
    fun findCachedView(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![i]
        if (view == null) {
            view = findViewById(i)
            viewCache!![i] = view
        }
        return view
    }
}
