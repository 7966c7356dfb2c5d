// Stand-in for the VideoShop player SDK's per-source play settings (com.ss.android.videoshop.api):
// an opaque value handed to the engine.
package com.ss.android.videoshop.api;

public class PlaySettings {
}
