package com.edu.classroom.core

/**
 * What the live and the playback classroom components have in common: the one type a room's
 * dependants are given, whichever scene the room runs in.
 */
interface DependencyComponent
