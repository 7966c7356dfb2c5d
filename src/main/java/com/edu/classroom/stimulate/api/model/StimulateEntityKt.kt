/*
 * Builds a StimulateEntity from a StimulateMessageToOne by passing its user_id and
 * stimulate_content.
 */
@file:JvmName("StimulateEntityKt")

package com.edu.classroom.stimulate.api.model

import edu.drariza.stimulate.StimulateMessageToOne

fun StimulateMessageToOne.toEntity() = StimulateEntity(user_id, stimulate_content)
