/*
 * Contract for handing stimulate entities to subscribers; each subscriber may pass an optional
 * filter, which defaults to null.
 */
package com.edu.classroom.stimulate.api

import com.edu.classroom.stimulate.api.model.StimulateEntity

interface IStimulateManager {

  fun dispatchStimulateEntity(entity: StimulateEntity)

  fun subscribeStimulateEntity(onEntity: (entity: StimulateEntity) -> Unit,
      filter: ((entity: StimulateEntity) -> Boolean)? = null)
}
