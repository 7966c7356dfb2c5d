/*
 * Empty marker interface with no members for implementers to provide.
 */
package com.edu.classroom.stimulate.di

interface StimulateReceiveModule
