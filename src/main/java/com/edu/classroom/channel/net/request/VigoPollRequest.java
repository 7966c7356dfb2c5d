/*
 * Holds poll request values (cursor, live id, version code, message ids, fetch time, device id)
 * and renders them as text in toString. The class declares no constructor or setters of its own,
 * so its fields keep their Java defaults unless set by other means.
 */
package com.edu.classroom.channel.net.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VigoPollRequest {

    public static ChangeQuickRedirect changeRedirect;
    private long cursor;
    private long liveId;
    private long versionCode;
    private String msgIds;
    private long fetchTime;
    private String deviceId;

    @Override
    public String toString() {
        // A hot patch can take over toString; when isSupported is true its string is returned
        // instead of the one built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 3676);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "VigoPollRequest{" +
                "cursor=" + cursor +
                ", liveId=" + liveId +
                ", versionCode=" + versionCode +
                ", msgIds=\'" + msgIds + '\'' +
                ", fetchTime=" + fetchTime +
                ", deviceId=\'" + deviceId + '\'' +
                '}';
    }
}
