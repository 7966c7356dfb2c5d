package com.edu.classroom.card.api

import android.view.ViewGroup
import com.lynx.react.bridge.JavaOnlyArray
import org.json.JSONObject

interface IRoomCardManager {

    fun setCompManager(compManager: ICompManager)

    /**
     * useCache defaults to false, so callers that omit it do not use the cache.
     */
    fun open(name: String, appId: String, parent: ViewGroup?,
             params: JSONObject?, useCache: Boolean = false): Boolean

    //为渲染的card添加监听
    fun addObserver(name: String, observer: CardObserver)

    fun callMethod(name: String, method: String, args: JavaOnlyArray?)
}
