/*
 * Declares StopwatchModule, an interface with no members, so it serves only as a type.
 */
package com.edu.classroom.tools.stopwatch.di

interface StopwatchModule
