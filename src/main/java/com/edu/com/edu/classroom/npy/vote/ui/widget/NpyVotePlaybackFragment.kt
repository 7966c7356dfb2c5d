/*
 * The playback's vote panel. It is injected through NpyVotePlaybackFragmentInjector, then shows
 * each recorded vote state from VoteSwitchViewModel. When needsRecord holds, fetchRecord is
 * called, and the vote is shown with the record on success or with none on failure. Otherwise it
 * is shown at once. Unlike the live panel, the fetch is not passed the vote state.
 */
package com.edu.com.edu.classroom.npy.vote.ui.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.com.edu.classroom.npy.vote.ui.di.NpyVotePlaybackFragmentInjector
import com.edu.com.edu.classroom.npy.vote.ui.viewmodel.VoteSwitchViewModel
import javax.inject.Inject

/**
 * The playback's vote panel: the recorded vote states ([VoteSwitchViewModel]) with the student's
 * vote record of that vote.
 */
class NpyVotePlaybackFragment : NpyVoteBaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<VoteSwitchViewModel>

    /**
     * Lazy, so it reads viewModelFactory only after onAttach has injected it.
     */
    private val viewModel: VoteSwitchViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(VoteSwitchViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        ComponentFinder.findComponent(NpyVotePlaybackFragmentInjector::class.java, this).inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.voteState.observe(viewLifecycleOwner, Observer { data ->
            if (needsRecord(data)) {
                viewModel.fetchRecord({ showVote(data, it) }, { showVote(data, null) })
            } else {
                showVote(data, null)
            }
        })
    }
}
