/*
 * Forwards tagged messages at debug, info, warn and error level to Android's system Log, gated by
 * one on/off flag that isEnabled sets and every level method checks before writing.
 */
package com.bytedance.bdp.bdpplatform.service.log;

import android.util.Log;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.serviceapi.defaults.log.BdpLogService;

@BdpServiceImpl(priority = -10, title = "系统Log", desc = "", owner = "owner.three", services = BdpLogService.class)
public class SystemLogService implements BdpLogService {

    /**
     * Starts true, so messages are written until isEnabled(false) is called.
     */
    private boolean enabled  = true;

    @Override
    public void isEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    @Override
    public void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    @Override
    public void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    @Override
    public void w(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    @Override
    public void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    /**
     * Nothing is buffered, so flushing has no work to do.
     */
    @Override
    public void flush() {

    }
}
