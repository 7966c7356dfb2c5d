/*
 * Fragment that hosts one card in its onecard_container view. It is injected in onAttach, its view
 * model is built in onCreate, and initView then reads the card id, URL and optional JSON params
 * from arguments and asks the view model's card manager to open the card there. An observer for
 * that card id is registered first: the one given to the constructor, or a default that removes
 * this fragment from its parent manager when the card reports a result.
 */
package com.edu.npy.room.card.ui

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
import com.edu.classroom.card.api.RoomCardConstant
import com.edu.npy.room.R
import com.edu.npy.room.card.ui.di.CardContainerFragmentInjector
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import javax.inject.Inject

import org.json.JSONObject

class CardContainerFragment: Fragment {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<CardContainerViewModel>
    /**
     * First touched in onCreate, after onAttach has injected viewModelFactory.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(CardContainerViewModel::class.java)
    }
    /**
     * Set only by the one-argument constructor; an instance built with the empty constructor uses
     * the default observer.
     */
    private var observer: CardObserver? = null

    constructor() : super()

    constructor(observer: CardObserver) {
        this.observer = observer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 13561).isSupported) return
        super.onCreate(savedInstanceState)
        viewModel.init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, patchRedirect, false, 13562)
        if (patchResult.isSupported) return patchResult.result as View

        val view = inflater.inflate(R.layout.fragment_card_container, container, false)
        initView(view)
        return view
    }

    override fun onAttach(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, patchRedirect, false, 13563).isSupported) return
        // Injection comes before super.onAttach so viewModelFactory is set before onCreate reads
        // viewModel.
        ComponentFinder.findComponent(CardContainerFragmentInjector::class.java, this).inject(this)
        super.onAttach(context)
    }

    private fun initView(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 13564).isSupported) return

        val container = view.findViewById<FrameLayout>(R.id.onecard_container)
        // Stays an empty object when no params argument is given; a malformed string makes the
        // JSONObject constructor throw.
        var params = JSONObject()
        arguments?.getString(RoomCardConstant.getRoomCardParams())?.let {
            params = JSONObject(it)
        }
        val cardId = arguments?.getString(RoomCardConstant.getRoomCardId())
        val url = arguments?.getString(RoomCardConstant.getRoomCardUrl())
        // Without both a URL and a card id nothing is opened and the container stays empty.
        url ?: return
        cardId ?: return
        viewModel.cardManager.let {
            // The observer is registered for this card id before open is called.
            it.addObserver(cardId, observer ?: object : BaseCardObserver() {
                override fun onResult(params: JSONObject?) {
                    if (PatchProxy.proxy(arrayOf(params), this, patchRedirect, false, 13568).isSupported) return
                    // Removal is posted to the view's queue, so it runs later on the main thread
                    // rather than inside onResult.
                    view.post {
                        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 13569).isSupported) return@post
                        parentFragmentManager.beginTransaction().also {
                            it.remove(this@CardContainerFragment)
                        }.commit()
                    }
                }
            })
            it.open(cardId, url, container, params)
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13567).isSupported) return
        super.onDestroyView()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
