/*
 * Shows a panel that lists monitored classroom messages and the full contents of a chosen one.
 * Messages come from the shared MessageMonitorDataManager live list, which the fragment observes
 * and pushes into a MessageListAdapter. Clicking an item fills a detail column with one line per
 * field. The panel's buttons write straight into the manager's running and seq-filter flags or
 * clear its list, so every reader of that object sees the same state. Injection happens in
 * onAttach, the view model and all wiring are set up in onViewCreated, and
 * showRootView/hideRootView open and close the panel by toggling a mask view.
 */
package com.edu.npy.room.live.monitor.messagemonitor

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.npy.room.live.monitor.R
import com.edu.npy.room.live.monitor.messagemonitor.di.MessageMonitorFragmentInjector
import com.edu.npy.room.live.monitor.messagemonitor.model.ClassroomMessageInfo
import com.edu.npy.room.live.monitor.messagemonitor.model.MessageMonitorDataManager
import com.edu.npy.room.live.monitor.messagemonitor.viewmodel.MessageMonitorViewModel
import com.edu.npy.room.live.monitor.messagemonitor.widget.MessageListAdapter
import javax.inject.Inject

class MessageMonitorFragment : Fragment() {
    private lateinit var viewModel: MessageMonitorViewModel

    /**
     * Filled by the injection in onAttach, which runs before onViewCreated, so the factory is set
     * by the time createViewModel reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<MessageMonitorViewModel>

    private var mAdapter: MessageListAdapter? = null

    /**
     * Scoped to this fragment, so the same view model instance is returned if the view is
     * recreated while the fragment lives.
     */
    fun createViewModel(): MessageMonitorViewModel {
        return ViewModelProviders.of(this, viewModelFactory)
            .get(MessageMonitorViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.message_monitor_fragment,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel()
        initView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentFinder.findComponent(MessageMonitorFragmentInjector::class.java, this)
            .inject(this)
    }

    fun initView() {
        // Starts unclickable to match the hidden state that hideRootView leaves; showRootView
        // turns it back on.
        requireView().findViewById<ConstraintLayout>(R.id.message_monitor_container)
            .isClickable = false

        // Tapping the blank area around the panel hides it.
        requireView().findViewById<FrameLayout>(R.id.message_monitor_blank)
            .setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    hideRootView()
                }
            })

        val manager = LinearLayoutManager(activity!!)
        manager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.list_message).layoutManager = manager
        mAdapter = MessageListAdapter(activity!!)

        // Show every field of the clicked message as "key (red) / value" lines
        mAdapter?.onItemClickListener = { messageInfo: ClassroomMessageInfo? ->
            if (messageInfo != null) {
                // mutableMapOf keeps insertion order, and putAll overwrites equal keys in place.
                // With fields {seq=5, type=x}, the lines read type=x, time, seq=5, so a field
                // named type or time replaces the message's own value.
                val detail: MutableMap<String, Any>? =
                    mutableMapOf("type" to messageInfo.type, "time" to messageInfo.sendTime)
                detail?.putAll(messageInfo.fields as Map<String, Any>)
                // Cleared first, so only the most recently clicked message is shown.
                requireView().findViewById<LinearLayout>(R.id.message_detail_container)
                    .removeAllViews()
                detail?.entries?.forEach {
                    val (k, v) = it
                    val item = TextView(activity)
                    item.text = Html.fromHtml("<font color='red'>$k</font><br>$v")
                    requireView().findViewById<LinearLayout>(R.id.message_detail_container)
                        .addView(item)
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.list_message).apply {
            adapter = mAdapter
        }

        // Bound to the view lifecycle, so updates stop after onDestroyView. Each emission replaces
        // the adapter's whole list and redraws every row.
        MessageMonitorDataManager.messageListLiveData.observe(
            viewLifecycleOwner, Observer {
                mAdapter?.mDatas = it
                mAdapter?.notifyDataSetChanged()
            }
        )
        requireView().findViewById<TextView>(R.id.btn_clean_message)
            .setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    // The shared list and the view model's lastSeq are reset together, so sequence
                    // tracking restarts from -1 along with the emptied list.
                    MessageMonitorDataManager.cleanMessage()
                    viewModel.lastSeq = -1
                }
            })
        requireView().findViewById<TextView>(R.id.btn_stop_message)
            .setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    // Flips the shared running flag and writes the caption for the new state.
                    if (MessageMonitorDataManager.monitorRunning) {
                        MessageMonitorDataManager.monitorRunning = false
                        requireView().findViewById<TextView>(R.id.btn_stop_message).text = "开始"
                    } else {
                        MessageMonitorDataManager.monitorRunning = true
                        requireView().findViewById<TextView>(R.id.btn_stop_message).text = "暂停"
                    }
                }
            })
        requireView().findViewById<TextView>(R.id.btn_seq_filter)
            .setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    // Same toggle pattern for the shared seq filter flag, with the caption
                    // reflecting the new value.
                    if (MessageMonitorDataManager.filterBySeq) {
                        MessageMonitorDataManager.filterBySeq = false
                        requireView().findViewById<TextView>(R.id.btn_seq_filter).text =
                            "seq过滤:关闭"
                    } else {
                        MessageMonitorDataManager.filterBySeq = true
                        requireView().findViewById<TextView>(R.id.btn_seq_filter).text =
                            "seq过滤:开启"
                    }
                }
            })
    }

    /**
     * Undoes hideRootView by making the mask visible and both the blank area and the panel
     * clickable. requireView throws if this is called while the fragment has no view.
     */
    fun showRootView() {
        requireView().findViewById<ConstraintLayout>(R.id.message_monitor_mask)
            .visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.message_monitor_blank)
            .isClickable = true
        requireView().findViewById<ConstraintLayout>(R.id.message_monitor_container)
            .isClickable = true
    }

    /**
     * INVISIBLE keeps the mask's layout space. The blank area's clickable flag is left as it was.
     */
    fun hideRootView() {
        requireView().findViewById<ConstraintLayout>(R.id.message_monitor_mask).visibility =
            View.INVISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.message_monitor_container)
            .isClickable = false
    }

    /**
     * Only valid after onViewCreated, because viewModel is a lateinit assigned there and reading
     * it earlier throws.
     */
    fun registerMessageListeners() {
        viewModel.registerAllMessageListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
