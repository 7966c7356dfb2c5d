package com.edu.npy.room.live.monitor.messagemonitor.model

import androidx.lifecycle.MutableLiveData

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.disposables.Disposable
import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

/**
 * Single process-wide instance, so all state here is shared by every caller.
 */
object MessageMonitorDataManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    var enableMessageMonitor = false;

    var filterBySeq: Boolean = true

    var monitorRunning: Boolean = true;

    var messageListLiveData: MutableLiveData<MutableList<ClassroomMessageInfo>> = MutableLiveData()
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 15351).isSupported) {
                return
            }
            field = value;
        }

    var messageList: MutableList<ClassroomMessageInfo> = mutableListOf()
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 15352).isSupported) {
                return
            }
            field = (value as MutableList<ClassroomMessageInfo>?)!!;
        }

    private var monitorDisposable: Disposable? = null

    var dataDirty = false;

    var inited = false;

    var monitorPeriod: Long = 500L

    // Periodically pushes the message list to observers while it is dirty
    fun startMonitorOutputTask() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 15353).isSupported) {
            return
        }
        // The inited guard stops repeated calls from starting a second periodic task.
        // stopMoniorOutputTask clears it so the task can start again.
        if (!inited) {
            inited = true;
            // monitorPeriod is read only here, so a new value takes effect on the next start, not
            // on a running task.
            monitorDisposable = Flowable.interval(monitorPeriod, TimeUnit.MILLISECONDS)
                    .subscribe({
                        if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 15358).isSupported) {
                            return@subscribe
                        }
                        monitorTask();
                    });

        }
    }

    fun stopMoniorOutputTask() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 15354).isSupported) {
            return
        }
        monitorDisposable?.G_()
        inited = false;
    }

    fun monitorTask() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 15355).isSupported) {
            return
        }
        // Publishes only after postMessage or cleanMessage has set dataDirty.
        if (dataDirty) {
            messageListLiveData.postValue(messageList);
        }
    }

    fun postMessage(messageInfo: ClassroomMessageInfo) {
        if (PatchProxy.proxy(arrayOf<Any>(messageInfo), this, changeQuickRedirect, false, 15356).isSupported) {
            return
        }
        // While monitorRunning is false, incoming messages are dropped, not held back.
        if (monitorRunning) {
            messageList.add(messageInfo);
            dataDirty = true;
        }
    }

    fun cleanMessage() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 15357).isSupported) {
            return
        }
        messageList.clear();
        // Marked dirty so the next tick publishes the emptied list.
        dataDirty = true;
    }
}
