package com.edu.classroom.lynx.playback;

import dagger.MembersInjector;

import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.lynx.base.ViewModelFactory;

/**
 * Assigns the fields directly, with no null checks. The caller decides what may be null.
 */
public final class LynxStudentPlaybackFragment_MembersInjector implements MembersInjector<LynxStudentPlaybackFragment> {
  /** The component sets the fields through the static inject methods; this injector holds no provider of its own. */
  @Override
  public void injectMembers(LynxStudentPlaybackFragment instance) {
  }
    public static void injectViewModelFactory(LynxStudentPlaybackFragment instance, ViewModelFactory<LynxStudentPlaybackViewModel> viewModelFactory) {
        // Replaces any factory set earlier on the same fragment.
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectPlayStatusHandler(LynxStudentPlaybackFragment instance, PlayStatusHandler playStatusHandler) {
        instance.playStatusHandler = playStatusHandler;
    }
}
