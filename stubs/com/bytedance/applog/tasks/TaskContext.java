// Stand-in for the app-log SDK's context of its timed tasks: the app context, upload config and
// device state the tasks read.
package com.bytedance.applog.tasks;

import android.content.Context;

import com.bytedance.applog.UploadConfig;
import com.bytedance.applog.device.DeviceState;

public class TaskContext {
    private final Context context;
    private final UploadConfig uploadConfig;
    private final DeviceState deviceState;

    public TaskContext(Context context, UploadConfig uploadConfig, DeviceState deviceState) {
        this.context = context;
        this.uploadConfig = uploadConfig;
        this.deviceState = deviceState;
    }

    public Context getContext() {
        return context;
    }

    public UploadConfig getUploadConfig() {
        return uploadConfig;
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }
}
