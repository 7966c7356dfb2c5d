/*
 * Plain holder of the update check's answer, filled through setters and read through getters.
 * Nothing has a default beyond Java's, so unset strings are null and unset numbers are zero.
 */
package com.bytedance.app_updater.model;

/**
 * What the update check answered: the version offered, its texts and where to fetch the apk.
 */
public class UpdateInfo {
    private String downloadUrl;
    private int tipVersionCode;
    private String tipVersionName;
    private String title;
    private String whatsNew;
    /**
     * An int, not a boolean: which values mean a forced update is left to the code that reads it.
     */
    private int forceUpdate;
    /**
     * Stored as given; this class does not compare it against any downloaded file.
     */
    private String md5;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getTipVersionCode() {
        return tipVersionCode;
    }

    public void setTipVersionCode(int tipVersionCode) {
        this.tipVersionCode = tipVersionCode;
    }

    public String getTipVersionName() {
        return tipVersionName;
    }

    public void setTipVersionName(String tipVersionName) {
        this.tipVersionName = tipVersionName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWhatsNew() {
        return whatsNew;
    }

    public void setWhatsNew(String whatsNew) {
        this.whatsNew = whatsNew;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
