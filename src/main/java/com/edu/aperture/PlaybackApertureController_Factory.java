package com.edu.aperture;

import com.edu.classroom.playback.SyncPlayerController;
import com.edu.classroom.user.api.IUserInfoManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of PlaybackApertureController (unscoped: a new controller on each get()).
 */
public final class PlaybackApertureController_Factory implements Factory<PlaybackApertureController> {
  private final Provider<SyncPlayerController> syncPlayerControllerProvider;

  private final Provider<IUserInfoManager> userInfoManagerProvider;

  public PlaybackApertureController_Factory(Provider<SyncPlayerController> syncPlayerControllerProvider,
      Provider<IUserInfoManager> userInfoManagerProvider) {
    this.syncPlayerControllerProvider = syncPlayerControllerProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
  }

  @Override
  public PlaybackApertureController get() {
    return newInstance(syncPlayerControllerProvider.get(), userInfoManagerProvider.get());
  }

  public static PlaybackApertureController_Factory create(
      Provider<SyncPlayerController> syncPlayerControllerProvider,
      Provider<IUserInfoManager> userInfoManagerProvider) {
    return new PlaybackApertureController_Factory(syncPlayerControllerProvider, userInfoManagerProvider);
  }

  public static PlaybackApertureController newInstance(SyncPlayerController syncPlayerController,
      IUserInfoManager userInfoManager) {
    return new PlaybackApertureController(syncPlayerController, userInfoManager);
  }
}
