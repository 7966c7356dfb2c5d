/*
 * Declares an empty interface with no members or annotations.
 */
package com.edu.classroom.buzzer.di

interface BuzzerModule
