// Stand-in for the ByteAudio engine SDK's ByteAudioStreamFormat: keeps the format it is given.
package com.bytedance.bae;

public class ByteAudioStreamFormat {
    public int sampleRate;
    public int channelNum;
    public int codecType;
    public int bitRate;

    public ByteAudioStreamFormat(int sampleRate, int channelNum, int codecType, int bitRate) {
        this.sampleRate = sampleRate;
        this.channelNum = channelNum;
        this.codecType = codecType;
        this.bitRate = bitRate;
    }

    public int getSampleRate() { return sampleRate; }

    public int getChannelNum() { return channelNum; }
}
