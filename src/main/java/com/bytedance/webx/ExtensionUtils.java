/*
 * Lets callers run an extension's protected onInit through one public method.
 */
package com.bytedance.webx;

/**
 * @hide
 */
public class ExtensionUtils {

    public static void init(Extension extension) {
        extension.onInit();
    }
}
