/*
 * Builds ValidStreamPrivateChatProvider objects from seven injected values: a chat id string, a
 * PrivateChatFeed, and the stream, room, user info, merge and video texture managers. create reads
 * every provider once and hands the values to the static createCoordinator, which passes them to
 * the constructor in the same order. newInstance builds the factory itself from the seven
 * providers. Each of the three methods first offers the call to PatchProxy and returns the proxy's
 * result when the call is supported.
 */
package com.edu.aperture.private_chat.injection;

import dagger.internal.Factory;
import com.edu.aperture.private_chat.dispatcher.PrivateChatFeed;
import com.edu.classroom.IMessageMergeManager;
import com.edu.classroom.IValidStreamManager;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.texture_manager.VideoTextureManager;
import com.edu.classroom.user.api.IUserInfoManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import javax.inject.Provider;

public final class PrivateChatCoordinatorFactory implements Factory {
  /**
   * The chat id is read on each create call rather than fixed when the factory is built. A
   * provider that returns different strings therefore yields coordinators for different chats.
   */
  private final Provider<String> chatIdProvider;

  private final Provider<IValidStreamManager> validStreamManagerProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<IUserInfoManager> userInfoManagerProvider;

  /**
   * Supplies a PrivateChatFeed, which is passed as the fifth constructor argument.
   */
  private final Provider<PrivateChatFeed> privateChatStateProvider;

  private final Provider<IMessageMergeManager> messageMergeManagerProvider;

  private final Provider<VideoTextureManager> videoTextureManagerProvider;

  public PrivateChatCoordinatorFactory(Provider<String> chatIdProvider, Provider<IValidStreamManager> validStreamManagerProvider, Provider<RoomManager> roomManagerProvider, Provider<IUserInfoManager> userInfoManagerProvider, Provider<PrivateChatFeed> privateChatStateProvider, Provider<IMessageMergeManager> messageMergeManagerProvider, Provider<VideoTextureManager> videoTextureManagerProvider) {
    this.chatIdProvider = chatIdProvider;
    this.validStreamManagerProvider = validStreamManagerProvider;
    this.roomManagerProvider = roomManagerProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
    this.privateChatStateProvider = privateChatStateProvider;
    this.messageMergeManagerProvider = messageMergeManagerProvider;
    this.videoTextureManagerProvider = videoTextureManagerProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  public ValidStreamPrivateChatProvider create() {
    // The patch check runs before any provider is read, so a supported result means none of the
    // seven providers is called at all.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 480);
    if (result.isSupported) {
      return (ValidStreamPrivateChatProvider) result.result;
    }

    // Arguments are evaluated left to right, so chatId is fetched first and the video texture
    // manager last. If a provider throws, the later providers are not called and no coordinator is
    // built.
    return createCoordinator(chatIdProvider.get(), validStreamManagerProvider.get(), roomManagerProvider.get(), userInfoManagerProvider.get(), privateChatStateProvider.get(), messageMergeManagerProvider.get(), videoTextureManagerProvider.get());
  }

  public static PrivateChatCoordinatorFactory newInstance(Provider<String> chatIdProvider,
      Provider<IValidStreamManager> validStreamManagerProvider,
      Provider<RoomManager> roomManagerProvider, Provider<IUserInfoManager> userInfoManagerProvider,
      Provider<PrivateChatFeed> privateChatStateProvider,
      Provider<IMessageMergeManager> messageMergeManagerProvider,
      Provider<VideoTextureManager> videoTextureManagerProvider) {
    // This is a static call, so there is no receiver and the flag is true; the seven providers are
    // packed in parameter order.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{chatIdProvider, validStreamManagerProvider, roomManagerProvider, userInfoManagerProvider, privateChatStateProvider, messageMergeManagerProvider, videoTextureManagerProvider}, null, redirect, true, 481);
    if (result.isSupported) {
      return (PrivateChatCoordinatorFactory) result.result;
    }

    return new PrivateChatCoordinatorFactory(chatIdProvider, validStreamManagerProvider, roomManagerProvider, userInfoManagerProvider, privateChatStateProvider, messageMergeManagerProvider, videoTextureManagerProvider);
  }

  public static ValidStreamPrivateChatProvider createCoordinator(String chatId,
      IValidStreamManager validStreamManager, RoomManager roomManager,
      IUserInfoManager userInfoManager, PrivateChatFeed privateChatState,
      IMessageMergeManager messageMergeManager, VideoTextureManager videoTextureManager) {
    // All seven constructor values go to the proxy, so a patch can build the coordinator from the
    // same inputs or return something else entirely.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{chatId, validStreamManager, roomManager, userInfoManager, privateChatState, messageMergeManager, videoTextureManager}, null, redirect, true, 482);
    if (result.isSupported) {
      return (ValidStreamPrivateChatProvider) result.result;
    }

    // The constructor receives the values in the same order as this method's parameters.
    return new ValidStreamPrivateChatProvider(chatId, validStreamManager, roomManager, userInfoManager, privateChatState, messageMergeManager, videoTextureManager);
  }

  /**
   * Used by every PatchProxy call in this class; it is public and mutable.
   */
  public static ChangeQuickRedirect redirect;
}
