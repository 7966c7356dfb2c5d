/*
 * Empty singleton object that declares no members and holds no state.
 */
package com.edu.classroom.classgame.api

object GameMonitor {}
