/*
 * Shows a dismissible monitor panel with one student's device, network and class details, plus
 * counts of that student's classroom interactions. onAttach injects the view-model factory, and
 * onViewCreated then builds the view model, wires its LiveData observers and fetches the clipboard
 * service. Each emission from the view model rebuilds the matching FlexboxLayout from scratch with
 * one widget per entry. showRootView and hideRootView toggle the mask's visibility and the panel's
 * clickability, and showRootView also calls MonitorDataManager.getUserInfo(). Long-pressing a
 * base-info entry copies its value to the clipboard and shows a toast.
 */
package com.edu.npy.room.live.monitor

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.npy.room.live.monitor.di.MonitorStudentInfoFragmentInjector
import com.edu.npy.room.live.monitor.model.MonitorDataManager
import com.edu.npy.room.live.monitor.model.MonitorState
import com.edu.npy.room.live.monitor.viewmodel.MonitorStudentInfoViewModel
import com.edu.npy.room.live.monitor.widgets.BaseMonitorView
import com.edu.npy.room.live.monitor.widgets.IconMonitorView
import com.edu.npy.room.live.stimulate.api.StimulateProvider
import com.edu.room.base.widget.SimpleTextToast
import com.google.android.flexbox.FlexboxLayout

import edu.drariza.common.NetWorkType
import edu.drariza.common.NetworkSignalStrength
import edu.drariza.common.UserLocalInfo
import edu.drariza.student.list.UserStatistic

class MonitorStudentInfoFragment: Fragment() {
    private lateinit var viewModel: MonitorStudentInfoViewModel
    /**
     * Stays null until onViewCreated has run; while it is null, a long press neither copies nor
     * shows a toast.
     */
    var clipboardManager: ClipboardManager? = null

    /**
     * Filled by the injector in onAttach; it must be set before createViewModel runs, or the
     * lateinit access throws.
     */
    lateinit var viewModelFactory: ViewModelFactory<MonitorStudentInfoViewModel>

    /**
     * Scoped to this fragment, so repeated calls on the same fragment return the same view model
     * instance.
     */
    fun createViewModel(): MonitorStudentInfoViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(MonitorStudentInfoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.monitor_student_info_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come after onAttach's injection and before initView, because initView's
        // observers read viewModel.
        viewModel = createViewModel()
        initView()
        clipboardManager = activity!!.application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentFinder.findComponent(
            MonitorStudentInfoFragmentInjector::class.java,
            this
        ).inject(this)
    }

    fun initView() {
        // The container starts non-clickable, and showRootView makes it clickable when the panel
        // is opened.
        requireView().findViewById<TextView>(R.id.monitor_title).text = "学员信息"

        viewModel.userInfoStatus.observe(this.viewLifecycleOwner, object :Observer<Int>{
            override fun onChanged(t: Int?) {
                // Any value other than STATUS_ERROR, including null, counts as success, so the
                // scroll list is shown and the error text is hidden.
                if (t == null || t != MonitorState.STATUS_ERROR) {
                    requireView().findViewById<TextView>(R.id.monitor_base_info_error).visibility = View.GONE
                    requireView().findViewById<ScrollView>(R.id.scroll_monitor_base_info).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.monitor_base_info_error).visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the scroll view's space in the layout while
                    // the error text is shown.
                    requireView().findViewById<ScrollView>(R.id.scroll_monitor_base_info).visibility = View.INVISIBLE
                }
            }
        })
        viewModel.userInteractiveInfoStatus.observe(this.viewLifecycleOwner, object :Observer<Int>{
            override fun onChanged(t: Int?) {
                if (t == null || t != MonitorState.STATUS_ERROR) {
                    requireView().findViewById<TextView>(R.id.monitor_data_info_error).visibility = View.GONE
                    requireView().findViewById<ScrollView>(R.id.scroll_monitor_data_info).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.monitor_data_info_error).visibility = View.VISIBLE
                    requireView().findViewById<ScrollView>(R.id.scroll_monitor_data_info).visibility = View.INVISIBLE
                }
            }
        })
        // Every emission of the genius-star value, whatever its content, clears
        // MonitorDataManager.geniusStarLocked.
        StimulateProvider.geniusStar.observe(this.viewLifecycleOwner,object :Observer<Int>{
            override fun onChanged(t: Int?) {
                MonitorDataManager.geniusStarLocked = false
            }
        })
        val studentInfoContainer = requireView().findViewById<ConstraintLayout>(R.id.student_info_container)
        studentInfoContainer.isClickable = false

        requireView().findViewById<FrameLayout>(R.id.student_info_blank).setOnClickListener {
            hideRootView()
        }

        viewModel.userLocalInfoLiveData.observe(this.viewLifecycleOwner, object :Observer<UserLocalInfo>{
            override fun onChanged(t: UserLocalInfo?) {
                // Null emissions are ignored, so the last rendered list stays on screen.
                if (t != null) {
                    showBaseInfoList(t)
                }
            }
        })

        viewModel.userStatisticLiveData.observe(this.viewLifecycleOwner, object :Observer<UserStatistic>{
            override fun onChanged(t: UserStatistic?) {
                if (t != null) {
                    showInteractiveList(t)
                }
            }
        })

        requireView().findViewById<ImageView>(R.id.monitor_close).setOnClickListener {
            hideRootView()
        }

    }

    fun showRootView() {
        val studentInfoMask = requireView().findViewById<ConstraintLayout>(R.id.student_info_mask)
        studentInfoMask.visibility = View.VISIBLE
        // Makes the blank area and the container clickable, so a tap on the blank area runs
        // hideRootView. hideRootView clears only the container's flag.
        requireView().findViewById<FrameLayout>(R.id.student_info_blank).isClickable = true
        requireView().findViewById<ConstraintLayout>(R.id.student_info_container).isClickable = true
        MonitorDataManager.getUserInfo()
    }

    fun hideRootView() {
        val studentInfoMask = requireView().findViewById<ConstraintLayout>(R.id.student_info_mask)
        studentInfoMask.visibility = View.INVISIBLE
        val studentInfoContainer = requireView().findViewById<ConstraintLayout>(R.id.student_info_container)
        studentInfoContainer.isClickable = false
    }

    /**
     * The list is cleared first so that a repeated emission replaces the rows instead of appending
     * duplicates. The order of addBaseInfo calls is the display order.
     */
    fun showBaseInfoList(info: UserLocalInfo) {
        val baseInfoMonitor = requireView().findViewById<FlexboxLayout>(R.id.box_monitor_base_info)
        baseInfoMonitor.removeAllViews()
        // Falls back to the placeholder text when no user is selected.
        addBaseInfo("用户UID:", viewModel.currSelectedUser?: "无法获取")
        addBaseInfo("网络上行:", printStringValue(info.network_upstream_speed))
        addBaseInfo("课节ID:", viewModel.paramRoomId)
        addBaseInfo("网络下行:", printStringValue(info.network_downstream_speed))
        addBaseInfo("下课时间:", viewModel.paramClassEndTime)
        addBaseInfo("网络类型:", printNetworkType(info.network_type))
        addBaseInfo("设备型号:", printStringValue(info.device_type))
        addBaseInfo("信号强度:", printDeviceSignal(info.network_signal))
        addBaseInfo("系统版本:", printStringValue(info.system_version))
        addBaseInfo("CPU占用率:", printStringValue(info.cpu_usage))
        addBaseInfo("运营商:", printStringValue(info.network_operator))
        addBaseInfo("内存占用率:", printStringValue(info.ram_usage))
        // extra_info is looked up by key, and a missing entry shows the same placeholder that
        // printStringValue uses for empty strings.
        addBaseInfo("Device ID:", info.extra_info["device_id"]?: "无法获取")
        addBaseInfo("软件版本:", info.extra_info["version_code"]?: "无法获取")
    }

    /**
     * Like showBaseInfoList, this clears the container and then adds one icon entry per counter.
     * Each count is shown as its decimal string, for example 3 becomes "3".
     */
    fun showInteractiveList(userStatistic: UserStatistic) {
        val interactiveMonitor = requireView().findViewById<FlexboxLayout>(R.id.box_monitor_data_info)
        interactiveMonitor.removeAllViews()

        addInteractiveInfo("连麦", userStatistic.microphone_open_cnt.toString(), R.drawable.icon_monitor_audio)
        addInteractiveInfo("出镜", userStatistic.on_stage_cnt.toString(), R.drawable.icon_monitor_stage)
        addInteractiveInfo("授权", userStatistic.cocos_auth_cnt.toString(), R.drawable.icon_monitor_auth)
        addInteractiveInfo("奖励", userStatistic.genius_star.toString(), R.drawable.icon_monitor_star)
    }

    fun addBaseInfo(key: String, value: String) {
        // Each call builds a new view from the application context, and the caller's
        // removeAllViews is the only thing that discards the old ones.
        val baseInfoMonitorView = BaseMonitorView(activity!!.applicationContext, R.layout.base_info_monitor_layout, BaseMonitorView.TYPE_STRING)
        baseInfoMonitorView.setParam(key, value)
        // Long press copies the value; the key's trailing colon is dropped in the toast
        baseInfoMonitorView.setOnLongClickListener {
            val cd = ClipData.newPlainText(key, value)
            clipboardManager?.run {
                this.setPrimaryClip(cd)
                // key must be non-empty, or substring(0, -1) throws. Every key passed here ends in
                // a colon, so "Device ID:" appears as "Device ID" in the toast.
                SimpleTextToast(activity!!.application).show("复制${key.substring(0, key.length - 1)}成功: $value")
            }
            // Returning false reports the long click as not consumed.
            false
        }
        requireView().findViewById<FlexboxLayout>(R.id.box_monitor_base_info).addView(baseInfoMonitorView)
    }

    fun addInteractiveInfo(key: String, value: String, resId: Int) {
        // The icon entry reuses BaseMonitorView.TYPE_STRING as its type, and setParam also takes
        // the drawable id.
        val interactiveMonitorView = IconMonitorView(activity!!.applicationContext, R.layout.monitor_icon_info_layout, BaseMonitorView.TYPE_STRING)
        interactiveMonitorView.setParam(key, value, resId)
        requireView().findViewById<FlexboxLayout>(R.id.box_monitor_data_info).addView(interactiveMonitorView)
    }

    /**
     * Only the empty string is replaced with the placeholder, so a blank such as " " is shown
     * unchanged.
     */
    fun printStringValue(value: String): String {
        return if (value.isEmpty()) {
            "无法获取"
        } else {
            value
        }
    }

    /**
     * Maps the enum to a display label, for example NetWorkTypeWifi gives "wifi". Any value not
     * listed falls through to the placeholder.
     */
    fun printNetworkType(netWorkType: NetWorkType) = when (netWorkType) {
        NetWorkType.NetWorkTypeCellular4G -> "4G"
        NetWorkType.NetWorkTypeCellular5G -> "5G"
        NetWorkType.NetWorkTypeWifi -> "wifi"
        NetWorkType.NetWorkTypeCable -> "有线"
        NetWorkType.NetWorkTypeOther -> "其他"
        else -> "无法获取"
    }

    /**
     * Only the three listed strengths get labels, and any other value, such as an unknown level,
     * shows the placeholder.
     */
    fun printDeviceSignal(networkSignalStrength: NetworkSignalStrength) = when (networkSignalStrength) {
        NetworkSignalStrength.NetworkSignalStrengthGood -> "优"
        NetworkSignalStrength.NetworkSignalStrengthAverage -> "中"
        NetworkSignalStrength.NetworkSignalStrengthBad -> "差"
        else -> "无法获取"
    }

}
