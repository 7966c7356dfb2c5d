/*
 * Empty interface for the playback variant; it has no members.
 */
package com.edu.classroom.envelope.di

interface PlaybackEnvelopeModule
