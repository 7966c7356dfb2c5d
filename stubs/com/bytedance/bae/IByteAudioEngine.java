// Stand-in for the ByteAudio engine SDK's IByteAudioEngine (the shared audio engine): keeps its
// event handlers, the streams it made and the settings it is given; opens no audio device.
package com.bytedance.bae;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IByteAudioEngine {
    private static final IByteAudioEngine INSTANCE = new IByteAudioEngine();

    public final List<ByteAudioEventHandler> handlers = new CopyOnWriteArrayList<>();
    public final List<ByteAudioStream> streams = new CopyOnWriteArrayList<>();
    public boolean localAudioEnabled = true;
    public String serverConfigure;

    public static IByteAudioEngine getInstance() { return INSTANCE; }

    public void addEventHandler(ByteAudioEventHandler handler) {
        if (!handlers.contains(handler)) handlers.add(handler);
    }

    public void removeEventHandler(ByteAudioEventHandler handler) { handlers.remove(handler); }

    public void enableLocalAudio(boolean enable) { localAudioEnabled = enable; }

    public ByteAudioInputStream createInputStream(String channelId) {
        ByteAudioInputStream stream = new ByteAudioInputStream(channelId);
        streams.add(stream);
        return stream;
    }

    public ByteAudioOutputStream createOutputStream(String channelId) {
        ByteAudioOutputStream stream = new ByteAudioOutputStream(channelId);
        streams.add(stream);
        return stream;
    }

    public void releaseInputStream(ByteAudioInputStream stream) { streams.remove(stream); }

    public void releaseOutputStream(ByteAudioOutputStream stream) { streams.remove(stream); }

    public void setServerConfigure(String config) { serverConfigure = config; }
}
