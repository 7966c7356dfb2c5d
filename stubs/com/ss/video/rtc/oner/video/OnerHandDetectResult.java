package com.ss.video.rtc.oner.video;

// Stand-in for the RTC engine SDK's OnerHandDetectResult (the engine itself is not served by any registry).
public class OnerHandDetectResult {
    public OnerHandInfo[] handInfo = new OnerHandInfo[0];
    public int handCount;
    // Fills hand index's box, action and score (the video effects' hand detection).
    public void setHandInfo(int index, float left, float top, float right, float bottom, int action, float score) {
        if (handInfo.length <= index) handInfo = java.util.Arrays.copyOf(handInfo, index + 1);
        OnerHandInfo info = new OnerHandInfo();
        info.left = left;
        info.top = top;
        info.right = right;
        info.bottom = bottom;
        info.action = action;
        info.score = score;
        handInfo[index] = info;
    }
}
