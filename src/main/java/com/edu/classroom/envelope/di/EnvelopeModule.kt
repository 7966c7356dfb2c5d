/*
 * Empty interface with no members; it declares nothing by itself.
 */
package com.edu.classroom.envelope.di

interface EnvelopeModule
