/*
 * Declares an empty interface with no members and no behavior of its own.
 */
package com.edu.classroom.vote.di

interface LiveVoteModule
