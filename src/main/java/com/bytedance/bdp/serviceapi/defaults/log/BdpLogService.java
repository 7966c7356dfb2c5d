/*
 * Declares a logging service limited to debug, info, warning and error levels, each taking a tag
 * and a message, plus a flush call and a method that takes an enabled flag.
 */
package com.bytedance.bdp.serviceapi.defaults.log;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.service.IBdpService;

/**
 * 只提供d,i,w,e等级的调用。
 */
@BdpService
public interface BdpLogService extends IBdpService {
    public void d(String tag, String msg);

    public void i(String tag, String msg);

    public void w(String tag, String msg);

    public void e(String tag, String msg);

    public void flush();

    public void isEnabled(boolean isEnabled);
}
