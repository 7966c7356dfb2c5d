/*
 * Keeps a single RTC engine proxy for the process. getEngine or getMultiRoomEngine finds the first
 * registered implementation through ServiceLoader, initialises it with createEngineInstance and
 * caches it. release destroys the cached engine and clears it, so the next get loads a new one.
 */
package com.edu.classroom.compat

import android.content.Context
import com.edu.classroom.compat.oner.ClassroomOnerDefines
import java.util.ServiceLoader

/**
 * Engine Provider (单例管理)
 * 管理引擎实例的创建和销毁
 */
object OnerEngineProvider {
    
    /**
     * Both getters share this field, so whichever runs first decides the instance both return
     * until release, and getMultiRoomEngine then returns whatever getEngine cached.
     */
    private var engine: IOnerSDKProxy? = null
    
    /**
     * 获取引擎实例
     */
    fun getEngine(
        context: Context,
        appId: String?,
        handler: IClassroomOnerEngineHandler?,
        env: ClassroomOnerDefines.EnvironmentMode
    ): IOnerSDKProxy {
        if (engine == null) {
            val loader = ServiceLoader.load(IOnerSDKProxy::class.java)
            loader.forEach {
                if (it != null) {
                    engine = it
                    engine?.createEngineInstance(context, appId, handler, env)
                    return engine!!
                }
            }
        }
        // Throws NullPointerException when no implementation is registered. Once an engine is
        // cached, the context, appId, handler and env arguments are ignored.
        return engine!!
    }
    
    /**
     * 获取 MultiRoomEngine 实例
     */
    fun getMultiRoomEngine(
        context: Context,
        appId: String?,
        handler: IClassroomOnerEngineHandler?,
        env: ClassroomOnerDefines.EnvironmentMode
    ): IOnerSDKProxy {
        if (engine == null) {
            val loader = ServiceLoader.load(IMultiRoomOnerSDKProxy::class.java)
            loader.forEach {
                if (it != null) {
                    engine = it
                    engine?.createEngineInstance(context, appId, handler, env)
                    return engine!!
                }
            }
        }
        return engine!!
    }
    
    /**
     * 释放引擎实例
     */
    fun release() {
        // Destroys before clearing the field so the engine gets its destroy call; after this, a
        // get loads and initialises a fresh instance.
        engine?.destroy()
        engine = null
    }
}
