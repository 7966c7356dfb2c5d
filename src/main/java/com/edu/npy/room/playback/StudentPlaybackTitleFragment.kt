/*
 * Shows a playback screen's title bar, with a back button and a title text. Callers set the back
 * action and a title LiveData factory. onCreateView picks a pad or phone layout from the screen
 * ratio. onViewCreated then wires the button and observes the title for the view's lifetime. Each
 * method first consults PatchProxy with the companion's patchRedirect and returns early when the
 * call is reported as supported.
 */
package com.edu.npy.room.playback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.view.extend.handleClick
import com.edu.classroom.base.ui.widget.ClickAnimFrameLayout
import com.edu.npy.room.R
import com.edu.npy.room.model.ScreenUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class StudentPlaybackTitleFragment : Fragment() {

    /**
     * Can be set only through setOnBackListener. While it is null, a click runs handleClick alone.
     */
    var backAction: (() -> Unit)? = null
        private set

    /**
     * Holds the LiveData that setTitleLiveDataFactory stores. bindViews reads it only when it
     * runs, so a value set afterwards is not observed.
     */
    private var titleLiveData: LiveData<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, patchRedirect, false, 15843)
        if (result.isSupported) {
            return result.result as View?
        }
        // activity!! throws when the fragment is not attached. A ratio strictly between 1/max and
        // max uses the pad layout. For example, with a max of 2.0, the ratios 0.6 and 1.5 give the
        // pad layout, while 2.0 and 3.0 give the phone layout.
        val screenRatio = ScreenUtils.getScreenRatio(activity!!)
        val isTabDisplay =
            screenRatio > (1 / ScreenUtils.getMaxPadRatio()) && screenRatio < ScreenUtils.getMaxPadRatio()
        val layout =
            if (isTabDisplay) R.layout.npy_playback_title_layout_pad else R.layout.npy_playback_title_layout
        // attachToRoot is false because the fragment framework attaches the returned view to
        // container itself.
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, patchRedirect, false, 15844).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    fun bindViews() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 15845).isSupported) {
            return
        }
        requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_title_back)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(clickedView: View) {
                    if (PatchProxy.proxy(arrayOf<Any>(clickedView), this, patchRedirect, false, 15851).isSupported) {
                        return
                    }
                    // backAction runs before handleClick. It is read at click time, so a listener
                    // set after binding still takes effect.
                    backAction?.invoke()
                    handleClick(clickedView)
                }
            })
        // Observing with viewLifecycleOwner stops updates at onDestroyView, and the next
        // onViewCreated adds a new observer. When titleLiveData is null, the inflated title is
        // left unchanged.
        titleLiveData?.let {
            it.observe(viewLifecycleOwner, object : Observer<String> {
                override fun onChanged(title: String?) {
                    if (PatchProxy.proxy(arrayOf(title), this, patchRedirect, false, 15852).isSupported) {
                        return
                    }
                    // Safe calls turn a missing view or text view into a no-op. A null title
                    // clears the text.
                    view?.findViewById<TextView>(R.id.tv_npy_live_title)?.text = title
                }
            })
        }

        // The typeface comes from the shared UiConfig instance and is applied each time the views
        // are bound.
        requireView().findViewById<TextView>(R.id.tv_npy_live_title)?.typeface =
            UiConfig.getInstance().getFontSupport().getTypeface()
    }

    fun setOnBackListener(block: () -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any>(block), this, patchRedirect, false, 15846).isSupported) {
            return
        }
        backAction = block
    }

    /**
     * Calls the factory at once and keeps its LiveData. Call this before onViewCreated, because
     * bindViews only observes what is stored when it runs.
     */
    fun setTitleLiveDataFactory(factory: () -> LiveData<String>) {
        if (PatchProxy.proxy(arrayOf<Any>(factory), this, patchRedirect, false, 15847).isSupported) {
            return
        }
        titleLiveData = factory()
    }

    /**
     * Adds only the PatchProxy check to the default teardown. The title observer is released
     * through viewLifecycleOwner.
     */
    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 15850).isSupported) {
            return
        }
        super.onDestroyView()
    }

    companion object {
        /**
         * Shared by every instance. The anonymous listener and observer also pass it to
         * PatchProxy, with themselves as the receiver.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
