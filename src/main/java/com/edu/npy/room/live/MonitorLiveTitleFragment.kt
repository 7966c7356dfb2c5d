/*
 * Title bar for a monitored live class. Its back, refresh, change-student and student-info buttons
 * pass taps to optional lambdas. The title follows a room-name LiveData, and a counter follows the
 * shared genius-star count. The lambdas are read at tap time, so they can be set at any time. The
 * room-name source is observed only once, in initView, so it must be set before the view is
 * created. Both observers are tied to viewLifecycleOwner.
 */
package com.edu.npy.room.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.view.extend.playClickFeedback
import com.edu.classroom.base.ui.widget.ClickAnimFrameLayout
import com.edu.npy.room.R
import com.edu.npy.room.live.stimulate.api.StimulateProvider

class MonitorLiveTitleFragment : Fragment() {
    var backClickListener: (() -> Unit)? = null
    var refreshClickListener: (() -> Unit)? = null
    var changeStudentClickListener: (() -> Unit)? = null
    var studentInfoClickListener: (() -> Unit)? = null

    var roomNameLiveData: LiveData<String>? = null

    public override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.monitor_live_classroom_title, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        // Each button calls its callback if one is set and then plays click feedback, so a button
        // with no callback still gives feedback.
        requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_title_back).setOnClickListener {
            backClickListener?.invoke()
            it.playClickFeedback()
        }
        requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_refresh).setOnClickListener {
            refreshClickListener?.invoke()
            it.playClickFeedback()
        }
        requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_change_student).setOnClickListener {
            changeStudentClickListener?.invoke()
            it.playClickFeedback()
        }
        requireView().findViewById<ClickAnimFrameLayout>(R.id.btn_student_info).setOnClickListener {
            studentInfoClickListener?.invoke()
            it.playClickFeedback()
        }
        // If roomNameLiveData is still null at this point, the title is never bound for this view.
        roomNameLiveData?.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(t: String?) {
                requireView().findViewById<TextView>(R.id.tv_npy_live_title).text = t
            }
        })
        requireView().findViewById<TextView>(R.id.tv_npy_live_title).typeface =
                UiConfig.getInstance().fontSupport.boldTypeface
        requireView().findViewById<TextView>(R.id.tv_npy_live_award_count).typeface =
                UiConfig.getInstance().fontSupport.boldTypeface
        StimulateProvider.geniusStar.observe(viewLifecycleOwner, Observer {
            // Counts above 99 are capped for display: 150 shows "99+", while 99 shows "99".
            val count = if (it > 99) {
                "99+"
            } else {
                it.toString()
            }

            requireView().findViewById<TextView>(R.id.tv_npy_live_award_count).text = count
        })
    }

    fun onBackClick(block: () -> Unit) {
        backClickListener = block
    }

    fun onRefreshClick(block: () -> Unit) {
        refreshClickListener = block
    }

    fun onChangeStudentClick(block: () -> Unit) {
        changeStudentClickListener = block
    }

    fun onStudentInfoClick(block: () -> Unit) {
        studentInfoClickListener = block
    }

    /**
     * The factory runs at once, but the title only picks up the result if this is called before
     * onViewCreated.
     */
    fun setTitleFromRoomInfo(factory: () -> LiveData<String>) {
        roomNameLiveData = factory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
