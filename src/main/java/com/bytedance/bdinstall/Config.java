package com.bytedance.bdinstall;

/** The install SDK's set-up, as far as its listeners see it. */
public class Config {
    /** Told when the set-up is in place. */
    public interface ConfigListener {
        void onConfig(Config config);
    }
}
