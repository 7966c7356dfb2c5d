// Stand-in for the VideoShop player SDK's per-video state (com.ss.android.videoshop.state):
// whether the next loop of the video plays back from the start.
package com.ss.android.videoshop.state;

public class VideoState {
    private boolean nextLoopBack;

    public boolean isNextLoopBack() { return nextLoopBack; }

    public void setNextLoopBack(boolean nextLoopBack) { this.nextLoopBack = nextLoopBack; }
}
