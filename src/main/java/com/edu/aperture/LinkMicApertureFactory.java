/*
 * Builds LinkMicApertureHandler objects for Dagger from eight providers. Six values (message
 * dispatcher, LinkMicDecoder, aperture provider, aperture controller, mic compete operator and RTC
 * manager) go to the constructor through the static create(). The other two, the play status
 * handler and the message merge manager, are set afterwards through ApertureInjector's static
 * setters. get() forwards to provide(), which runs these steps in that order. newFactory() builds
 * the factory, and each method lets the Robust PatchProxy return a patched result first.
 */
package com.edu.aperture;

import com.edu.classroom.IApertureController;
import com.edu.classroom.IApertureProvider;
import com.edu.classroom.IMessageMergeManager;
import com.edu.classroom.IMicCompeteOperate;
import com.edu.classroom.decoder.LinkMicDecoder;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.rtc.api.IRtcManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LinkMicApertureFactory implements dagger.internal.Factory {
  /**
   * Static hook shared by all instances; PatchProxy.proxy consults it in every method here.
   */
  public static ChangeQuickRedirect patchRedirect;

  private final javax.inject.Provider<MessageDispatcher> messageDispatcherProvider;

  private final javax.inject.Provider<LinkMicDecoder> linkMicDecoderProvider;

  private final javax.inject.Provider<IApertureProvider> apertureProviderProvider;

  private final javax.inject.Provider<IApertureController> apertureControllerProvider;

  private final javax.inject.Provider<IMicCompeteOperate> micCompeteOperateProvider;

  private final javax.inject.Provider<IRtcManager> rtcManagerProvider;

  /**
   * This provider and the next one feed field injection rather than the constructor, so they are
   * not passed to create().
   */
  private final javax.inject.Provider<PlayStatusHandler> playStatusHandlerProvider;

  private final javax.inject.Provider<IMessageMergeManager> messageMergeManagerProvider;

  @Override
  public Object get() {
    return provide();
  }

  public LinkMicApertureFactory(javax.inject.Provider<MessageDispatcher> messageDispatcherProvider,
      javax.inject.Provider<LinkMicDecoder> linkMicDecoderProvider,
      javax.inject.Provider<IApertureProvider> apertureProviderProvider,
      javax.inject.Provider<IApertureController> apertureControllerProvider,
      javax.inject.Provider<IMicCompeteOperate> micCompeteOperateProvider,
      javax.inject.Provider<IRtcManager> rtcManagerProvider,
      javax.inject.Provider<PlayStatusHandler> playStatusHandlerProvider,
      javax.inject.Provider<IMessageMergeManager> messageMergeManagerProvider) {
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.linkMicDecoderProvider = linkMicDecoderProvider;
    this.apertureProviderProvider = apertureProviderProvider;
    this.apertureControllerProvider = apertureControllerProvider;
    this.micCompeteOperateProvider = micCompeteOperateProvider;
    this.rtcManagerProvider = rtcManagerProvider;
    this.playStatusHandlerProvider = playStatusHandlerProvider;
    this.messageMergeManagerProvider = messageMergeManagerProvider;
  }

  public LinkMicApertureHandler provide() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 154);
    if (proxy.isSupported) {
      return (LinkMicApertureHandler) proxy.result;
    }
    // Provider reads follow create()'s parameter order, and a new handler is built on each call.
    LinkMicApertureHandler instance =
        create(messageDispatcherProvider.get(), linkMicDecoderProvider.get(), apertureProviderProvider.get(), apertureControllerProvider.get(), micCompeteOperateProvider.get(), rtcManagerProvider.get());
    // ApertureInjector's setters take an AbstractMicFsmManager, so this compiles only because
    // LinkMicApertureHandler is of that type. Both fields are written after construction, so the
    // constructor sees them unset.
    ApertureInjector.injectPlayStatusHandler(instance, playStatusHandlerProvider.get());
    ApertureInjector.injectMessageMergeManager(instance, messageMergeManagerProvider.get());
    return instance;
  }

  public static LinkMicApertureFactory newFactory(
      javax.inject.Provider<MessageDispatcher> messageDispatcherProvider,
      javax.inject.Provider<LinkMicDecoder> linkMicDecoderProvider,
      javax.inject.Provider<IApertureProvider> apertureProviderProvider,
      javax.inject.Provider<IApertureController> apertureControllerProvider,
      javax.inject.Provider<IMicCompeteOperate> micCompeteOperateProvider,
      javax.inject.Provider<IRtcManager> rtcManagerProvider,
      javax.inject.Provider<PlayStatusHandler> playStatusHandlerProvider,
      javax.inject.Provider<IMessageMergeManager> messageMergeManagerProvider) {
    // Static methods pass null as the target and true as the static flag, while provide() passes
    // this and false.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messageDispatcherProvider, linkMicDecoderProvider, apertureProviderProvider, apertureControllerProvider, micCompeteOperateProvider, rtcManagerProvider, playStatusHandlerProvider, messageMergeManagerProvider}, null, patchRedirect, true, 155);
    if (proxy.isSupported) {
      return (LinkMicApertureFactory) proxy.result;
    }
    return new LinkMicApertureFactory(messageDispatcherProvider, linkMicDecoderProvider, apertureProviderProvider, apertureControllerProvider, micCompeteOperateProvider, rtcManagerProvider, playStatusHandlerProvider, messageMergeManagerProvider);
  }

  public static LinkMicApertureHandler create(MessageDispatcher messageDispatcher,
      LinkMicDecoder linkMicDecoder, IApertureProvider apertureProvider,
      IApertureController controller, IMicCompeteOperate micCompeteOperate,
      IRtcManager rtcManager) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messageDispatcher, linkMicDecoder, apertureProvider, controller, micCompeteOperate, rtcManager}, null, patchRedirect, true, 156);
    if (proxy.isSupported) {
      return (LinkMicApertureHandler) proxy.result;
    }
    // Constructs the handler with only its constructor dependencies. Callers other than provide()
    // get an object whose play status handler and message merge manager have not been injected.
    return new LinkMicApertureHandler(messageDispatcher, linkMicDecoder, apertureProvider, controller, micCompeteOperate, rtcManager);
  }
}
