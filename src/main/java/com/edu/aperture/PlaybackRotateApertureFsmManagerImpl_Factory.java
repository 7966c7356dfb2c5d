/*
 * Builds PlaybackRotateApertureFsmManagerImpl objects for Dagger in two steps. newController()
 * constructs one from a message dispatcher, stage decoder, aperture provider, user info manager
 * and message merge manager. provide() then sets its play status handler and message provider
 * through PlaybackRotateApertureFsmManagerImpl_MembersInjector. get() forwards to provide(),
 * newInstanceFactory() builds the factory from all seven providers, and each method first lets the
 * Robust PatchProxy supply a patched result.
 */
package com.edu.aperture;

import com.edu.classroom.IApertureProvider;
import com.edu.classroom.IMessageMergeManager;
import com.edu.classroom.decoder.StageDecoder;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.message.MessageProvider;
import com.edu.classroom.user.api.IUserInfoManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlaybackRotateApertureFsmManagerImpl_Factory implements dagger.internal.Factory {
  /**
   * Static redirect hook, the same for every instance, passed into each PatchProxy.proxy call.
   */
  public static ChangeQuickRedirect patchRedirect;

  private final javax.inject.Provider<MessageDispatcher> messageDispatcherProvider;

  private final javax.inject.Provider<StageDecoder> stageDecoderProvider;

  private final javax.inject.Provider<IApertureProvider> apertureProviderProvider;

  private final javax.inject.Provider<IUserInfoManager> userInfoManagerProvider;

  private final javax.inject.Provider<IMessageMergeManager> messageMergeManagerProvider;

  /**
   * This provider and the next one are used only for field injection after construction, never as
   * constructor arguments.
   */
  private final javax.inject.Provider<PlayStatusHandler> playStatusHandlerProvider;

  private final javax.inject.Provider<MessageProvider> messageProviderProvider;

  @Override
  public Object get() {
    return provide();
  }

  public PlaybackRotateApertureFsmManagerImpl_Factory(
      javax.inject.Provider<MessageDispatcher> messageDispatcherProvider,
      javax.inject.Provider<StageDecoder> stageDecoderProvider,
      javax.inject.Provider<IApertureProvider> apertureProviderProvider,
      javax.inject.Provider<IUserInfoManager> userInfoManagerProvider,
      javax.inject.Provider<IMessageMergeManager> messageMergeManagerProvider,
      javax.inject.Provider<PlayStatusHandler> playStatusHandlerProvider,
      javax.inject.Provider<MessageProvider> messageProviderProvider) {
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.stageDecoderProvider = stageDecoderProvider;
    this.apertureProviderProvider = apertureProviderProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
    this.messageMergeManagerProvider = messageMergeManagerProvider;
    this.playStatusHandlerProvider = playStatusHandlerProvider;
    this.messageProviderProvider = messageProviderProvider;
  }

  public PlaybackRotateApertureFsmManagerImpl provide() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 287);
    if (proxy.isSupported) {
      return (PlaybackRotateApertureFsmManagerImpl) proxy.result;
    }
    // Reads the five constructor providers in parameter order, and every call yields a new object.
    PlaybackRotateApertureFsmManagerImpl instance =
        newController(messageDispatcherProvider.get(), stageDecoderProvider.get(), apertureProviderProvider.get(), userInfoManagerProvider.get(), messageMergeManagerProvider.get());
    // Field injection writes to the already built instance, so the constructor runs while both
    // fields are still unset. An object returned by a patched newController() also gets them set
    // here.
    PlaybackRotateApertureFsmManagerImpl_MembersInjector.injectPlayStatusHandler(instance, playStatusHandlerProvider.get());
    PlaybackRotateApertureFsmManagerImpl_MembersInjector.injectMessageProvider(instance, messageProviderProvider.get());
    return instance;
  }

  public static PlaybackRotateApertureFsmManagerImpl_Factory newInstanceFactory(
      javax.inject.Provider<MessageDispatcher> messageDispatcherProvider,
      javax.inject.Provider<StageDecoder> stageDecoderProvider,
      javax.inject.Provider<IApertureProvider> apertureProviderProvider,
      javax.inject.Provider<IUserInfoManager> userInfoManagerProvider,
      javax.inject.Provider<IMessageMergeManager> messageMergeManagerProvider,
      javax.inject.Provider<PlayStatusHandler> playStatusHandlerProvider,
      javax.inject.Provider<MessageProvider> messageProviderProvider) {
    // The seven providers are packed into the argument array in the same order as the constructor
    // parameters.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messageDispatcherProvider, stageDecoderProvider, apertureProviderProvider, userInfoManagerProvider, messageMergeManagerProvider, playStatusHandlerProvider, messageProviderProvider}, null, patchRedirect, true, 288);
    if (proxy.isSupported) {
      return (PlaybackRotateApertureFsmManagerImpl_Factory) proxy.result;
    }
    return new PlaybackRotateApertureFsmManagerImpl_Factory(messageDispatcherProvider, stageDecoderProvider, apertureProviderProvider, userInfoManagerProvider, messageMergeManagerProvider, playStatusHandlerProvider, messageProviderProvider);
  }

  /**
   * This is the construction step that other factories here name create(). Calling it directly
   * skips the play status handler and message provider injection done in provide().
   */
  public static PlaybackRotateApertureFsmManagerImpl newController(MessageDispatcher messageDispatcher, StageDecoder stageDecoder, IApertureProvider apertureProvider, IUserInfoManager userInfoManager, IMessageMergeManager messageMergeManager) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messageDispatcher, stageDecoder, apertureProvider, userInfoManager, messageMergeManager}, null, patchRedirect, true, 289);
    if (proxy.isSupported) {
      return (PlaybackRotateApertureFsmManagerImpl) proxy.result;
    }
    return new PlaybackRotateApertureFsmManagerImpl(messageDispatcher, stageDecoder, apertureProvider, userInfoManager, messageMergeManager);
  }
}
