/*
 * Marker interface with no members, extended by IDoodleView.
 */
package com.edu.classroom.doodle.api

interface IDoodleHost
