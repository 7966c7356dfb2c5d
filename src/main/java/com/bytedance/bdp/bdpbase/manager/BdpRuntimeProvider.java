/*
 * Tells the runtime which app classes it hosts, which implementation class backs each service
 * interface, and which service interfaces exist, each with a short description. Every method
 * builds and returns a new collection on each call, so the class keeps no state and its methods
 * can be called in any order. getServiceClassMap ties interfaces to implementations through string
 * keys, while getServiceList names interfaces through class literals. The two overlap on 43
 * interfaces: the map adds three interfaces known only by string, and the list adds four that have
 * no entry in the map.
 */
package com.bytedance.bdp.bdpbase.manager;

import com.bytedance.bdp.app.onecard.init.OneCardLynxInitServiceImpl;
import com.bytedance.bdp.app.onecard.launch.OneCardApp;
import com.bytedance.bdp.app.onecard.schema.OneCardSchemaService;
import com.bytedance.bdp.app.onecard.schema.OneCardSchemaServiceImpl;
import com.bytedance.bdp.app.onecard.template.TemplateManagerService;
import com.bytedance.bdp.app.onecard.view.OneCardViewService;
import com.bytedance.bdp.appbase.api.BdpOpenApiUrlService;
import com.bytedance.bdp.appbase.api.impl.BdpOpenApiUrlServiceImpl;
import com.bytedance.bdp.appbase.api.impl.MapNativeServiceImpl;
import com.bytedance.bdp.appbase.base.bdptask.BdpPoolService;
import com.bytedance.bdp.appbase.base.bdptask.KeynotePage;
import com.bytedance.bdp.appbase.base.info.BdpAppInfoService;
import com.bytedance.bdp.appbase.base.info.BdpAppInfoServiceImpl;
import com.bytedance.bdp.appbase.base.ipc.BdpIpcService;
import com.bytedance.bdp.appbase.base.ipc.BdpIpcServiceImpl;
import com.bytedance.bdp.appbase.base.log.BdpAppLogService;
import com.bytedance.bdp.appbase.base.log.BdpAppLogServiceImpl;
import com.bytedance.bdp.appbase.base.network.BdpAppNetService;
import com.bytedance.bdp.appbase.base.network.BdpAppNetServiceImpl;
import com.bytedance.bdp.appbase.base.settings.BdpAppSettingsService;
import com.bytedance.bdp.appbase.base.settings.BdpSelfSettingsService;
import com.bytedance.bdp.appbase.base.settings.BdpSelfSettingsServiceImpl;
import com.bytedance.bdp.appbase.base.settings.DefaultBdpAppSettingsService;
import com.bytedance.bdp.appbase.base.utils.BdpAppKVService;
import com.bytedance.bdp.appbase.base.utils.BdpAppKVServiceImpl;
import com.bytedance.bdp.appbase.collect.CollectShowInfoProvider;
import com.bytedance.bdp.appbase.scene.EmptySceneService;
import com.bytedance.bdp.appbase.service.protocol.download.BdpDownloadService;
import com.bytedance.bdp.bdpbase.core.BdpPluginService;
import com.bytedance.bdp.bdpbase.core.IBdpApp;
import com.bytedance.bdp.bdpbase.service.BdpServiceImplInfo;
import com.bytedance.bdp.bdpbase.service.BdpServiceInfo;
import com.bytedance.bdp.bdpbase.service.init.BdpGlobalInitializerService;
import com.bytedance.bdp.bdpplatform.pay.NoOpPayService;
import com.bytedance.bdp.bdpplatform.service.AndroidContextComponentService;
import com.bytedance.bdp.bdpplatform.service.account.AccountServiceImpl2;
import com.bytedance.bdp.bdpplatform.service.ad.AdServiceImpl;
import com.bytedance.bdp.bdpplatform.service.hostmethod.HostMethodServiceImpl;
import com.bytedance.bdp.bdpplatform.service.i18n.I18nServiceImpl;
import com.bytedance.bdp.bdpplatform.service.init.DefaultGlobalInitializerService;
import com.bytedance.bdp.bdpplatform.service.loader.LoaderServiceImpl;
import com.bytedance.bdp.bdpplatform.service.log.SystemLogService;
import com.bytedance.bdp.bdpplatform.service.monitor.EmptyEnsureService;
import com.bytedance.bdp.bdpplatform.service.monitor.EmptyNpthService;
import com.bytedance.bdp.bdpplatform.service.permission.DefaultPermissionService;
import com.bytedance.bdp.bdpplatform.service.platform.PlatformServiceImpl2;
import com.bytedance.bdp.bdpplatform.service.plugin.PluginServiceImpl;
import com.bytedance.bdp.bdpplatform.service.router.RouterServiceImpl;
import com.bytedance.bdp.bdpplatform.service.setting.EmptyHostSettingService;
import com.bytedance.bdp.bdpplatform.service.share.EmptyShareService;
import com.bytedance.bdp.bdpplatform.service.storage.SystemSharedPrefsStorage;
import com.bytedance.bdp.bdpplatform.service.thread.DefaultThreadService;
import com.bytedance.bdp.bdpplatform.service.ui.BdpHostBaseUIServiceImpl;
import com.bytedance.bdp.bdpplatform.service.video.EmptyVideoService;
import com.bytedance.bdp.serviceapi.defaults.BdpAndroidComponentService;
import com.bytedance.bdp.serviceapi.defaults.download.BdpDownloadFileService;
import com.bytedance.bdp.serviceapi.defaults.event.BdpEventService;
import com.bytedance.bdp.serviceapi.defaults.i18n.BdpI18nService;
import com.bytedance.bdp.serviceapi.defaults.log.BdpLogService;
import com.bytedance.bdp.serviceapi.defaults.map.BdpMapService;
import com.bytedance.bdp.serviceapi.defaults.monitor.BdpEnsureService;
import com.bytedance.bdp.serviceapi.defaults.monitor.BdpMonitorService;
import com.bytedance.bdp.serviceapi.defaults.monitor.BdpNpthService;
import com.bytedance.bdp.serviceapi.defaults.network.BdpNetworkService;
import com.bytedance.bdp.serviceapi.defaults.permission.BdpPermissionService;
import com.bytedance.bdp.serviceapi.defaults.platform.BdpPlatformService;
import com.bytedance.bdp.serviceapi.defaults.storage.BdpKVStorageService;
import com.bytedance.bdp.serviceapi.defaults.thread.BdpThreadService;
import com.bytedance.bdp.serviceapi.defaults.ui.BdpHostBaseUIService;
import com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService;
import com.bytedance.bdp.serviceapi.hostimpl.ad.BdpAdService;
import com.bytedance.bdp.serviceapi.hostimpl.aweme.BdpAwemeService;
import com.bytedance.bdp.serviceapi.hostimpl.collect.BdpCollectService;
import com.bytedance.bdp.serviceapi.hostimpl.facialverify.BdpFacialVerifyService;
import com.bytedance.bdp.serviceapi.hostimpl.hostmethod.BdpHostMethodService;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpContextService;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService;
import com.bytedance.bdp.serviceapi.hostimpl.loader.BdpLoaderService;
import com.bytedance.bdp.serviceapi.hostimpl.pay.BdpPayService;
import com.bytedance.bdp.serviceapi.hostimpl.router.BdpRouterService;
import com.bytedance.bdp.serviceapi.hostimpl.scene.BdpSceneService;
import com.bytedance.bdp.serviceapi.hostimpl.setting.BdpHostSettingService;
import com.bytedance.bdp.serviceapi.hostimpl.share.BdpShareService;
import com.bytedance.bdp.serviceapi.hostimpl.ui.BdpHostMapNativeService;
import com.bytedance.bdp.serviceapi.hostimpl.ui.BdpImageService;
import com.bytedance.bdp.serviceapi.hostimpl.video.BdpVideoService;
import com.bytedance.bdp.service.plug.applog.AppLogEventServiceImpl;
import com.bytedance.bdp.service.plug.network.DownloadFileServiceImpl;
import com.bytedance.bdp.service.plug.sdkmonitor.SdkMonitorServiceImpl;
import com.bytedance.bdp.service.plug.ui.PicassoImageService;
import com.edu.classroom.card.BDLynxApiBdpContextImpl;
import com.edu.classroom.card.config.BdpContextServiceImpl;
import com.edu.classroom.card.config.EduCardServiceImpl;
import com.edu.classroom.card.config.OneCardConfigServiceImpl;
import com.edu.classroom.card.config.OneCardInfoServiceImpl;
import com.edu.classroom.card.config.TemplateManagerImpl;
import com.edu.classroom.card.net.RoomCardNetworkService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 不可以混淆
 */
public class BdpRuntimeProvider implements IBdpHostRuntimeProvider {

  /**
   * Returns class objects rather than instances, so nothing is constructed here and no app code
   * runs while the list is built.
   */
  @Override
  public List<Class<? extends IBdpApp>> getBdpApps() {
    // A new ArrayList is made on every call, so a caller that adds to or clears the result changes
    // only its own copy.
    List<Class<? extends IBdpApp>> list = new ArrayList<>();
    // OneCardApp is the only entry, so the returned list always has exactly one element.
    list.add(OneCardApp.class);
    return list;
  }

  @Override
  public Map<String, String> getPluginRuntimeProvider() {
    // Returns null rather than an empty map, so any caller that iterates or queries the result
    // must check for null first.
    return null;
  }

  /**
   * Builds the lookup from an interface's fully qualified name to a BdpServiceImplInfo that pairs
   * an implementation class with an integer. The entries use only 10000, 0, -9 and -10. Because
   * the keys are plain strings, a misspelt or renamed interface still compiles and simply never
   * matches.
   */
  @Override
  public Map<String, BdpServiceImplInfo> getServiceClassMap() {
    // A HashMap keeps no insertion order, and a second put under the same key silently replaces
    // the first, so every key below must be distinct. The map is rebuilt on each call, so changing
    // the returned copy affects no later call.
    Map<String, BdpServiceImplInfo> map = new HashMap<>();
    // Four entries carry 10000, the largest number in this map: this config service, the template
    // manager, the view service and the network service. All four implementations come from the
    // classroom card package, whereas most platform defaults below carry -10.
    map.put("com.bytedance.bdp.app.onecard.init.OneCardLynxInitConfigService", new BdpServiceImplInfo(OneCardConfigServiceImpl.class, 10000));
    // Neither this key nor the config-service key above has a class literal anywhere in the file,
    // and neither appears in getServiceList. They exist only as strings, so the compiler cannot
    // check them.
    map.put("com.bytedance.bdp.app.onecard.init.OneCardLynxInitService", new BdpServiceImplInfo(OneCardLynxInitServiceImpl.class, -10));
    map.put("com.bytedance.bdp.app.onecard.schema.OneCardSchemaService", new BdpServiceImplInfo(OneCardSchemaServiceImpl.class, -10));
    map.put("com.bytedance.bdp.app.onecard.template.TemplateManagerService", new BdpServiceImplInfo(TemplateManagerImpl.class, 10000));
    map.put("com.bytedance.bdp.app.onecard.view.OneCardViewService", new BdpServiceImplInfo(EduCardServiceImpl.class, 10000));
    map.put("com.bytedance.bdp.appbase.api.BdpOpenApiUrlService", new BdpServiceImplInfo(BdpOpenApiUrlServiceImpl.class, -10));
    // KeynotePage, under that name, is the class given for BdpPoolService. The string key on the
    // left is the only link between the interface and this class.
    map.put("com.bytedance.bdp.appbase.base.bdptask.BdpPoolService", new BdpServiceImplInfo(KeynotePage.class, -10));
    map.put("com.bytedance.bdp.appbase.base.info.BdpAppInfoService", new BdpServiceImplInfo(BdpAppInfoServiceImpl.class, -10));
    map.put("com.bytedance.bdp.appbase.base.ipc.BdpIpcService", new BdpServiceImplInfo(BdpIpcServiceImpl.class, -10));
    map.put("com.bytedance.bdp.appbase.base.log.BdpAppLogService", new BdpServiceImplInfo(BdpAppLogServiceImpl.class, -10));
    map.put("com.bytedance.bdp.appbase.base.network.BdpAppNetService", new BdpServiceImplInfo(BdpAppNetServiceImpl.class, -10));
    map.put("com.bytedance.bdp.appbase.base.settings.BdpAppSettingsService", new BdpServiceImplInfo(DefaultBdpAppSettingsService.class, -10));
    // One of four entries at 0, together with the BDLynxApiBdpService, BdpContextService and
    // BdpInfoService entries. This one uses a platform settings implementation, and the other
    // three use classroom card classes.
    map.put("com.bytedance.bdp.appbase.base.settings.BdpSelfSettingsService", new BdpServiceImplInfo(BdpSelfSettingsServiceImpl.class, 0));
    map.put("com.bytedance.bdp.appbase.base.utils.BdpAppKVService", new BdpServiceImplInfo(BdpAppKVServiceImpl.class, -10));
    // This key is also string-only. Neither the interface it names is imported, nor is it listed
    // in getServiceList.
    map.put("com.bytedance.bdp.bdlynxapi.BDLynxApiBdpService", new BdpServiceImplInfo(BDLynxApiBdpContextImpl.class, 0));
    map.put("com.bytedance.bdp.bdpbase.core.BdpPluginService", new BdpServiceImplInfo(PluginServiceImpl.class, -10));
    map.put("com.bytedance.bdp.bdpbase.service.init.BdpGlobalInitializerService", new BdpServiceImplInfo(DefaultGlobalInitializerService.class, -10));
    map.put("com.bytedance.bdp.serviceapi.defaults.BdpAndroidComponentService", new BdpServiceImplInfo(AndroidContextComponentService.class, -10));
    // One of four entries at -9, all backed by classes from the service plug packages: file
    // download, event, monitor and image. Every other platform default here sits at -10.
    map.put("com.bytedance.bdp.serviceapi.defaults.download.BdpDownloadFileService", new BdpServiceImplInfo(DownloadFileServiceImpl.class, -9));
    map.put("com.bytedance.bdp.serviceapi.defaults.event.BdpEventService", new BdpServiceImplInfo(AppLogEventServiceImpl.class, -9));
    map.put("com.bytedance.bdp.serviceapi.defaults.i18n.BdpI18nService", new BdpServiceImplInfo(I18nServiceImpl.class, -10));
    map.put("com.bytedance.bdp.serviceapi.defaults.log.BdpLogService", new BdpServiceImplInfo(SystemLogService.class, -10));
    // This ensure service, the crash-monitor service and the scene, host setting, share and video
    // services are backed by classes named Empty.... Pay, further down, is backed by
    // NoOpPayService.
    map.put("com.bytedance.bdp.serviceapi.defaults.monitor.BdpEnsureService", new BdpServiceImplInfo(EmptyEnsureService.class, -10));
    map.put("com.bytedance.bdp.serviceapi.defaults.monitor.BdpMonitorService", new BdpServiceImplInfo(SdkMonitorServiceImpl.class, -9));
    map.put("com.bytedance.bdp.serviceapi.defaults.monitor.BdpNpthService", new BdpServiceImplInfo(EmptyNpthService.class, -10));
    // This low-level network key is separate from the BdpAppNetService key above, which keeps its
    // -10 platform implementation. Only this lower layer is replaced by RoomCardNetworkService at
    // 10000.
    map.put("com.bytedance.bdp.serviceapi.defaults.network.BdpNetworkService", new BdpServiceImplInfo(RoomCardNetworkService.class, 10000));
    map.put("com.bytedance.bdp.serviceapi.defaults.permission.BdpPermissionService", new BdpServiceImplInfo(DefaultPermissionService.class, -10));
    map.put("com.bytedance.bdp.serviceapi.defaults.platform.BdpPlatformService", new BdpServiceImplInfo(PlatformServiceImpl2.class, -10));
    map.put("com.bytedance.bdp.serviceapi.defaults.storage.BdpKVStorageService", new BdpServiceImplInfo(SystemSharedPrefsStorage.class, -10));
    map.put("com.bytedance.bdp.serviceapi.defaults.thread.BdpThreadService", new BdpServiceImplInfo(DefaultThreadService.class, -10));
    map.put("com.bytedance.bdp.serviceapi.defaults.ui.BdpHostBaseUIService", new BdpServiceImplInfo(BdpHostBaseUIServiceImpl.class, -10));
    map.put("com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService", new BdpServiceImplInfo(AccountServiceImpl2.class, -10));
    map.put("com.bytedance.bdp.serviceapi.hostimpl.ad.BdpAdService", new BdpServiceImplInfo(AdServiceImpl.class, -10));
    map.put("com.bytedance.bdp.serviceapi.hostimpl.collect.BdpCollectService", new BdpServiceImplInfo(CollectShowInfoProvider.class, -10));
    map.put("com.bytedance.bdp.serviceapi.hostimpl.hostmethod.BdpHostMethodService", new BdpServiceImplInfo(HostMethodServiceImpl.class, -10));
    // The context and info services take classroom card implementations at 0, not at the 10000
    // used for the other classroom card entries.
    map.put("com.bytedance.bdp.serviceapi.hostimpl.info.BdpContextService", new BdpServiceImplInfo(BdpContextServiceImpl.class, 0));
    map.put("com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService", new BdpServiceImplInfo(OneCardInfoServiceImpl.class, 0));
    map.put("com.bytedance.bdp.serviceapi.hostimpl.loader.BdpLoaderService", new BdpServiceImplInfo(LoaderServiceImpl.class, -10));
    map.put("com.bytedance.bdp.serviceapi.hostimpl.pay.BdpPayService", new BdpServiceImplInfo(NoOpPayService.class, -10));
    map.put("com.bytedance.bdp.serviceapi.hostimpl.router.BdpRouterService", new BdpServiceImplInfo(RouterServiceImpl.class, -10));
    map.put("com.bytedance.bdp.serviceapi.hostimpl.scene.BdpSceneService", new BdpServiceImplInfo(EmptySceneService.class, -10));
    map.put("com.bytedance.bdp.serviceapi.hostimpl.setting.BdpHostSettingService", new BdpServiceImplInfo(EmptyHostSettingService.class, -10));
    map.put("com.bytedance.bdp.serviceapi.hostimpl.share.BdpShareService", new BdpServiceImplInfo(EmptyShareService.class, -10));
    // The map registers BdpHostMapNativeService but has no key for BdpMapService. The list below
    // declares BdpMapService all the same.
    map.put("com.bytedance.bdp.serviceapi.hostimpl.ui.BdpHostMapNativeService", new BdpServiceImplInfo(MapNativeServiceImpl.class, -10));
    map.put("com.bytedance.bdp.serviceapi.hostimpl.ui.BdpImageService", new BdpServiceImplInfo(PicassoImageService.class, -9));
    map.put("com.bytedance.bdp.serviceapi.hostimpl.video.BdpVideoService", new BdpServiceImplInfo(EmptyVideoService.class, -10));
    // Returns the map itself, with no wrapper. It was built fresh for this call, so the caller
    // owns it and may change it.
    return map;
  }

  /**
   * Declares the service interfaces by class literal, each with a readable description. Unlike the
   * map's string keys, a renamed or removed interface here fails to compile. Because setDesc
   * returns a value that fits the list's element type, each entry is built and added in a single
   * expression.
   */
  @Override
  public List<BdpServiceInfo> getServiceList() {
    // A new ArrayList per call holds 47 entries, one more than the map. The list keeps insertion
    // order, and that order follows the same package-sorted sequence as the map's keys.
    List<BdpServiceInfo> list = new ArrayList<>();
    // The text "no desc info" is a stock description used for many interfaces. Nothing in this
    // file reads any description, so the strings are plain data for whoever consumes the list.
    list.add(new BdpServiceInfo(OneCardSchemaService.class).setDesc("no desc info"));
    list.add(new BdpServiceInfo(TemplateManagerService.class).setDesc("no desc info"));
    list.add(new BdpServiceInfo(OneCardViewService.class).setDesc("no desc info"));
    list.add(new BdpServiceInfo(BdpOpenApiUrlService.class).setDesc("内部能力依赖的域名或url"));
    list.add(new BdpServiceInfo(BdpPoolService.class).setDesc("no desc info"));
    list.add(new BdpServiceInfo(BdpAppInfoService.class).setDesc("暴露给上层业务的获取DID的接口,会处理一些跨进程获取信息的情况。"));
    list.add(new BdpServiceInfo(BdpIpcService.class).setDesc("no desc info"));
    list.add(new BdpServiceInfo(BdpAppLogService.class).setDesc("打印日志接口。"));
    // This is the network interface the description recommends for business callers.
    // BdpNetworkService further down is described as the lower layer, one that upper business code
    // should not use.
    list.add(new BdpServiceInfo(BdpAppNetService.class).setDesc("发送网络请求，业务方应该使用此类发送网络请求。"));
    list.add(new BdpServiceInfo(BdpAppSettingsService.class).setDesc("BDP appbase层的settings接口"));
    list.add(new BdpServiceInfo(BdpSelfSettingsService.class).setDesc("no desc info"));
    list.add(new BdpServiceInfo(BdpAppKVService.class).setDesc("暴露给业务方使用的KV存储接口。"));
    // BdpDownloadService has no key in getServiceClassMap, and neither do BdpMapService,
    // BdpAwemeService or BdpFacialVerifyService. This provider declares those four but names no
    // implementation for them.
    list.add(new BdpServiceInfo(BdpDownloadService.class).setDesc("下载应用相关接口，目前游戏站、微端和拉端等业务在使用"));
    list.add(new BdpServiceInfo(BdpPluginService.class).setDesc("no desc info"));
    list.add(new BdpServiceInfo(BdpGlobalInitializerService.class).setDesc("no desc info"));
    list.add(new BdpServiceInfo(BdpAndroidComponentService.class).setDesc("Android 四大组件相关 Service, 特定机型问题，可以通过调用宿主的方案来修复止损，比如 startActivity, registerReceiver 异常之类的情况"));
    // A different interface from BdpDownloadService above. This file-download service does have a
    // map entry, backed by DownloadFileServiceImpl at -9.
    list.add(new BdpServiceInfo(BdpDownloadFileService.class).setDesc("提供下载文件能力"));
    list.add(new BdpServiceInfo(BdpEventService.class).setDesc("通过宿主的埋点能力进行埋点"));
    list.add(new BdpServiceInfo(BdpI18nService.class).setDesc(""));
    list.add(new BdpServiceInfo(BdpLogService.class).setDesc("no desc info"));
    // Declared without a matching map key. The related BdpHostMapNativeService entry in the map
    // does not cover this interface's name.
    list.add(new BdpServiceInfo(BdpMapService.class).setDesc("暴露给业务方使用的地理位置服务，包括地图服务和定位服务"));
    list.add(new BdpServiceInfo(BdpEnsureService.class).setDesc("自定义错误相关，https://docs.example/docs/115/150/14119/"));
    list.add(new BdpServiceInfo(BdpMonitorService.class).setDesc("监控服务,示例公司内部宿主一般对接端监控"));
    list.add(new BdpServiceInfo(BdpNpthService.class).setDesc("异常监控库NPTH相关，https://docs.example/docs/115/150/2412/"));
    // The description marks this as the bottom layer of network requests. In the map it is the
    // interface whose implementation is replaced by the classroom card network class.
    list.add(new BdpServiceInfo(BdpNetworkService.class).setDesc("BDP 底层网络请求接口，不建议上层业务使用。"));
    list.add(new BdpServiceInfo(BdpPermissionService.class).setDesc("权限状态判断和权限申请"));
    list.add(new BdpServiceInfo(BdpPlatformService.class).setDesc(""));
    list.add(new BdpServiceInfo(BdpKVStorageService.class).setDesc("宿主KV存储能力，示例公司内部一般接KEVA"));
    // The description sets a contract for implementers: a Runnable handed to this thread pool must
    // not be rejected. Any class registered for BdpThreadService has to keep that rule.
    list.add(new BdpServiceInfo(BdpThreadService.class).setDesc("这是由宿主实现的执行任务的线程池，线程池执行的Runnable任务不可以被拒绝。"));
    list.add(new BdpServiceInfo(BdpHostBaseUIService.class).setDesc("提供的一些基本的UI相关的方法，方便直接使用，避免多次重复开发"));
    list.add(new BdpServiceInfo(BdpAccountService.class).setDesc("这是一个宿主账户相关接口，包含登录、账户信息、手机号绑定等接口"));
    list.add(new BdpServiceInfo(BdpAdService.class).setDesc("Lynx小程序依赖的下载、打开落地页和第三方检测能力"));
    // Declared only here. No key in getServiceClassMap names this interface, so this provider
    // supplies no implementation for it.
    list.add(new BdpServiceInfo(BdpAwemeService.class).setDesc("抖音特有相关服务，如判断用户是否已关注抖音号，打开抖音个人主页，加入群聊，是否支持授权等"));
    list.add(new BdpServiceInfo(BdpCollectService.class).setDesc("获取收藏自定义文案和处理收藏结果"));
    // Like the entry above, this face verification service is declared without any implementation
    // in this provider's map.
    list.add(new BdpServiceInfo(BdpFacialVerifyService.class).setDesc("依赖宿主侧的ailab活体人脸检测"));
    list.add(new BdpServiceInfo(BdpHostMethodService.class).setDesc("监听宿主事件和调用宿主方法"));
    list.add(new BdpServiceInfo(BdpContextService.class).setDesc("这是一个获取宿主Application 级别实例上下文接口"));
    list.add(new BdpServiceInfo(BdpInfoService.class).setDesc("no desc info"));
    list.add(new BdpServiceInfo(BdpLoaderService.class).setDesc("通过宿主加载指定的so包"));
    list.add(new BdpServiceInfo(BdpPayService.class).setDesc("支付服务，包含微信、支付宝支付"));
    list.add(new BdpServiceInfo(BdpRouterService.class).setDesc("这是一个打开宿主相关页面的接口合集"));
    list.add(new BdpServiceInfo(BdpSceneService.class).setDesc("根据schema带的launchFrom，转换成对应宿主的启动场景值"));
    list.add(new BdpServiceInfo(BdpHostSettingService.class).setDesc("宿主侧Settings 云控配置服务，示例公司内部一般接Settings"));
    list.add(new BdpServiceInfo(BdpShareService.class).setDesc("这是使用宿主相关分享能力接口合集"));
    list.add(new BdpServiceInfo(BdpHostMapNativeService.class).setDesc("no desc info"));
    // The description covers both loading images and previewing them. The map backs this interface
    // with PicassoImageService at -9.
    list.add(new BdpServiceInfo(BdpImageService.class).setDesc("图片加载服务，用于加载图片，以及图片预览"));
    list.add(new BdpServiceInfo(BdpVideoService.class).setDesc("提供依赖宿主的VESDK音视频编辑器用于视频特效处理，音视频轨合成，查询是否支持某个功能"));
    // Returns the list as built. It is a fresh copy, so a caller's changes stay with that caller.
    return list;
  }
}
