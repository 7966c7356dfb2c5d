/*
 * Declares an interface with no members, so implementers take on no methods.
 */
package com.edu.classroom.courseware.api

interface ICoursewareCamera
