/*
 * Shows or hides a single label telling whether a monitored user is in the envelope stage, driven
 * by the stage LiveData of MonitorEnvelopeViewModel. Injection runs in onAttach, the view model is
 * built in onViewCreated, and initView then observes the stage, sets the font, hands the uid
 * provider to the view model and starts listening. The monitor room may pass the uid before or
 * after the view exists. The monitorUserId setter starts listening at once only when a view is
 * present, and otherwise initView picks up the stored uid.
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
import com.edu.npy.room.live.envelope.di.EnvelopeMonitorFragmentInjector
import com.edu.npy.room.live.envelope.viewmodel.MonitorEnvelopeStageState
import com.edu.npy.room.live.envelope.viewmodel.MonitorEnvelopeViewModel
import com.edu.npy.room.live.stimulate.R
import javax.inject.Inject

class EnvelopeMonitorFragment : Fragment() {
    /**
     * Assigned only in onViewCreated; reading it earlier throws, which is why the monitorUserId
     * setter checks isInitialized first.
     */
    lateinit var viewModel: MonitorEnvelopeViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<MonitorEnvelopeViewModel>

    // The JVM setter is renamed so the monitor room's setGetUidFunc(...) call below can exist.
    @set:JvmName("assignGetUidFunc")
    var getUidFunc: () -> String = { "" }

    /** The monitor room hands the watched student's uid provider and uid through these. */
    fun setGetUidFunc(func: () -> String) {
        getUidFunc = func
    }

    /**
     * Goes through the monitorUserId setter, so listening starts immediately if the view is
     * already up.
     */
    fun setUid(uid: String) {
        monitorUserId = uid
    }

    var monitorUserId: String = ""
        set(value) {
            field = value
            // viewLifecycleOwner throws when there is no view, so both checks are needed; before
            // the view exists the uid is only stored.
            if (this::viewModel.isInitialized && view != null) {
                viewModel.listenUserState(value, viewLifecycleOwner)
            }
        }

    /**
     * Scoped to this fragment, so a recreated view gets the same view model instance back.
     */
    fun createViewModel(): MonitorEnvelopeViewModel = ViewModelProviders.of(this, viewModelFactory).get(MonitorEnvelopeViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.npy_envelope_playback_fragment, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before createViewModel, which reads viewModelFactory; onAttach always precedes
        // onViewCreated.
        ComponentFinder.findComponent(EnvelopeMonitorFragmentInjector::class.java, this).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel()
        initView()
    }

    fun initView() {
        // Bound to the view lifecycle, so the observer is dropped with the view and not stacked
        // when a new view is created.
        viewModel.envelopeStageState.observe(viewLifecycleOwner, Observer {
            when (it) {
                MonitorEnvelopeStageState.STATE_IN -> {
                    view?.findViewById<TextView>(R.id.envelope_playback_view)?.run {
                        visibility = View.VISIBLE
                        text = this@EnvelopeMonitorFragment.resources.getString(R.string.envelope_playback_in)
                    }
                }
                MonitorEnvelopeStageState.STATE_NOTIN -> {
                    view?.findViewById<TextView>(R.id.envelope_playback_view)?.run {
                        visibility = View.VISIBLE
                        text = this@EnvelopeMonitorFragment.resources.getString(R.string.envelope_playback_notin)
                    }
                }
                else -> {
                    view?.findViewById<TextView>(R.id.envelope_playback_view)?.run {
                        visibility = View.GONE
                    }
                }
            }
        })
        setAllTypeface()
        // The lambda looks up getUidFunc on each call, so a provider set later through
        // setGetUidFunc still reaches the view model.
        viewModel.getUidFunc = { getUidFunc() }
        // An empty uid means none has arrived yet; the setter will start listening once it does.
        if (monitorUserId.isNotEmpty()) {
            viewModel.listenUserState(monitorUserId, viewLifecycleOwner)
        }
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
        fun newInstance() = EnvelopeMonitorFragment()
    }
}
