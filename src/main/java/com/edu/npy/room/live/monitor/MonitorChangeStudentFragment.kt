/*
 * Shows an overlay panel that lists class members in three sections (online, stepped away and not
 * attended) and lets the user switch which student is monitored. onAttach injects the ViewModel
 * factory, onViewCreated builds the ViewModel and calls initView, and initView wires click
 * handlers and LiveData observers bound to viewLifecycleOwner. Tapping a tag calls
 * selectToStudent, which sets triggerNextInfo and asks the ViewModel to switch; the
 * changeStudentStatus observer shows a toast or a failure dialog only while that flag is set, then
 * clears it. showRootView and hideRootView toggle the mask overlay. Every method first offers the
 * call to PatchProxy and returns early when it reports the call as handled.
 */
package com.edu.npy.room.live.monitor

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.dialog.IDialog
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.npy.room.live.monitor.di.MonitorChangeStudentFragmentInjector
import com.edu.npy.room.live.monitor.model.MonitorDataManager
import com.edu.npy.room.live.monitor.model.MonitorState
import com.edu.npy.room.live.monitor.viewmodel.MonitorChangeStudentViewModel
import com.edu.npy.room.live.monitor.widgets.MonitorTagView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.student.list.UserInClassStatus
import edu.drariza.student.list.UserRoomInfo
import edu.drariza.student.list.UserStatistic
import javax.inject.Inject
import kotlinx.android.synthetic.main.monitor_change_student_fragment.*

class MonitorChangeStudentFragment : Fragment() {

    // Set when the user picks a student, so the outcome of that switch is reported
    var triggerNextInfo = false
    // Assigned in onViewCreated; showRootView or selectToStudent called before that throws
    // UninitializedPropertyAccessException.
    private lateinit var viewModel: MonitorChangeStudentViewModel

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    // Filled by the inject call in onAttach; createViewModel reads it, so it must only run after
    // onAttach.
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<MonitorChangeStudentViewModel>


    // ViewModelProviders scoped to this fragment hands back the same instance on later calls for
    // the fragment's lifetime, instead of building a new one.
    fun createViewModel(): MonitorChangeStudentViewModel {
        // When the redirect handles the call, its result is returned in place of the provider
        // lookup.
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15139)
        if (result.isSupported) {
            return result.result as MonitorChangeStudentViewModel
        }
        return ViewModelProviders.of(this, viewModelFactory)[MonitorChangeStudentViewModel::class.java]
    }

    // Set in initView from the fragment's context and used by addItemListToView to inflate tags,
    // so tags can only be added after initView has run.
    lateinit var inflater : LayoutInflater

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState), this,
            changeQuickRedirect, false, 15140
        )
        if (result.isSupported) {
            return result.result as View?
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.monitor_change_student_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, savedInstanceState), this,
                changeQuickRedirect, false, 15141
            ).isSupported
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel must exist before initView, because every observer and listener registered
        // there reads it.
        viewModel = createViewModel()
        initView()
    }

    override fun onAttach(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 15142).isSupported) {
            return
        }
        super.onAttach(context)
        // Looks up the injector for this fragment; this is what populates viewModelFactory.
        ComponentFinder.findComponent(
            MonitorChangeStudentFragmentInjector::class.java, this
        ).inject(this)
    }

    fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15143).isSupported) {
            return
        }
        inflater = LayoutInflater.from(context)
        monitor_title.text = "切换学员"


        // While the panel is hidden the container is not clickable; showRootView turns this back
        // on.
        change_student_container.isClickable = false
        // A tap on the blank area outside the container closes the panel.
        change_student_blank.setOnClickListener {
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 15157).isSupported) {
                return@setOnClickListener
            }

            hideRootView()
        }
        viewModel.userListStatus.observe(viewLifecycleOwner, Observer {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 15158).isSupported) {
                return@Observer
            }
            // Only STATUS_ERROR shows the error view; any other state hides it, so a successful
            // reload clears an earlier error.
            if (it == MonitorState.STATUS_ERROR) {
                change_student_error_view.visibility = View.VISIBLE
            } else {
                change_student_error_view.visibility = View.GONE
            }
        })
        viewModel.changeStudentStatus.observe(viewLifecycleOwner, Observer {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 15159).isSupported) {
                return@Observer
            }
            // The flag separates switches the user started from other status updates. For example,
            // a tap sets it to true, an ERROR then shows the dialog and resets it, and a later
            // ERROR stays silent. A success always hides the panel, but shows the toast only when
            // the flag is set. Any other state leaves the flag unchanged.
            if (it == MonitorState.STATUS_ERROR) {
                if (triggerNextInfo) {
                    showChangeStudentFailDialog()
                }
                triggerNextInfo = false
            } else if (it == MonitorState.STATUS_LOAD_SUCCESS) {
                if (triggerNextInfo) {
                    Toast.makeText(activity, "切换学生成功", Toast.LENGTH_SHORT).show()
                }
                hideRootView()
                triggerNextInfo = false
            }
        })

        // Every change of the user id is forwarded to the ViewModel.
        viewModel.userIdLiveData.observe(viewLifecycleOwner, Observer {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 15160).isSupported) {
                return@Observer
            }
            viewModel.onUserIdChanged(it)
        })
        change_student_error_view.setTextColor(resources.getColor(R.color.white))
        change_student_error_view.setRetryListener {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15161).isSupported) {
                return@setRetryListener
            }
            // Reloads the list; the userListStatus observer hides the error view once a non-error
            // state arrives.
            viewModel.refreshUserList()
        }
        monitor_close.setOnClickListener {
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 15162).isSupported) {
                return@setOnClickListener
            }

            hideRootView()
        }
        // Registers the three list observers; it relies on viewModel and the inflater already
        // being set above.
        showInfo()
    }

    // Delegates to MonitorDataManager.saveCurrUid without touching any state in this fragment.
    fun saveCurrState() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15144).isSupported) {
            return
        }
        MonitorDataManager.saveCurrUid()
    }


    fun showRootView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15145).isSupported) {
            return
        }
        // The mask is shown and both areas become clickable, so taps on the blank area close the
        // panel and taps inside the container do not fall through. The list is refreshed each time
        // the panel opens.
        change_student_mask.visibility = View.VISIBLE
        change_student_blank.isClickable = true
        change_student_container.isClickable = true
        viewModel.refreshUserList()
    }

    fun hideRootView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15146).isSupported) {
            return
        }
        // INVISIBLE keeps the mask's layout space while hiding it.
        change_student_mask.visibility = View.INVISIBLE
        change_student_container.isClickable = false
    }

    fun showInfo() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15147).isSupported) {
            return
        }
        // All three observers follow the same pattern: clear the box, then either set the heading
        // with the list size and add one tag per entry, or set the heading with zero and show the
        // empty hint. For example, a list of 3 pairs gives a heading count of 3 and three tags.
        viewModel.userOnline.observe(viewLifecycleOwner, object : Observer<List<Pair<UserStatistic, UserRoomInfo>>> {
            override fun onChanged(value: List<Pair<UserStatistic, UserRoomInfo>>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 15165).isSupported) {
                    return
                }
                // Clearing first keeps old tags from staying on screen when the list becomes
                // empty.
                box_monitor_online.removeAllViews()
                if (value!!.isNotEmpty()) {
                    box_monitor_online.removeAllViews()
                    monitor_title_online.text = Html.fromHtml("在线(${value.size}人)")
                    addItemListToView(box_monitor_online, value)
                    tw_online_noone.visibility = View.GONE
                } else {
                    monitor_title_online.text = Html.fromHtml("在线(0人)")
                    tw_online_noone.visibility = View.VISIBLE
                }
            }

        })
        // Same handling as the online section, applied to the stepped-away list and its box,
        // heading and empty hint.
        viewModel.userGoaway.observe(viewLifecycleOwner, object : Observer<List<Pair<UserStatistic, UserRoomInfo>>> {
            override fun onChanged(goOutInfos: List<Pair<UserStatistic, UserRoomInfo>>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(goOutInfos), this, changeQuickRedirect, false, 15166).isSupported) {
                    return
                }
                box_monitor_goout.removeAllViews()
                if (goOutInfos!!.isNotEmpty()) {
                    monitor_title_goout.text = Html.fromHtml("中途离席(${goOutInfos.size}人)")
                    addItemListToView(box_monitor_goout, goOutInfos)
                    tw_goout_noone.visibility = View.GONE

                } else {
                    monitor_title_goout.text = Html.fromHtml("中途离席(0人)")
                    tw_goout_noone.visibility = View.VISIBLE
                }
            }

        })
        // Same handling again, for members who have not attended.
        viewModel.userOffline.observe(viewLifecycleOwner, object : Observer<List<Pair<UserStatistic, UserRoomInfo>>> {
            override fun onChanged(notAttendInfos: List<Pair<UserStatistic, UserRoomInfo>>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(notAttendInfos), this, changeQuickRedirect, false, 15167).isSupported) {
                    return
                }
                box_monitor_offline.removeAllViews()
                if (notAttendInfos!!.isNotEmpty()) {
                    monitor_title_offline.text = Html.fromHtml("未出勤(${notAttendInfos.size}人)")
                    addItemListToView(box_monitor_offline, notAttendInfos)
                    tw_offline_noone.visibility = View.GONE
                } else {
                    monitor_title_offline.text = Html.fromHtml("未出勤(0人)")
                    tw_offline_noone.visibility = View.VISIBLE

                }
            }

        })
    }

    // Rebuilds viewGroup from scratch with one MonitorTagView per pair, taking the name, online
    // flag and selection from that pair and the ViewModel.
    fun addItemListToView(viewGroup: ViewGroup, list: List<Pair<UserStatistic, UserRoomInfo>>) {
        if (PatchProxy.proxy(arrayOf<Any>(viewGroup, list), this, changeQuickRedirect, false, 15148).isSupported) {
            return
        }

        viewGroup.removeAllViews()
        for (c in list) {
            // Inflating with viewGroup as root attaches the tag and returns viewGroup itself, so
            // the new tag is its last child. The display name is remark_name, with user_name used
            // when remark_name is null or empty.
            val tagLayout = inflater.inflate(R.layout.monitor_tag_layout, viewGroup)
            val childView = (tagLayout as ViewGroup).getChildAt(tagLayout.childCount - 1)
            (childView as MonitorTagView).setText(if (c.second.remark_name.isNullOrEmpty()) c.second.user_name
            else c.second.remark_name)
            // Away status forces offline; otherwise the attend flag decides. For example, attend
            // true with status Away gives false.
            childView.isOnline =
                if (c.first.user_in_class_status != UserInClassStatus.UserInClassStatusAway) c.first.attend else false


            // The highlight follows currSelectedUser, so the next list update after a switch moves
            // it to the new student.
            childView.isTagSelected = c.first.user_id == viewModel.currSelectedUser
            // Each listener captures its own pair c, so a tap switches to that tag's user_id.
            childView.setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 15156).isSupported) {
                    return@setOnClickListener
                }
                selectToStudent(c.first.user_id)
            }
            // drawBackground runs after the flags are set so the background matches them;
            // postInvalidate then schedules a redraw.
            childView.drawBackground()
            childView.postInvalidate()
        }

    }

    fun selectToStudent(userId: String) {
        if (PatchProxy.proxy(arrayOf<Any>(userId), this, changeQuickRedirect, false, 15149).isSupported) {
            return
        }
        // A tap on the already selected student does nothing: the flag is not set and no toast or
        // dialog follows.
        if (userId == viewModel.currSelectedUser) {
            return
        }
        // The flag is raised before the switch request so that the status update it produces is
        // treated as coming from this tap.
        triggerNextInfo = true
        viewModel.switchToUser(userId)
    }

    // The positive button only dismisses the dialog. The negative one dismisses it and calls
    // redoSwitchUser. The fragment does not set triggerNextInfo again for that retry, so its
    // outcome brings no toast or dialog, although a success still hides the panel.
    fun showChangeStudentFailDialog() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15150).isSupported) {
            return
        }
        // Shown on childFragmentManager under a fixed tag.
        UiConfig.toast.getDialog().create(
            IDialog.Builder(activity!!)
                .setPositiveTextRes(R.string.monitor_change_student_cancel)
                .setNegativeTextRes(R.string.monitor_change_student_refresh)
                .setTitleRes(R.string.monitor_change_student_fail_hint)
                .setPositiveListener(object : IDialog.OnClickListener {

                    override fun onClick(dialog: DialogFragment) {
                        if (PatchProxy.proxy(arrayOf<Any>(dialog), this, changeQuickRedirect, false, 15163).isSupported) {
                            return
                        }
                        dialog.dismiss()
                    }
                })
                .setNegativeListener(object : IDialog.OnClickListener {
                    override fun onClick(dialog: DialogFragment) {
                        if (PatchProxy.proxy(arrayOf<Any>(dialog), this, changeQuickRedirect, false, 15164).isSupported) {
                            return
                        }
                        dialog.dismiss()
                        viewModel.redoSwitchUser()
                    }
                })
        ).show(
            childFragmentManager,
            "dialog_change_student_error"
        )
    }


    fun addMockView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15151).isSupported) {
            return
        }
        for (c in listOf<String>("佐伊", "阿狸", "艾希")) {
            val tagLayout = inflater.inflate(R.layout.monitor_tag_layout, box_monitor_online)
            val childView = (tagLayout as ViewGroup).getChildAt(tagLayout.childCount - 1)
            (childView as MonitorTagView).setText(c)
            childView.isOnline = true
            childView.isSelected = false
            childView.setOnClickListener {

            }
            childView.drawBackground()
        }
    }

    // Apart from the patch check, this only calls through to the superclass.
    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15155).isSupported) {
            return
        }
        super.onDestroyView()
    }


}
