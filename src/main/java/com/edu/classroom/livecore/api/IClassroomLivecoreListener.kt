/*
 * Declares an empty listener type that livecore engines accept through addListener.
 */
package com.edu.classroom.livecore.api

interface IClassroomLivecoreListener
