/*
 * Empty interface: it declares no methods, so implementers owe nothing.
 */
package com.edu.classroom.rtc.api

interface IOnerEngineCreator
