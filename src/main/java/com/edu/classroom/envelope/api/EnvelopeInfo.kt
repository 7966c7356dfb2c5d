/*
 * Pairs an envelope's data with its state; this is what observeEnvelopeInfo streams.
 */
package com.edu.classroom.envelope.api

class EnvelopeInfo(
    val state: EnvelopeState,
    val data: EnvelopeData
)
