/*
 * Base for the dialog shown when an update is found. A subclass builds the Dialog and wires its
 * buttons to confirm and cancel, which pass the choice on to the updater's listener.
 */
package com.bytedance.app_updater.core;

import android.app.Dialog;
import android.content.Context;

import com.bytedance.app_updater.AppUpdater;
import com.bytedance.app_updater.model.UpdateInfo;

/**
 * 提示更新弹窗接口类：用于在版本发现更新后向用户询问是否进行更新操作
 */
public abstract class UpdateDialogFactory {
    protected AppUpdater updater;
    protected UpdateInfo updateInfo;

    public UpdateDialogFactory() {
    }

    /*
    设置两个必须内容
     */
    public void setUpdater(AppUpdater updater) {
        this.updater = updater;
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }


    /**
     * 确认更新按钮的回调事件，点击"更新"按钮后执行
     */
    protected final void confirm() {
        // Needs setUpdater called first. With no listener the button does nothing, and onConfirm
        // receives the stored updateInfo, not the one passed to createDialog.
        if (updater.getUpdateListener() == null) {
            return;
        }
        updater.getUpdateListener().onConfirm(this.updateInfo, this.updater);
    }


    /**
     * 取消更新按钮的回调事件，点击"取消"按钮后执行
     */
    protected final void cancel() {
        if (updater.getUpdateListener() == null) {
            return;
        }
        updater.getUpdateListener().onCancel();
    }


    /**
     * 创建更新弹窗，抽象方法，将自定定义弹窗需求的具体实现交给具体类
     * @param context 上下文
     * @param updateInfo 更新信息类，里面的信息都是从后台返回的
     * @return 弹窗
     */
    public abstract Dialog createDialog(Context context, UpdateInfo updateInfo);

}
