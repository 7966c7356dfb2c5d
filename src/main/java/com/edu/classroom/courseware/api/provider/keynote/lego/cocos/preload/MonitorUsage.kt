/*
 * Holds three status counters plus otherCount and publishes this instance on updates after every
 * counter write, so subscribers read current values. The two sums are computed on read and emit
 * nothing themselves; totalCount leaves otherCount out.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload

import io.reactivex.processors.PublishProcessor

class MonitorUsage() {
    // Emits this instance whenever one of the counters changes
    val updates = PublishProcessor.create<MonitorUsage>()
    var oneCount = 0
        set(value) {
            field = value
            updates.onNext(this)
        }
    var zeroCount = 0
        set(value) {
            field = value
            updates.onNext(this)
        }
    var twoCount = 0
        set(value) {
            field = value
            updates.onNext(this)
        }

    val zeroPlusTwoCount: Int
        get() = zeroCount + twoCount

    val totalCount: Int
        get() = oneCount + zeroCount + twoCount

    var otherCount = 0
        set(value) {
            field = value
            updates.onNext(this)
        }

    /**
     * Each assignment goes through its setter, so one reset emits four updates, the last one with
     * every counter at zero.
     */
    fun reset() {
        oneCount = 0
        zeroCount = 0
        twoCount = 0
        otherCount = 0
    }
}
