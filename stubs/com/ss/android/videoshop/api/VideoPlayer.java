// Stand-in for the VideoShop player SDK's player type (com.ss.android.videoshop.api): what the
// listener callbacks name as their source.
package com.ss.android.videoshop.api;

public interface VideoPlayer {
}
