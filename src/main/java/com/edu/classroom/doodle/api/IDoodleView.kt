/*
 * Sets up a doodle view. init requires the display config, a data provider and a logger, and
 * optionally takes a sender, an identity-view provider and a model config.
 */
package com.edu.classroom.doodle.api

import com.edu.classroom.doodle.out.DoodleInfoConfig
import com.edu.classroom.doodle.out.DoodleModelConfig
import com.edu.classroom.doodle.out.IDoodleLogger

interface IDoodleView : IDoodleHost {

    fun init(config: DoodleInfoConfig, dataProvider: IDoodleDataProvider, logger: IDoodleLogger, dataSender: IDoodleDataSender? = null, identityViewProvider: IDoodleIdentityViewProvider? = null, modelConfig: DoodleModelConfig? = null)
}
