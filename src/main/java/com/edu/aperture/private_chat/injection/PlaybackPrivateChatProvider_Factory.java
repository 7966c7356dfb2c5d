/*
 * Lets Dagger build PlaybackPrivateChatProvider from the sync player controller, the room manager,
 * the user info manager, a PrivateChatFeed and the video texture manager. create() and the
 * constructor only store the five providers. get() resolves them in constructor order and passes
 * the values to newInstance, which calls the constructor with the same order. Nothing is cached,
 * so each get() builds a new provider.
 */
package com.edu.aperture.private_chat.injection;

import com.edu.aperture.private_chat.dispatcher.PrivateChatFeed;
import com.edu.classroom.playback.SyncPlayerController;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.texture_manager.VideoTextureManager;
import com.edu.classroom.user.api.IUserInfoManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of PlaybackPrivateChatProvider.
 */
public final class PlaybackPrivateChatProvider_Factory implements Factory<PlaybackPrivateChatProvider> {
  private final Provider<SyncPlayerController> playerControllerProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<IUserInfoManager> userInfoManagerProvider;

  /**
   * Despite its name, this field supplies the PrivateChatFeed that becomes the constructor's
   * dispatcher argument.
   */
  private final Provider<PrivateChatFeed> dispatcherProvider;

  private final Provider<VideoTextureManager> videoTextureManagerProvider;

  public PlaybackPrivateChatProvider_Factory(Provider<SyncPlayerController> playerControllerProvider,
      Provider<RoomManager> roomManagerProvider, Provider<IUserInfoManager> userInfoManagerProvider,
      Provider<PrivateChatFeed> dispatcherProvider,
      Provider<VideoTextureManager> videoTextureManagerProvider) {
    this.playerControllerProvider = playerControllerProvider;
    this.roomManagerProvider = roomManagerProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.videoTextureManagerProvider = videoTextureManagerProvider;
  }

  @Override
  public PlaybackPrivateChatProvider get() {
    // All five providers are resolved again on every call. Any of them that yields new objects
    // gives each provider its own instance.
    return newInstance(playerControllerProvider.get(), roomManagerProvider.get(),
        userInfoManagerProvider.get(), dispatcherProvider.get(), videoTextureManagerProvider.get());
  }

  public static PlaybackPrivateChatProvider_Factory create(
      Provider<SyncPlayerController> playerControllerProvider,
      Provider<RoomManager> roomManagerProvider, Provider<IUserInfoManager> userInfoManagerProvider,
      Provider<PrivateChatFeed> dispatcherProvider,
      Provider<VideoTextureManager> videoTextureManagerProvider) {
    return new PlaybackPrivateChatProvider_Factory(playerControllerProvider, roomManagerProvider,
        userInfoManagerProvider, dispatcherProvider, videoTextureManagerProvider);
  }

  /**
   * For callers already holding all five objects. It skips the providers entirely.
   */
  public static PlaybackPrivateChatProvider newInstance(SyncPlayerController playerController,
      RoomManager roomManager, IUserInfoManager userInfoManager, PrivateChatFeed dispatcher,
      VideoTextureManager videoTextureManager) {
    return new PlaybackPrivateChatProvider(playerController, roomManager, userInfoManager,
        dispatcher, videoTextureManager);
  }
}
