package com.bytedance.webx;

/**
 * An extension of an env (found by class through ExtensionHolder.getExtension).
 */
public abstract class EnvExtension extends Extension {
}
