package com.edu.npy.room.live.envelope.viewmodel

/**
 * Stages of the envelope flow; STATE_UNKNOWN is the starting value.
 */
enum class EnvelopeStageState {
    STATE_UNKNOWN,      //初始状态
    STATE_DISCRIPT,     //抢红包描述页面
    STATE_COUNTDOWN,    //抢红包倒计时
    STATE_CLICK,        //点击红包页面
    STATE_SCORE_SELF,   //抢到红包及分数页
    STATE_SCORE_OTHER,  //不是学生抢到红包
    STATE_NOT_JOIN      //未加入互动
}
