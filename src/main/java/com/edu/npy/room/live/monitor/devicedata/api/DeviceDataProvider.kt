/*
 * Collects the student device's model, OS version, carrier, network type, signal, speeds and
 * memory use, and uploads them for the current room. startMonitor stores the context, starts
 * SpeedUtil's speed service, and schedules submitTask right away and then every 20 seconds. Each
 * run builds a UserLocalInfo and posts it, logging the outcome through NpyMonitorLog, and
 * stopMonitor ends the repeating upload.
 */
package com.edu.npy.room.live.monitor.devicedata.api

import android.content.Context
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.npy.room.live.monitor.bean.UploadUserLocalInfoRequest
import com.edu.npy.room.live.monitor.devicedata.log.NpyMonitorLog
import com.edu.npy.room.live.monitor.devicedata.utils.CpuUtils
import com.edu.npy.room.live.monitor.devicedata.utils.HardwareStatisticUtil
import com.edu.npy.room.live.monitor.devicedata.utils.SpeedUtil
import com.edu.npy.room.live.monitor.devicedata.utils.SystemUtil
import edu.drariza.common.UserLocalInfo
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Flowable
import java.io.IOException
import java.util.concurrent.TimeUnit

object DeviceDataProvider {

    private val service: DeviceDataApi by lazy {
        ClassroomConfig.instance.retrofit.create(DeviceDataApi::class.java)
    }

    //是否启动监控
    const val ENABLE_MONITOR = true
     //监控状态
    var monitorRunning = false
    // 是否初始化
    var inited = false
    //数据上传间隔
    const val MONITOR_UPLOAD_TIME = 20L

    /**
     * Holds only the repeating interval subscription, so stopMonitor can cancel it.
     */
    private var disposable: Disposable? = null;

    // 开始监控
    fun startMonitor(context: Context) {
        // Repeated calls do nothing until stopMonitor clears the flag, so a second upload schedule
        // is not started on top of the first.
        if (monitorRunning) return;
        monitorRunning = true;
        NpyMonitorLog.onStudentMonitorStart();
        // Must be set before any task is scheduled, because buildLocalInfo reads this lateinit
        // field, and reading it unset throws UninitializedPropertyAccessException.
        this.context = context;
        SpeedUtil.startNetSpeedService(context)
        // interval waits one full period before its first tick, so ticks come at 20 s, 40 s, 60 s
        // and so on. Exceptions are caught and logged with empty info so that one failed run does
        // not end the stream.
        disposable = Flowable.interval(
            MONITOR_UPLOAD_TIME, TimeUnit.SECONDS
        ).subscribe {
            try {
                submitTask()
            } catch (e: Exception) {
                NpyMonitorLog.onStudentDataUpload(e.toString(), "")
            }
        };
        // Fires one upload immediately to cover the 20 seconds before the interval's first tick.
        Flowable.timer(0, TimeUnit.SECONDS).subscribe {
            try {
                submitTask()
            } catch (e: Exception) {
                NpyMonitorLog.onStudentDataUpload(e.toString(), "")
            }
        };
        inited = true;
    }

    // 停止监控
    fun stopMonitor() {
        NpyMonitorLog.onStudentMonitorStop();
        SpeedUtil.stopNetSpeedService();
        disposable?.dispose();
        monitorRunning = false;
    }

    // 组装本地信息，并提交
    @Throws(IOException::class)
    fun submitTask() {
        // Values are gathered fresh on every call, and roomId is read from ClassroomConfig at send
        // time rather than when monitoring started.
        val localInfo = buildLocalInfo();
        submitUserLocalInfo(
            ClassroomConfig.instance.roomId,
            localInfo
        );
    }

    // 提交用户学生本地信息
    fun submitUserLocalInfo(
        roomId: String,
        info: UserLocalInfo
    ) {
        val request = UploadUserLocalInfoRequest.Builder().apply {
            room_id = roomId
            local_info = info
        }.build();
        // The outcome is only logged, as "success" or the error text alongside the info sent, and
        // nothing is retried or returned to the caller.
        service.submitUserLocalInfo(request).subscribe(
            Consumer {
                NpyMonitorLog.onStudentDataUpload("success", info.toString());
            },
            Consumer {
                NpyMonitorLog.onStudentDataUpload(it.toString(), info.toString());
            }
        );
    }

    @Throws(IOException::class)
    fun buildLocalInfo(): UserLocalInfo {
        val device_type = SystemUtil.getSystemModel();
        val system_version = SystemUtil.getSystemVersion();
        val network_operator = SystemUtil.getSimOperator(context);
        // Speeds are whatever SpeedUtil holds at call time, from the service startMonitor started.
        val network_upstream_speed = SpeedUtil.txNetSpeed;
        val network_downstream_speed = SpeedUtil.rxNetSpeed;
        val network_type = SystemUtil.getNetworkState(context);
        val network_signal = SpeedUtil.checkWifiState(context);
        val cpu_usage = CpuUtils.getCpuUsage();
        val ram_usage = HardwareStatisticUtil.getSystemMemUsage(context);
        return UserLocalInfo.Builder().apply {
            this.device_type = device_type
            this.system_version = system_version
            this.network_operator = network_operator
            this.network_upstream_speed = network_upstream_speed
            this.network_downstream_speed = network_downstream_speed
            this.network_type = network_type
            this.network_signal = network_signal
            // CPU 使用率暂不上报
            this.cpu_usage = "无法获取"
            this.ram_usage = ram_usage
        }.build();
    }

    /**
     * Assigned by each startMonitor call that the running flag does not skip, and read by
     * buildLocalInfo on every upload.
     */
    lateinit var context: Context;
}
