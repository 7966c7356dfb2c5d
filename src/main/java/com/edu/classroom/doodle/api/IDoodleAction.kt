/*
 * Marker interface with no members, which DoodleActionController implements.
 */
package com.edu.classroom.doodle.api

interface IDoodleAction
