/*
 * Declares the user repository contract, which has no members.
 */
package com.edu.classroom.user.repo

interface UserRepository {
}
