/*
 * Mutable description of one download: URL, referer, headers, save path, priority, resumability
 * and backup URLs, with chaining setters for some fields. getName falls back to the last path
 * segment of the URL when no name is set.
 */
package com.bytedance.bdp.serviceapi.defaults.download;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class DownloadTask2 {
    private String url = "";
    private String referer = "";
    private LinkedHashMap<String, String> headers;
    private String savePath;
    private String fileName;
    private String name = "";
    private int priority = 0;
    private boolean resumable;
    private List<String> backupUrls;


    public DownloadTask2 setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadTask2 setReferer(String referer) {
        this.referer = referer;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getReferer() {
        return referer;
    }

    public String getName() {
        // The derived name is stored in name, so once it is non-empty, later URL changes don't
        // alter it.
        if (TextUtils.isEmpty(name)) {
            name = fileNameFromUrl(getUrl());
        }
        return name;
    }

    public static String fileNameFromUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            String[] urlSplits = url.split("\\?");
            String baseUrl = urlSplits[0];
            int index = baseUrl.lastIndexOf("/");
            // ex : http://localhost/
            if (index > 0 && baseUrl.length() > index) {
                // A string with no slash gives index -1 and falls through, as do null and empty
                // URLs; each of these yields "".
                return baseUrl.substring(index + 1);
            }
        }
        return "";
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }


    public String getSavePath() {
        return this.savePath;
    }

    public DownloadTask2 setHeaders(LinkedHashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public LinkedHashMap<String, String> getHeaders() {
        return this.headers;
    }

    public List<String> getBackupUrls() { return this.backupUrls; }
    public boolean isResumable() { return this.resumable; }
}
