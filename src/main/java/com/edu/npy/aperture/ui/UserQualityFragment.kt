/*
 * A debug quality panel that shows stream details for the current user and a list of remote users,
 * with a small round button that toggles the content. Injection in onAttach must run first,
 * because the lazy viewModel needs viewModelFactory. onViewCreated binds qualityAdapter to the
 * view model's mutable items list and rebuilds that list whenever remoteUserIds changes, leaving
 * out currentUserId, which teacherIdLiveData sets. Touch events passed into handleTouchEvent show
 * or hide the button and post hidePanelRunnable. onDestroyView clears that pending hide and any
 * running title animation.
 */
package com.edu.npy.aperture.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.clivia.ViewItemAdapter
import com.bytedance.common.utility.UIUtils
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.utils.ManyAnimator
import com.edu.classroom.base.ui.utils.manyAnimator
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.classroom.base.utils.SharedPref
import com.edu.npy.aperture.ui.student.di.UserQualityFragmentInjector
import com.edu.npy.aperture.ui.utils.formatMediaStats
import com.edu.npy.aperture.ui.utils.formatStreamSummary
import com.edu.npy.aperture.ui.utils.tagOriginUid
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_quality.*

class UserQualityFragment : Fragment() {

    @Inject
    lateinit var qualityAdapter: ViewItemAdapter
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<UserQualityViewModel>
    // Lazy, so the factory is read only on first access, in onViewCreated, after onAttach has
    // injected it.
    private val viewModel: UserQualityViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(
            UserQualityViewModel::class.java)
    }
    // These observers are kept in fields so hideViewsObservers can detach the previous instances
    // before onViewCreated registers new ones.
    private var localInfoObserver: Observer<Map<String, Map<String, String?>?>>? = null
    private var roleObserver: Observer<String>? = null
    private var qualitySetObserver: Observer<Set<String>>? = null

    override fun onAttach(context: Context) {
        // Injects before super.onAttach, so the injected fields are set before any later lifecycle
        // step uses them.
        ComponentFinder.findComponent(
            UserQualityFragmentInjector::class.java, this).inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quality, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelPendingHide()
    }

    fun cancelPendingHide() {
        view?.removeCallbacks(hidePanelRunnable)
        titleAnimatorController?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
                list_remote?.layoutManager = LinearLayoutManager(activity)
        list_remote?.apply {
            adapter = qualityAdapter
        }
        // The adapter gets the view model's own list, so the remote-set observer edits it in place
        // and then only has to call notifyDataSetChanged.
        qualityAdapter.setItems(viewModel.items)
        tv_panel_control?.setOnClickListener {
            toggleContentVisibility()
        }
        tv_panel_control?.background = GradientDrawable().apply {
            setColor(Color.parseColor("#4D000000"))
            shape = GradientDrawable.OVAL
        }
        // The switch starts from the view model's flag; toggling it stores the value under
        // "rtc_valid_stream_enable" and ends the process 1500 ms later.
        switch_valid_stream?.isChecked = viewModel.streamValid
        switch_valid_stream?.setOnCheckedChangeListener { _, isChecked ->
            activity?.let { ctx ->
                viewModel.streamValid = isChecked
                SharedPref.getPreferences(ctx).edit().putBoolean("rtc_valid_stream_enable",
                    isChecked).apply()
                UIUtils.displayToast(ctx, "${if (isChecked) "open" else "close"} success")
                val retartDelay = 1500L
                // Exit the process shortly after the toast
                Handler().postDelayed({
                    System.exit(0)
                }, retartDelay)
            }
        }
        // Runs before registering, so a recreated view does not leave old observers attached
        // alongside the new ones.
        hideViewsObservers()

        // Sets currentUserId, which the remote-list filter reads each time the set changes.
        roleObserver = Observer<String> {
            viewModel.currentUserId = it
        }
        viewModel.teacherIdLiveData.observe(viewLifecycleOwner, roleObserver!!)
        // Clears and rebuilds the items on each emission, dropping blank ids and the current user;
        // for example, {"", "a", "me"} with currentUserId "me" yields one item for "a". A null set
        // leaves the list empty.
        qualitySetObserver = Observer<Set<String>> { remoteSet ->
            viewModel.items.clear()
            remoteSet?.asSequence()
                ?.filter { !it.isBlank() && it != viewModel.currentUserId}
                ?.map { remoteUid ->
                    RtcQualityViewItem(remoteUid, viewModel)}
                ?.let { sequence ->
                viewModel.items.addAll(sequence)
            }
            qualityAdapter.notifyDataSetChanged()
        }
        viewModel.remoteUserIds.observe(viewLifecycleOwner, qualitySetObserver!!)
        viewModel.rtcRolesLiveData.observe(viewLifecycleOwner,
            Observer<String> {
            tv_roles?.text = it
        })
        localInfoObserver = Observer<Map<String, Map<String, String?>?>> {
            tv_local_info?.text = it.formatStreamSummary()
            tv_local_av?.text = it.formatMediaStats()
        }
        // Subscribes with the currentUserId as it stands now; a later change from roleObserver
        // does not move this subscription to the new id.
        viewModel.apertureProvider.getQualityByUid(viewModel.currentUserId).observe(
            viewLifecycleOwner,
            localInfoObserver!!
        )
        tv_local_name.text = tagOriginUid(viewModel.currentUserId)
    }

    // Each removal runs only if that observer was created by an earlier onViewCreated; on the
    // first call all three are null and nothing happens.
    private fun hideViewsObservers() {
        localInfoObserver?.let {
            viewModel.apertureProvider.getQualityByUid(viewModel.currentUserId).removeObserver(
                it)
        }
        qualitySetObserver?.let {
            viewModel.remoteUserIds.removeObserver(it)
        }
        roleObserver?.let {
            viewModel.teacherIdLiveData.removeObserver(it)
        }
    }

    // Uses list_remote's visibility as the state and always shows or hides the content root and
    // the list together.
    private fun toggleContentVisibility() {
        if (list_remote?.visibility == View.VISIBLE) {
            cl_quality_content_root?.visibility = View.GONE
            list_remote?.visibility = View.GONE
        } else {
            list_remote?.visibility = View.VISIBLE
            cl_quality_content_root?.visibility = View.VISIBLE
        }
    }

    private val hidePanelRunnable = Runnable {
        hideTitleContainer(false)
    }

    // With tv_panel_control shown, ACTION_DOWN hides it at once. With it hidden, ACTION_DOWN shows
    // it and schedules a hide 3000 ms later. ACTION_UP or ACTION_CANCEL posts another 3000 ms
    // hide, and ACTION_MOVE drops any pending hide.
    fun handleTouchEvent(event: MotionEvent?) {
        if (tv_panel_control == null) return
        when (event?.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // postDelayed does not replace an earlier post, so a hide that is already pending
                // still runs at its own time.
                tv_panel_control?.postDelayed(hidePanelRunnable, 3000)
            }

            MotionEvent.ACTION_DOWN -> { // 显示操作时取消待执行的隐藏任务
                tv_panel_control?.removeCallbacks(hidePanelRunnable)
                if (tv_panel_control?.visibility == View.VISIBLE) {
                    hideTitleContainer(false)
                } else {
                    tv_panel_control?.postDelayed(hidePanelRunnable, 3000)
                    showTitleContainer(false)
                }
            }

            MotionEvent.ACTION_MOVE -> { // 用户正在操作时保持面板显示
                tv_panel_control?.removeCallbacks(hidePanelRunnable)
            }
        }
    }

    // The controller is kept so cancelPendingHide can stop a running fade; it is assigned only on
    // the animated paths.
    private var titleAnimatorController: ManyAnimator.Controller? = null
    private var titleVisible = false

    // The animated path fades alpha from 0 to 1 over 250 ms; every call in this class passes
    // false, so the views are set visible and opaque at once.
    private fun showTitleContainer(animated: Boolean) {
        getTitleViews()?.let { titles ->
            if (animated) {
                titleAnimatorController = manyAnimator {
                    doOnStart { titleVisible = true;titles.forEach { v -> v.visibility = View.VISIBLE } }
                    addAnimator {
                        targets(titles)
                        alpha(floatArrayOf(0f, 1f))
                        interpolator(LinearInterpolator())
                        duration(250)
                    }
                    doOnEnd { titleVisible = false }
                }.start()
            } else { // 无动画时直接设置状态
                titles.forEach { view ->
                    view?.visibility = View.VISIBLE
                    view?.alpha = 1f
                }
            }
        }
    }

    // When animated, the views fade from 1 to 0 over 250 ms and are set GONE at the end; otherwise
    // they are set GONE immediately.
    private fun hideTitleContainer(animated: Boolean) {
        getTitleViews()?.let { titles ->
            if (animated) {
                titleAnimatorController = manyAnimator {
                    doOnStart { titleVisible = true }
                    addAnimator {
                        targets(titles)
                        alpha(floatArrayOf(1f, 0f))
                        interpolator(LinearInterpolator())
                        duration(250)
                    }
                    doOnEnd {
                        titleVisible = false
                        hideViews(titles)
                    }
                }.start()
            } else {
                hideViews(titles)
            }
        }
    }

    // The title group consists of the panel button alone.
    private fun getTitleViews(): List<View> = listOf(tv_panel_control)

    // Alpha goes back to 1 along with GONE, so a later non-animated show appears fully opaque.
    private fun hideViews(views: List<View>) {
        views.forEach { view ->
            view?.visibility = View.GONE
            view?.alpha = 1f
        }
    }

    companion object

}
