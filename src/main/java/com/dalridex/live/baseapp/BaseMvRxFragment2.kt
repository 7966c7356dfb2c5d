/*
 * Base activity that shows MvRx state in an EpoxyRecyclerView found by the id recyclerView. Its
 * selectSubscribe overloads tie subscriptions to subscriptionLifecycleOwner, and invalidate asks
 * the list to rebuild its models. The controller comes from createController and is built once, on
 * the first getController call; onCreate makes that call, and onContentChanged later finds the
 * list, attaches the controller and requests a first build. The view id and the controller's state
 * are saved to and restored from the instance Bundle. Most methods first ask PatchProxy with their
 * own method number, and if it reports support, its result replaces the body.
 */
package com.dalridex.live.baseapp

import android.os.Bundle
import android.view.View

import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.DeliveryMode
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.MvRxViewId
import com.meituan.robust.PatchProxy
import com.ss.android.ex.mvrx.R
import com.ss.android.ex.ui.mvrx.core.MvRxEpoxyController
import io.reactivex.disposables.Disposable
import kotlin.reflect.KProperty1

/**
 * 基于 MvRx 和 EpoxyRecyclerView 的基础 [ImmersiveActivity]
 */
open class BaseMvRxFragment2 : ImmersiveActivity(), MvRxView {

    /**
     * This is shared by all instances and passed to every PatchProxy call in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * Supplies mvrxViewId; onCreate restores it from the saved Bundle and onSaveInstanceState
     * writes it back, so the id carries over when the activity is recreated.
     */
    private val stateOwner = MvRxViewId()
    override val mvrxViewId: String by stateOwner
    /**
     * This runs at most once; whatever it yields is cached, whether it is a PatchProxy result, a
     * controller or null.
     */
    private val controller = lazy {
        val patchProxy =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17457)
        if (patchProxy.isSupported) {
            return@lazy patchProxy.result as MvRxEpoxyController?
        }
        createController()
    }

    /**
     * With the default null the list gets no controller: onContentChanged skips setController and
     * the first build, and the save, restore and cancel calls do nothing.
     */
    open fun createController(): MvRxEpoxyController? = null

    /**
     * In the usual order the first call comes from onCreate, after super.onCreate, so that is when
     * createController runs.
     */
    fun getController(): MvRxEpoxyController? {
        val patchProxy =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17440)
        return if (patchProxy.isSupported) patchProxy.result as MvRxEpoxyController? else controller.value
    }

    /**
     * Null until onContentChanged finds the view, and it stays null if the layout has no view with
     * that id; every use goes through ?., so earlier calls do nothing.
     */
    private var recyclerView: EpoxyRecyclerView? = null

    /**
     * Bound to this activity's lifecycle in onCreate, so its disposables are disposed on destroy.
     */
    private val autoDisposable = NpyAutoDisposable()

    /**
     * Each selectSubscribe overload forwards to MvRx's matching overload that takes a lifecycle
     * owner and passes subscriptionLifecycleOwner, so delivery follows that owner's lifecycle.
     */
    override fun <S : MvRxState, A> com.airbnb.mvrx.BaseMvRxViewModel<S>.selectSubscribe(
            prop1: KProperty1<S, A>,
            deliveryMode: DeliveryMode,
            subscriber: (A) -> Unit): Disposable {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(this, prop1, deliveryMode, subscriber),
            this@BaseMvRxFragment2,
            changeQuickRedirect,
            false,
            17450
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as Disposable
        }
        // The body of MvRxView's default, on the view model's owner overload.
        return selectSubscribe(subscriptionLifecycleOwner, prop1, deliveryMode, subscriber)
    }

    /**
     * Same forwarding for two properties; the subscriber receives both values.
     */
    override fun <S : MvRxState, A, B> com.airbnb.mvrx.BaseMvRxViewModel<S>.selectSubscribe(
            prop1: KProperty1<S, A>,
            prop2: KProperty1<S, B>,
            deliveryMode: DeliveryMode,
            subscriber: (A, B) -> Unit): Disposable {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(this, prop1, prop2, deliveryMode, subscriber),
            this@BaseMvRxFragment2,
            changeQuickRedirect,
            false,
            17451
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as Disposable
        }
        return selectSubscribe(subscriptionLifecycleOwner, prop1, prop2, deliveryMode, subscriber)
    }

    override fun <S : MvRxState, A, B, C> com.airbnb.mvrx.BaseMvRxViewModel<S>.selectSubscribe(
            prop1: KProperty1<S, A>,
            prop2: KProperty1<S, B>,
            prop3: KProperty1<S, C>,
            deliveryMode: DeliveryMode,
            subscriber: (A, B, C) -> Unit): Disposable {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(this, prop1, prop2, prop3, deliveryMode, subscriber),
            this@BaseMvRxFragment2,
            changeQuickRedirect,
            false,
            17452
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as Disposable
        }
        return selectSubscribe(subscriptionLifecycleOwner, prop1, prop2, prop3, deliveryMode, subscriber)
    }

    override fun <S : MvRxState, A, B, C, D> com.airbnb.mvrx.BaseMvRxViewModel<S>.selectSubscribe(
            prop1: KProperty1<S, A>,
            prop2: KProperty1<S, B>,
            prop3: KProperty1<S, C>,
            prop4: KProperty1<S, D>,
            deliveryMode: DeliveryMode,
            subscriber: (A, B, C, D) -> Unit): Disposable {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(this, prop1, prop2, prop3, prop4, deliveryMode, subscriber),
            this@BaseMvRxFragment2,
            changeQuickRedirect,
            false,
            17453
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as Disposable
        }
        return selectSubscribe(subscriptionLifecycleOwner, prop1, prop2, prop3, prop4, deliveryMode, subscriber)
    }

    /**
     * Uses MvRxView's own default, chosen explicitly with super<MvRxView>; every selectSubscribe
     * overload above binds to whatever this returns.
     */
    override val subscriptionLifecycleOwner: androidx.lifecycle.LifecycleOwner get() {
        val patchProxy =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17446)
        if (patchProxy.isSupported) {
            return patchProxy.result as androidx.lifecycle.LifecycleOwner
        }
        return super<MvRxView>.subscriptionLifecycleOwner
    }

    /**
     * MvRxView's default posts the work, which ends in invalidate below, so the list models get
     * rebuilt.
     */
    override fun postInvalidate() {
        val patchProxy =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17447)
        if (patchProxy.isSupported) {
            return
        }
        super<MvRxView>.postInvalidate()
    }

    /**
     * Returns MvRxView's UniqueOnly delivery mode for the given property name, which callers can
     * pass as the deliveryMode of selectSubscribe.
     */
    override fun uniqueOnly(property: String?) = run {
        val patchProxy =
            PatchProxy.proxy(arrayOf<Any?>(property), this, changeQuickRedirect, false, 17448)
        if (patchProxy.isSupported) {
            return@run patchProxy.result as UniqueOnly
        }
        super<MvRxView>.uniqueOnly(property)
    }

    fun getRecyclerView(): EpoxyRecyclerView? {
        return recyclerView
    }

    /**
     * Page states of a list screen, overridden by screens that draw their own around them: content
     * and empty content show the list; an error (with or without a title bar) hides it.
     */
    open fun showContent() {
        recyclerView?.visibility = View.VISIBLE
    }

    open fun showEmptyContent() {
        recyclerView?.visibility = View.VISIBLE
    }

    open fun showError(
        text: String = "",
        code: Int = 0,
        btnText: String = "",
        onBackClick: (View.() -> Unit)? = null,
        onBtnClick: (View.() -> Unit)? = null,
        titleText: String = ""
    ) {
        recyclerView?.visibility = View.GONE
    }

    open fun showTitleError(
        onBackClick: (View.() -> Unit)? = null,
        titleText: String = "",
        onBtnClick: (View.() -> Unit)? = null
    ) {
        recyclerView?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val patchProxy = PatchProxy.proxy(
            arrayOf(savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            17441
        )
        if (patchProxy.isSupported) {
            return
        }
        // This is restored before super.onCreate, so anything the superclass triggers reads the
        // saved id rather than a new one.
        stateOwner.restoreFrom(savedInstanceState)
        super.onCreate(savedInstanceState)
        autoDisposable.bindLifecycle(lifecycle)
        // This is normally where the controller is first created; on a fresh start
        // savedInstanceState is null.
        getController()?.onRestoreInstanceState(savedInstanceState)
    }

    override fun onContentChanged() {
        val patchProxy =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17442)
        if (patchProxy.isSupported) {
            return
        }
        super.onContentChanged()
        // onContentChanged runs after each setContentView, and the view is looked up again every
        // time, so a replaced layout also gets the controller.
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView?.apply {
            getController()?.let {
                setController(it)
                // Requests a first model build as soon as the controller is attached.
                this@BaseMvRxFragment2.invalidate()
            }
        }
    }

    override fun invalidate() {
        val patchProxy =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17443)
        if (patchProxy.isSupported) {
            return
        }
        // Before onContentChanged has found the list, or when the layout lacks it, this does
        // nothing.
        recyclerView?.requestModelBuild()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val patchProxy = PatchProxy.proxy(
            arrayOf(outState),
            this,
            changeQuickRedirect,
            false,
            17444
        )
        if (patchProxy.isSupported) {
            return
        }
        super.onSaveInstanceState(outState)
        // Saves the view id so onCreate can restore it, then lets the controller write its own
        // state into the same Bundle.
        stateOwner.saveTo(outState)
        getController()?.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        val patchProxy =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17445)
        if (patchProxy.isSupported) {
            return
        }
        // Cancelled before super.onDestroy so that no queued build runs against a destroyed
        // activity.
        getController()?.cancelPendingModelBuild()
        super.onDestroy()
    }
}
