// Stand-in for the VideoShop player SDK's engine factory (com.ss.android.videoshop.engine).
package com.ss.android.videoshop.engine;

public class EngineFactory {
    public PlayerEngine create() {
        return new PlayerEngine();
    }
}
