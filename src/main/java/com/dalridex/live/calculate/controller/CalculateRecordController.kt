/*
 * Builds the Epoxy list from the view model's state, where each entry in state.list becomes either
 * a header model or an item model, and a load-more footer follows them. buildModels runs
 * ModelsBuilder through withState, so each rebuild reads a fresh state snapshot. Header models are
 * reported as sticky. The footer's visibility listener asks the view model for the next page when
 * the footer scrolls into view. Tapping an item row opens the result page for whichever of the
 * entry's two summaries was chosen.
 */
package com.dalridex.live.calculate.controller

import android.content.Context
import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.airbnb.epoxy.VisibilityState
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.view.CalculateRecordHeaderModel
import com.dalridex.live.calculate.view.CalculateRecordItemModel
import com.dalridex.live.calculate.viewmodel.CalculateRecordState
import com.dalridex.live.calculate.viewmodel.CalculateRecordViewModel
import com.dalridex.live.calculate_api.CalculateDelegate
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.ui.loadmore.LoadMoreView
import com.dalridex.live.ui.loadmore.LoadMoreViewModel
import com.dallaren.android.ui.dimen.visible
import com.ss.android.ex.ui.mvrx.core.MvRxEpoxyController

class CalculateRecordController(
    private val viewModel: CalculateRecordViewModel):MvRxEpoxyController() {
    /**
     * Checks only the model type at the position, so every CalculateRecordHeaderModel row is
     * pinned and every other row is not.
     */
    override fun isStickyHeader(position: Int): Boolean {
        val item = adapter.getModelAtPosition(position)
        if (item !is CalculateRecordHeaderModel) {
            return false
        }
        return true
    }

    /**
     * Shows the shadow view inside the pinned header; the safe call skips it when the layout lacks
     * that id.
     */
    override fun setupStickyHeaderView(stickyHeader: View) {
        stickyHeader.findViewById<View>(
            R.id.headerShadowCalculateRecord
        )?.visible()

    }

    /**
     * Lazy, so one listener instance is created once and reused across all rebuilds.
     * ListenerFactory is inner so it can reach viewModel.
     */
    private val onLoadMoreModelVisibilityStateChangedListener: OnModelVisibilityStateChangedListener<LoadMoreViewModel, LoadMoreView> by lazy { ListenerFactory().createVisibilityListener() }

    private inner class ListenerFactory {

        fun createVisibilityListener(): OnModelVisibilityStateChangedListener<LoadMoreViewModel, LoadMoreView> {
            return OnModelVisibilityStateChangedListener<LoadMoreViewModel, LoadMoreView> { model: LoadMoreViewModel, view: LoadMoreView, visibilityState: Int -> bindItemVisibility(model, view, visibilityState) }
        }

        // Loads the next page once the footer becomes visible, unless the first page failed.
        fun bindItemVisibility(model: LoadMoreViewModel, loadMoreState: LoadMoreView, visibilityState: Int) = withState(viewModel) { state ->
            if (visibilityState == VisibilityState.VISIBLE) {
                // When the first page has failed, becoming visible must not start a load by
                // itself.
                if (state.isFirstPage && state.response is Fail) {
                    return@withState
                }
                // A null footer state or a hasMore that is not true means no request;
                // loadRecords(false) is called only when the footer's state reports more data.
                if (model.state?.hasMore == true) {
                    viewModel.loadRecords(false)
                }
            }
        }
    }

    private inner class ModelsBuilder: (CalculateRecordState) -> Unit{
        override fun invoke(state: CalculateRecordState) {
            addModels(state)
        }

        private fun addModels(state: CalculateRecordState) {
            // The index goes into each id so rows stay distinct; for example, a header at index 0
            // gets calculateRecordHeader_0.
            state.list.forEachIndexed { index, e ->
                if (e.isHeader) {
                    CalculateRecordHeaderModel().apply {
                        id(
                            "calculateRecordHeader_${index}"
                        )
                        title(e.createTimeDesc)
                    }.addTo(this@CalculateRecordController)
                } else {
                    CalculateRecordItemModel().apply {
                        // A non-header entry whose first is null throws here because of the !!.
                        // After this line, e.first is used without further checks.
                        setFootnote("calculateRecordItem_${index}_${e.first!!.interactionId}")
                        setHeader(e.first.checkpointName)
                        setSubtitle(level(e.first))
                        setFooter(result(e.first))
                        setCaption(time(e.first))
                        // second is optional. When it is null, the pop flag is off and hint,
                        // summary, note and detail are left unset.
                        setPopShow(e.second != null)
                        e.second?.run { setHint(checkpointName) }
                        e.second?.run { setSummary(level(this)) }
                        e.second?.run { setNote(result(this)) }
                        e.second?.run { setDetail(time(this)) }
                        // The boolean picks first or second. A null second is passed on, and
                        // onItemClick ignores it.
                        setOnStateChanged { first, context ->
                            onItemClick(if (first) e.first else e.second, context)
                        }
                    }.addTo(this@CalculateRecordController)
                }
            }

            // The footer model is configured on every rebuild but added only when the condition at
            // the end holds.
            LoadMoreViewModel().apply {
                key("footer")
                paddingTop(getDimens(R.dimen.mistakeBookItemPaddingTop))
                paddingBottom(getDimens(R.dimen.mistakeBookItemPaddingBottom))
                textColor(R.color.calculate_record_load_more_text)
                visibilityChangedListener(onLoadMoreModelVisibilityStateChangedListener)

                // The footer state follows the latest response: Fail, Loading or anything else.
                // hasMore is copied only in the last case.
                when (state.response) {
                    is Fail -> {
                        // error state
                        state(LoadMoreView.LoadMoreState(3, NpyApkConfigDelegate.context.getString(R.string.calculate_record_error_tips)))
                    }
                    is Loading -> {
                        // loading state
                        state(LoadMoreView.LoadMoreState(1))
                    }
                    else -> {
                        // idle state
                        state(LoadMoreView.LoadMoreState(2, hasMore = state.hasMore))
                    }
                }
                // No footer while the first page is loading or has just loaded.
                if (!((state.response is Loading || state.response is Success) && state.isFirstPage)) {
                    addTo(this@CalculateRecordController)
                }
            }

        }

    }

    override fun buildModels() = withState(viewModel, ModelsBuilder())

    /**
     * Resolves pixel sizes through the app-wide context from NpyApkConfigDelegate, not a view's
     * context.
     */
    private fun getDimens(dimens: Int) = NpyApkConfigDelegate.context.resources.getDimensionPixelSize(dimens)

    /**
     * Does nothing for null. Otherwise it opens the result page for the item's interactionId with
     * the flag set to false.
     */
    private fun onItemClick(item: Pb_NpyApiCommon.CheckpointInteractionSummary?, context:Context) {
        if (item != null) {
            CalculateDelegate.launchCalculateResultPage(context, item.interactionId, false)
        }

    }

    private fun level(s: Pb_NpyApiCommon.CheckpointInteractionSummary) ="第${s.order}关"
    private fun result(s: Pb_NpyApiCommon.CheckpointInteractionSummary) ="答对${s.rightCount}题（共${s.quizCount}题）"
    /**
     * Integer division truncates, so a duration of 65400 is shown as 65.
     */
    private fun time(s: Pb_NpyApiCommon.CheckpointInteractionSummary) ="用时：${s.duration/1000} 秒"

    /**
     * Both overrides are empty, so the controller saves and restores no state of its own.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(inState: Bundle?) {
    }

}
