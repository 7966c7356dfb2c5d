/*
 * Builds ApertureRoomHandler objects for dependency injection. create passes a MessageDispatcher
 * and a LinkMicDecoder to the constructor through newController, then sets a PlayStatusHandler and
 * an IMessageMergeManager on the finished handler through ApertureInjector. Each method first
 * offers the call to PatchProxy and, when the proxy reports it as supported, returns the proxy's
 * result instead of running its own body.
 */
package com.edu.aperture;

import dagger.internal.Factory;
import com.edu.classroom.IMessageMergeManager;
import com.edu.classroom.decoder.LinkMicDecoder;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import javax.inject.Provider;

public final class ApertureRoomHandler_Factory implements Factory {
  private final Provider<MessageDispatcher> messageDispatcherProvider;

  private final Provider<LinkMicDecoder> linkMicDecoderProvider;

  private final Provider<PlayStatusHandler> playStatusHandlerProvider;

  private final Provider<IMessageMergeManager> messageMergeManagerProvider;

  public ApertureRoomHandler_Factory(Provider<MessageDispatcher> messageDispatcherProvider, Provider<LinkMicDecoder> linkMicDecoderProvider, Provider<PlayStatusHandler> playStatusHandlerProvider, Provider<IMessageMergeManager> messageMergeManagerProvider) {
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.linkMicDecoderProvider = linkMicDecoderProvider;
    this.playStatusHandlerProvider = playStatusHandlerProvider;
    this.messageMergeManagerProvider = messageMergeManagerProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  public ApertureRoomHandler create() {
    // This is an instance call, so it passes this and false, with an empty argument array because
    // create takes no parameters. A supported result skips construction and both injections below,
    // so the handler is returned exactly as the patch built it.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 268);
    if (result.isSupported) {
      return (ApertureRoomHandler) result.result;
    }

    // The constructor dependencies are fetched before the member dependencies. The providers are
    // therefore called in the order messageDispatcher, linkMicDecoder, playStatusHandler,
    // messageMergeManager.
    ApertureRoomHandler instance = newController(messageDispatcherProvider.get(), linkMicDecoderProvider.get());
    // The two member values are set only after construction, so the constructor cannot see them
    // from this factory.
    ApertureInjector.injectPlayStatusHandler(instance, playStatusHandlerProvider.get());
    ApertureInjector.injectMessageMergeManager(instance, messageMergeManagerProvider.get());
    return instance;
  }

  public static ApertureRoomHandler_Factory newInstance(Provider<MessageDispatcher> messageDispatcherProvider, Provider<LinkMicDecoder> linkMicDecoderProvider, Provider<PlayStatusHandler> playStatusHandlerProvider, Provider<IMessageMergeManager> messageMergeManagerProvider) {
    // This is a static call, so null is passed as the receiver and the flag is true; the four
    // providers go into the argument array in parameter order.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{messageDispatcherProvider, linkMicDecoderProvider, playStatusHandlerProvider, messageMergeManagerProvider}, null, patchRedirect, true, 269);
    if (result.isSupported) {
      return (ApertureRoomHandler_Factory) result.result;
    }

    return new ApertureRoomHandler_Factory(messageDispatcherProvider, linkMicDecoderProvider, playStatusHandlerProvider, messageMergeManagerProvider);
  }

  public static ApertureRoomHandler newController(MessageDispatcher messageDispatcher,
      LinkMicDecoder linkMicDecoder) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{messageDispatcher, linkMicDecoder}, null, patchRedirect, true, 270);
    if (result.isSupported) {
      return (ApertureRoomHandler) result.result;
    }

    // Unlike create, this path sets neither the play status handler nor the merge manager, so a
    // caller using newController directly gets a handler without them.
    return new ApertureRoomHandler(messageDispatcher, linkMicDecoder);
  }

  /**
   * Read by all three PatchProxy calls in this class; it is public and not final, so it can be
   * assigned from outside the class.
   */
  public static ChangeQuickRedirect patchRedirect;
}
