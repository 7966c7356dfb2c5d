/*
 * Shows review content for text answers as floating views placed inside a coordinate container in
 * this fragment's layout. Injection in onAttach supplies the manager. onViewCreated then registers
 * the fragment as both an answer listener and a review listener, and onDestroy unregisters it. A
 * review that carries a layout either adds a new TextAnswerReviewView keyed by the answer id, or
 * animates an existing one from its old margins and size to the new ones; the id-only callback
 * removes that view. Views are looked up through a per-fragment cache that is emptied in
 * onDestroyView.
 */
package com.edu.npy.answer.ui.fragment

import android.animation.Animator
import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.common.utility.Logger
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.npy.R
import com.edu.npy.answer.ui.bean.MyAnswerState
import com.edu.npy.answer.ui.bean.ReviewAnswerInfo
import com.edu.npy.answer.ui.bean.SubmitClickerType
import com.edu.npy.answer.ui.bean.TextLayout
import com.edu.npy.answer.ui.di.NpyTextAnswerReviewFragmentInjector
import com.edu.npy.answer.ui.listener.TextAnswerListener
import com.edu.npy.answer.ui.listener.TextAnswerReviewListener
import com.edu.npy.answer.ui.log.NpyTextAnswerLog
import com.edu.npy.answer.ui.manager.ITextAnswerManager
import com.edu.npy.answer.ui.utils.AnimationLocData
import com.edu.npy.answer.ui.utils.AnimationSizeData
import com.edu.npy.answer.ui.utils.animateSizeAndLocation
import com.edu.npy.answer.ui.widget.TextAnswerReviewView
import com.edu.room.base.widget.SimpleCoordinateContainer
import edu.drariza.common.ErrNo
import edu.drariza.common.Position

class NpyTextAnswerReviewFragment : Fragment(), TextAnswerListener, TextAnswerReviewListener {
    /**
     * Set by injection in onAttach, and must be set before onViewCreated, which registers both
     * listeners on it.
     */
    lateinit var manager: ITextAnswerManager

    private var screenX = 0
    private var screenY = 0
    /**
     * Holds the running move and resize animation so that the next review layout can cancel it
     * before changing the same view.
     */
    private var locationAnimator: Animator? = null
    /**
     * Created on first lookup and maps a view id to the view found under the fragment root.
     */
    private var viewCache: HashMap<Int, View?>? = null

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.npy_text_answer_review_fragment, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentFinder
            .findComponent(NpyTextAnswerReviewFragmentInjector::class.java, this)
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration waits until the view exists because the review callbacks look up the
        // coordinate container inside it.
        manager.addListener(this)
        manager.addReviewListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        manager.removeListener(this)
        manager.removeReviewListener(this)
    }

    override fun onAnswerStateChanged(state: MyAnswerState) {

    }

    override fun onSubmitTypeChanged(type: SubmitClickerType) {

    }

    override fun onAnswerError(errNo: ErrNo) {

    }

    override fun onReviewStart() {
    }

    override fun onReviewEnd() {
    }

    override fun onReviewPause() {
    }

    override fun onReviewResume() {
    }

    override fun onReviewSelect() {
    }

    override fun onReviewDeselect() {
    }

    override fun onReviewClear() {
    }

    /**
     * An answer without a layout is only logged. With a layout, the view keyed by answerId is
     * created or updated.
     */
    override fun onReviewAnswer(answerId: String, answer: ReviewAnswerInfo) {
        answer.layout?.let {
            showReviewView(answerId, it)
        }
        Logger.e("reviewInfo", answer.toString())
    }

    /**
     * Removes the view keyed by answerId and redraws the container. If the container is not found,
     * nothing happens beyond the log entry.
     */
    override fun onReviewAnswer(answerId: String) {
        NpyTextAnswerLog.logLiveReviewRemove(
            Bundle().apply {
                putString("answer_id", answerId)
            }
        )
        findCachedView<SimpleCoordinateContainer>(R.id.coordinate_container)
            ?.removeChildView(answerId)
        findCachedView<SimpleCoordinateContainer>(R.id.coordinate_container)?.invalidate()
    }

    override fun onReviewRefresh() {
    }

    override fun onReviewReset() {
    }

    /**
     * The choice between adding and updating depends only on whether the container already holds a
     * child keyed by answerId. A missing container skips both.
     */
    private fun showReviewView(answerId: String, layout: TextLayout) {
        val position = layout.answer_view_position

        // Cancelled first so an earlier animation does not keep moving a view whose target is
        // about to change.
        cancelLocationAnimation()
        if (findCachedView<SimpleCoordinateContainer>(R.id.coordinate_container) != null) {
            saveScreenLocation()
            if (
                findCachedView<SimpleCoordinateContainer>(R.id.coordinate_container)
                    ?.getChildView(answerId) == null
            ) {
                NpyTextAnswerLog.logLiveReviewOutput(
                    Bundle().apply {
                        putString("answer_id", answerId)
                        putString("position", position.toString())
                    }
                )
                val reviewView = TextAnswerReviewView(context!!)
                findCachedView<SimpleCoordinateContainer>(R.id.coordinate_container)
                    ?.addChildView(reviewView, answerId)
                // Elevation comes from the top-left z value, so overlapping review views stack by
                // it. A null z throws.
                reviewView.z = position.top_left.z!!.toFloat()
                // Corners become fractions of the container. For example, top-left (2500, 1000)
                // and bottom-right (7500, 4000) become (0.25, 0.1) and (0.75, 0.4). The callback's
                // width and height are then used to lay out the title and content.
                findCachedView<SimpleCoordinateContainer>(R.id.coordinate_container)
                    ?.updateChildRateWithCallback(
                        answerId,
                        PointF(
                            scaleCoordinate(position.top_left.x!!),
                            scaleCoordinate(position.top_left.y!!)
                        ),
                        PointF(
                            scaleCoordinate(position.bottom_right.x!!),
                            scaleCoordinate(position.bottom_right.y!!)
                        )
                    ) { width, height ->
                        reviewView.setTitleAndContent(layout.title!!, layout.content!!, width, height)
                    }
            } else {
                updateReviewView(answerId, position, layout)
            }
        }
    }

    /**
     * Old margins and size are read before the rates change and new ones after, so the view can
     * animate between them.
     */
    private fun updateReviewView(answerId: String, position: Position, layout: TextLayout) {
        if (findCachedView<SimpleCoordinateContainer>(R.id.coordinate_container) != null) {
            NpyTextAnswerLog.logLiveReviewUpdate(
                Bundle().apply {
                    putString("answer_id", answerId)
                    putString("position", position.toString())
                }
            )
            val reviewView = findCachedView<SimpleCoordinateContainer>(R.id.coordinate_container)!!
                .getChildView(answerId) as TextAnswerReviewView
            reviewView.z = position.top_left.z!!.toFloat()
            // Assumes the container gives its children MarginLayoutParams, whose left and top
            // margins are the child's position.
            val originParams = reviewView.layoutParams as ViewGroup.MarginLayoutParams
            val fromX = originParams.leftMargin
            val fromY = originParams.topMargin
            val fromWidth = originParams.width
            val fromHeight = originParams.height
            findCachedView<SimpleCoordinateContainer>(R.id.coordinate_container)!!
                .updateChildRateWithCallback(
                    answerId,
                    PointF(
                        scaleCoordinate(position.top_left.x!!),
                        scaleCoordinate(position.top_left.y!!)
                    ),
                    PointF(
                        scaleCoordinate(position.bottom_right.x!!),
                        scaleCoordinate(position.bottom_right.y!!)
                    )
                ) { width, height ->
                    reviewView.setTitleAndContent(layout.title!!, layout.content!!, width, height)
                }
            // Read again after the update. If the child is no longer there, the method returns
            // without animating.
            val childView = findCachedView<SimpleCoordinateContainer>(R.id.coordinate_container)!!
                .getChildView(answerId) ?: return
            val targetParams = childView.layoutParams as ViewGroup.MarginLayoutParams
            val toX = targetParams.leftMargin
            val toY = targetParams.topMargin
            val toWidth = targetParams.width
            val toHeight = targetParams.height
            // Only a change of left or top margin starts an animation. A pure size change is left
            // as the update applied it.
            if (fromX != toX || fromY != toY) {
                val sizeData = AnimationSizeData(fromWidth, fromHeight, toWidth, toHeight)
                // Stored so cancelLocationAnimation can stop it when the next layout for any
                // answer arrives.
                locationAnimator = animateSizeAndLocation(
                    reviewView,
                    sizeData,
                    AnimationLocData(fromX, fromY, toX, toY)
                ) {
                }
            }
        }
    }

    private fun cancelLocationAnimation() {
        locationAnimator?.cancel()
        locationAnimator = null
    }

    /**
     * Records the container's top-left corner in screen pixels. When the container is not found,
     * the previous values stay.
     */
    private fun saveScreenLocation() {
        if (findCachedView<SimpleCoordinateContainer>(R.id.coordinate_container) != null) {
            val location = IntArray(2)
            findCachedView<SimpleCoordinateContainer>(R.id.coordinate_container)!!
                .getLocationOnScreen(location)
            screenX = location.get(0)
            screenY = location.get(1)
        }
    }

    // Position values are stored in units of 1/10000
    private fun scaleCoordinate(radio: Int): Float {
        // For example, 5000 gives 0.5 and 10000 gives 1.0.
        return radio / 10000.0f
    }

    /**
     * Caches the result of findViewById per id. The cast is unchecked, so the caller's type must
     * match the real view, or the failure surfaces at the use site.
     */
    @Suppress("UNCHECKED_CAST")
    open fun <T : View> findCachedView(viewID: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache!![viewID]
        // A cached null entry counts as missing, so a view not found earlier is searched for
        // again.
        if (view == null) {
            // Before the view is created or after it is destroyed, this returns null without
            // caching anything.
            val rootView = getView() ?: return null
            view = rootView.findViewById(viewID)
            viewCache!![viewID] = view
        }
        return view as T?
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without clearing, a new view hierarchy would get views from the destroyed one out of the
        // cache.
        clearViewCache()
    }
}
