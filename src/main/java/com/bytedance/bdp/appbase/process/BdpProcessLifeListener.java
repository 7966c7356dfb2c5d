package com.bytedance.bdp.appbase.process;

/**
 * Told when the launch service of a platform process is bound (the process is alive) and when
 * its binder dies.
 */
public interface BdpProcessLifeListener {
    void onAlive(BdpProcessInfo processInfo);

    void onDied(BdpProcessInfo processInfo);
}
