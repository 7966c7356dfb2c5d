package com.bytedance.bdp.appbase.service.protocol.download;

/**
 * Told how a download task of BdpDownloadService goes.
 */
public interface DownloadCallback {
}
