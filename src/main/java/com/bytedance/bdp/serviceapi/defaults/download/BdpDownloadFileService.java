/*
 * Declares the host download service. downloadFile submits a DownloadTask2 with a DownloadListener
 * for status updates and returns a task id, which is the value cancelDownload takes to stop that
 * task.
 */
package com.bytedance.bdp.serviceapi.defaults.download;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.annotation.doc.Param;
import com.bytedance.bdp.bdpbase.service.IBdpService;

@BdpService(title = "bdp文件下载服务",
        owner = "bjones",
        since = "8.4.0",
        category = "下载",
        desc = "提供下载文件能力")
public interface BdpDownloadFileService extends IBdpService {

    @Method(desc = "下载文件，下载任务创建成功会返回任务ID")
    int downloadFile(@Param(desc = "下载任务") DownloadTask2 request, @Param(desc = "下载状态监听") DownloadListener listener);

    @Method(desc = "取消下载文件")
    void cancelDownload(@Param(desc = "下载任务ID") int downloadTaskId);

}
