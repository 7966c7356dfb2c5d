/*
 * Declares the UI service a host supplies for action sheets, date, time, single- and multi-column
 * pickers, modals, toasts, loading dialogs, custom UI settings and page-transition animations.
 * Interactive widgets take an Activity and report the user's choice through a callback object
 * rather than a return value. createToast, createMultiPicker and getLoadingDialog instead return
 * an object for the caller to drive. updateMultiPickerView receives no picker or Activity, so
 * which picker it changes is decided by the implementation. The nested annotations and the string
 * and int constants list the allowed option values, but their SOURCE retention makes them
 * lint-time checks only.
 */
package com.bytedance.bdp.serviceapi.defaults.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import com.bytedance.bdp.bdpbase.annotation.AnyProcess;
import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.annotation.doc.Param;
import com.bytedance.bdp.bdpbase.annotation.doc.Return;
import com.bytedance.bdp.bdpbase.service.IBdpService;
import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpDatePickerCallback;
import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpMultiPickerCallback;
import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpNormalPickerCallback;
import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpShowActionSheetCallback;
import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpShowModalCallback;
import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpTimePickerCallback;
import com.bytedance.bdp.serviceapi.defaults.ui.model.BdpCustomUiConfig;
import com.bytedance.bdp.serviceapi.defaults.ui.model.BdpDatePickerConfig;
import com.bytedance.bdp.serviceapi.defaults.ui.model.BdpModalConfig;
import com.bytedance.bdp.serviceapi.defaults.ui.model.BdpTimePickerConfig;
import com.bytedance.bdp.serviceapi.defaults.ui.widgetinterface.IMultiPicker;
import com.bytedance.bdp.serviceapi.defaults.ui.widgetinterface.IToast;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 基础的UI交互服务的接口，集中管理宿主实现的UI服务
 */
@BdpService(
        title = "基础页面交互服务",
        category = "基础UI",
        owner = "dev.gamma",
        desc = "提供的一些基本的UI相关的方法，方便直接使用，避免多次重复开发"
)
public interface BdpHostBaseUIService extends IBdpService {

    /**
     * 显示ActionSheet
     *
     * @param activity 上下文
     * @param params   原始参数
     * @param items    选项
     * @param callback 结果回调
     */
    @Method(desc = "显示ActionSheet")
    void showActionSheet(@Param(desc = "Activity类") Activity activity,
                         @Param(desc = "原始参数,只为了方便以后扩展, 接入方暂时不需要关心") String params,
                         @Param(desc = "选项") String[] items,
                         @Param(desc = "结果回调") BdpShowActionSheetCallback callback);

    /**
     * 显示日期选择器
     *
     * @param activity 上下文
     * @param config   日期选择器的具体参数
     * @param callback 选择的回调
     */
    @Method(desc = "显示日期选择器")
    void showDatePickerView(@Param(desc = "Activity类") Activity activity,
                            @Param(desc = "配置类") BdpDatePickerConfig config,
                            @Param(desc = "结果回调") BdpDatePickerCallback<String> callback);

    /**
     * 显示时间选择器
     *
     * @param activity 上下文
     * @param config   时间选择器的配置
     * @param callback 回调
     */
    @Method(desc = "显示时间选择器")
    void showTimePickerView(@Param(desc = "Activity类") Activity activity,
                            @Param(desc = "配置类") BdpTimePickerConfig config,
                            @Param(desc = "结果回调") BdpTimePickerCallback<String> callback);

    /**
     * 弹出模态弹窗
     *
     * @param activity 上下文
     * @param config   显示modal配置
     * @param callback 选择后的回调
     */
    @Method(desc = "显示模态弹框")
    void showModal(@Param(desc = "Activity类") Activity activity,
                   @Param(desc = "配置类") BdpModalConfig config,
                   @Param(desc = "结果回调") BdpShowModalCallback callback);

    /**
     * 展示多列选择器
     *
     * @param activity 上下文
     * @param params   原始参数
     * @param list     数据源
     * @param options  默认选项
     * @param callback 回调结果
     */
    @Method(desc = "显示多列选择器")
    void showMultiPickerView(@Param(desc = "Activity类") Activity activity,
                             @Param(desc = "原始参数,只为了方便以后扩展, 接入方暂时不需要关心") String params,
                             @Param(desc = "数据源") List<List<String>> list,
                             @Param(desc = "默认选中") int[] options,
                             @Param(desc = "结果回调") BdpMultiPickerCallback callback);

    /**
     * 创建多列选择器，外部开发者不要调用该方法，该方法暂时只为小程序sdk服务
     *
     * @param activity 上下文
     * @return 返回IMultiPicker接口
     */
    @Method(desc = "创建多列选择器，外部开发者不要调用该方法，该方法暂时只为小程序sdk服务")
    @Return(desc = "返回IMultiPicker接口")
    IMultiPicker createMultiPicker(@Param(desc = "Activity类") Activity activity);

    /**
     * 更新多列选择器，外部开发者不要调用该方法，该方法暂时只为小程序sdk服务
     *
     * @param column        要更新的列
     * @param data          数据源
     * @param selectedIndex 当前选中的索引
     * @return 是否更新成功
     */
    @Method(desc = "更新多列选择器，外部开发者不要调用该方法，该方法暂时只为小程序sdk服务")
    @Return(desc = "是否更新成功")
    boolean updateMultiPickerView(@Param(desc = "要更新的列") int column,
                                  @Param(desc = "数据源") List data,
                                  @Param(desc = "当前选中的索引") int selectedIndex);

    /**
     * 显示单列选择器
     *
     * @param activity     上下文
     * @param params       原始参数
     * @param defaultIndex 默认选择
     * @param dataSource   数据源
     * @param callback     回调结果
     */
    @Method(desc = "显示单列选择器")
    void showPickerView(@Param(desc = "Activity类") Activity activity, @Param(desc = "原始参数,只为了方便以后扩展, 接入方暂时不需要关心") String params, @Param(desc = "默认选择的索引") int defaultIndex, @Param(desc = "数据源") List<String> dataSource, @Param(desc = "结果回调") BdpNormalPickerCallback<String> callback);

    /**
     * 创建自定义的Toast
     *
     * @param activity 上下文
     * @return 返回IToast接口
     */
    @Method(desc = "创建自定义的Toast")
    @Return(desc = "返回IToast接口")
    IToast createToast(@Param(desc = "Activity类") Activity activity);

    /**
     * 展示Toast
     *
     * @param context   上下文context
     * @param params    原始参数
     * @param title     显示的标题
     * @param duration  显示的时长
     * @param icontType Icon的显示类型
     */
    @Method(desc = "显示Toast")
    void showToast(@Param(desc = "上下文context") Context context,
                   @Param(desc = "原始参数,只为了方便以后扩展, 接入方暂时不需要关心") String params,
                   @Param(desc = "Toast显示标题") String title,
                   @Param(desc = "Toast显示时长") long duration,
                   @Param(desc = "Toast展示形式") @ToastIconType String icontType);

    /**
     * 隐藏Toast
     */
    @Method(desc = "隐藏Toast")
    void hideToast();

    /**
     * 获取加载框
     *
     * @param activity 上下文
     * @param title    显示文本
     * @return 返回Dialog
     */
    @Method(desc = "获取加载框")
    @Return(desc = "返回Dialog")
    Dialog getLoadingDialog(@Param(desc = "Activity类") Activity activity, @Param(desc = "显示文本") String title);

    /**
     * 获取宿主自定义UI属性
     *
     * @return 返回宿主自定义UI属性类
     */
    @Method(desc = "获取宿主自定义UI属性")
    @Return(desc = "返回宿主自定义UI属性类")
    BdpCustomUiConfig getHostCustomUiConfig();

    /**
     * Activity页面切换动画
     *
     * @param activity      Activity类
     * @param enter_anim    进入动画
     * @param exit_anim     退出动画
     * @param animationType 动画类型，参考AnimationType注解
     * @param bizType       业务类型
     */
    @AnyProcess
    @Method(desc = "从宿主跳转时的页面切换动画")
    void overridePendingTransition(@Param(desc = "Activity类") Activity activity,
                                   @Param(desc = "进入动画") int enter_anim,
                                   @Param(desc = "退出动画") int exit_anim,
                                   @Param(desc = "动画类型，参考AnimationType注解") int animationType,
                                   @Param(desc = "业务类型") String bizType);

    /**
     * Toast的Icon类型，只包括loading，成功和其他的形式
     */
    @StringDef({TOAST_ICON_TYPE_LOADING, TOAST_ICON_TYPE_SUCCESS, TOAST_ICON_TYPE_OTHER})
    @Retention(RetentionPolicy.SOURCE)
    @interface ToastIconType {
    }

    /**
     * 内置Animation类型，目前包括：普通进入，普通退出，悬浮进入，悬浮退出
     */
    @IntDef({AnimationType.ANIMATION_TYPE_IN, AnimationType.ANIMATION_TYPE_EXIT, AnimationType.ANIMATION_TYPE_FLOAT_STYLE_IN, AnimationType.ANIMATION_TYPE_FLOAT_STYLE_EXIT})
    @Retention(RetentionPolicy.SOURCE)
    @interface AnimationType {
        // The animationType parameter of overridePendingTransition is a plain int without this
        // annotation. Lint therefore does not restrict it to these four values, and any int can
        // reach an implementation at runtime.
        int ANIMATION_TYPE_IN = 1;
        // The exit value is one more than its matching enter value. Code that maps types to
        // animations should still compare exact values, because nothing in the interface enforces
        // this pairing.
        int ANIMATION_TYPE_EXIT = 2;
        // The floating-style pair continues after the ordinary pair, so the four constants cover 1
        // to 4 with no gaps or duplicates. A value of 0, the int default, matches none of them.
        int ANIMATION_TYPE_FLOAT_STYLE_IN = 3;
        // Adding a type means adding its constant both here and to the @IntDef list above.
        // Otherwise lint rejects the new value wherever @AnimationType is applied.
        int ANIMATION_TYPE_FLOAT_STYLE_EXIT = 4;
    }

    /**
     * 选择器类型，目前主要为年月日
     */
    @StringDef({DATE_PICKER_TYPE_DAY, DATE_PICKER_TYPE_MONTH, DATE_PICKER_TYPE_YEAR})
    @Retention(RetentionPolicy.SOURCE)
    @interface DatePickerType {
    }

    /**
     * Toast显示的固定类型
     */
    String TOAST_ICON_TYPE_LOADING = "loading";
    String TOAST_ICON_TYPE_SUCCESS = "success";
    /**
     * These string values are what callers and implementations compare against. Changing one
     * breaks any caller that passes the literal text instead of the constant.
     */
    String TOAST_ICON_TYPE_OTHER = "other";
    /**
     * 选择器显示的固定类型
     */
    String DATE_PICKER_TYPE_DAY = "day";
    String DATE_PICKER_TYPE_MONTH = "month";
    /**
     * As interface fields these constants are implicitly public static final. Comparing them with
     * equals rather than == keeps matching correct for strings built at runtime, such as ones
     * parsed from parameters.
     */
    String DATE_PICKER_TYPE_YEAR = "year";
}
