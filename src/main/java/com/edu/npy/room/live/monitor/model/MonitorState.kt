package com.edu.npy.room.live.monitor.model

/**
 *  SM States
 *   - DEFAULT: Default cond.[默认状态]
 *   - LOADING: Loading cond.[加载状态]
 *   - ERROR: Error cond.[错误状态]
 *   - LOAD_SUCCESS: Load success cond.[加载成功状态]
 */
object MonitorState {
    /**
     * Each state needs a distinct code; the constants are private, so the getters are the only way
     * to read them.
     */
    const val STATUS_DEFAULT = 0
    const val STATUS_LOADING = 1
    const val STATUS_ERROR = 2
    const val STATUS_LOAD_SUCCESS = 3
    fun getSTATUS_DEFAULT(): Int {
        return STATUS_DEFAULT
    }
    fun getSTATUS_LOADING(): Int {
        return STATUS_LOADING
    }
    fun getSTATUS_ERROR(): Int {
        return STATUS_ERROR
    }
    fun getSTATUS_LOAD_SUCCESS(): Int {
        return STATUS_LOAD_SUCCESS
    }
}
