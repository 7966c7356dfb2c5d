/*
 * Assigns the four field-injected dependencies of ClassVideoManagerImpl by writing its fields
 * directly, which works because both classes share a package. ClassVideoManagerImpl_Factory calls
 * these static setters right after constructing a manager.
 */
package com.edu.classroom.classvideo;

import dagger.MembersInjector;

import com.edu.classroom.classvideo.api.repo.ClassVideoRepo;
import com.edu.classroom.classvideo.decoder.VideoDataDecoder;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;

public final class ClassVideoManagerImpl_MembersInjector implements MembersInjector<ClassVideoManagerImpl> {
  /**
   * Does nothing; in the shown code the fields are set only through the static inject methods
   * below.
   */
  @Override
  public void injectMembers(ClassVideoManagerImpl instance) {
  }


    /**
     * Overwrites any earlier value and does not check for null.
     */
    public static void injectRepo(ClassVideoManagerImpl classVideoManagerImpl, ClassVideoRepo repo) {
        classVideoManagerImpl.classVideoRepo = repo;
    }

    public static void injectDispatcher(ClassVideoManagerImpl classVideoManagerImpl, MessageDispatcher dispatcher) {
        classVideoManagerImpl.messageDispatcher = dispatcher;
    }

    public static void injectDecoder(ClassVideoManagerImpl classVideoManagerImpl, VideoDataDecoder decoder) {
        classVideoManagerImpl.videoDataDecoder = decoder;
    }

    public static void injectHandler(ClassVideoManagerImpl classVideoManagerImpl, PlayStatusHandler handler) {
        classVideoManagerImpl.playStatusHandler = handler;
    }
}
