package com.edu.classroom.quiz;

import c.b_2;

/**
 * The Live factory injects only base-class fields, through BaseQuizManagerImpl_MembersInjector.
 */
public final class LiveQuizManagerImpl_MembersInjector implements b_2<LiveQuizManagerImpl> {
}
