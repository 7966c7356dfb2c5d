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
import com.dalridex.live.calculate.view.CalculateRecordHeaderModel_
import com.dalridex.live.calculate.view.CalculateRecordItemModel_
import com.dalridex.live.calculate.viewmodel.CalculateRecordState
import com.dalridex.live.calculate.viewmodel.CalculateRecordViewModel
import com.dalridex.live.calculate_api.CalculateDelegate
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.ui.loadmore.LoadMoreState
import com.dalridex.live.ui.loadmore.LoadMoreViewModel
import com.dallaren.android.ui.dimen.visible
import com.ss.android.ex.ui.mvrx.core.MvRxEpoxyController

class CalculateRecordController(
    private val viewModel: CalculateRecordViewModel):MvRxEpoxyController() {
    /**
     * Only header models stick to the top of the list.
     */
    override fun isStickyHeader(position: Int): Boolean {
        val item = adapter.getModelAtPosition(position)
        if (item !is CalculateRecordHeaderModel_) {
            return false
        }
        return true
    }

    override fun setupStickyHeaderView(stickyHeader: View) {
        // The shadow is turned on only on the stuck header copy. The safe call skips layouts
        // without that view.
        stickyHeader.findViewById<View>(
            R.id.headerShadowCalculateRecord
        )?.visible()

    }

    /**
     * Created once and reused by every build, so each footer gets the same listener instance.
     */
    private val onLoadMoreModelVisibilityStateChangedListener: OnModelVisibilityStateChangedListener<LoadMoreViewModel, LoadMoreState> by lazy { ListenerFactory().createVisibilityListener() }

    private inner class ListenerFactory {

        fun createVisibilityListener(): OnModelVisibilityStateChangedListener<LoadMoreViewModel, LoadMoreState> {
            return OnModelVisibilityStateChangedListener<LoadMoreViewModel, LoadMoreState> { model: LoadMoreViewModel, view: LoadMoreState, visibilityState: Int -> bindItemVisibility(model, view, visibilityState) }
        }

        // Loads the next page once the footer becomes visible, unless the first page failed.
        fun bindItemVisibility(model: LoadMoreViewModel, loadMoreState: LoadMoreState, visibilityState: Int) = withState(viewModel) { state ->
            if (visibilityState == VisibilityState.VISIBLE) {
                // A failed first page is not retried just because the footer scrolls into view;
                // otherwise each visibility change would fire another request.
                if (state.isFirstPage && state.response is Fail) {
                    return@withState
                }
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
            state.list.forEachIndexed { index, e ->
                if (e.isHeader) {
                    CalculateRecordHeaderModel_().apply {
                        // The index makes header ids unique even when two headers share the same
                        // createTimeDesc.
                        id(
                            "calculateRecordHeader_${index}"
                        )
                        title(e.createTimeDesc)
                    }.addTo(this@CalculateRecordController)
                } else {
                    CalculateRecordItemModel_().apply {
                        // Non-header entries must carry firstSummary, or this throws a
                        // NullPointerException. The index keeps the string distinct when the same
                        // interactionId appears twice.
                        footnote("calculateRecordItem_${index}_${e.firstSummary!!.interactionId}")
                        header(e.firstSummary.checkpointName)
                        subtitle(level(e.firstSummary))
                        footer(result(e.firstSummary))
                        caption(time(e.firstSummary))
                        // The second-summary fields below stay unset when secondSummary is null,
                        // matching a hidden popup.
                        isPopShow(e.secondSummary != null)
                        e.secondSummary?.run { hint(checkpointName) }
                        e.secondSummary?.run { summary(level(this)) }
                        e.secondSummary?.run { note(result(this)) }
                        e.secondSummary?.run { detail(time(this)) }
                        // first picks which summary opens. A null secondSummary is ignored by
                        // onItemClick.
                        onStateChanged { first, context ->
                            onItemClick(if (first) e.firstSummary else e.secondSummary, context)
                        }
                    }.addTo(this@CalculateRecordController)
                }
            }

            LoadMoreViewModel().apply {
                // A fixed key keeps a single footer model across rebuilds.
                key("footer")
                paddingTop(getDimens(R.dimen.mistakeBookItemPaddingTop))
                paddingBottom(getDimens(R.dimen.mistakeBookItemPaddingBottom))
                textColor(R.color.calculate_record_load_more_text)
                visibilityChangedListener(onLoadMoreModelVisibilityStateChangedListener)

                when (state.response) {
                    is Fail -> {
                        // error state
                        state(LoadMoreState.LoadMoreState(3, NpyApkConfigDelegate.context.getString(R.string.calculate_record_error_tips)))
                    }
                    is Loading -> {
                        // loading state
                        state(LoadMoreState.LoadMoreState(1))
                    }
                    else -> {
                        // idle state
                        state(LoadMoreState.LoadMoreState(2, hasMore = state.hasMore))
                    }
                }
                // No footer while the first page is loading or has just loaded.
                if (!((state.response is Loading || state.response is Success) && state.isFirstPage)) {
                    // Reached on later pages and when the first page failed, so a failed first
                    // load still shows the error footer.
                    addTo(this@CalculateRecordController)
                }
            }

        }

    }

    override fun buildModels() = withState(viewModel, ModelsBuilder())

    private fun getDimens(dimens: Int) = NpyApkConfigDelegate.context.resources.getDimensionPixelSize(dimens)

    private fun onItemClick(item: Pb_NpyApiCommon.CheckpointInteractionSummary?, context:Context) {
        if (item != null) {
            CalculateDelegate.launchCalculateResultPage(context, item.interactionId, false)
        }

    }

    private fun level(s: Pb_NpyApiCommon.CheckpointInteractionSummary) ="第${s.order}关"
    private fun result(s: Pb_NpyApiCommon.CheckpointInteractionSummary) ="答对${s.rightCount}题（共${s.quizCount}题）"
    /**
     * Duration is divided by 1000 before the seconds label. An integer 2500 shows as 2, since the
     * remainder is dropped.
     */
    private fun time(s: Pb_NpyApiCommon.CheckpointInteractionSummary) ="用时：${s.duration/1000} 秒"

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(inState: Bundle?) {
    }

}
