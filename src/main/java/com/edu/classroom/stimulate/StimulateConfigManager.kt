/*
 * Holds per-room award config state: a cached list and a subject that publishes lists, both
 * written by FetchAwardConfigSuccessHandler.
 */
package com.edu.classroom.stimulate

import com.edu.classroom.stimulate.api.IStimulateConfigManager
import com.edu.classroom.stimulate.api.StimulateConfigRepo
import edu.drariza.stimulate.AwardConfig
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class StimulateConfigManager(private val roomId: String) : IStimulateConfigManager {

    val disposables by lazy {
        CompositeDisposable()
    }

    lateinit var configRepo: StimulateConfigRepo

    internal var awardConfigs = mutableListOf<AwardConfig>()

    /**
     * A BehaviorSubject hands each late subscriber the most recent list.
     */
    internal val configPublisher by lazy {
        BehaviorSubject.create<List<AwardConfig>>()
    }



}
