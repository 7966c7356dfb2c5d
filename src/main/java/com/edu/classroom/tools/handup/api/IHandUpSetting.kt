/*
 * Declares an empty interface that serves only as a type, with no members.
 */
package com.edu.classroom.tools.handup.api

interface IHandUpSetting
