/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.edu.classroom.quiz.di

interface BaseQuizModule {

}
