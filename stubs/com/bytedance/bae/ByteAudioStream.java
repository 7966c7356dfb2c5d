// Stand-in for the ByteAudio engine SDK's streams' common part: keeps the channel, the format and
// whether it runs; its stats report is built from that. No audio device is opened.
package com.bytedance.bae;

import java.util.LinkedHashMap;

public abstract class ByteAudioStream {
    public final String channelId;
    public ByteAudioStreamFormat format;
    public boolean started;

    ByteAudioStream(String channelId) {
        this.channelId = channelId;
    }

    public void setStreamFormat(ByteAudioStreamFormat format) { this.format = format; }

    public void startStream() { started = true; }

    public void stopStream() { started = false; }

    public LinkedHashMap<String, Object> getStatsReport() {
        LinkedHashMap<String, Object> report = new LinkedHashMap<>();
        report.put("channel_id", channelId);
        report.put("started", started);
        if (format != null) {
            report.put("sample_rate", format.sampleRate);
            report.put("channels", format.channelNum);
        }
        return report;
    }
}
