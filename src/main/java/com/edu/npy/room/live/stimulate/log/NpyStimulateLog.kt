/*
 * Records each stage of the star reward flow through the inherited ClassroomLogger i call: message
 * received, data request result, animation start, hide and end. Each method fills a fresh Bundle
 * with its arguments under fixed keys and passes it to i with that stage's event name. All values
 * are stored as strings, so a success flag arrives as "true" or "false" and a count such as 3
 * arrives as "3".
 */
package com.edu.npy.room.live.stimulate.log

import android.os.Bundle

import com.edu.room.base.feedback.ClassroomLogger

/**
 * @Description: 激励相关log统计
 */
object NpyStimulateLog : ClassroomLogger(
    tag = "stimulate"
) {

    /**
     * Each public method below logs under exactly one of these event names.
     */
    private const val EVENT_RECEIVE_STIMULATE_MESSAGE = "npy_stimulate_receive"
    private const val EVENT_STIMULATE_GET = "npy_stimulate_request"
    private const val EVENT_STIMULATE_ANIM_START = "npy_stimulate_anim_start"
    private const val EVENT_STIMULATE_ANIM_HIDE = "npy_stimulate_anim_hide"
    private const val EVENT_STIMULATE_ANIM_SEND = "npy_stimulate_anim_end"

    fun onReceiveMessage(content:String){
        Bundle().apply {
            putString("content",content)
            i(EVENT_RECEIVE_STIMULATE_MESSAGE,this)
        }
    }

    /**
     * num defaults to 0, so a failed request can be logged as success "false" with star-num "0".
     */
    fun onSitmulateDataGet(success:Boolean,num:Int = 0){
        Bundle().apply {
            putString("success",success.toString())
            putString("star-num",num.toString())
            i(EVENT_STIMULATE_GET,this)
        }
    }

    fun onSitmulateAnimStart(from:String,num:Int =0){
        Bundle().apply {
            putString("from",from)
            putString("res-star",num.toString())
            i(EVENT_STIMULATE_ANIM_START,this)
        }
    }

    /**
     * Logs resStar and outputStar under separate keys, while start and end log only a single
     * res-star count.
     */
    fun onSitmulateAnimHide(from:String,resStar:Int =0,outputStar:Int=0){
        Bundle().apply {
            putString("hide-from",from)
            putString("res-star",resStar.toString())
            putString("output-star",outputStar.toString())
            i(EVENT_STIMULATE_ANIM_HIDE,this)
        }
    }

    fun onSitmulateAnimEnd(from:String,num: Int=0){
        Bundle().apply {
            putString("from",from)
            putString("res-star",num.toString())
            i(EVENT_STIMULATE_ANIM_SEND,this)
        }
    }

}
