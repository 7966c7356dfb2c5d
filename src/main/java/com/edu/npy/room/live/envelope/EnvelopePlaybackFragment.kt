/*
 * Shows or hides the same envelope-stage label during playback, driven by
 * EnvelopePlaybackViewModel's stage LiveData, and logs each stage it receives. The order matches
 * the monitor screen: injection in onAttach, view model creation in onViewCreated, then initView.
 * Unlike the monitor screen, listening needs no uid and starts every time a view is created.
 */
package com.edu.npy.room.live.envelope

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.npy.room.live.envelope.di.EnvelopePlaybackFragmentInjector
import com.edu.npy.room.live.envelope.log.EnvelopeLog
import com.edu.npy.room.live.envelope.viewmodel.EnvelopePlaybackViewModel
import com.edu.npy.room.live.envelope.viewmodel.PlaybackEnvelopeStageState
import com.edu.npy.room.live.stimulate.R
import javax.inject.Inject

class EnvelopePlaybackFragment : Fragment() {
    /**
     * Set in onViewCreated before initView reads it.
     */
    lateinit var viewModel: EnvelopePlaybackViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<EnvelopePlaybackViewModel>

    /**
     * Fragment-scoped, so the same view model survives view recreation and keeps its stage value.
     */
    fun createViewModel(): EnvelopePlaybackViewModel = ViewModelProviders.of(this, viewModelFactory).get(EnvelopePlaybackViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.npy_envelope_playback_fragment, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills viewModelFactory, which createViewModel needs later in onViewCreated.
        ComponentFinder.findComponent(EnvelopePlaybackFragmentInjector::class.java, this).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel()
        initView()
    }

    fun initView() {
        // Observing with viewLifecycleOwner drops the observer along with the view, so a rebuilt
        // view does not get duplicate callbacks.
        viewModel.envelopeStageState.observe(viewLifecycleOwner, Observer {
            when (it) {
                PlaybackEnvelopeStageState.STATE_IN -> {
                    view?.findViewById<TextView>(R.id.envelope_playback_view)?.run {
                        visibility = View.VISIBLE
                        text = this@EnvelopePlaybackFragment.resources.getString(R.string.envelope_playback_in)
                    }
                }
                PlaybackEnvelopeStageState.STATE_NOTIN -> {
                    view?.findViewById<TextView>(R.id.envelope_playback_view)?.run {
                        visibility = View.VISIBLE
                        text = this@EnvelopePlaybackFragment.resources.getString(R.string.envelope_playback_notin)
                    }
                }
                else -> {
                    view?.findViewById<TextView>(R.id.envelope_playback_view)?.run {
                        visibility = View.GONE
                    }
                }
            }
            // Logged for every emission, including stages that hide the label, with the stage's
            // toString as the value.
            EnvelopeLog.onPlaybackState(Bundle().apply {
                putString("stage", it.toString())
            })
        })
        (viewModel as? EnvelopePlaybackViewModel)?.apply {
            // Tied to the view lifecycle, so listening runs only while this view exists.
            listenUserState(viewLifecycleOwner)
        }
        setAllTypeface()
    }

    fun setAllTypeface() {
        view?.findViewById<TextView>(R.id.envelope_playback_view)?.run {
            typeface = UiConfig.toast.fontSupport.typeface()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = EnvelopePlaybackFragment()
    }
}
