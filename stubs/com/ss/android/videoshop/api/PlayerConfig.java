// Stand-in for the VideoShop player SDK's engine configuration (com.ss.android.videoshop.api):
// an opaque value handed to the engine.
package com.ss.android.videoshop.api;

public class PlayerConfig {
}
