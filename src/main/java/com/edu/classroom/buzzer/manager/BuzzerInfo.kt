package com.edu.classroom.buzzer.manager

/**
 *
 * Description: 数据扩展
 */
class BuzzerInfo(
        /**
         * 抢答器基本数据
         */
        private var buzzerData: BuzzerData,
        /**
         * 抢答器开关
         */
        private var buzzerSwitch: BuzzerSwitch,
        /**
         * 抢答器状态
         */
        private var buzzerStatus: BuzzerStatus
)
