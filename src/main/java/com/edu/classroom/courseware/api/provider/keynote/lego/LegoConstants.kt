/*
 * Declares a class whose companion object holds no members, so it defines no constants.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego

class LegoConstants {

    companion object
}
