/*
 * Builds PlaybackPrivateChatProvider objects from a SyncPlayerController, a PrivateChatFeed, and
 * the room, user info and video texture managers. create reads each of the five providers and
 * forwards the values to the static createView, which calls the constructor with them in the same
 * order. newInstance builds the factory from the five providers. Each method first offers the call
 * to PatchProxy and returns the proxy's result when it is supported.
 */
package com.edu.aperture.private_chat.injection;

import dagger.internal.Factory;
import com.edu.aperture.private_chat.dispatcher.PrivateChatFeed;
import com.edu.classroom.playback.SyncPlayerController;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.texture_manager.VideoTextureManager;
import com.edu.classroom.user.api.IUserInfoManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import javax.inject.Provider;

public final class PrivateChatViewFactory implements Factory {
  /**
   * Unlike PrivateChatCoordinatorFactory, this factory takes a SyncPlayerController and no chat
   * id, stream manager or merge manager.
   */
  private final Provider<SyncPlayerController> syncPlayerControllerProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<IUserInfoManager> userInfoManagerProvider;

  private final Provider<PrivateChatFeed> privateChatStateProvider;

  private final Provider<VideoTextureManager> videoTextureManagerProvider;

  public PrivateChatViewFactory(Provider<SyncPlayerController> syncPlayerControllerProvider, Provider<RoomManager> roomManagerProvider, Provider<IUserInfoManager> userInfoManagerProvider, Provider<PrivateChatFeed> privateChatStateProvider, Provider<VideoTextureManager> videoTextureManagerProvider) {
    this.syncPlayerControllerProvider = syncPlayerControllerProvider;
    this.roomManagerProvider = roomManagerProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
    this.privateChatStateProvider = privateChatStateProvider;
    this.videoTextureManagerProvider = videoTextureManagerProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  public PlaybackPrivateChatProvider create() {
    // A supported result returns before any of the five providers is read.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 485);
    if (result.isSupported) {
      return (PlaybackPrivateChatProvider) result.result;
    }

    // The providers are called left to right, from the player controller to the video texture
    // manager, once per create call.
    return createView(syncPlayerControllerProvider.get(), roomManagerProvider.get(), userInfoManagerProvider.get(), privateChatStateProvider.get(), videoTextureManagerProvider.get());
  }

  public static PrivateChatViewFactory newInstance(
      Provider<SyncPlayerController> syncPlayerControllerProvider,
      Provider<RoomManager> roomManagerProvider, Provider<IUserInfoManager> userInfoManagerProvider,
      Provider<PrivateChatFeed> privateChatStateProvider,
      Provider<VideoTextureManager> videoTextureManagerProvider) {
    // This is a static call with null as receiver and the flag set to true; the five providers are
    // passed in parameter order.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{syncPlayerControllerProvider, roomManagerProvider, userInfoManagerProvider, privateChatStateProvider, videoTextureManagerProvider}, null, redirect, true, 486);
    if (result.isSupported) {
      return (PrivateChatViewFactory) result.result;
    }

    return new PrivateChatViewFactory(syncPlayerControllerProvider, roomManagerProvider, userInfoManagerProvider, privateChatStateProvider, videoTextureManagerProvider);
  }

  public static PlaybackPrivateChatProvider createView(SyncPlayerController syncPlayerController,
      RoomManager roomManager, IUserInfoManager userInfoManager, PrivateChatFeed privateChatState,
      VideoTextureManager videoTextureManager) {
    // The built values are handed to the proxy, so a patch can construct the playback provider
    // itself.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{syncPlayerController, roomManager, userInfoManager, privateChatState, videoTextureManager}, null, redirect, true, 487);
    if (result.isSupported) {
      return (PlaybackPrivateChatProvider) result.result;
    }

    // The constructor gets the values in the same order as createView's parameters.
    return new PlaybackPrivateChatProvider(syncPlayerController, roomManager, userInfoManager, privateChatState, videoTextureManager);
  }

  /**
   * Shared by the three PatchProxy calls in this class; it is public and not final.
   */
  public static ChangeQuickRedirect redirect;
}
