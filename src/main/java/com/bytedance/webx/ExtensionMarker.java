package com.bytedance.webx;

/**
 * What can be handed to AndroidEnv.createContainerWithExtensions: an extension (or anything that
 * names one).
 */
public interface ExtensionMarker {
}
