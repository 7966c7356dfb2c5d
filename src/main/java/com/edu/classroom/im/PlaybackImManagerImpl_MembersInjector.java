package com.edu.classroom.im;

import c.b_2;

/**
 * Declares no injections of its own. Its fields are filled through ImManagerImpl_MembersInjector.
 */
public final class PlaybackImManagerImpl_MembersInjector implements b_2<PlaybackImManagerImpl> {
}
