/*
 * Declares an empty interface with no members to implement.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego

interface PlaybackActionHandler
