/*
 * Hands out lazily cached SharedPreferences for two private files, app_sp and project_mode, plus
 * an editor for each. Each getter builds its cached value from the given Context only on the first
 * call, and later calls ignore the Context. getProjectEditor goes through getProjectPrefs, and
 * getAppEditor goes through getAppPrefs.
 */
package com.edu.npy.room.project.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 类摘要：SharedPreferences辅助类
 */
public class SPHelper {
   public static ChangeQuickRedirect patchRedirect;

    private static SharedPreferences appPrefs;
    /**
     * Holds the project_mode preferences, filled by getProjectPrefs.
     */
    private static SharedPreferences appEditor;
    /**
     * Holds the single app_sp Editor, created by getAppEditor on first use.
     */
    private static SharedPreferences.Editor projectEditor;
    private static String defaultValue = "";

    public static SharedPreferences getAppPrefs(Context contextp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contextp}, null, patchRedirect, true, 16062);
        if (proxy.isSupported) {
            return (SharedPreferences) proxy.result;
        }
        if (appPrefs == null) {
            appPrefs = contextp.getSharedPreferences("app_sp", Context.MODE_PRIVATE);
        }
        return appPrefs;
    }

    public static SharedPreferences getProjectPrefs(Context contextp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contextp}, null, patchRedirect, true, 16063);
        if (proxy.isSupported) {
            return (SharedPreferences) proxy.result;
        }
        if (appEditor == null) {
            appEditor = contextp.getSharedPreferences("project_mode", Context.MODE_PRIVATE);
        }
        return appEditor;
    }

    public static SharedPreferences.Editor getProjectEditor(Context contextp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contextp}, null, patchRedirect, true, 16064);
        if (proxy.isSupported) {
            return (SharedPreferences.Editor) proxy.result;
        }
        // Unlike getAppEditor, this returns a new Editor on every call, so edits must be applied
        // or committed on the same instance they were made on.
        return getProjectPrefs(contextp).edit();
    }

    public static SharedPreferences.Editor getAppEditor(Context contextp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contextp}, null, patchRedirect, true, 16065);
        if (proxy.isSupported) {
            return (SharedPreferences.Editor) proxy.result;
        }
        // One cached Editor is shared by all callers, so pending edits from one caller are written
        // by another caller's apply or commit.
        if (projectEditor == null) {
            projectEditor = getAppPrefs(contextp).edit();
        }
        return projectEditor;
    }
}
