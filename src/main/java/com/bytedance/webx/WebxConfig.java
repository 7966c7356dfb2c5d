package com.bytedance.webx;

/**
 * The configuration an env is started with (EnvContext.init); kept by each extension context.
 */
public class WebxConfig {
}
