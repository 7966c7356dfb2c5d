/*
 * Declares an empty internal interface with no members.
 */
package com.edu.classroom.airecord.di

internal interface AIRecordPlayStatusModule
