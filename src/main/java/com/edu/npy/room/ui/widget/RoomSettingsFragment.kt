/*
 * A settings panel fragment that slides in from the right edge and holds one toggle for a smooth
 * performance mode. openSettings and closeControlPage animate the container's translationX over
 * 350 ms. They are coordinated by three flags: opening, closing and fully open. A close is
 * accepted only from the fully open state, and an open only when the panel is neither open nor
 * opening. The toggle's state is stored in FluentModeStore and sent to the server on the io
 * scheduler, and the response and any error are ignored.
 */
package com.edu.npy.room.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.utils.manyAnimator
import com.edu.classroom.base.ui.view.extend.handleViewClick
import com.edu.npy.room.R
import com.edu.npy.room.bean.UpdatePerformanceModeResponse
import com.edu.npy.room.model.LiveApiManager
import com.edu.room.base.anim.FluentModeHelper
import com.edu.room.base.anim.FluentModeStore
import edu.drariza.common.UserPerformanceMode
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RoomSettingsFragment : Fragment() {

    /**
     * True only while the slide-in animation runs: onStart sets it and onEnd clears it. While it
     * is set, closeControlPage is blocked so a close cannot start mid-open.
     */
    private var settingsShown = false
    /**
     * True only while the slide-out runs, so a second tap on the background cannot start another
     * close.
     */
    private var settingsClosing = false
    /**
     * Set once the slide-in finishes and cleared when the slide-out finishes. openSettings refuses
     * to run while it is set, and closeControlPage requires it.
     */
    private var controlPageShown = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.settings_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Runs from onViewCreated, so requireView() is non-null here.
     */
    fun initView() {
        requireView().findViewById<TextView>(R.id.room_settings_bg).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                closeControlPage()
            }
        })
        requireView().findViewById<TextView>(R.id.switch_btn) ?. setOnClickListener (object:
            View.OnClickListener{
            override fun onClick(view: View) {
                // Each tap flips the selection and saves it at once, so every tap sends a server
                // update.
                requireView().findViewById<TextView>(R.id.switch_btn).isSelected =
                    !requireView().findViewById<TextView>(R.id.switch_btn).isSelected
                saveFluentModeState(requireView().findViewById<TextView>(R.id.switch_btn).isSelected)
                handleViewClick(view)
            }
        })
        // Consumes clicks on the panel so they don't reach the background behind it
        requireView().findViewById<ConstraintLayout>(R.id.room_setting_container) ?. setOnClickListener {
        }
        requireView().findViewById<TextView>(R.id.setting_title).typeface = UiConfig.toast.fontSupport.typeface()
        requireView().findViewById<TextView>(R.id.switch_name).typeface = UiConfig.toast.fontSupport.typeface()
        // When the entry is hidden, openSettings still sets switch_btn's selection and
        // closeControlPage still saves it.
        if (!FluentModeHelper.shouldShowFluentEntry()) {
            requireView().findViewById<TextView>(R.id.switch_btn).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.switch_name).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.switch_text).visibility = View.GONE
        }
    }

    fun openSettings() {
        // Returns without animating if the fragment is detached, already opening, or already open.
        activity ?: return
        if (settingsShown) return
        if (controlPageShown) return
        // Resyncs the switch with the stored mode on every open, so a change made elsewhere is
        // shown.
        requireView().findViewById<TextView>(R.id.switch_btn).isSelected =
            FluentModeStore.isFluentModeOn()
        // The panel starts one full root width off-screen: a width of 1080 slides translationX
        // from 1080 to 0.
        val screenWidth: Int = requireActivity().window.decorView.rootView.width
        manyAnimator {
            onStart {
                settingsShown = true
                this@RoomSettingsFragment.view?.findViewById<ConstraintLayout>(R.id.room_settings_root)
                    ?.setVisibility(View.VISIBLE)
            }
            group {
                anAnimator {
                    targets(listOf(this@RoomSettingsFragment.view?.findViewById<ConstraintLayout>(R.id.room_setting_container)))
                    translationX(floatArrayOf(screenWidth.toFloat(), 0f))
                    interpolator(PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f))
                    duration(350L)
                }
            }
            onEnd {
                // Moves the state from opening to open, which is what closeControlPage checks for.
                settingsShown = false
                controlPageShown = true
            }
        }.start()
    }

    fun closeControlPage() {
        if (settingsShown) return
        if (settingsClosing) return
        if (!controlPageShown) return
        activity ?: return
        val screenWidth: Int = requireActivity().window.decorView.rootView.width
        manyAnimator {
            onStart {
                settingsClosing = true
                // The root becomes INVISIBLE as soon as the close starts, while the container's
                // translationX runs from 0 back to the screen width.
                this@RoomSettingsFragment.view?.findViewById<ConstraintLayout>(R.id.room_settings_root)
                    ?.setVisibility(View.INVISIBLE)
            }
            group {
                anAnimator {
                    targets(listOf(this@RoomSettingsFragment.view?.findViewById<ConstraintLayout>(R.id.room_setting_container)))
                    translationX(floatArrayOf(0f, screenWidth.toFloat()))
                    interpolator(PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f))
                    duration(350L)
                }
            }
            onEnd {
                // After the slide-out, a volume control that is still visible is collapsed to
                // GONE.
                val volumeControlRoot =
                    this@RoomSettingsFragment.view?.findViewById<LinearLayout>(R.id.volumeControlRoot)
                if (volumeControlRoot?.getVisibility() == View.VISIBLE
                ) volumeControlRoot.setVisibility(View.GONE)
                // Saves the switch again on close, so closing sends another update even if nothing
                // changed.
                this@RoomSettingsFragment.view?.findViewById<TextView>(R.id.switch_btn) ?.let {
                    saveFluentModeState(it.isSelected)
                }
                // Clearing both flags returns the panel to closed, so openSettings can run again.
                settingsClosing = false
                controlPageShown = false
            }
        }.start()
    }

    /**
     * Maps true to Smooth and false to Normal. It stores the value locally first, then sends it
     * for the current room id, so a failed request leaves the local mode changed.
     */
    private fun saveFluentModeState(isOpen: Boolean) {
        var userPerformanceMode: UserPerformanceMode = UserPerformanceMode.UserPerformanceModeNormal
        if (isOpen) {
            userPerformanceMode = UserPerformanceMode.UserPerformanceModeSmooth
        }
        FluentModeStore.setFluentModeOn(isOpen)
        LiveApiManager.updatePerformanceMode(ClassroomConfig.get().roomId, userPerformanceMode).subscribeOn(Schedulers.io())
            .subscribe(Consumer<UpdatePerformanceModeResponse> {}, Consumer<Throwable> {})
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): RoomSettingsFragment {
            return RoomSettingsFragment()
        }
    }
}
