/*
 * Shows a card inside this fragment. onAttach injects viewModelFactory, onCreateView inflates the
 * container, and showCard registers an observer with the view model's card manager, then opens the
 * card into that container. viewModel is lazy, so it reads the factory only on first use, which
 * must come after injection. showCard also needs onCreateView to have run first, because it uses
 * oneCardContainer.
 */
package com.edu.npy.room.live.envelope

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.classroom.card.api.BaseCardObserver
import com.edu.classroom.card.api.CardObserver
import com.edu.npy.room.live.envelope.di.EnvelopCardFragmentInjector
import com.edu.npy.room.live.envelope.viewmodel.EnvelopeViewModel
import com.edu.npy.room.live.stimulate.R
import org.json.JSONObject

class EnvelopeCardFragment() : Fragment() {

    lateinit var viewModelFactory: ViewModelFactory<EnvelopeViewModel>
    private val viewModel: EnvelopeViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
            .get(EnvelopeViewModel::class.java)
    }
    var observer: CardObserver? = null

    /**
     * The no-argument primary constructor lets the framework recreate the fragment, but an
     * observer given here is held only in the field, so after recreation observer is null and the
     * default observer is used.
     */
    constructor(observer: CardObserver) : this() {
        this.observer = observer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_card_container, container, false)
        initView(rootView)
        return rootView
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before anything can
        // read viewModel.
        ComponentFinder.findComponent(
            EnvelopCardFragmentInjector::class.java,
            this
        ).inject(this)
        super.onAttach(context)
    }

    lateinit var oneCardContainer: FrameLayout
    private fun initView(view: View) {
        oneCardContainer = view.findViewById(R.id.onecard_container)
    }

    fun showCard() {
        val cardParamJson = JSONObject()
        val url =
            "sslocal%3a%2f%2fmicroapp%3fversion%3dv2%26app_id%3donecard%26scene%3d0%26version_type%3dpreview%26token%3dYOUR_TOKEN%26bdp_card_id%3dlc28c4cfd93fe3ab55%26bdp_group_id%3dnpy_envelope%26tech_type%3d11%26bdpsum%3d56dc780"
        val cardId = "card_npy_envelope"
        // The observer is added before open, so it is already registered when the card starts
        // reporting back.
        viewModel.cardManager.addObserver(cardId,
            observer ?: object : BaseCardObserver() {
                override fun onResult(params: JSONObject?) {
                    // Once the card reports a result, take this fragment off the screen
                    view?.post {
                        val transaction = parentFragmentManager.beginTransaction()
                        transaction.remove(this@EnvelopeCardFragment)
                        transaction.commit()
                    }
                }

                override fun onMessage(url: String?, params: JSONObject?) {
                }

            })
        // The card is opened with an empty JSON object as its parameters.
        viewModel.cardManager.open(cardId, url, oneCardContainer, cardParamJson)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
