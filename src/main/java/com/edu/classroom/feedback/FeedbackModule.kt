/*
 * Declares FeedbackModule, an empty interface with no members.
 */
package com.edu.classroom.feedback

interface FeedbackModule
