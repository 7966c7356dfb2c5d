/*
 * Declares a contract for loading a named so package through the host, in two overloads: one takes
 * a LoadCallback alongside the name and returns nothing, the other returns a boolean directly.
 */
package com.bytedance.bdp.serviceapi.hostimpl.loader;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.annotation.doc.Param;
import com.bytedance.bdp.bdpbase.annotation.doc.Return;
import com.bytedance.bdp.bdpbase.service.IBdpService;

@BdpService(
        title = "加载so包服务",
        category = "加载",
        desc = "通过宿主加载指定的so包",
        owner = "owner.beta"
    )
public interface BdpLoaderService extends IBdpService {

    interface LoadCallback {
        
    }

    @Method(desc = "通过宿主加载so包")
    @Return(desc = "是否加载成功") void loadSoInHost(@Param(desc = "so包名称") String soName, @Param(desc = "加载回调") LoadCallback loadCallback);

    /**
     * This overload reports the load outcome in its own boolean result.
     */
    @Method(desc = "通过宿主加载so包")
    @Return(desc = "是否加载成功") boolean loadSoInHost(@Param(desc = "so包名称") String soName);
}
