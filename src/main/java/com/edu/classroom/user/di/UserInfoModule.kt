/*
 * Declares an empty marker interface for the user DI package.
 */
package com.edu.classroom.user.di

interface UserInfoModule
