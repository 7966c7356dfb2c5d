/*
 * Repeatedly tries to send the device activation request built from the current device info, on
 * the schedule in TaskIntervals.activator, until one upload succeeds and the task marks itself
 * completed. Each attempt reports to MonitorReporter: a missing-device failure, or on success the
 * time of this attempt and the time since the first attempt.
 */
package com.bytedance.applog.tasks;

import com.bytedance.applog.UploadConfig;
import com.bytedance.applog.device.DeviceState;
import com.bytedance.applog.net.RequestBuilder;
import com.bytedance.applog.net.Uploader;
import com.bytedance.applog.util.Logger2;
import com.bytedance.applog.monitor.Monitor;

import org.json.JSONObject;

public class ActivatorTask extends TimedTask {

    ActivatorTask(TaskContext taskContext) {
        super(taskContext);
    }

    @Override
    protected long[] getIntervals() {
        return TaskIntervals.activator;
    }

    @Override
    protected boolean activate() {
        // startTime is set only when it is zero and is cleared only after a success, so it spans
        // from the first failed try to the one that works.
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }
        long t = System.currentTimeMillis();

        boolean ok = false;

        DeviceState deviceState = taskContext.getDeviceState();
        // A mode of 0 skips the upload and is counted as a missing-device failure.
        if (deviceState.getMode() != 0) {
            UploadConfig uploadConfig = taskContext.getUploadConfig();
            JSONObject header = deviceState.getDeviceInfo();
            if (header != null) {
                // Only the upload result decides whether success is reported and the task
                // completes.
                ok = Uploader.upload(RequestBuilder.build(
                        taskContext.getContext(),
                        deviceState.getDeviceInfo(),
                        new StringBuilder(uploadConfig.getUrl()), true
                ), header);
            } else {
                MonitorReporter.report(Monitor.Category.active, Monitor.Metric.f_device_none);
                Logger2.log((Throwable) null);
            }
        } else {
            MonitorReporter.report(Monitor.Category.active, Monitor.Metric.f_device_none);
        }
        if (ok) {
            if (startTime != 0L) {
                // The difference is cast to int; for example, a first attempt 90,000 ms ago is
                // reported as 90000.
                int duration = (int) (System.currentTimeMillis() - startTime);
                MonitorReporter.reportTotal(Monitor.Category.active, Monitor.Metric.total_success, duration);
                startTime = 0L;
            }
            MonitorReporter.reportTotal(Monitor.Category.active, Monitor.Metric.success, (int) (System.currentTimeMillis() - t));
            // The task is marked completed only after a successful upload; a failed upload leaves
            // ok false and completion unchanged.
            setCompleted(true);
        }
        return ok;
    }


    @Override
    protected boolean isActive() {
        return true;
    }

    @Override
    protected long getInterval() {
        // 3600 * 1000L is one hour in milliseconds, and the long literal makes the multiplication
        // use long arithmetic.
        return 3600 * 1000L;
    }

    @Override
    protected String getName() {
        return "activator";
    }
}
