package com.dalridex.live.profile.fragment

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon
import com.dalridex.live.biz_api.mall_api.MallApiDelegate
import com.dalridex.live.profile.epoxyview.PendantItemViewModel
import com.dalridex.live.profile.viewmodel.AvatarEditViewModel
import com.dalridex.live.profile.viewmodel.PendantListViewModel
import com.ss.android.ex.ui.mvrx.core.ExMvRxBaseFragment
import com.ss.android.ex.ui.mvrx.core.MvRxEpoxyController
import com.ss.android.ex.ui.mvrx.core.simpleController

/**
 * The pendants of the avatar editor (arguments: PendantListArgs), each with its picture, name and
 * button: one the user holds is put on or taken off, and the editor then shows the pendant in use;
 * one still to be exchanged opens its goods page.
 */
class PendantListFragment : ExMvRxBaseFragment() {

    private val viewModel: PendantListViewModel by fragmentViewModel()
    private val avatarViewModel: AvatarEditViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getTag()
    }

    override fun createEpoxyController(): MvRxEpoxyController = simpleController(viewModel) { state ->
        state.pendantList.forEach { pendant ->
            PendantItemViewModel().modelId(pendant.pendantId).apply {
                pendantUrl(pendant.icon)
                pendantName(pendant.name)
                isUsing(pendant.equipStatus == 1)
                buttonText(viewModel.getPendantButtonText(pendant.userStatus, pendant.equipStatus))
                entranceClickListener(View.OnClickListener { onPendantClick(pendant) })
            }.addTo(this)
        }
    }

    private fun onPendantClick(pendant: Pb_NpyApiCommon.PendantInfo) {
        if (pendant.userStatus == 1) {
            MallApiDelegate.launchGoodsDetailPage(requireContext(), pendant.pendantId)
            return
        }
        viewModel.updatePendant(pendant.pendantId, if (pendant.equipStatus == 1) 0 else 1) {
            viewModel.getTag()
            avatarViewModel.getTag()
        }
    }
}
