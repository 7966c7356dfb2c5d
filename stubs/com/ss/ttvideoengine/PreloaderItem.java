// Stand-in for the video engine's preload task base (com.ss.ttvideoengine): what every preload
// task carries (priority, callback) for the engine's data loader.
package com.ss.ttvideoengine;

public class PreloaderItem {
    public int mPriorityLevel;
    public IPreLoaderItemCallBackListener mCallBackListener;

    public void setPriorityLevel(int priorityLevel) { mPriorityLevel = priorityLevel; }

    public void setCallBackListener(IPreLoaderItemCallBackListener listener) { mCallBackListener = listener; }
}
