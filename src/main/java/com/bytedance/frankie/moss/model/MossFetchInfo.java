package com.bytedance.frankie.moss.model;

import android.text.TextUtils;

import com.meituan.robust.PatchedClassInfo;

import java.util.List;

/**
 * One patch to fetch: the app version it is for, its URL list (encoded), md5 and whether it also
 * applies in the app's other processes; and, once applied, the classes it patched. Two infos are
 * the same patch when version, md5 and URLs match.
 */
public class MossFetchInfo {
    private final String updateVersionCode;
    private final String url;
    private final String md5;
    private final boolean supportSubProcess;
    private boolean applied;
    private List<PatchedClassInfo> patchedClasses;

    public MossFetchInfo(String updateVersionCode, String url, String md5, boolean supportSubProcess) {
        this.updateVersionCode = updateVersionCode;
        this.url = url;
        this.md5 = md5;
        this.supportSubProcess = supportSubProcess;
    }

    public String getUpdateVersionCode() {
        return updateVersionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public boolean isSupportSubProcess() {
        return supportSubProcess;
    }

    public boolean isApplied() {
        return applied;
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    public List<PatchedClassInfo> getPatchedClasses() {
        return patchedClasses;
    }

    public void setPatchedClasses(List<PatchedClassInfo> patchedClasses) {
        this.patchedClasses = patchedClasses;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MossFetchInfo)) {
            return false;
        }
        MossFetchInfo other = (MossFetchInfo) o;
        return TextUtils.equals(updateVersionCode, other.updateVersionCode)
                && TextUtils.equals(md5, other.md5) && TextUtils.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        return (md5 != null ? md5.hashCode() : 0) * 31 + (url != null ? url.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MossFetchInfo{md5=" + md5 + ", version=" + updateVersionCode + ", applied=" + applied + "}";
    }
}
