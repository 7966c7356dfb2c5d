/*
 * Declares an empty interface; implementers gain no members or obligations.
 */
package com.edu.classroom.room.di

interface AIRecordRoomModule {

}
