/*
 * Declares an empty interface with no members, usable only as a type.
 */
package com.edu.classroom.im.di

interface LiveImModule
