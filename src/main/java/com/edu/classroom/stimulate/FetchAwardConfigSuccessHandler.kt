/*
 * Success callback that stores a fetched award config list in the manager and publishes it.
 */
package com.edu.classroom.stimulate

import edu.drariza.stimulate.GetAwardConfigResponse

class FetchAwardConfigSuccessHandler(var manager: StimulateConfigManager) : (GetAwardConfigResponse) -> Unit {

    override fun invoke(response: GetAwardConfigResponse) {
        handleResponse(response)
    }

    fun handleResponse(response: GetAwardConfigResponse) {
        // The cache is cleared first, so a response with a null list leaves it empty and publishes
        // nothing.
        manager.awardConfigs.clear()
        response.config_list?.let {
            manager.awardConfigs.addAll(it)
            manager.configPublisher.onNext(it)
        }
    }
}
