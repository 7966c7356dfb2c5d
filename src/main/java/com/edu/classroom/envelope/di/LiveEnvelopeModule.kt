/*
 * Empty interface for the live variant; it has no members.
 */
package com.edu.classroom.envelope.di

interface LiveEnvelopeModule
