/*
 * Dropdown-style single-choice view: a title row with an arrow, and a bottom panel holding a
 * RecyclerView backed by SingleContentAdapter. Tapping the title toggles the panel, and the
 * panel's visibility is the open or closed state that every toggle checks. Expanding shows the
 * panel and animates it in, while collapsing animates it out and hides it only when the slide ends
 * or is cancelled. Choosing a row notifies OnChooseItemListener, copies the row text into the
 * title and collapses.
 */
package com.dalridex.live.ui.selectview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalridex.live.ui.R
import com.dallaren.android.ui.animation.ElasticInterpolator

class SingleSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var titleTv: TextView
    private lateinit var triangleImageView: ImageView
    private lateinit var bottomLayout: ViewGroup
    private lateinit var contentRecyclerView: RecyclerView
    private lateinit var singleContentAdapter: SingleContentAdapter
    private var onChooseItemListener: OnChooseItemListener? = null
    private var onViewExpandListener: OnViewExpandListener? = null

    var translationYAnim: ObjectAnimator? = null

    var alphaAnim: ObjectAnimator? = null

    /**
     * initViews must run first, because initAdapter attaches the adapter to the RecyclerView that
     * initViews looks up.
     */
    init {
        initViews()
        initAdapter()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_single_select_view, this, true)
        titleTv = findViewById(R.id.titleTv)
        triangleImageView = findViewById(R.id.triangleImageView)
        // Base rotation for the arrow; the RotateAnimation in rotateTriangle is drawn on top of
        // this angle.
        triangleImageView.rotation = 180f
        // The listener reads bottomLayout only when clicked, and by then the lines below have
        // assigned it.
        findViewById<ConstraintLayout>(R.id.titleLayout).setOnClickListener {
            if (bottomLayout.visibility == View.VISIBLE) {
                collapse()
            } else {
                expand()
            }
        }
        bottomLayout = findViewById(R.id.bottomLayout)
        bottomLayout.visibility = View.INVISIBLE
        contentRecyclerView = findViewById(R.id.contentRecyclerView)
        contentRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    private fun initAdapter() {
        singleContentAdapter = SingleContentAdapter(context)
        singleContentAdapter.setItemClickListener(object : BaseSelectAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                onChooseItemListener?.onChooseItem(position)
                titleTv.text = singleContentAdapter.items[position]
                collapse()
            }
        })
        contentRecyclerView.adapter = singleContentAdapter
    }

    private fun expand() {
        if (bottomLayout.visibility == View.VISIBLE) {
            return
        }
        rotateTriangle(0f, 180f)
        // Made visible before animating so the fade and slide can be seen; collapse leaves it
        // visible until its slide is over.
        bottomLayout.visibility = View.VISIBLE
        animateBottom(enter = true)
        onViewExpandListener?.onExpand()
    }

    fun collapse() {
        if (bottomLayout.visibility != View.VISIBLE) {
            return
        }
        rotateTriangle(180f, 0f)
        animateBottom(enter = false)
        onViewExpandListener?.onCollapse()
    }

    /**
     * 同时执行两个动画，无需等待执行完毕
     */
    private fun animateBottom(enter: Boolean) {
        alphaAnim?.cancel()
        alphaAnim = ObjectAnimator.ofFloat(bottomLayout, "alpha", if (enter) 0f else 1f, if (enter) 1f else 0f).apply {
            duration = 120L
            start()
        }
        val layoutParams = bottomLayout.layoutParams
        // The slide distance is the panel's top margin, or 0 if its params carry no margins; with
        // a 200px margin, entering slides from -200 to 0 and leaving slides from 0 to -200.
        val height = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val startY = if (enter) -1f * height else 0f
        val endY = if (enter) 0f else -1f * height
        val duration = if (enter) 452L else 384L
        val elasticFactor = if (enter) 0.951f else 1.696f
        // Cancelling the old slide fires its onAnimationCancel, but only a collapse listener hides
        // the panel, so cancelling an expand slide leaves it visible.
        translationYAnim?.cancel()
        translationYAnim =
            ObjectAnimator.ofFloat(bottomLayout, "translationY", startY, endY).apply {
                this.duration = duration
                this.interpolator = ElasticInterpolator(elasticFactor)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {}
                    override fun onAnimationEnd(p0: Animator) {
                        hideBottomLayout()
                    }

                    override fun onAnimationCancel(p0: Animator) {
                        hideBottomLayout()
                    }

                    private fun hideBottomLayout() {
                        // enter is captured per animator, so only collapse slides hide the panel,
                        // whether they finish or are cancelled.
                        if (!enter) {
                            bottomLayout.visibility = View.INVISIBLE
                        }
                    }

                    override fun onAnimationRepeat(p0: Animator) {

                    }

                })
                start()
            }
    }


    private fun rotateTriangle(fromDegree: Float, toDegree: Float) {
        val rotateAnimation = RotateAnimation(
            fromDegree, toDegree,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.duration = rotateDuration.toLong()
        // fillAfter keeps the arrow at the end angle after the rotation, since a view animation
        // does not change the view's rotation property.
        rotateAnimation.fillAfter = true
        triangleImageView.startAnimation(rotateAnimation)
    }

    fun setData(items: List<String>) {
        // Needs a non-empty list, since items[0] throws otherwise; the first item becomes the
        // title and the adapter's selection resets to 0.
        titleTv.text = items[0]
        singleContentAdapter.setItems(items)
    }

    fun selectItem(items: List<String>, position: Int, initText: String = "") {
        // A non-empty initText wins as the title; otherwise the item at position is used if it is
        // in range, and an out-of-range position keeps the old title while the adapter highlights
        // no row.
        if (initText.isNotEmpty()) {
            titleTv.text = initText
        } else if (position < items.size) {
            titleTv.text = items[position]
        }
        singleContentAdapter.setItems(items, position)
    }

    public fun setOnChooseItemListener(listener: OnChooseItemListener) {
        onChooseItemListener = listener
    }

    public fun setOnViewExpandListener(listener: OnViewExpandListener) {
        onViewExpandListener = listener
    }

    interface OnChooseItemListener {
        fun onChooseItem(pos: Int)
    }

    interface OnViewExpandListener {
        fun onExpand()
        fun onCollapse()
    }

    companion object {
        /**
         * Arrow rotation length in milliseconds, shared by every instance.
         */
        private var rotateDuration = 120
    }
}
