package com.bytedance.bdp.appbase.service.protocol.download;

/**
 * What a mini-app asks BdpDownloadService to download (an app package), as the download library
 * takes it.
 */
public class DownloadModel {
}
