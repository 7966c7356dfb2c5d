/*
 * Turns incoming reward payloads into a count of currency-5 stars and posts positive counts to
 * getStarTrigger, which drives the star animation. Payloads can come from the manager subscription
 * set up in init or from the "stimulate_to_one" keyed observer added by bindStimulateFsm. Both
 * paths log the raw payload, parse it with parseJson, and then drop the result when appPaused is
 * true.
 */
package com.edu.npy.room.live.stimulate.viewmodel

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

import com.edu.classroom.base.ui.viewmodel.DisposableViewModel
import com.edu.classroom.base.utils.GsonUtil
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.stimulate.api.IStimulateManager
import com.edu.npy.room.live.stimulate.api.StimulateProvider
import com.edu.npy.room.live.stimulate.entity.StimulateContent
import com.edu.npy.room.live.stimulate.log.NpyStimulateLog
import com.edu.room.base.anim.FluentModeHelper

import edu.drariza.stimulate.StimulateMessageToOne

class NpyStimulateViewModel constructor(
        //消息分发器
        val messageDispatcher: MessageDispatcher,
        manager: IStimulateManager) : DisposableViewModel(), LifecycleObserver {
    /**
     * The init subscription is made on the constructor argument, so assigning a new manager later
     * does not move that subscription.
     */
    var manager = manager

    //是否在app前后台
    var appPaused = false

    //是否与累计天才星数进行对比
    val checkTotalStarNum = false


    /**
     * Holds only the latest count, so several quick posts can reach observers as a single value.
     */
    var getStarTrigger = MutableLiveData<Int>()

    init {
        manager.subscribeStimulateEntity({
            it.stimulateContent?.let { content ->
                NpyStimulateLog.onReceiveMessage(content)
                val getNum = parseJson(content)
                // Logging and parsing happen before this check, so messages that arrive while
                // paused are still logged but never trigger an animation.
                if (appPaused) {
                    return@subscribeStimulateEntity
                }
                // A count of 0 means there was no awardContent or no currency-5 award entry.
                if(getNum > 0){
                    checkAndTrigerAnim(getNum)
                }
            }

        })
    }

    fun getGetStarLiveData(): MutableLiveData<Int> {
        // Returns the shared provider value rather than getStarTrigger; parseJson reads this same
        // value when the total check is on.
        return StimulateProvider.geniusStar
    }
    
    //判断是否走低配轻动画
    fun getEnableLowLevelAnim():Boolean{
        return FluentModeHelper.shouldShowFluentEntry()
    }

    private lateinit var stimulateMessageObserver: MessageObserver<StimulateMessageToOne?>

    private fun bindStimulateFsm(){
        stimulateMessageObserver = object : MessageObserver<StimulateMessageToOne?> {

            override val isRawData: Boolean
                get() = super.isRawData

            override fun onMessage(message: StimulateMessageToOne?) {
                if (message == null) {
                    return
                }
                NpyStimulateLog.onReceiveMessage(message.toString())
                // Follows the same order as the init subscription: log, parse, skip when paused,
                // and trigger only on a positive count.
                val getNum = parseJson(message.stimulate_content)
                if(appPaused){
                    return
                }
                if(getNum > 0){
                    checkAndTrigerAnim(getNum)
                }
            }
        }
        messageDispatcher.addKeyedObserver("stimulate_to_one", stimulateMessageObserver)
    }

    /**
     * For example, an obtained currency-5 entry of 3 with a total of 10 returns 3, because
     * checkTotalStarNum is false.
     */
    fun parseJson(json:String):Int{
        val stimulateContent = GsonUtil.gson.fromJson(json,StimulateContent::class.java)
        //本次获得天才星数量
        val getStarNum = stimulateContent.awardContent?.obtained_awards?.firstOrNull { it.currency == 5 }?.number ?: 0
        //总共天才星数量
        val totalStarNum = stimulateContent.awardContent?.total_awards?.firstOrNull { it.currency == 5 }?.number ?: 0

        if(!checkTotalStarNum){
            return getStarNum
        }
        // The elvis operator binds tighter than <, so a null stored count is treated as 0 before
        // the comparison.
        return if(StimulateProvider.geniusStar.value ?: 0 < totalStarNum){
            getStarNum
        }else{
            0
        }
    }

    fun checkAndTrigerAnim(getNum:Int){
        // postValue allows this to be called from any thread, and observers receive the value on
        // the main thread.
        getStarTrigger.postValue(getNum)
    }

}
