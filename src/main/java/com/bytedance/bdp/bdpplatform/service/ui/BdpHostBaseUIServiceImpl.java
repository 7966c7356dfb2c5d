/*
 * Provides the default host UI: toasts, modal dialogs, action sheets, single, time, date and
 * multi-column pickers, loading dialogs and activity transitions. Every show and hide method looks
 * up BdpThreadService through BdpManager and posts its work with runOnUIThread, so it returns at
 * once and the widget is built later on the main thread, where the caller's callback is wired to
 * the widget's listeners. The create and get methods instead build their object on the calling
 * thread and return it unshown. The only instance state is a lazily built custom UI config, and
 * updateMultiPickerView reaches the picker currently on screen through PickerHolder.
 */
package com.bytedance.bdp.bdpplatform.service.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.bdpplatform.service.ui.dialog.LoadingDialog;
import com.bytedance.bdp.bdpplatform.service.ui.dialog.ModalDialog;
import com.bytedance.bdp.bdpplatform.service.ui.picker.wheel.DatePicker;
import com.bytedance.bdp.bdpplatform.service.ui.picker.wheel.MultiPicker;
import com.bytedance.bdp.bdpplatform.service.ui.picker.wheel.SinglePicker;
import com.bytedance.bdp.bdpplatform.service.ui.picker.wheel.TimePicker;
import com.bytedance.bdp.bdpplatform.service.ui.picker.wheel.holder.PickerHolder;
import com.bytedance.bdp.serviceapi.defaults.thread.BdpThreadService;
import com.bytedance.bdp.serviceapi.defaults.ui.BdpHostBaseUIService;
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
import com.bytedance.bdp.serviceapi.defaults.ui.widgetinterface.OnCancelListener;
import com.bytedance.bdp.serviceapi.defaults.ui.widgetinterface.OnWheelListener;
import com.bytedance.bdp.serviceapi.defaults.ui.widgetinterface.onConfirmListener;

import java.util.List;

/**
 * 这里是对BdpHostBaseUIService接口的默认实现。
 *
 * @see BdpHostBaseUIService
 */
@BdpServiceImpl(priority = -10, title = "默认UI实现", desc = "覆盖以实现自定义的UI效果", owner = "owner.six", services = BdpHostBaseUIService.class)
public class BdpHostBaseUIServiceImpl implements BdpHostBaseUIService {
    /**
     * Built on the first getHostCustomUiConfig call and returned unchanged by every later call.
     */
    private BdpCustomUiConfig customUiConfig;

    /**
     * ToastManager is only called from the posted task, so this method can be invoked from any
     * thread.
     */
    @Override
    public void showToast(Context context, String icon, String message, long duration, String mask) {
        BdpManager.getInst().getService(BdpThreadService.class).runOnUIThread(new Runnable() {
            @Override
            public void run() {
                ToastManager.showToast(context, message, duration, mask);
            }
        });
    }

    /**
     * Also posted, so a hide issued right after showToast from the same thread runs after that
     * show, because the main looper handles posts in order.
     */
    @Override
    public void hideToast() {
        BdpManager.getInst().getService(BdpThreadService.class).runOnUIThread(new Runnable() {
            @Override
            public void run() {
                ToastManager.hideToast();
            }
        });
    }

    /**
     * Builds the toast on the calling thread without posting; the caller decides when to show it.
     */
    @Override
    public IToast createToast(Activity context) {
        return new ToastManager.Toast(context);
    }

    /**
     * config and callback are read only when the posted task runs, so the dialog reflects the
     * config fields as they are at that moment, not at call time.
     */
    @Override
    public void showModal(final Activity activity, final BdpModalConfig config, final BdpShowModalCallback callback) {
        BdpManager.getInst().getService(BdpThreadService.class).runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Each config field maps to one builder call: cancelText labels the negative
                // button and confirmText the positive one, and their clicks go straight to
                // onCancelClick and onConfirmClick.
                ModalDialog.Builder.builder(activity)
                        .title(config.title)
                        .content(config.content)
                        .showCancel(config.showCancel)
                        .cancelable(config.cancelable)
                        .negativeBtnText(config.cancelText)
                        .positiveBtnText(config.confirmText)
                        .onNegativeBtnClickListener(new ModalDialog.OnNegativeBtnClickListener() {
                            @Override
                            public void onClick() {
                                callback.onCancelClick();
                            }
                        })
                        .onPositiveBtnClickListener(new ModalDialog.OnPositiveBtnClickListener() {
                            @Override
                            public void onClick() {
                                callback.onConfirmClick();
                            }
                        })
                        .build()
                        .show();
            }
        });
    }

    @Override
    public void showActionSheet(final Activity hostActivity, final String title,
                                final String[] items, final BdpShowActionSheetCallback callback) {
        BdpManager.getInst().getService(BdpThreadService.class).runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside the posted task; with a null activity or null items nothing is
                // shown and the callback is never called.
                if (hostActivity == null || items == null) {
                    return;
                }
                // The index reported by the sheet is passed to the callback unchanged.
                ActionSheet.show(hostActivity, items, new ActionSheet.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        callback.onItemClick(i);
                    }

                    // Cancelling the sheet is reported as index -1.
                    @Override
                    public void onCancel() {
                        callback.onItemClick(-1);
                    }
                });
            }
        });
    }

    /**
     * The three picker events (cancel, dismiss, item picked) each map one-to-one onto the callback
     * method of the same name.
     */
    @Override
    public void showPickerView(final Activity activity, final String title,
                               final int defaultIndex, final List<String> data,
                               final BdpNormalPickerCallback<String> callback) {
        BdpManager.getInst().getService(BdpThreadService.class).runOnUIThread(new Runnable() {
            @Override
            public void run() {
                SinglePicker<String> picker = new SinglePicker<>(activity, data);
                picker.setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        callback.onCancel();
                    }
                });
                picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        callback.onDismiss();
                    }
                });
                picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        callback.onItemPicked(index, item);
                    }
                });
                // Applied before show so the wheel opens on defaultIndex.
                picker.setSelectedIndex(defaultIndex);
                picker.show();
            }
        });
    }

    @Override
    public void showTimePickerView(final Activity activity, final BdpTimePickerConfig config,
                                   final BdpTimePickerCallback<String> callback) {
        BdpManager.getInst().getService(BdpThreadService.class).runOnUIThread(new Runnable() {
            @Override
            public void run() {
                final TimePicker picker = new TimePicker(activity);
                // Range start, range end and the initial selection all come from hour/minute pairs
                // in config.
                picker.setRangeStart(config.startHour, config.startMinute);
                picker.setRangeEnd(config.endHour, config.endMinute);
                picker.setSelectedItem(config.currentHour, config.currentMinute);
                picker.setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        callback.onCancel();
                    }
                });

                // Dismissal is reported through onDismiss here, while the date and multi pickers
                // report it as onCancel.
                picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        callback.onDismiss();
                    }
                });
                picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
                    @Override
                    public void onTimePicked(String hour, String minute) {
                        callback.onTimePicked(hour, minute);
                    }
                });
                picker.show();
            }
        });
    }

    /**
     * config.fields chooses the granularity among "year", "month" and "day"; TextUtils.equals is
     * used for every comparison, so a null fields value simply matches none of them.
     */
    @Override
    public void showDatePickerView(final Activity activity, final BdpDatePickerConfig config,
                                   final BdpDatePickerCallback<String> callback) {
        BdpManager.getInst().getService(BdpThreadService.class).runOnUIThread(new Runnable() {
            @Override
            public void run() {
                DatePicker tempPicker = null;
                if (TextUtils.equals(config.fields, "year")) {
                    // Year only: the range is startYear to endYear and the selection's month and
                    // day are passed as 0.
                    tempPicker = new DatePicker(activity, 5);
                    tempPicker.setRange(config.startYear, config.endYear);
                    tempPicker.setSelectedItem(config.currentYear, 0, 0);
                } else if (TextUtils.equals(config.fields, "month")) {
                    // Year and month: range bounds are year/month pairs and the selection's day is
                    // passed as 0.
                    tempPicker = new DatePicker(activity, 1);
                    tempPicker.setRangeStart(config.startYear, config.startMonth);
                    tempPicker.setRangeEnd(config.endYear, config.endMoth);
                    tempPicker.setSelectedItem(config.currentYear, config.currentMonth, 0);
                } else if (TextUtils.equals(config.fields, "day")) {
                    // Full date: range bounds and selection all use year, month and day.
                    tempPicker = new DatePicker(activity, 0);
                    tempPicker.setRangeStart(config.startYear, config.startMonth, config.startDay);
                    tempPicker.setRangeEnd(config.endYear, config.endMoth, config.endDay);
                    tempPicker.setSelectedItem(config.currentYear, config.currentMonth, config.currentDay);
                }
                // Any other fields value, null included, leaves tempPicker null, so nothing is
                // shown and no callback ever fires.
                if (tempPicker != null) {
                    final DatePicker picker = tempPicker;
                    // Passing null for all five labels sets no label text on the wheels.
                    picker.setLabel(null, null, null, null, null);
                    picker.setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            callback.onCancel();
                        }
                    });
                    // Dismissal is forwarded as onCancel rather than onDismiss.
                    picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            callback.onCancel();
                        }
                    });
                    // fields is tested again so the listener type matches the mode built above;
                    // date parts the mode lacks reach the callback as null, e.g. a month pick
                    // calls onDatePicked(year, month, null).
                    if (TextUtils.equals(config.fields, "year")) {
                        picker.setOnDatePickListener(new DatePicker.OnYearPickListener() {
                            @Override
                            public void onDateTimePicked(String year) {
                                callback.onDatePicked(year, null, null);
                            }
                        });
                    } else if (TextUtils.equals(config.fields, "month")) {
                        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                            @Override
                            public void onDatePicked(String year, String month) {
                                callback.onDatePicked(year, month, null);
                            }
                        });
                    } else if (TextUtils.equals(config.fields, "day")) {
                        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                            @Override
                            public void onDatePicked(String year, String month, String day) {
                                callback.onDatePicked(year, month, day);
                            }
                        });
                    }
                    picker.show();
                }
            }
        });
    }

    @Override
    public void showMultiPickerView(final Activity activity, final String title, final List<List<String>> data,
                                    final int[] defaultItems, final BdpMultiPickerCallback callback) {
        BdpManager.getInst().getService(BdpThreadService.class).runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // The picker is built from data, and defaultItems is applied as the initial
                // selection before show.
                MultiPicker<String> picker = new MultiPicker<>(activity, data);
                picker.setSelectedItem(defaultItems);
                // Listeners are attached after show, but all of this runs in one main-thread task,
                // so no user input can be handled before they are in place.
                picker.show();
                picker.setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        callback.onCancel();
                    }
                });
                // Dismissal is forwarded as onCancel, as in the date picker.
                picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        callback.onCancel();
                    }
                });
                picker.setOnConfirmListener(new onConfirmListener() {
                    @Override
                    public void onConfirm(final int[] index) {
                        callback.onConfirm(index);
                    }
                });
                // Each wheel move passes its column, index and item straight to the callback.
                picker.setOnWheelListener(new OnWheelListener() {
                    @Override
                    public void onWheeled(final int column, final int index, final Object item) {
                        callback.onWheeled(column, index, item);
                    }
                });
            }
        });
    }

    /**
     * Created on the calling thread with null data; no selection or listeners are set here.
     */
    @Override
    public IMultiPicker createMultiPicker(final Activity activity) {
        return new MultiPicker<String>(activity, null);
    }

    /**
     * Not posted: it runs on the caller's thread against whatever multi picker PickerHolder
     * reports as current. Returns true once the update is handed to that picker, false when none
     * is current.
     */
    @Override
    public boolean updateMultiPickerView(final int column, final List items, final int selectedIndex) {
        MultiPicker<String> view = PickerHolder.getInstance().getCurrentMultiPicker();
        if (view != null) {
            view.updateMultiPickerView(column, items, selectedIndex);
            return true;
        }
        return false;
    }

    /**
     * Returns the dialog unshown; showing and dismissing it is left to the caller.
     */
    @Override
    public Dialog getLoadingDialog(final Activity activity, final String msg) {
        return new LoadingDialog(activity, msg);
    }

    /**
     * The default comes from an empty Builder and is cached in customUiConfig for later calls.
     */
    @Override
    public BdpCustomUiConfig getHostCustomUiConfig() {
        if (customUiConfig == null) {
            customUiConfig = new BdpCustomUiConfig.Builder().build();
        }
        return customUiConfig;
    }

    /**
     * Only enterAnimId and exitAnimId are passed to Activity.overridePendingTransition, which
     * takes effect only right after startActivity or finish.
     */
    @Override
    public void overridePendingTransition(Activity activity, int enterAnimId, int exitAnimId,
                                          int andriodFinishActivityTransitionAnimId, String appId) {
        activity.overridePendingTransition(enterAnimId, exitAnimId);
    }
}
