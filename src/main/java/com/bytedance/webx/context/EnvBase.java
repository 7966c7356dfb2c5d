package com.bytedance.webx.context;

/**
 * What every env context is.
 */
public interface EnvBase {
}
