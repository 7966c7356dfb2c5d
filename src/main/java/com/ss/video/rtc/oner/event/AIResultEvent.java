package com.ss.video.rtc.oner.event;

import com.ss.video.rtc.oner.OnerDefines;

import org.json.JSONObject;

/**
 * The answer to an AI request over signaling: the server's result, or the send failure.
 */
public class AIResultEvent {
    public final OnerDefines.ResultType type;
    public final JSONObject result;

    public AIResultEvent(OnerDefines.ResultType type, JSONObject result) {
        this.type = type;
        this.result = result;
    }
}
