/*
 * Declares a memberless sequence service interface that SequenceServiceImpl implements.
 */
package com.edu.classroom.channel.channel;

public interface SequenceService {
}
