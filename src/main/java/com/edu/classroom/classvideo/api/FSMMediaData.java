/*
 * Holds one media playback state as a Gson-mapped record: identifier, progress, media type, status
 * and media id are read from snake_case JSON keys through @SerializedName. equals and hashCode use
 * the same fields and both leave out mediaId, so two records that differ only in mediaId compare
 * equal. The nested annotation types only hold the int constants that mediaStatus and mediaType
 * take.
 */
package com.edu.classroom.classvideo.api;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FSMMediaData {
    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("identifier")
    public String identifier;
    @SerializedName("play_progress")
    public int playProgress;
    @SerializedName("media_type")
    public int mediaType;
    @SerializedName("media_status")
    public int mediaStatus;
    @SerializedName("media_id")
    public String mediaId;
    public List<String> stringList;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3965);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Leaves out mediaType, mediaId and stringList, and the returned text ends with a trailing
        // space.
        return "media_status " + mediaStatus + " identifier " + identifier + " play_progress " + playProgress + " ";
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 3966);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Subclasses of FSMMediaData also pass the instanceof test.
        if (o == null) {
            return false;
        }
        if (!(o instanceof FSMMediaData)) {
            return false;
        }
        FSMMediaData data = (FSMMediaData) o;
        // the string list is compared by reference
        return data.mediaStatus == mediaStatus && data.identifier.equals(identifier) && data.playProgress == playProgress
                && data.mediaType == mediaType && data.stringList == stringList;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3967);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Built only from fields that equals also checks, so equal objects hash alike; for
        // progress 500, PLAYING (3) and VIDEO (2) the value is identifier.hashCode() + 500 + 3 *
        // 12, which is identifier.hashCode() + 536.
        return identifier.hashCode() + playProgress + mediaStatus * (mediaType + 10);
    }

    public @interface MediaStatus {
        @SerializedName("Status_Unknown")
        int UNKNOWN = 0;
        @SerializedName("Status_Start")
        int START = 1;
        @SerializedName("Status_Stop")
        int STOP = 2;
        @SerializedName("Status_Playing")
        int PLAYING = 3;
        @SerializedName("Status_Pausing")
        int PAUSING = 4;
        @SerializedName("Status_Loading")
        int LOADING = 5;
    }

    public @interface MediaType {
        @SerializedName("MediaType_Unknown")
        int UNKNOWN = 0;
        @SerializedName("MediaType_Audio")
        int AUDIO = 1;
        @SerializedName("MediaType_Video")
        int VIDEO = 2;
    }
}
