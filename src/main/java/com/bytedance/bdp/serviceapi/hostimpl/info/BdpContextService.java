package com.bytedance.bdp.serviceapi.hostimpl.info;

import android.app.Application;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.annotation.doc.Return;
import com.bytedance.bdp.bdpbase.service.IBdpService;

/*
    这是一个获取宿主:应用实例上下文的接口
 */
@BdpService(
        title = "宿主上下文接口定义",
        category = "上下文",
        desc = "这是一个获取宿主Application 级别实例上下文接口",
        since = "6.0.0",
        owner = "owner.alpha")
public interface BdpContextService extends IBdpService {
    /*
        返回当前宿主 Application
    */
    @Method(desc = "获取账户登录cookie")
    @Return(desc = "返回账户登录cookie") Application getHostApplication();
}
