/*
 * The monitor's vote panel. Its view model factory is injected before super.onAttach. It then
 * watches the view model's vote state and the watched student's uid. For each state that has data,
 * it either fetches the vote record and shows the vote with it (or without it if the fetch fails),
 * or shows the vote at once. A uid change is pushed into the view model, which can then emit new
 * states for the new student.
 */
package com.edu.com.edu.classroom.npy.vote.ui.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.com.edu.classroom.npy.vote.ui.di.MonitorVoteInjector
import com.edu.com.edu.classroom.npy.vote.ui.viewmodel.VoteViewModel
import com.edu.npy.room.live.monitor.model.MonitorDataManager
import javax.inject.Inject

/**
 * The monitor's vote panel: the room's vote states ([VoteViewModel]) with the vote record of the
 * student being watched; choosing another student shows that student's record.
 */
class MonitorVoteFragment : NpyVoteBaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<VoteViewModel>

    /**
     * Lazy, so the provider is only built after onAttach has injected viewModelFactory.
     */
    private val viewModel: VoteViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(VoteViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        ComponentFinder.findComponent(MonitorVoteInjector::class.java, this).inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A state with null data is ignored, so the panel keeps what it last showed.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            val data = state?.data ?: return@Observer
            if (needsRecord(data)) {
                viewModel.fetchVoteRecord({ showVote(data, it) }, { showVote(data, null) })
            } else {
                showVote(data, null)
            }
        })
        // Only the second value of the emitted pair is passed to updateUid.
        MonitorDataManager.uidLiveData.observe(viewLifecycleOwner, Observer {
            viewModel.updateUid(it.second)
        })
    }
}
