package com.bytedance.frankie.moss;

import com.meituan.robust.Patch;

/**
 * Progress of a patch run: started, each patch done (applied or not), or failed.
 */
public interface MossListener {
    void onFailure(int errorCode, String msg);

    void onComplete(boolean patchSucced, Patch patch);

    void onStart(String strategy);
}
