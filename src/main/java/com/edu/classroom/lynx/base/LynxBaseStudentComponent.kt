/*
 * Empty marker interface that declares no members, so implementing it adds no obligations.
 */
package com.edu.classroom.lynx.base

interface LynxBaseStudentComponent
