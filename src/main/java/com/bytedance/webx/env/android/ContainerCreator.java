/*
 * Static entry point that builds a container through an AndroidEnv's newContainer, so delegates
 * registered for newContainer take part when the switch is on.
 */
package com.bytedance.webx.env.android;

import android.content.Context;

import com.bytedance.webx.Container;

/**
 * Container生成器
 */
public class ContainerCreator {

    static public <T extends Container> T createContainer(AndroidEnv env, Context context, Class<T> clz) {
        return env.newContainer(context, clz);
    }
}
