/*
 * Holds a user id and raw stimulate content, but only the content is publicly readable.
 */
package com.edu.classroom.stimulate.api.model

data class StimulateEntity constructor(private var uid: String?, private var _stimulateContent: String?) {

  val stimulateContent: String?
    get() = _stimulateContent
}
