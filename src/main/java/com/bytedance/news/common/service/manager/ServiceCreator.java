/*
 * Maps a requested service interface to a concrete implementation through a fixed chain of
 * class-identity checks, so lookups need no reflection or registration. ServiceManager.getService
 * calls createService only after its cache and any registered factory come up empty, and it does
 * so while holding a lock on the requested Class object. A non-null result is cached there, so
 * later lookups of that interface skip this method until the entry is removed, and a null result
 * makes the manager fall back to a generated proxy class. The mapping covers feature plugins,
 * platform services and init-task hooks. Most branches construct a new object, and a few return an
 * instance from a static accessor.
 */
package com.bytedance.news.common.service.manager;

import com.bytedance.mpaas.app.AppInfo;
import com.bytedance.mpaas.app.AppInfoProvider;
import com.bytedance.mpaas.commonmonitor.MonitorService;
import com.bytedance.mpaas.commonmonitor.SDKMonitorService;
import com.bytedance.mpaas.monitor.IMonitorService;
import com.bytedance.mpaas.monitor.ISDKMonitorService;
import com.bytedance.mpaas.setting.SettingsConfigProviderImpl;
import com.bytedance.news.common.settings.SettingsConfigProvider;
import com.edu.classroom.devicedetect.impl.ClassroomEquipmentImpl;
import com.edu.classroom.npy.courseware_ui.impl.ClassroomCoursewareImpl;
import com.edu.npy.room.impl.ClassroomFeedbackImpl;
import com.edu.npy.room.impl.ClassroomInitImpl;
import com.edu.npy.room.impl.ClassroomLivingImpl;
import com.edu.npy.room.impl.ClassroomPlaybackImpl;
import com.dalridex.live.account.AccountInitTaskHooker;
import com.dalridex.live.account.AccountServiceImpl;
import com.dalridex.live.ai_record.AiRecordPlugin;
import com.dalridex.live.ai_record_api.AiRecordApi;
import com.dalridex.live.bdtracker.BdtrackerInitTaskHooker;
import com.dalridex.live.biz_api.evaluation_api.EvaluationApi;
import com.dalridex.live.biz_api.globalinfo_api.GlobalInfoApi;
import com.dalridex.live.biz_api.homepage_api.HomepageApi;
import com.dalridex.live.biz_api.homework_online_api.HomeworkOnlineApi;
import com.dalridex.live.biz_api.login_api.LoginApi;
import com.dalridex.live.biz_api.mall_api.MallApi;
import com.dalridex.live.biz_api.museum_game_api.MuseumGameApi;
import com.dalridex.live.biz_api.prestudy_api.PreStudyApi;
import com.dalridex.live.biz_api.privacy_api.PrivacyApi;
import com.dalridex.live.biz_api.profile_api.ProfileApi;
import com.dalridex.live.biz_api.setting_api.SettingApi;
import com.dalridex.live.calculate.CalculatePlugin;
import com.dalridex.live.calculate_api.CalculateApi;
import com.dalridex.live.class_module.ClassModulePlugin;
import com.dalridex.live.class_module_api.ClassModuleApi;
import com.dalridex.live.classroom.ClassroomPlugin;
import com.dalridex.live.classroom_api.ClassroomApi;
import com.dalridex.live.common_video.CommonVideoPlugin;
import com.dalridex.live.common_video_api.CommonVideoApi;
import com.dalridex.live.components.account.IAccountService;
import com.dalridex.live.components.context.INpyApkConfig;
import com.dalridex.live.components.network.INetworkConst;
import com.dalridex.live.context.NpyApkConfigImpl;
import com.dalridex.live.courseware_api.ClassroomCoursewareApi;
import com.dalridex.live.equipment.IClassroomEquipment;
import com.dalridex.live.evaluation.plugin.EvaluationPlugin;
import com.dalridex.live.feedback.IClassroomFeedback;
import com.dalridex.live.gecko_api.GeckoApi;
import com.dalridex.live.gecko_impl.GeckoPlugin;
import com.dalridex.live.globalinfo.plugin.GlobalInfoPlugin;
import com.dalridex.live.homepage.plugin.HomepagePlugin;
import com.dalridex.live.homework_online.plugin.HomeworkOnlinePlugin;
import com.dalridex.live.hotfix.FrankieInitTaskHooker;
import com.dalridex.live.hotfix.HotfixImpl;
import com.dalridex.live.lecture_api.LecturerApi;
import com.dalridex.live.lecturer.LecturerPlugin;
import com.dalridex.live.living.IClassroomLiving;
import com.dalridex.live.log.ALogInitTaskHooker;
import com.dalridex.live.log.NpyLogServiceImpl;
import com.dalridex.live.login.plugin.LoginPlugin;
import com.dalridex.live.mall.plugin.MallPlugin;
import com.dalridex.live.middleware.hotfix.HotfixApi;
import com.dalridex.live.middleware.init.IRoomInitializer;
import com.dalridex.live.middleware.rpc.IGetInterceptor;
import com.dalridex.live.monitor_impl.CommonMonitorInitTaskHooker;
import com.dalridex.live.monitor_impl.SlardarMonitorImpl;
import com.dalridex.live.monitor_impl.ThrowableUtilImpl;
import com.dalridex.live.museum_game.plugin.MuseumGamePlugin;
import com.dalridex.live.mvrx.service.MvRxConfigImpl;
import com.dalridex.live.my_course.plugin.MyCoursePlugin;
import com.dalridex.live.my_course_api.MyCourseApi;
import com.dalridex.live.network.rpc.RpcInitTaskHooker;
import com.dalridex.live.network.rpc.interpector.BizResponseInterceptor;
import com.dalridex.live.network.ttnet.AppNetConst;
import com.dalridex.live.network.ttnet.TTNetInitTaskHooker;
import com.dalridex.live.npth.NpthInitTaskHooker;
import com.dalridex.live.picturebrowser_api.PictureBrowserApi;
import com.dalridex.live.picturebrowser_impl.PicturebrowserImpl;
import com.dalridex.live.playback.IClassroomPlayback;
import com.dalridex.live.praise_dialog.PraiseDialogPlugin;
import com.dalridex.live.praise_dialog_api.PraiseDialogApi;
import com.dalridex.live.preload_courseware.PreloadCoursewareImpl;
import com.dalridex.live.preload_courseware_api.PreloadClassCourseApi;
import com.dalridex.live.prestudy.plugin.PreStudyPlugin;
import com.dalridex.live.privacy.PrivacyImpl;
import com.dalridex.live.profile.plugin.ProfilePlugin;
import com.dalridex.live.protocol.ProtocolPlugin;
import com.dalridex.live.protocol_api.IProtocolService;
import com.dalridex.live.result_page.ResultPagePlugin;
import com.dalridex.live.result_page_api.ResultPageApi;
import com.dalridex.live.setting.plugin.SettingPlugin;
import com.dalridex.live.settings.NpySettingServiceImpl;
import com.dalridex.live.settings_api.INpySettingService;
import com.dalridex.live.smartrouter.SmartRouterInitHooker;
import com.dalridex.live.submit_comment.SubmitCommentPlugin;
import com.dalridex.live.submit_comment_api.SubmitCommentApi;
import com.dalridex.live.tracker_impl.NpyTrackerConfigFactory;
import com.dalridex.live.tracker_impl.NpyTrackerImpl;
import com.dalridex.live.update_api.IUpdateService;
import com.dalridex.live.update_impl.UpdateServiceImpl;
import com.dalridex.live.videoshop.VideoShopInitTaskHooker;
import com.dalridex.live.webview.WebViewPlugin;
import com.dalridex.live.webview_api.WebViewApi;
import com.dallaren.android.IThrowableUtil;
import com.dallaren.android.appcontext.IAppConfig;
import com.dallaren.android.log.ILog;
import com.dallaren.android.slardar.ISlardarMonitor;
import com.dallaren.android.threadpool.IPrekScheduler;
import com.dallaren.android.threadpool.IPrekThreadPool;
import com.dallaren.android.threadpool.PrekSchedulerImpl;
import com.dallaren.android.threadpool.PrekThreadPoolImpl;
import com.service.middleware.applog.ApplogService;
import com.ss.android.common.applog.ApplogServiceImpl;
import com.ss.android.ex.event.api.ITracker;
import com.ss.android.ex.event.api.ITrackerConfigFactory;
import com.ss.android.ex.event.api.ITrackerManager;
import com.ss.android.ex.event.impl.TrackerManagerImpl;
import com.ss.android.ex.eventpool.EventPool;
import com.ss.android.ex.eventpool.IEventPool;
import com.ss.android.ex.ui.mvrx.interfaces.IMvRxConfig;
import com.ss.android.ex.ui.mvrx.interfaces.IResponseInterceptor;
import com.ss.android.init.tasks.ALogInitTaskHook;
import com.ss.android.init.tasks.BdtrackerInitTaskHook;
import com.ss.android.init.tasks.CommonMonitorInitTaskHook;
import com.ss.android.init.tasks.FrankieInitTaskHook;
import com.ss.android.init.tasks.InitAccountTaskHook;
import com.ss.android.init.tasks.InitRpcTaskHook;
import com.ss.android.init.tasks.NpthInitTaskHook;
import com.ss.android.init.tasks.SmartRouterInitTaskHook;
import com.ss.android.init.tasks.TTNetInitTaskHook;
import com.ss.android.init.tasks.VideoShopInitTaskHook;

import interceptor.RpcInterceptorImpl;

/**
 * Has no fields and only the single static method, so adding a service means adding one branch to
 * the chain below.
 */
public class ServiceCreator {

    /**
     * Returns an implementation of cls, or null when no branch matches. Matching uses ==, so only
     * the exact interface Class object listed here matches: a subinterface, an implementing class
     * or the same name loaded by another class loader falls through to null. The (T) casts are
     * unchecked, so if an implementation did not implement the requested type, the
     * ClassCastException would surface in the caller where the result is assigned, not here. The
     * first matching branch returns, so each Class needs only one branch.
     */
    static <T> T createService(Class<T> cls) {
        // Example: createService(ClassroomCoursewareApi.class) matches here and returns a new
        // ClassroomCoursewareImpl; a second direct call would build another one, because caching
        // happens only in ServiceManager.
        if (cls == ClassroomCoursewareApi.class) {
            return (T) new ClassroomCoursewareImpl();
        } else if (cls == PictureBrowserApi.class) {
            // PictureBrowserApi resolves to a class spelled PicturebrowserImpl, and the spelling
            // here must match that class exactly.
            return (T) new PicturebrowserImpl();
        } else if (cls == PreloadClassCourseApi.class) {
            return (T) new PreloadCoursewareImpl();
        } else if (cls == IPrekThreadPool.class) {
            // Unlike the constructor branches, this one takes its instance from the
            // implementation's static getInst accessor, so what is returned depends on that
            // accessor rather than on a fresh allocation.
            return (T) PrekThreadPoolImpl.getInst();
        } else if (cls == IUpdateService.class) {
            return (T) new UpdateServiceImpl();
        } else if (cls == MyCourseApi.class) {
            // Feature API interfaces such as MyCourseApi are paired with a ...Plugin class only by
            // this branch, not by any naming rule, so renaming either side requires editing the
            // branch.
            return (T) new MyCoursePlugin();
        } else if (cls == VideoShopInitTaskHook.class) {
            // Interfaces named ...InitTaskHook each map to a matching ...Hooker class, and like
            // the other constructor branches a new instance is built per call.
            return (T) new VideoShopInitTaskHooker();
        } else if (cls == IThrowableUtil.class) {
            return (T) new ThrowableUtilImpl();
        } else if (cls == IClassroomEquipment.class) {
            return (T) new ClassroomEquipmentImpl();
        } else if (cls == EvaluationApi.class) {
            return (T) new EvaluationPlugin();
        } else if (cls == PraiseDialogApi.class) {
            return (T) new PraiseDialogPlugin();
        } else if (cls == BdtrackerInitTaskHook.class) {
            return (T) new BdtrackerInitTaskHooker();
        } else if (cls == INpySettingService.class) {
            return (T) new NpySettingServiceImpl();
        } else if (cls == ResultPageApi.class) {
            return (T) new ResultPagePlugin();
        } else if (cls == ISDKMonitorService.class) {
            // ISDKMonitorService and IMonitorService, further down, map to two different classes,
            // so requesting one never yields the other's implementation.
            return (T) new SDKMonitorService();
        } else if (cls == IClassroomLiving.class) {
            return (T) new ClassroomLivingImpl();
        } else if (cls == IRoomInitializer.class) {
            // IRoomInitializer is served by ClassroomInitImpl, a classroom implementation behind
            // an interface that lacks the IClassroom... prefix of its neighbours.
            return (T) new ClassroomInitImpl();
        } else if (cls == HotfixApi.class) {
            return (T) new HotfixImpl();
        } else if (cls == ProfileApi.class) {
            return (T) new ProfilePlugin();
        } else if (cls == NpthInitTaskHook.class) {
            return (T) new NpthInitTaskHooker();
        } else if (cls == SettingApi.class) {
            return (T) new SettingPlugin();
        } else if (cls == IMvRxConfig.class) {
            return (T) new MvRxConfigImpl();
        } else if (cls == IProtocolService.class) {
            return (T) new ProtocolPlugin();
        } else if (cls == FrankieInitTaskHook.class) {
            return (T) new FrankieInitTaskHooker();
        } else if (cls == IClassroomFeedback.class) {
            return (T) new ClassroomFeedbackImpl();
        } else if (cls == ISlardarMonitor.class) {
            return (T) new SlardarMonitorImpl();
        } else if (cls == CommonVideoApi.class) {
            return (T) new CommonVideoPlugin();
        } else if (cls == AppInfoProvider.class) {
            // AppInfoProvider is served by AppInfo's static getInstatnce accessor, so the call
            // must use that spelling exactly for this branch to compile.
            return (T) AppInfo.getInstatnce();
        } else if (cls == SettingsConfigProvider.class) {
            return (T) new SettingsConfigProviderImpl();
        } else if (cls == IResponseInterceptor.class) {
            // IResponseInterceptor resolves to BizResponseInterceptor, in a separate branch from
            // the IGetInterceptor one below, so the two interceptor types are never the same
            // object through this code.
            return (T) new BizResponseInterceptor();
        } else if (cls == WebViewApi.class) {
            return (T) new WebViewPlugin();
        } else if (cls == IAppConfig.class) {
            // IAppConfig and INpyApkConfig both map to NpyApkConfigImpl, but each branch
            // constructs its own object; because ServiceManager caches by requested Class, the two
            // interfaces end up holding separate instances with no state shared between them
            // through this code.
            return (T) new NpyApkConfigImpl();
        } else if (cls == INpyApkConfig.class) {
            return (T) new NpyApkConfigImpl();
        } else if (cls == HomeworkOnlineApi.class) {
            return (T) new HomeworkOnlinePlugin();
        } else if (cls == ClassroomApi.class) {
            return (T) new ClassroomPlugin();
        } else if (cls == IMonitorService.class) {
            return (T) new MonitorService();
        } else if (cls == InitAccountTaskHook.class) {
            return (T) new AccountInitTaskHooker();
        } else if (cls == LecturerApi.class) {
            return (T) new LecturerPlugin();
        } else if (cls == ITracker.class) {
            // ITracker, ITrackerManager and ITrackerConfigFactory each have their own branch and
            // separately constructed object, so the three tracking interfaces are resolved
            // independently.
            return (T) new NpyTrackerImpl();
        } else if (cls == CommonMonitorInitTaskHook.class) {
            return (T) new CommonMonitorInitTaskHooker();
        } else if (cls == ClassModuleApi.class) {
            return (T) new ClassModulePlugin();
        } else if (cls == ITrackerManager.class) {
            return (T) new TrackerManagerImpl();
        } else if (cls == INetworkConst.class) {
            // INetworkConst comes from AppNetConst's static accessor rather than a constructor.
            return (T) AppNetConst.getInst();
        } else if (cls == IPrekScheduler.class) {
            return (T) PrekSchedulerImpl.getInst();
        } else if (cls == PrivacyApi.class) {
            // PrivacyApi maps to PrivacyImpl rather than to a ...Plugin class, unlike most other
            // ...Api interfaces here.
            return (T) new PrivacyImpl();
        } else if (cls == MallApi.class) {
            return (T) new MallPlugin();
        } else if (cls == IGetInterceptor.class) {
            // IGetInterceptor resolves to RpcInterceptorImpl, imported from the top-level
            // interceptor package rather than from the application's own package tree.
            return (T) new RpcInterceptorImpl();
        } else if (cls == ITrackerConfigFactory.class) {
            return (T) new NpyTrackerConfigFactory();
        } else if (cls == SubmitCommentApi.class) {
            return (T) new SubmitCommentPlugin();
        } else if (cls == HomepageApi.class) {
            return (T) new HomepagePlugin();
        } else if (cls == LoginApi.class) {
            return (T) new LoginPlugin();
        } else if (cls == IAccountService.class) {
            // IAccountService uses AccountServiceImpl's static accessor, so the account service
            // reached through ServiceManager is whatever that accessor hands out, not a per-lookup
            // object.
            return (T) AccountServiceImpl.getInst();
        } else if (cls == PreStudyApi.class) {
            return (T) new PreStudyPlugin();
        } else if (cls == ILog.class) {
            return (T) new NpyLogServiceImpl();
        } else if (cls == SmartRouterInitTaskHook.class) {
            return (T) new SmartRouterInitHooker();
        } else if (cls == IClassroomPlayback.class) {
            return (T) new ClassroomPlaybackImpl();
        } else if (cls == ALogInitTaskHook.class) {
            return (T) new ALogInitTaskHooker();
        } else if (cls == GlobalInfoApi.class) {
            return (T) new GlobalInfoPlugin();
        } else if (cls == CalculateApi.class) {
            return (T) new CalculatePlugin();
        } else if (cls == GeckoApi.class) {
            return (T) new GeckoPlugin();
        } else if (cls == AiRecordApi.class) {
            return (T) new AiRecordPlugin();
        } else if (cls == MuseumGameApi.class) {
            return (T) new MuseumGamePlugin();
        } else if (cls == IEventPool.class) {
            // IEventPool likewise comes from EventPool's static accessor instead of a constructor.
            return (T) EventPool.getInst();
        } else if (cls == ApplogService.class) {
            return (T) new ApplogServiceImpl();
        } else if (cls == InitRpcTaskHook.class) {
            return (T) new RpcInitTaskHooker();
        } else if (cls == TTNetInitTaskHook.class) {
            // This is the last branch; any Class not matched above, including a null argument,
            // falls through to the return below.
            return (T) new TTNetInitTaskHooker();
        }

        // Null tells ServiceManager.getService to try loadServiceProxy next; nothing is cached for
        // a null result, so an unmatched interface goes through this whole chain again on every
        // lookup.
        return null;
    }

}
