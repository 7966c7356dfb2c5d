/*
 * Builds the screen's MvRx view model on demand: invoking it fetches or creates the VM through
 * MvRxViewModelProvider, with a context made of the host activity, the fragment's arguments and
 * the fragment, then subscribes the fragment so each state change redraws it. Call it only after
 * the fragment is attached, because requireActivity throws otherwise.
 */
package com.dalridex.live.ui.video

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

internal class ViewModelCreator<VM : BaseMvRxViewModel<CommonVideoState>>(
    private val fragment: Fragment,
    private val mvRxViewModelClass: KClass<VM>,
    private val viewModelClass: KClass<VM>
) : () -> VM {

    override fun invoke(): VM {
        return createViewModel()
    }

    private fun createViewModel(): VM {
        // The last argument is the store key: a second request with the same class name returns
        // the existing view model instead of making another. The subscriber casts the fragment to
        // MvRxView, so the fragment passed in must implement it.
        val viewModel = MvRxViewModelProvider.get(
            mvRxViewModelClass.java,
            CommonVideoState::class.java,
            FragmentViewModelContext(
                fragment.requireActivity(),
                fragment._fragmentArgsProvider(),
                fragment
            ),
            viewModelClass.java.name
        )

        // Redraw the fragment whenever the state changes.
        viewModel.subscribe(fragment, subscriber = { (fragment as MvRxView).postInvalidate() })
        return viewModel
    }
}
