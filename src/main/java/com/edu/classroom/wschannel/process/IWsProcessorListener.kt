/*
 * Single-method listener that is handed one ProcessedItem per call.
 */
package com.edu.classroom.wschannel.process

interface IWsProcessorListener {
    fun onItemProcessed(item: ProcessedItem)
}
