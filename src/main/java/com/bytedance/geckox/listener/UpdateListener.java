package com.bytedance.geckox.listener;

import android.util.Pair;

import com.bytedance.geckox.model.UpdatePackage;

import java.util.List;
import java.util.Map;

/**
 * Callbacks of one update run, all empty by default. Maps are keyed by access key; the pairs hold
 * a channel and its local version.
 */
public abstract class UpdateListener {
    public void onCheckSuccess(Map<String, List<Pair<String, Long>>> localChannels,
                               Map<String, List<UpdatePackage>> needUpdate) {
    }

    public void onCheckFail(Map<String, List<Pair<String, Long>>> localChannels, Throwable error) {
    }

    public void onUpdateStart(Map<String, List<Pair<String, Long>>> localChannels,
                              Map<String, List<UpdatePackage>> needUpdate) {
    }

    public void onUpdateSuccess(String channel, long version) {
    }

    public void onUpdateFail(String channel, Throwable error) {
    }

    public void onUpdateFailed(Map<String, List<Pair<String, Long>>> successChannels, Throwable error) {
    }

    public void onUpdateFinish() {
    }

    // The per-package stages of an update (the classroom's GeckoManager), empty by default.
    public void onUpdateStart(UpdatePackage updatePackage) {
    }

    public void onUpdating(String channel) {
    }

    public void onDownloadSuccess(UpdatePackage updatePackage) {
    }

    public void onDownloadFail(UpdatePackage updatePackage, Throwable error) {
    }

    public void onActivateSuccess(UpdatePackage updatePackage) {
    }

    public void onActivateFail(UpdatePackage updatePackage, Throwable error) {
    }

    public void onClean(String channel) {
    }
}
