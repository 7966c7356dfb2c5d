/*
 * The live room's vote panel. Its factory is injected in onAttach, then each vote state from
 * FsmVoteViewModel is shown. When a state needs the record, fetchUserVoteRecord is called for that
 * state. On success the vote is shown with the record; on failure it is shown with none, so an
 * answered vote then looks unsubmitted.
 */
package com.edu.com.edu.classroom.npy.vote.ui.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.com.edu.classroom.npy.vote.ui.di.NPYVoteInjector
import com.edu.com.edu.classroom.npy.vote.ui.viewmodel.FsmVoteViewModel
import javax.inject.Inject

/**
 * The live class's vote panel: follows the room's vote states ([FsmVoteViewModel]) and, for a vote
 * seen on entering the room or ended, the student's vote record.
 */
class NPYVoteFragment : NpyVoteBaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<FsmVoteViewModel>

    /**
     * Lazy, so it is created only after injection in onAttach.
     */
    private val viewModel: FsmVoteViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(FsmVoteViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        ComponentFinder.findComponent(NPYVoteInjector::class.java, this).inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so the observer is removed with the view and showVote
        // is not called after onDestroyView.
        viewModel.voteState.observe(viewLifecycleOwner, Observer { data ->
            if (needsRecord(data)) {
                viewModel.fetchUserVoteRecord(data, { showVote(data, it) }, { showVote(data, null) })
            } else {
                showVote(data, null)
            }
        })
    }
}
