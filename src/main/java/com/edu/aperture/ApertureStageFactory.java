/*
 * Builds StageRotateHandler objects for Dagger in two stages. The constructor receives a message
 * dispatcher, stage decoder, aperture provider, user info manager and message merge manager, and
 * the IRtcManager is set afterwards as a field through ApertureRtcInjector. get() forwards to
 * provide(), which reads all six providers, calls the static create() and then injects the RTC
 * manager. newFactory() builds the factory from the six providers, and each method first lets the
 * Robust PatchProxy return a patched result in its place.
 */
package com.edu.aperture;

import com.edu.classroom.IApertureProvider;
import com.edu.classroom.IMessageMergeManager;
import com.edu.classroom.decoder.StageDecoder;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.rtc.api.IRtcManager;
import com.edu.classroom.user.api.IUserInfoManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ApertureStageFactory implements dagger.internal.Factory {
  /**
   * Static hook passed to PatchProxy.proxy by every method; because it is static, it applies to
   * all factory instances at once.
   */
  public static ChangeQuickRedirect patchRedirect;

  private final javax.inject.Provider<MessageDispatcher> messageDispatcherProvider;

  private final javax.inject.Provider<StageDecoder> stageDecoderProvider;

  private final javax.inject.Provider<IApertureProvider> apertureProviderProvider;

  private final javax.inject.Provider<IUserInfoManager> userInfoManagerProvider;

  private final javax.inject.Provider<IMessageMergeManager> messageMergeManagerProvider;

  /**
   * Kept apart from the five constructor providers because its value is not a constructor argument
   * but a field set after construction.
   */
  private final javax.inject.Provider<IRtcManager> rtcManagerProvider;

  @Override
  public Object get() {
    return provide();
  }

  public ApertureStageFactory(javax.inject.Provider<MessageDispatcher> messageDispatcherProvider,
      javax.inject.Provider<StageDecoder> stageDecoderProvider,
      javax.inject.Provider<IApertureProvider> apertureProviderProvider,
      javax.inject.Provider<IUserInfoManager> userInfoManagerProvider,
      javax.inject.Provider<IMessageMergeManager> messageMergeManagerProvider,
      javax.inject.Provider<IRtcManager> rtcManagerProvider) {
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.stageDecoderProvider = stageDecoderProvider;
    this.apertureProviderProvider = apertureProviderProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
    this.messageMergeManagerProvider = messageMergeManagerProvider;
    this.rtcManagerProvider = rtcManagerProvider;
  }

  public StageRotateHandler provide() {
    // This instance method passes this as the target and false as the static flag. The static
    // methods below pass null and true instead.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 162);
    if (proxy.isSupported) {
      return (StageRotateHandler) proxy.result;
    }
    StageRotateHandler instance =
        create(messageDispatcherProvider.get(), stageDecoderProvider.get(), apertureProviderProvider.get(), userInfoManagerProvider.get(), messageMergeManagerProvider.get());
    // This must run after create() because the field exists only on the built object, so the
    // constructor sees rtcManager unset. A handler returned by a patched create() also gets the
    // RTC manager set here.
    ApertureRtcInjector.injectRtcManager(instance, rtcManagerProvider.get());
    return instance;
  }

  public static ApertureStageFactory newFactory(
      javax.inject.Provider<MessageDispatcher> messageDispatcherProvider,
      javax.inject.Provider<StageDecoder> stageDecoderProvider,
      javax.inject.Provider<IApertureProvider> apertureProviderProvider,
      javax.inject.Provider<IUserInfoManager> userInfoManagerProvider,
      javax.inject.Provider<IMessageMergeManager> messageMergeManagerProvider,
      javax.inject.Provider<IRtcManager> rtcManagerProvider) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messageDispatcherProvider, stageDecoderProvider, apertureProviderProvider, userInfoManagerProvider, messageMergeManagerProvider, rtcManagerProvider}, null, patchRedirect, true, 163);
    if (proxy.isSupported) {
      return (ApertureStageFactory) proxy.result;
    }
    return new ApertureStageFactory(messageDispatcherProvider, stageDecoderProvider, apertureProviderProvider, userInfoManagerProvider, messageMergeManagerProvider, rtcManagerProvider);
  }

  public static StageRotateHandler create(MessageDispatcher messageDispatcher,
      StageDecoder stageDecoder, IApertureProvider apertureProvider,
      IUserInfoManager userInfoManager, IMessageMergeManager messageMergeManager) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messageDispatcher, stageDecoder, apertureProvider, userInfoManager, messageMergeManager}, null, patchRedirect, true, 164);
    if (proxy.isSupported) {
      return (StageRotateHandler) proxy.result;
    }
    return new StageRotateHandler(messageDispatcher, stageDecoder, apertureProvider, userInfoManager, messageMergeManager);
  }
}
