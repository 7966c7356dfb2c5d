/*
 * Declares an empty singleton object with no members.
 */
package com.edu.classroom.lynx.di

object LynxComponentFinder
