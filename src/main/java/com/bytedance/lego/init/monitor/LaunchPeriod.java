package com.bytedance.lego.init.monitor;

/**
 * The points of the launch at which startup tasks run: the application's attachBaseContext and
 * onCreate, then the splash and main screens' onCreate and onResume, each split at its super call.
 * Each has a _START and an _END marker in InitTaskRegistry.
 */
public enum LaunchPeriod {
    APP_ATTACHBASE2SUPER,
    APP_SUPER2ATTACHBASEEND,
    APP_ONCREATE2SUPER,
    APP_SUPER2ONCREATEEND,
    SPLASH_ONCREATE2SUPER,
    SPLASH_SUPER2ONCREATEEND,
    SPLASH_ONRESUME2SUPER,
    SPLASH_SUPER2ONRESUMEEND,
    MAIN_ONCREATE2SUPER,
    MAIN_SUPER2ONCREATEEND,
    MAIN_ONRESUME2SUPER,
    MAIN_SUPER2ONRESUMEEND
}
