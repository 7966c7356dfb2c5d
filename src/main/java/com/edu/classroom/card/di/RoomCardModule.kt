/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.edu.classroom.card.di

interface RoomCardModule {
}
