/*
 * Declares a host-provided service for starting services and activities and for registering or
 * unregistering broadcast receivers, each taking the Context explicitly. Routing these calls
 * through the host lets it work around device-specific failures.
 */
package com.bytedance.bdp.serviceapi.defaults;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.annotation.doc.Param;
import com.bytedance.bdp.bdpbase.annotation.doc.Return;
import com.bytedance.bdp.bdpbase.service.IBdpService;

/**
 * The annotation holds the service's registry metadata. Its desc notes that host implementations
 * can absorb exceptions from calls such as startActivity or registerReceiver on particular
 * devices.
 */
@BdpService(title = "Android四大组件服务",
owner = "asmith",
since = "7.1.0",
category = "上下文",
desc = "Android 四大组件相关 Service, " +
        "特定机型问题，可以通过调用宿主的方案来修复止损，比如 startActivity, registerReceiver 异常之类的情况")
public interface BdpAndroidComponentService extends IBdpService {

    /**
     * 启动Service
     */
    @Method(desc = "启动Service")
    @Return(desc = "启动成功的 Service 名称")
    ComponentName startService(@Param(desc = "Context 上下文") Context context, @Param(desc = "Intent 数据") Intent service);

    /**
     * 启动Activity
     */
    @Method(desc = "启动Activity")
    void startActivity(@Param(desc = "Context，为ApplicationContext时，调用方需要注意自己处理 FLAG_ACTIVITY_NEW_TASK 之类的问题") Context context,
                       @Param(desc = "Intent 数据") Intent intent,
                       @Param(desc = "Bundle 参数") Bundle options);

    /**
     * 反注册广播
     */
    @Method(desc = "反注册广播")
    void unregisterReceiver(@Param(desc = "Context") Context context,
                            @Param(desc = "处理广播事件的BroadcastReceiver") BroadcastReceiver receiver);


    /**
     * 注册广播
     */
    @Method(desc = "注册广播")
    @Return(desc = "匹配成功的Intent")
    Intent registerReceiver(@Param(desc = "Context") Context context,
                            @Param(desc = "处理广播事件的BroadcastReceiver") BroadcastReceiver receiver,
                            @Param(desc = "广播过滤器") IntentFilter broadcastName);
}
