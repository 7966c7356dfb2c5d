/*
 * Declares a buzzer repository interface with no members to implement.
 */
package com.edu.classroom.buzzer.repo

interface BuzzerRepository
