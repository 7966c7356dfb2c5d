/*
 * Declares an empty interface with no members.
 */
package com.edu.classroom.authorize.di

interface AuthorizeModule {
}
