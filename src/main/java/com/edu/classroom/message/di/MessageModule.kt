/*
 * Declares an empty interface with no members, functions or properties.
 */
package com.edu.classroom.message.di

interface MessageModule
