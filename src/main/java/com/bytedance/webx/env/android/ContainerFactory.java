package com.bytedance.webx.env.android;

import android.content.Context;

import com.bytedance.webx.Container;

/**
 * Makes containers of a given class.
 */
public interface ContainerFactory {
    <T extends Container> T createContainer(Context context, Class<T> clz);
}
