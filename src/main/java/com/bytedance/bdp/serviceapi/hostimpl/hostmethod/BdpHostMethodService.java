/*
 * Bridges events and method calls between the host's main process and child processes. The main
 * process sends named events with JSON data to children. A child calls named main-process methods,
 * either with a callback or synchronously for a BdpHostMethodResult. The last method says whether
 * such calls must first be checked against an allow list.
 */
package com.bytedance.bdp.serviceapi.hostimpl.hostmethod;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.ChildProcess;
import com.bytedance.bdp.bdpbase.annotation.MainProcess;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.annotation.doc.Param;
import com.bytedance.bdp.bdpbase.annotation.doc.Return;
import com.bytedance.bdp.bdpbase.service.IBdpService;

import org.json.JSONObject;

@BdpService(
    category = "宿主",
    owner = "zhangsan",
    title = "调用宿主方法",
    desc = "监听宿主事件和调用宿主方法",
    since = "8.4.0"
)
public interface BdpHostMethodService extends IBdpService {
  /**
   * Per its Return annotation, the boolean reports only whether the event was sent.
   */
  @MainProcess
  @Method(
      desc = "宿主进程向子进程派发事件"
  )
  @Return(
      desc = "是否发送成功标志"
  )
  boolean dispatchHostEvent(
      @Param(desc = "事件名称")
      String name,
      @Param(desc = "参数")
      JSONObject data
  );

  /**
   * The async and sync variants take the same name and JSON data and differ only in callback
   * versus returned result.
   */
  @ChildProcess
  @Method(
      desc = "调用主进程的异步方法"
  )
  void callHostMethodInMainProcessAsync(
      @Param(desc = "方法名称")
      String name,
      @Param(desc = "参数")
      JSONObject data,
      @Param(desc = "结果回调")
      BdpHostMethodCallback callback
  );

  @ChildProcess
  @Method(
      desc = "调用主进程的同步方法"
  )
  @Return(
      desc = "结果"
  )
  BdpHostMethodResult callHostMethodInMainProcessSync(
      @Param(desc = "方法名称")
      String name,
      @Param(desc = "参数")
      JSONObject data
  );

  /**
   * Returning false skips the allow-list check before callHostMethod; its annotation says only one
   * host currently skips it.
   */
  @Method(
      desc = "判断callHostMethod时是否有必要检查白名单"
  )
  @Return(
      desc = "true则检测，false则不检查，目前仅Helo不检查"
  )
  boolean shouldCheckPermissionBeforeCallHostMethod();
}
