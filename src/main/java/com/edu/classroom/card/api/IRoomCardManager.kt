package com.edu.classroom.card.api

import android.view.ViewGroup
import com.lynx.react.bridge.JavaOnlyArray
import org.json.JSONObject

interface IRoomCardManager {

    fun setCompManager(compManager: ICompManager)

    /**
     * firstRoot defaults to false. Only a first root card waits for its assets as well as its meta.
     */
    fun open(name: String, url: String, parent: ViewGroup?,
             params: JSONObject?, firstRoot: Boolean = false): Boolean

    //为渲染的card添加监听
    fun addObserver(name: String, observer: CardObserver)

    fun callMethod(name: String, method: String, args: JavaOnlyArray?)
}
