/*
 * Declares an empty interface that adds no members to its implementers.
 */
package com.edu.classroom.courseware.api.provider.keynote

interface IKeynoteContentOwner
