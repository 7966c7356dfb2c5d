/*
 * Declares a logging service registered through the BdpService annotation, exposing the level
 * methods d, e, i and w, which each take a tag and a variable number of message parts. It also has
 * calls to flush, to toggle output, to report errors in debug-aware ways, and to check the local
 * test channel.
 */
package com.bytedance.bdp.appbase.base.log;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.service.IBdpService;

@BdpService(
        category = "日志",
        desc = "打印日志接口。",
        title = "打印日志接口",
        since = "5.0.0",
        owner = "example.owner"
)
public interface BdpAppLogService extends IBdpService {

    @Method(
            desc = "d 级别log，不需要写入Alog。"
    )
    void d(String tag, Object... message);

    @Method(
            desc = "e 级别log 需要写入Alog."
    )
    void e(String tag, Object... message);

    @Method(
            desc = "刷新log，Alog特有的接口。"
    )
    void flush();

    @Method(
            desc = "i 级别log，需要写入Alog。"
    )
    void i(String tag, Object... message);

    @Method(
            desc = "判断是否是local test渠道。"
    )
    boolean isLocalTest();

    @Method(
            desc = "输出错误，调试模式下扔出异常。"
    )
    void logOrThrow(String tag, Object... message);

    @Method(
            desc = "输出错误，调试模式下使用 toast 展示错误信息。"
    )
    void logOrToast(String tag, Object... message);

    /**
     * Unlike the tagged methods, this takes only the Throwable and carries no Method description.
     */
    void printStacktrace(Throwable exception);

    @Method(
            desc = "控制是否输出日志。"
    )
    void updateBdpLogEnabled(boolean enabled);

    @Method(
            desc = "w 级别log，需要写入Alog。"
    )
    void w(String tag, Object... message);

}
