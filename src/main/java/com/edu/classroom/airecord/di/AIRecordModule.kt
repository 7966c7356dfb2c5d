/*
 * Declares an empty internal abstract class with no members.
 */
package com.edu.classroom.airecord.di

internal abstract class AIRecordModule
