/*
 * Host service declaring two queries: a HostInfo object and a debug-mode flag.
 */
package com.bytedance.bdp.serviceapi.hostimpl.info;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.service.IBdpService;

@BdpService
public interface BdpInfoService extends IBdpService {
    HostInfo getHostInfo();
    boolean isDebugMode();
}
