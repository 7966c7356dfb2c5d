/*
 * Builds AudioFollowManager objects for Dagger from seven providers. Each get() goes through
 * createManager. It asks every provider once, passes six of the values to the constructor through
 * newInstance, and then sets playStatusHandler on the finished object with
 * AudioFollowManager_MembersInjector. The static create and newInstance let other code build the
 * factory or a manager without an instance of this class. Every method first offers its call to
 * PatchProxy through the shared static quickRedirect, and a result marked isSupported is returned
 * in place of the method's own body.
 */
package com.edu.classroom.follow;

import dagger.internal.Factory;

import com.edu.classroom.follow.api.IAudioFollowSetting;
import com.edu.classroom.follow.decoder.FollowDataDecoder;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.page.api.PageManager;
import com.edu.classroom.room.RoomManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class AudioFollowManager_Factory implements Factory<AudioFollowManager> {
  /**
   * Read by every method below before its own body runs; while the proxy reports no supported
   * result, the methods run as written.
   */
  public static ChangeQuickRedirect quickRedirect;

  /**
   * Its value reaches newInstance as the first argument, there named roomId.
   */
  private final Provider<String> stringProvider;

  private final Provider<IAudioFollowSetting> settingProvider;

  private final Provider<PageManager> pageManagerProvider;

  private final Provider<FollowDataDecoder> decoderProvider;

  private final Provider<MessageDispatcher> dispatcherProvider;

  private final Provider<RoomManager> roomManagerProvider;

  /**
   * Not a constructor argument: its value is assigned to the manager only after construction has
   * finished.
   */
  private final Provider<PlayStatusHandler> playStatusHandlerProvider;

  public AudioFollowManager_Factory(Provider<String> stringProvider,
      Provider<IAudioFollowSetting> settingProvider, Provider<PageManager> pageManagerProvider,
      Provider<FollowDataDecoder> decoderProvider, Provider<MessageDispatcher> dispatcherProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<PlayStatusHandler> playStatusHandlerProvider) {
    this.stringProvider = stringProvider;
    this.settingProvider = settingProvider;
    this.pageManagerProvider = pageManagerProvider;
    this.decoderProvider = decoderProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.roomManagerProvider = roomManagerProvider;
    this.playStatusHandlerProvider = playStatusHandlerProvider;
  }

  @Override
  public AudioFollowManager get() {
    // Delegates on every call, so each get() yields a newly built manager rather than a cached
    // one.
    return createManager();
  }

  public AudioFollowManager createManager() {
    ChangeQuickRedirect patch = quickRedirect;
    // This is an instance method, so the proxy gets this as target and false as the flag; the
    // static methods below pass null and true.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patch, false, 6729);
    if (proxyResult.isSupported) {
      return (AudioFollowManager) proxyResult.result;
    }
    // Java evaluates these provider calls left to right, so they run in this order, and the
    // handler provider is asked only after the manager exists.
    AudioFollowManager instance = newInstance(stringProvider.get(), settingProvider.get(), pageManagerProvider.get(), decoderProvider.get(), dispatcherProvider.get(), roomManagerProvider.get());
    // Runs after the constructor returns, so code inside AudioFollowManager's constructor cannot
    // see this handler.
    AudioFollowManager_MembersInjector.injectPlayStatusHandler(instance, playStatusHandlerProvider.get());
    return instance;
  }

  public static AudioFollowManager_Factory create(Provider<String> stringProvider,
      Provider<IAudioFollowSetting> settingProvider, Provider<PageManager> pageManagerProvider,
      Provider<FollowDataDecoder> decoderProvider, Provider<MessageDispatcher> dispatcherProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<PlayStatusHandler> playStatusHandlerProvider) {
    ChangeQuickRedirect patch = quickRedirect;
    // All seven providers go to the proxy, so a supported result can be built from the same
    // inputs.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stringProvider, settingProvider, pageManagerProvider, decoderProvider, dispatcherProvider, roomManagerProvider, playStatusHandlerProvider}, null, patch, true, 6730);
    if (proxyResult.isSupported) {
      return (AudioFollowManager_Factory) proxyResult.result;
    }
    AudioFollowManager_Factory instance = new AudioFollowManager_Factory(stringProvider, settingProvider, pageManagerProvider, decoderProvider, dispatcherProvider, roomManagerProvider, playStatusHandlerProvider);
    return instance;
  }

  public static AudioFollowManager newInstance(String roomId, IAudioFollowSetting setting,
      PageManager pageManager, FollowDataDecoder decoder, MessageDispatcher dispatcher,
      RoomManager roomManager) {
    ChangeQuickRedirect patch = quickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomId, setting, pageManager, decoder, dispatcher, roomManager}, null, patch, true, 6731);
    if (proxyResult.isSupported) {
      return (AudioFollowManager) proxyResult.result;
    }
    // This is a plain constructor call; this method does not set playStatusHandler, so callers
    // using newInstance alone must inject it themselves.
    AudioFollowManager instance = new AudioFollowManager(roomId, setting, pageManager, decoder, dispatcher, roomManager);
    return instance;
  }
}
