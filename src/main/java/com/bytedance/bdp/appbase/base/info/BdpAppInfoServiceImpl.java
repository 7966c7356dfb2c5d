/*
 * Resolves the device ID and install ID with the same three-step lookup: a static cache, then the
 * host info of the current process, then an IPC call to the main process. A value is accepted only
 * if it is all digits after trimming, and it is cached in trimmed form, so later calls skip both
 * lookups. Nothing is cached on failure, so each later call tries again.
 */
package com.bytedance.bdp.appbase.base.info;

import android.text.TextUtils;

import com.bytedance.bdp.appbase.base.ipc.BdpIpcService;
import com.bytedance.bdp.appbase.base.log.BdpLogger;
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService;

@BdpServiceImpl(services = {BdpAppInfoService.class}, priority = -10)
public class BdpAppInfoServiceImpl implements BdpAppInfoService {
    @Override
    public String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        //优先从当前进程的宿主信息中获取
        String did = BdpManager.getInst().getService(BdpInfoService.class).getHostInfo().getDeviceId();
        if (isLegalId(did)) {
            BdpAppInfoServiceImpl.deviceId = did.trim();
            return deviceId;
        }

        //通过跨进程调用从主进程获取
        if (callHostInfo == null) {
            // This IPC proxy is shared with getInstallId and created the first time either method
            // needs it.
            callHostInfo = BdpManager.getInst().getService(BdpIpcService.class).getMainBdpIPC().create(ICallHostInfo.class);
        }
        String tempDeviceId = callHostInfo.getDeviceId();
        if (isLegalId(tempDeviceId)) {
            BdpAppInfoServiceImpl.deviceId = tempDeviceId.trim();
            return deviceId;
        }

        //没有找到合法的DID；
        BdpLogger.e("BdpAppInfoServiceImpl", "No legal deviceId is found.");
        // The cache is still null or empty at this point, so the caller gets that value back.
        return deviceId;
    }

    @Override
    public String getInstallId() {
        if (!TextUtils.isEmpty(installId)) {
            return installId;
        }

        //优先从当前进程的宿主信息中获取
        String iid = BdpManager.getInst().getService(BdpInfoService.class).getHostInfo().getInstallId();
        if (isLegalId(iid)) {
            BdpAppInfoServiceImpl.installId = iid.trim();
            return installId;
        }

        //通过跨进程调用从主进程获取
        if (callHostInfo == null) {
            callHostInfo = BdpManager.getInst().getService(BdpIpcService.class).getMainBdpIPC().create(ICallHostInfo.class);
        }
        String tempInstallId = callHostInfo.getInstallId();
        if (isLegalId(tempInstallId)) {
            BdpAppInfoServiceImpl.installId = tempInstallId.trim();
            return installId;
        }

        //没有找到合法的安装号；
        BdpLogger.e("BdpAppInfoServiceImpl", "No legal installId is found.");
        return installId;
    }

    // Trims before the digit check, so " 12345 " passes, while "12a45", null and "" fail; each
    // failure is logged.
    private boolean isLegalId(String _id) {
        if (!TextUtils.isEmpty(_id)) {
            if (TextUtils.isDigitsOnly(_id.trim())) {
                return true;
            } else {
                BdpLogger.e("BdpAppInfoServiceImpl", "Illegal format DID: ", _id);
            }
        } else {
            BdpLogger.e("BdpAppInfoServiceImpl", "DID is empty.");
        }
        return false;
    }

    private static String deviceId;
    private static String installId;
    private static ICallHostInfo callHostInfo;
}
