/*
 * Carries one envelope's id, type, currency, send time in milliseconds and index. sendCopy is
 * private and is not read here.
 */
package com.edu.classroom.envelope.api

import edu.drariza.envelope.CurrencyType
import edu.drariza.envelope.EnvelopeType

class EnvelopeData(
    val envelopeId: String,
    val envelopeType: EnvelopeType,
    private val sendCopy: String,
    val currencyType: CurrencyType,
    val sendTsMs: Long,
    val envelopeIndex: Int
)
